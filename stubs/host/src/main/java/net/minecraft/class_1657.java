// Stand-in for Minecraft's player: attacking, and messages to the local player.
package net.minecraft;

public class class_1657 extends class_1309 {
	/** The message last shown on the action bar. */
	public class_2561 actionBar;

	public class_1657(class_1937 world) {
		super(world);
	}

	/**
	 * Attacks target; the damage itself is the server's part.
	 */
	public void method_7324(class_1297 target) {
	}

	/**
	 * overlay true shows the message on the action bar; chat, the other place, is not played here.
	 */
	public void method_7353(class_2561 message, boolean overlay) {
		if (overlay) {
			actionBar = message;
		}
	}
}
