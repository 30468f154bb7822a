// Stand-in for Minecraft's sound event.
package net.minecraft;

public class class_3414 {
	public final class_2960 id;

	public class_3414(String id) {
		this.id = new class_2960(id);
	}
}
