/*
 * Runs short particle animations at given points: start queues an entry stamped with
 * world.method_8510() and the configured duration, and tick, called every client tick, draws one
 * frame per live entry and drops the ones that have aged out. Each frame rereads the config, so
 * changed settings apply to animations already running. The style picks a rising spiral, a rising
 * ring or a flat expanding ring.
 */
package cz.galsator.prismakill.client;

import cz.galsator.prismakill.PrismaKill;
import cz.galsator.prismakill.PrismaKillConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_310;
import net.minecraft.class_638;

public final class ClientLightningEffect {
	private static final List<Active> ACTIVE = new ArrayList<>();

	private ClientLightningEffect() {
	}

	public static void start(class_638 world, double x, double y, double z) {
		if (!PrismaKill.CONFIG.enableColoredParticles) {
			return;
		}
		// Clamped to at least 1, so a zero or negative setting still yields a short animation.
		int duration = Math.max(1, PrismaKill.CONFIG.effectDurationTicks);
		long startTick = world.method_8510();
		ACTIVE.add(new Active(x, y, z, startTick, duration));
	}

	public static void tick(class_310 client) {
		class_638 world = client.field_1687;
		if (world == null || ACTIVE.isEmpty()) {
			return;
		}
		long now = world.method_8510();
		Iterator<Active> it = ACTIVE.iterator();
		while (it.hasNext()) {
			Active active = it.next();
			long age = now - active.startTick;
			// An age equal to the duration still draws, so an entry gets duration + 1 frames, e.g.
			// 21 for the default 20; a negative age also removes it.
			if (age < 0 || age > active.duration) {
				it.remove();
				continue;
			}
			spawn(world, active, (int) age);
		}
	}

	private static void spawn(class_638 world, Active active, int age) {
		int count = Math.max(1, PrismaKill.CONFIG.particleCount);
		double height = Math.max(0.1, PrismaKill.CONFIG.particleHeight);
		double spread = Math.max(0.0, PrismaKill.CONFIG.particleSpread);
		double radius = Math.max(0.0, PrismaKill.CONFIG.effectRadius);
		int rgb = PrismaKill.CONFIG.lightningColor;
		class_2394 particleEffect = new class_2390(rgb, 1.0f);

		PrismaKillConfig.EffectStyle style = PrismaKill.CONFIG.effectStyle;
		// t runs from 0 to 1 over the animation; age 10 of 20 gives 0.5.
		double t = active.duration == 0 ? 0.0 : (double) age / active.duration;
		switch (style) {
			case SHOCKWAVE -> spawnShockwave(world, active, t, count, radius, particleEffect);
			case RINGS -> spawnRings(world, active, t, count, radius, height, particleEffect);
			case SPIRAL -> spawnSpiral(world, active, t, count, radius, height, spread, particleEffect);
		}
	}

	private static void spawnSpiral(class_638 world, Active active, double t, int count, double radius, double height, double spread, class_2394 effect) {
		// Three full turns over the animation (6π at t = 1) while y climbs linearly to height
		// above the start.
		double baseAngle = t * Math.PI * 6.0;
		double y = active.y + t * height;
		for (int i = 0; i < count; i++) {
			double angle = baseAngle + (i * (Math.PI * 2 / count));
			// The radius swells from 0.6 of the setting to its full value at t = 0.5 and back; the
			// default 1.6 gives 0.96 to 1.6.
			double r = radius * (0.6 + 0.4 * Math.sin(t * Math.PI));
			double ox = Math.cos(angle) * r + (world.field_9229.method_43058() - 0.5) * 2.0 * spread;
			double oz = Math.sin(angle) * r + (world.field_9229.method_43058() - 0.5) * 2.0 * spread;
			world.method_8406(effect, active.x + ox, y, active.z + oz, 0.0, 0.0, 0.0);
		}
	}

	private static void spawnRings(class_638 world, Active active, double t, int count, double radius, double height, class_2394 effect) {
		double y = active.y + t * height;
		for (int i = 0; i < count; i++) {
			double angle = i * (Math.PI * 2 / count);
			double ox = Math.cos(angle) * radius;
			double oz = Math.sin(angle) * radius;
			world.method_8406(effect, active.x + ox, y, active.z + oz, 0.0, 0.0, 0.0);
		}
	}

	private static void spawnShockwave(class_638 world, Active active, double t, int count, double radius, class_2394 effect) {
		// The ring grows from half the radius to 2.5 times it, so the default 1.6 spans 0.8 to 4.0
		// blocks, held 0.1 above the start.
		double r = radius * (0.5 + 2.0 * t);
		double y = active.y + 0.1;
		for (int i = 0; i < count; i++) {
			double angle = i * (Math.PI * 2 / count);
			double ox = Math.cos(angle) * r;
			double oz = Math.sin(angle) * r;
			world.method_8406(effect, active.x + ox, y, active.z + oz, 0.0, 0.0, 0.0);
		}
	}

	private record Active(double x, double y, double z, long startTick, int duration) {
	}
}
