// Stand-in for Minecraft's living entity.
package net.minecraft;

public class class_1309 extends class_1297 {
	public class_1309(class_1937 world) {
		super(world);
	}

	/**
	 * Handles an entity status sent by the server (3: death). The host's own handling, animations
	 * and sounds, is left out.
	 */
	public void method_5711(byte status) {
	}
}
