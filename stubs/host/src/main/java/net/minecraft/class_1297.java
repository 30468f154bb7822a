// Stand-in for Minecraft's entity: an id, a world, a position and the silent flag.
package net.minecraft;

public class class_1297 {
	private static int nextId;

	private final int id = nextId++;
	private final class_1937 world;
	private double x;
	private double y;
	private double z;
	public boolean silent;

	public class_1297(class_1937 world) {
		this.world = world;
	}

	public int method_5628() {
		return id;
	}

	public class_1937 method_37908() {
		return world;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	/**
	 * Only stores the coordinates here; Minecraft's also moves the bounding box.
	 */
	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void method_5803(boolean silent) {
		this.silent = silent;
	}
}
