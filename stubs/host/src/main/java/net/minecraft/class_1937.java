// Stand-in for Minecraft's world: which side it is on, its time and its random source.
package net.minecraft;

public class class_1937 {
	public final class_5819 field_9229 = new class_5819();
	private final boolean client;
	long time;

	public class_1937(boolean client) {
		this.client = client;
	}

	public boolean method_8608() {
		return client;
	}

	public long method_8510() {
		return time;
	}
}
