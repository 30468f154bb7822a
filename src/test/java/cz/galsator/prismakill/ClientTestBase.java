package cz.galsator.prismakill;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeEach;

/**
 * Default settings, and a client with its world, the local player and one other player at
 * (3, 64, 2).
 */
abstract class ClientTestBase {
	class_310 client;
	class_638 world;
	class_1657 player;
	class_1657 other;

	@BeforeEach
	void startClient() {
		PrismaKill.CONFIG = new PrismaKillConfig();
		client = new class_310();
		world = new class_638();
		client.field_1687 = world;
		player = new class_1657(world);
		client.field_1724 = player;
		other = new class_1657(world);
		other.method_5814(3.0, 64.0, 2.0);
		// Running effects are kept across worlds, so those of an earlier test are ticked out.
		for (int tick = 0; tick <= 20; tick++) {
			client.tick();
		}
		world.particles.clear();
	}

	/** The local player attacks target, and target's death status arrives. */
	void kill(class_1309 target) {
		player.method_7324(target);
		target.method_5711((byte) 3);
	}
}
