// Stand-in for Minecraft's client: the local player, the current screen, the client world and the
// sound manager, and a client tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	private static class_310 instance;

	public class_1657 field_1724;
	public class_437 field_1755;
	public class_638 field_1687;
	public class_1144 soundManager = new class_1144();

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
	}

	/** Advances the world's time, then fires the end-of-tick event. */
	public void tick() {
		if (field_1687 != null) {
			field_1687.time++;
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
