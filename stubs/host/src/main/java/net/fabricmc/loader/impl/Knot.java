// Stand-in for the Fabric loader's launcher: boots the real Mixin library with KnotMixinService,
// loads the game and its mods through this transforming class loader, calls the `main` then the
// `client` entrypoints, and hands over to the client (or, with -Dfabric-api.datagen, to a data
// generation run).
package net.fabricmc.loader.impl;

import java.lang.reflect.Method;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Knot extends ClassLoader {
	// The JDK, the libraries and the loader's own side stay with the parent, so that both sides
	// share one copy of them.
	private static final List<String> PARENT_ONLY = List.of("java", "jdk.", "sun.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
			"org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.slf4j.", "net.fabricmc.loader.", "net.fabricmc.api.");

	private static Knot instance;

	private final IMixinTransformer transformer;

	private Knot(IMixinTransformer transformer) {
		super(Knot.class.getClassLoader());
		this.transformer = transformer;
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		String start = System.getProperty("fabric-api.datagen") != null ? "net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator" : "net.minecraft.client.main.Main";
		boot().loadClass(start).getMethod("main", String[].class).invoke(null, (Object) args);
	}

	/** Once per JVM: boots Mixin, makes the class loader and calls the main then the client entrypoints. */
	public static synchronized ClassLoader boot() {
		if (instance != null) {
			return instance;
		}
		try {
			MixinBootstrap.init();
			// Without the side, the configs' client mixins are skipped.
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			FabricLoader.getInstance().mixinConfigs.forEach(Mixins::addConfiguration);
			// Mixin applies nothing before the DEFAULT phase, and its switch is package-private.
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot start Mixin", e);
		}
		instance = new Knot(KnotMixinService.transformerFactory().createTransformer());
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		return instance;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes = PARENT_ONLY.stream().anyMatch(name::startsWith) ? null : KnotMixinService.readClass(name);
				if (bytes == null) {
					return super.loadClass(name, resolve);
				}
				bytes = transformer.transformClassBytes(name, name, bytes);
				loaded = defineClass(name, bytes, 0, bytes.length);
			}
			if (resolve) {
				resolveClass(loaded);
			}
			return loaded;
		}
	}
}
