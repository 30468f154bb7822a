/*
 * Holds the mod's settings as public fields with defaults, read from and written to
 * prismakill.json in the Fabric config directory with Gson. load returns the parsed object, or
 * else a fresh default instance that it writes straight back to disk. save serializes the current
 * field values and only logs on an I/O failure. The rest of the mod reads and changes the instance
 * kept in PrismaKill.CONFIG.
 */
package cz.galsator.prismakill;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class PrismaKillConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final String FILE_NAME = "prismakill.json";

	public boolean enableLightning = true;
	public boolean muteLightningSound = true;
	public long killWindowMs = 5000L;
	public long soundWindowMs = 1200L;
	public double soundRangeBlocks = 6.0;
	public boolean enableColoredParticles = true;
	public int lightningColor = 0xFF2A2A;
	public EffectStyle effectStyle = EffectStyle.SPIRAL;
	public int effectDurationTicks = 20;
	public int particleCount = 18;
	public double particleHeight = 4.0;
	public double particleSpread = 0.25;
	public double effectRadius = 1.6;
	public enum EffectStyle {
		SPIRAL,
		RINGS,
		SHOCKWAVE
	}

	public static PrismaKillConfig load() {
		Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
		if (Files.exists(path)) {
			try (BufferedReader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
				// Gson fills the object made by the no-argument constructor, so keys missing from
				// the file keep the field defaults above.
				PrismaKillConfig cfg = GSON.fromJson(reader, PrismaKillConfig.class);
				if (cfg != null) {
					return cfg;
				}
			} catch (IOException | JsonSyntaxException e) {
				PrismaKill.LOGGER.warn("Failed to load config, using defaults", e);
			}
		}
		PrismaKillConfig cfg = new PrismaKillConfig();
		// A missing, empty or unparsable file ends up here and is overwritten with every default
		// field.
		cfg.save();
		return cfg;
	}

	public void save() {
		Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
		try (BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
			GSON.toJson(this, writer);
		} catch (IOException e) {
			PrismaKill.LOGGER.warn("Failed to save config", e);
		}
	}
}
