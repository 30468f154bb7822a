/*
 * Checks the Cloth Config settings screen. Pressing M opens it over whatever screen is showing.
 * Its thirteen entries are seeded from PrismaKill.CONFIG in a fixed order. Saving writes both the
 * live settings and the file that PrismaKillConfig.load reads. Mod Menu's factory builds the same
 * screen over the parent it is given.
 */
package cz.galsator.prismakill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.terraformersmc.modmenu.api.ModMenuApi;

import cz.galsator.prismakill.PrismaKillConfig.EffectStyle;
import cz.galsator.prismakill.integration.ModMenuIntegration;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SettingsScreenTest extends ClientTestBase {
	private final class_437 current = new class_437(class_2561.method_43470("Current"));

	@Test
	void pressingMOpensTheSettingsOverTheCurrentScreen() {
		// Sets an open screen so the settings screen's parent can be checked.
		client.method_1507(current);
		class_304.press(GLFW.GLFW_KEY_M);
		client.tick();
		assertSame(current, assertInstanceOf(ClothConfigScreen.class, client.field_1755).parent);
		// With Cloth Config present, no action bar message is shown.
		assertNull(player.actionBar);
	}

	@Test
	@SuppressWarnings("unchecked")
	void screenIsSeededFromTheLiveSettingsAndSavesIntoThemAndTheFile() {
		PrismaKill.CONFIG.particleCount = 7;
		ClothConfigScreen screen = (ClothConfigScreen) ModMenuIntegration.buildClothScreen(current);
		List<AbstractConfigListEntry<?>> entries = screen.categories.get(0).entries;
		// The seeded values match the live settings, including the particleCount of 7 set just
		// above.
		assertEquals(values(PrismaKill.CONFIG), entries.stream().map(AbstractConfigListEntry::getValue).toList());

		// Listed in the order of values(), so index i sets the entry for the i-th field, and the
		// cast to an Object entry lets one loop set every type.
		List<Object> edited = List.of(false, false, 900L, 300L, 2.5, false, 0x00FF00, EffectStyle.RINGS, 5, 3, 2.0, 0.0, 1.0);
		for (int i = 0; i < entries.size(); i++) {
			((AbstractConfigListEntry<Object>) entries.get(i)).setValue(edited.get(i));
		}
		// Hands each entry's value to its save consumer, then runs the saving runnable.
		screen.saveAll();
		assertEquals(edited, values(PrismaKill.CONFIG));
		// Reading back through load shows that the save also wrote the file.
		assertEquals(edited, values(PrismaKillConfig.load()));
	}

	@Test
	void modMenuFactoryBuildsTheSettingsScreenOverItsParent() {
		ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		ClothConfigScreen screen = assertInstanceOf(ClothConfigScreen.class, api.getModConfigScreenFactory().create(current));
		assertSame(current, screen.parent);
		assertEquals(13, screen.categories.get(0).entries.size());
	}

	/**
	 * The order must match the screen's entry order, which the tests compare index by index.
	 */
	private static List<Object> values(PrismaKillConfig cfg) {
		return List.of(cfg.enableLightning, cfg.muteLightningSound, cfg.killWindowMs, cfg.soundWindowMs, cfg.soundRangeBlocks, cfg.enableColoredParticles,
				cfg.lightningColor, cfg.effectStyle, cfg.effectDurationTicks, cfg.particleCount, cfg.particleHeight, cfg.particleSpread, cfg.effectRadius);
	}
}
