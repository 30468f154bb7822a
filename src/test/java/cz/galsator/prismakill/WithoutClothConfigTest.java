/*
 * Checks the fallback when Cloth Config is absent. Pressing M opens no screen and puts a message
 * on the local player's action bar instead. The Mod Menu factory returns null rather than a
 * screen.
 */
package cz.galsator.prismakill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Run by its own Surefire execution, with Cloth Config's jar left off the class path. */
class WithoutClothConfigTest extends ClientTestBase {
	@Test
	void pressingMShowsAMessageAndModMenuGetsNoScreen() {
		class_304.press(GLFW.GLFW_KEY_M);
		client.tick();
		assertNull(client.field_1755);
		assertEquals("Cloth Config not installed.", player.actionBar.string());
		ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		// The factory gives null for any parent, here a plain screen standing for Mod Menu's list.
		assertNull(api.getModConfigScreenFactory().create(new class_437(class_2561.method_43470("Mods"))));
	}
}
