package cz.galsator.prismakill;

import net.fabricmc.loader.impl.Knot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Starts the mod as the loader does, in a game directory of the tests' own, and has Jupiter load
 * the test classes through the loader's class loader, so that they see the mixins applied.
 */
public class KnotSession implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		System.setProperty("fabric.gameDir", "target/test-game");
		Thread.currentThread().setContextClassLoader(Knot.boot());
	}
}
