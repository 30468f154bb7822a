// Stand-in for Minecraft's client start: makes the client, its world, the local player and one
// other player, and plays one short scene through the mod's entrypoints and mixins, printing what
// happened. Mod Menu's part, opening a mod's settings from its list, is played at the end.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_2390;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_437;
import net.minecraft.class_638;

public final class Main {
	private static final int KEY_M = 77;

	public static void main(String[] args) {
		class_310 client = new class_310();
		class_638 world = new class_638();
		client.field_1687 = world;
		class_1657 player = new class_1657(world);
		client.field_1724 = player;
		class_1657 other = new class_1657(world);
		other.method_5814(3.0, 64.0, 2.0);

		System.out.println("The local player attacks player " + other.method_5628() + " at (3, 64, 2), and its death status (3) arrives");
		player.method_7324(other);
		other.method_5711((byte) 3);
		for (class_1297 entity : world.entities) {
			System.out.printf("Entity added: %s at (%.1f, %.1f, %.1f), cosmetic %s, silent %s%n", entity.getClass().getSimpleName(),
					entity.method_23317(), entity.method_23318(), entity.method_23321(), entity instanceof class_1538 bolt && bolt.cosmetic, entity.silent);
		}

		world.method_8486(3.0, 64.0, 2.0, class_3417.field_14865, class_3419.WEATHER, 1.0f, 1.0f, false);
		world.method_8486(3.0, 64.0, 2.0, class_3417.field_14956, class_3419.WEATHER, 1.0f, 1.0f, false);
		world.method_8486(3.0, 64.0, 2.0, new class_3414("minecraft:entity.player.hurt"), class_3419.PLAYERS, 1.0f, 1.0f, false);
		System.out.println("Played thunder, impact and a hurt sound there; the sound manager played: "
				+ client.soundManager.played.stream().map(id -> id.id()).toList());

		// Ticks until a tick spawns no particles, which is when the effect has ended.
		for (int tick = 1; tick <= 200; tick++) {
			world.particles.clear();
			client.tick();
			if (world.particles.isEmpty()) {
				System.out.println("Tick " + tick + ": no particles");
				break;
			}
			System.out.println("Tick " + tick + ": " + world.particles.size() + " particles, " + world.particles.stream()
					.map(particle -> particle.effect() instanceof class_2390 dust ? String.format("dust #%06X", dust.color()) : particle.effect().toString()).distinct().toList());
		}

		class_304.press(KEY_M);
		client.tick();
		System.out.println("After M: screen " + client.field_1755 + ", action bar " + (player.actionBar == null ? "empty" : player.actionBar.string()));

		class_437 modList = new class_437(class_2561.method_43470("Mods"));
		for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
			System.out.println("Mod Menu's config button: screen " + api.getModConfigScreenFactory().create(modList));
		}
	}
}
