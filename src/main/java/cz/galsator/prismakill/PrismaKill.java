package cz.galsator.prismakill;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrismaKill implements ModInitializer {
	public static final String MOD_ID = "prismakill";

	public static PrismaKillConfig CONFIG;

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Other classes read CONFIG directly, so it stays null for any of them that runs before
		// this assignment.
		CONFIG = PrismaKillConfig.load();
		LOGGER.info("Hello Fabric world!");
	}
}
