/*
 * Checks start-up. The main entrypoint loads the settings into PrismaKill.CONFIG. load gives
 * defaults and writes them back when the file is missing, cut off or empty, and a valid file keeps
 * defaults for the keys it omits. The client start registers the M key and an end-of-tick handler,
 * and data generation finds exactly one entrypoint. The file is prismakill.json in the loader's
 * config directory, which KnotSession places under the tests' own game directory.
 */
package cz.galsator.prismakill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest extends ClientTestBase {
	private static final Gson GSON = new Gson();
	private final Path file = FabricLoader.getInstance().getConfigDir().resolve("prismakill.json");

	@Test
	void mainEntrypointLoadsTheSettingsAndWritesDefaultsForAMissingFile() throws IOException {
		Files.deleteIfExists(file);
		// Cleared, so the assertion can pass only if the entrypoint assigns the settings again.
		PrismaKill.CONFIG = null;
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		// Compared through Gson's JSON, so every serialised field is checked.
		assertEquals(GSON.toJson(new PrismaKillConfig()), GSON.toJson(PrismaKill.CONFIG));
		// The file is compared as a parsed tree, so its formatting and key order do not matter.
		assertEquals(GSON.toJsonTree(new PrismaKillConfig()), JsonParser.parseString(Files.readString(file)));
	}

	@Test
	void malformedOrEmptyFileGivesTheDefaultsWrittenBack() throws IOException {
		// A cut-off object, then an empty file; each must give the defaults and write them back.
		for (String content : List.of("{\"particleCount\": 5,", "")) {
			Files.writeString(file, content);
			assertEquals(GSON.toJson(new PrismaKillConfig()), GSON.toJson(PrismaKillConfig.load()));
			assertEquals(GSON.toJsonTree(new PrismaKillConfig()), JsonParser.parseString(Files.readString(file)));
		}
	}

	@Test
	void validFileIsUsedAndMissingKeysKeepTheirDefaults() throws IOException {
		// Only two keys are given; every other field must keep its default.
		Files.writeString(file, "{\"particleCount\": 5, \"effectStyle\": \"RINGS\"}");
		PrismaKillConfig expected = new PrismaKillConfig();
		expected.particleCount = 5;
		expected.effectStyle = PrismaKillConfig.EffectStyle.RINGS;
		assertEquals(GSON.toJson(expected), GSON.toJson(PrismaKillConfig.load()));
	}

	@Test
	void clientStartRegistersTheKeyAndTheEndOfTickHandler() {
		class_304 key = class_304.KEYS.stream().filter(binding -> binding.translationKey.equals("key.prismakill.open_config")).findFirst().orElseThrow();
		// Key type, the M key code and the mod's category, compared in one list.
		assertEquals(List.of(class_3675.class_307.field_1668, GLFW.GLFW_KEY_M, "key.categories.prismakill"), List.of(key.type, key.code, key.category));
		// The handler takes the press; with no local player it opens nothing.
		client.field_1724 = null;
		class_304.press(GLFW.GLFW_KEY_M);
		client.tick();
		// The binding holds no pending press after the tick, so the handler consumed it, yet no
		// screen was opened.
		assertFalse(key.method_1436());
		assertNull(client.field_1755);
	}

	@Test
	void dataGenerationRunCallsTheModsEntrypoint() {
		List<DataGeneratorEntrypoint> entrypoints = FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
		// Exactly one fabric-datagen entrypoint, the mod's own; the run below must finish without
		// throwing.
		assertInstanceOf(PrismaKillDataGenerator.class, entrypoints.get(0));
		assertEquals(1, entrypoints.size());
		FabricDataGenerator.main(new String[0]);
	}
}
