// Stand-in for Minecraft's client world: keeps the particles and entities added to it, and hands
// the sounds it plays to the client's sound manager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
	public final List<Particle> particles = new ArrayList<>();
	public final List<class_1297> entities = new ArrayList<>();

	public class_638() {
		super(true);
	}

	/**
	 * Velocities are dropped; the particle is only recorded, not rendered.
	 */
	public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
		particles.add(new Particle(effect, x, y, z));
	}

	public void method_53875(class_1297 entity) {
		entities.add(entity);
	}

	public void method_8449(class_1657 source, class_1297 entity, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed) {
		play(sound.comp_349());
	}

	public void method_55116(class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) {
		play(sound);
	}

	public void method_8465(class_1657 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed) {
		play(sound.comp_349());
	}

	public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
		play(sound);
	}

	/**
	 * All overloads ignore position, category, volume, pitch and source, which Minecraft uses.
	 */
	private void play(class_3414 sound) {
		class_310.method_1551().soundManager.method_4873(() -> sound.id);
	}

	public record Particle(class_2394 effect, double x, double y, double z) {
	}
}
