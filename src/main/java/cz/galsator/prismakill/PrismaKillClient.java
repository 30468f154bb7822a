/*
 * Registers a key binding on the M key and an end-of-tick handler that turns its presses into
 * opening the config screen and then advances ClientLightningEffect. The screen opens only when
 * field_1724 is non-null and Cloth Config is loaded; otherwise nothing happens or a short message
 * is shown.
 */
package cz.galsator.prismakill;

import cz.galsator.prismakill.client.ClientLightningEffect;
import cz.galsator.prismakill.integration.ModMenuIntegration;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class PrismaKillClient implements ClientModInitializer {
	private static final String KEY_CATEGORY = "key.categories.prismakill";
	private static final String KEY_OPEN_CONFIG = "key.prismakill.open_config";

	@Override
	public void onInitializeClient() {
		class_304 openConfig = KeyBindingHelper.registerKeyBinding(new class_304(
				KEY_OPEN_CONFIG,
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_M,
				KEY_CATEGORY
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (openConfig.method_1436()) {
				openConfigScreen(client);
			}
			// Effects advance on every tick, whether or not a screen was opened in it.
			ClientLightningEffect.tick(client);
		});
	}

	private static void openConfigScreen(class_310 client) {
		if (client.field_1724 == null) {
			return;
		}
		// Guards the reflective Cloth Config lookups done in buildClothScreen.
		if (!ModMenuIntegration.isClothLoaded()) {
			client.field_1724.method_7353(class_2561.method_43470("Cloth Config not installed."), true);
			return;
		}
		client.method_1507(ModMenuIntegration.buildClothScreen(client.field_1755));
	}
}
