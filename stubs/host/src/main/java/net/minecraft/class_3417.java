// Stand-in for Minecraft's sound events: the lightning bolt's thunder and impact.
package net.minecraft;

public class class_3417 {
	public static final class_3414 field_14865 = class_7923.field_41172.register(new class_3414("minecraft:entity.lightning_bolt.thunder"));
	public static final class_3414 field_14956 = class_7923.field_41172.register(new class_3414("minecraft:entity.lightning_bolt.impact"));
}
