/*
 * Checks the kill effect on the client. A local-player kill of another player spawns one cosmetic,
 * silent bolt where it died. Coloured dust follows for the configured ticks, in a pattern chosen
 * by the style. Thunder and impact sounds are dropped both by the sound manager and by the client
 * world near the strike. Each test edits PrismaKill.CONFIG, which the base replaces with defaults
 * before every test, and advances time only through client.tick().
 */
package cz.galsator.prismakill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.galsator.prismakill.PrismaKillConfig.EffectStyle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_6880;

import org.junit.jupiter.api.Test;

class LightningTest extends ClientTestBase {
	private static final class_3414 THUNDER = class_3417.field_14865;
	private static final class_3414 IMPACT = class_3417.field_14956;

	@Test
	void killingAnotherPlayerStrikesACosmeticSilentBoltWhereItDied() {
		kill(other);
		// The bolt must be the world's first and only entity; its size, flags and position go into
		// one list so that a failure shows them all at once.
		class_1538 bolt = assertInstanceOf(class_1538.class, world.entities.get(0));
		assertEquals(List.of(1, true, true, 3.0, 64.0, 2.0),
				List.of(world.entities.size(), bolt.cosmetic, bolt.silent, bolt.method_23317(), bolt.method_23318(), bolt.method_23321()));
	}

	@Test
	void noBoltButForAPlayersDeathOnTheClientWithinTheWindow() throws InterruptedException {
		// Each step up to the sleep is a case that must not strike, and the single assertion at
		// the end covers them all: here the target is not a player.
		kill(new class_1309(world));
		player.method_7324(other);
		// A death status other than the 3 that kill sends.
		other.method_5711((byte) 2);
		PrismaKill.CONFIG.enableLightning = false;
		kill(other);
		PrismaKill.CONFIG.enableLightning = true;
		// The victim belongs to a world object other than client.field_1687.
		kill(new class_1657(new class_1937(false)));
		// The attacker is not the local player.
		new class_1657(new class_1937(false)).method_7324(other);
		other.method_5711((byte) 3);
		PrismaKill.CONFIG.killWindowMs = 0L;
		// With a 0 ms window, the 5 ms sleep puts the death status after the window has closed.
		player.method_7324(other);
		Thread.sleep(5);
		other.method_5711((byte) 3);
		assertEquals(List.of(), world.entities);
	}

	@Test
	void strikeSpawnsDustOfTheColourEveryTickForTheDuration() {
		PrismaKill.CONFIG.effectDurationTicks = 4;
		PrismaKill.CONFIG.particleCount = 5;
		PrismaKill.CONFIG.lightningColor = 0x00FF00;
		kill(other);
		// Worked case: ticks 1 to 4 each add 5 dust particles, and tick 5 lies past the 4-tick
		// duration and adds none.
		for (int tick = 1; tick <= 5; tick++) {
			// Cleared before every tick so that the size counts only that tick's particles.
			world.particles.clear();
			client.tick();
			assertEquals(tick <= 4 ? 5 : 0, world.particles.size());
			assertTrue(world.particles.stream().allMatch(particle -> particle.effect().equals(new class_2390(0x00FF00, 1.0f))));
		}
	}

	@Test
	void eachStyleDrawsItsPatternAndNoneIsDrawnWhenOff() {
		PrismaKill.CONFIG.effectDurationTicks = 5;
		// With no spread, every particle lies exactly on its style's pattern, so a 1e-9 tolerance
		// holds.
		PrismaKill.CONFIG.particleSpread = 0.0;
		// One tick in, progress is 0.2: expected distance from the strike and height, with radius 1.6 and height 4.
		double[][] expected = {{1.6 * (0.6 + 0.4 * Math.sin(0.2 * Math.PI)), 64.8}, {1.6, 64.8}, {1.6 * 0.9, 64.1}};
		// expected is indexed by ordinal, so its rows must follow the declaration order of
		// EffectStyle.
		for (EffectStyle style : EffectStyle.values()) {
			PrismaKill.CONFIG.effectStyle = style;
			kill(other);
			world.particles.clear();
			client.tick();
			assertEquals(18, world.particles.size());
			for (class_638.Particle particle : world.particles) {
				// The horizontal distance from the strike at x 3, z 2.
				assertEquals(expected[style.ordinal()][0], Math.hypot(particle.x() - 3.0, particle.z() - 2.0), 1e-9, style.name());
				assertEquals(expected[style.ordinal()][1], particle.y(), 1e-9, style.name());
			}
			// Runs the 5-tick effect out, so its particles do not mix into the next style's count.
			for (int tick = 0; tick < 5; tick++) {
				client.tick();
			}
		}
		// With coloured particles off, a kill draws nothing at all.
		PrismaKill.CONFIG.enableColoredParticles = false;
		kill(other);
		world.particles.clear();
		client.tick();
		assertEquals(List.of(), world.particles);
	}

	@Test
	void soundManagerMutesThunderAndImpactAnywhereWhileTheOptionIsOn() {
		class_3414 hurt = new class_3414("minecraft:entity.player.hurt");
		// With the option at its default, thunder and impact never reach played and only the hurt
		// sound does.
		for (class_3414 sound : List.of(THUNDER, IMPACT, hurt)) {
			client.soundManager.method_4873(() -> sound.id);
		}
		// Once the option is off, thunder is let through.
		PrismaKill.CONFIG.muteLightningSound = false;
		client.soundManager.method_4873(() -> THUNDER.id);
		assertEquals(List.of(hurt.id, THUNDER.id), client.soundManager.played);
	}

	@Test
	void clientWorldDropsLightningSoundsNearTheStrikeAndForgetsTheAttack() {
		List<class_2960> reached = new ArrayList<>();
		// Records every sound that reaches the manager before the manager's own muting, so the
		// list shows only what the world let past.
		client.soundManager = new class_1144() {
			@Override
			public void method_4873(class_1113 sound) {
				reached.add(sound.method_4775());
				super.method_4873(sound);
			}
		};
		kill(other);
		class_1538 bolt = (class_1538) world.entities.get(0);
		class_6880<class_3414> thunder = () -> THUNDER;
		// Entity-bound and positional sounds at the strike's own spot are all dropped before the
		// manager.
		world.method_8449(player, bolt, thunder, class_3419.WEATHER, 1.0f, 1.0f, 0L);
		world.method_55116(bolt, IMPACT, class_3419.WEATHER, 1.0f, 1.0f);
		world.method_8465(player, 3.0, 64.0, 2.0, thunder, class_3419.WEATHER, 1.0f, 1.0f, 0L);
		world.method_8486(3.0, 64.0, 2.0, IMPACT, class_3419.WEATHER, 1.0f, 1.0f, false);
		// 7 blocks away, beyond the 6-block range.
		world.method_8486(3.0, 64.0, 9.0, THUNDER, class_3419.WEATHER, 1.0f, 1.0f, false);
		assertEquals(List.of(THUNDER.id), reached);
		// A second death status after the sounds spawns no second bolt.
		other.method_5711((byte) 3);
		assertEquals(1, world.entities.size());
	}
}
