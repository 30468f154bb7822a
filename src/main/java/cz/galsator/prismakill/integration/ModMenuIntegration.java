/*
 * Supplies the config screen to Mod Menu and to the key binding in PrismaKillClient, building it
 * with Cloth Config only through reflection, so Cloth Config classes are looked up by name only
 * when a screen is built. buildClothScreen creates a ConfigBuilder with one category, makes one
 * entry per config field seeded from PrismaKill.CONFIG, gives each a save consumer that writes the
 * edited value back into that same object, builds and adds every entry, and registers cfg.save as
 * the saving runnable. Any reflection failure is logged and the parent screen is returned instead.
 */
package cz.galsator.prismakill.integration;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import cz.galsator.prismakill.PrismaKill;
import cz.galsator.prismakill.PrismaKillConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// Without Cloth Config the factory yields null for every parent instead of a screen.
		if (!isClothLoaded()) {
			return parent -> null;
		}
		return ModMenuIntegration::buildClothScreen;
	}

	/**
	 * Asks the Fabric loader for the mod id cloth-config; callers check it so the Class.forName
	 * lookups below are not tried without it.
	 */
	public static boolean isClothLoaded() {
		return FabricLoader.getInstance().isModLoaded("cloth-config");
	}

	/**
	 * Builds a new screen from the current field values each time it is called, so reopening it
	 * shows values saved earlier.
	 */
	public static class_437 buildClothScreen(class_437 parent) {
		try {
			// Each getMethod call must match the exact parameter types; any mismatch throws
			// NoSuchMethodException and ends the build in the catch below.
			Class<?> configBuilderClass = Class.forName("me.shedaniel.clothconfig2.api.ConfigBuilder");
			// create is static, so it is invoked with a null receiver.
			Object builder = configBuilderClass.getMethod("create").invoke(null);
			configBuilderClass.getMethod("setParentScreen", class_437.class).invoke(builder, parent);
			configBuilderClass.getMethod("setTitle", class_2561.class).invoke(builder, class_2561.method_43470("PrismaKill"));
			Object category = configBuilderClass.getMethod("getOrCreateCategory", class_2561.class)
					.invoke(builder, class_2561.method_43470("General"));

			Class<?> entryBuilderClass = Class.forName("me.shedaniel.clothconfig2.api.ConfigEntryBuilder");
			// The entry methods are looked up on the ConfigEntryBuilder type loaded above, while
			// the instance they run on comes from the builder's entryBuilder().
			Object entryBuilder = configBuilderClass.getMethod("entryBuilder").invoke(builder);

			Method startBooleanToggle = entryBuilderClass.getMethod("startBooleanToggle", class_2561.class, boolean.class);
			Method startLongField = entryBuilderClass.getMethod("startLongField", class_2561.class, long.class);
			Method startDoubleField = entryBuilderClass.getMethod("startDoubleField", class_2561.class, double.class);
			entryBuilderClass.getMethod("startStrField", class_2561.class, String.class);
			Method startIntField = entryBuilderClass.getMethod("startIntField", class_2561.class, int.class);
			Method startColorField = entryBuilderClass.getMethod("startColorField", class_2561.class, int.class);
			// Besides the current value, the enum selector needs the enum's Class, hence the
			// Class.class parameter.
			Method startEnumSelector = entryBuilderClass.getMethod("startEnumSelector", class_2561.class, Class.class, Enum.class);

			// Every entry is seeded from, and saves back into, this one object, which the rest of
			// the mod also reads.
			var cfg = PrismaKill.CONFIG;

			// Method.invoke boxes the primitive config values and unboxes them to the declared
			// boolean, long, double or int parameters.
			Object enable = startBooleanToggle.invoke(entryBuilder, class_2561.method_43470("Enable lightning"), cfg.enableLightning);
			Object mute = startBooleanToggle.invoke(entryBuilder, class_2561.method_43470("Mute lightning sound"), cfg.muteLightningSound);
			Object killWindow = startLongField.invoke(entryBuilder, class_2561.method_43470("Kill window (ms)"), cfg.killWindowMs);
			Object soundWindow = startLongField.invoke(entryBuilder, class_2561.method_43470("Sound window (ms)"), cfg.soundWindowMs);
			Object soundRange = startDoubleField.invoke(entryBuilder, class_2561.method_43470("Sound range (blocks)"), cfg.soundRangeBlocks);
			Object enableParticles = startBooleanToggle.invoke(entryBuilder, class_2561.method_43470("Enable colored particles"), cfg.enableColoredParticles);
			Object colorField = startColorField.invoke(entryBuilder, class_2561.method_43470("Lightning color"), cfg.lightningColor);
			Object effectStyle = startEnumSelector.invoke(entryBuilder, class_2561.method_43470("Effect style"), PrismaKillConfig.EffectStyle.class, cfg.effectStyle);
			Object effectDuration = startIntField.invoke(entryBuilder, class_2561.method_43470("Effect duration (ticks)"), cfg.effectDurationTicks);
			Object particleCount = startIntField.invoke(entryBuilder, class_2561.method_43470("Particles per tick"), cfg.particleCount);
			Object particleHeight = startDoubleField.invoke(entryBuilder, class_2561.method_43470("Effect height"), cfg.particleHeight);
			Object particleSpread = startDoubleField.invoke(entryBuilder, class_2561.method_43470("Particle spread"), cfg.particleSpread);
			Object effectRadius = startDoubleField.invoke(entryBuilder, class_2561.method_43470("Effect radius"), cfg.effectRadius);

			// The builders are held as Object, so setSaveConsumer is resolved on each instance's
			// own runtime class.
			Method setSaveEnable = enable.getClass().getMethod("setSaveConsumer", Consumer.class);
			Method setSaveMute = mute.getClass().getMethod("setSaveConsumer", Consumer.class);
			Method setSaveKillWindow = killWindow.getClass().getMethod("setSaveConsumer", Consumer.class);
			Method setSaveSoundWindow = soundWindow.getClass().getMethod("setSaveConsumer", Consumer.class);
			Method setSaveSoundRange = soundRange.getClass().getMethod("setSaveConsumer", Consumer.class);
			Method setSaveEnableParticles = enableParticles.getClass().getMethod("setSaveConsumer", Consumer.class);
			Method setSaveColor = colorField.getClass().getMethod("setSaveConsumer", Consumer.class);
			Method setSaveEffectStyle = effectStyle.getClass().getMethod("setSaveConsumer", Consumer.class);
			Method setSaveParticleCount = particleCount.getClass().getMethod("setSaveConsumer", Consumer.class);
			Method setSaveEffectDuration = effectDuration.getClass().getMethod("setSaveConsumer", Consumer.class);
			Method setSaveParticleHeight = particleHeight.getClass().getMethod("setSaveConsumer", Consumer.class);
			Method setSaveParticleSpread = particleSpread.getClass().getMethod("setSaveConsumer", Consumer.class);
			Method setSaveEffectRadius = effectRadius.getClass().getMethod("setSaveConsumer", Consumer.class);

			// Each lambda is cast to a typed Consumer so it compiles and can be passed as an
			// invoke argument; the value handed back is unboxed into the field, e.g. a Long into
			// killWindowMs.
			setSaveEnable.invoke(enable, (Consumer<Boolean>) v -> cfg.enableLightning = v);
			setSaveMute.invoke(mute, (Consumer<Boolean>) v -> cfg.muteLightningSound = v);
			setSaveKillWindow.invoke(killWindow, (Consumer<Long>) v -> cfg.killWindowMs = v);
			setSaveSoundWindow.invoke(soundWindow, (Consumer<Long>) v -> cfg.soundWindowMs = v);
			setSaveSoundRange.invoke(soundRange, (Consumer<Double>) v -> cfg.soundRangeBlocks = v);
			setSaveEnableParticles.invoke(enableParticles, (Consumer<Boolean>) v -> cfg.enableColoredParticles = v);
			setSaveColor.invoke(colorField, (Consumer<Integer>) v -> cfg.lightningColor = v);
			setSaveEffectStyle.invoke(effectStyle, (Consumer<PrismaKillConfig.EffectStyle>) v -> cfg.effectStyle = v);
			setSaveEffectDuration.invoke(effectDuration, (Consumer<Integer>) v -> cfg.effectDurationTicks = v);
			setSaveParticleCount.invoke(particleCount, (Consumer<Integer>) v -> cfg.particleCount = v);
			setSaveParticleHeight.invoke(particleHeight, (Consumer<Double>) v -> cfg.particleHeight = v);
			setSaveParticleSpread.invoke(particleSpread, (Consumer<Double>) v -> cfg.particleSpread = v);
			setSaveEffectRadius.invoke(effectRadius, (Consumer<Double>) v -> cfg.effectRadius = v);

			// Each builder is built only after its save consumer is set, so the finished entry
			// carries it.
			Object enableEntry = enable.getClass().getMethod("build").invoke(enable);
			Object muteEntry = mute.getClass().getMethod("build").invoke(mute);
			Object killWindowEntry = killWindow.getClass().getMethod("build").invoke(killWindow);
			Object soundWindowEntry = soundWindow.getClass().getMethod("build").invoke(soundWindow);
			Object soundRangeEntry = soundRange.getClass().getMethod("build").invoke(soundRange);
			Object enableParticlesEntry = enableParticles.getClass().getMethod("build").invoke(enableParticles);
			Object colorEntry = colorField.getClass().getMethod("build").invoke(colorField);
			Object effectStyleEntry = effectStyle.getClass().getMethod("build").invoke(effectStyle);
			Object effectDurationEntry = effectDuration.getClass().getMethod("build").invoke(effectDuration);
			Object particleCountEntry = particleCount.getClass().getMethod("build").invoke(particleCount);
			Object particleHeightEntry = particleHeight.getClass().getMethod("build").invoke(particleHeight);
			Object particleSpreadEntry = particleSpread.getClass().getMethod("build").invoke(particleSpread);
			Object effectRadiusEntry = effectRadius.getClass().getMethod("build").invoke(effectRadius);

			// addEntry is declared with AbstractConfigListEntry as its parameter, so that class is
			// loaded by name to match the signature; entries are added in this order.
			Method addEntry = category.getClass().getMethod("addEntry", Class.forName("me.shedaniel.clothconfig2.api.AbstractConfigListEntry"));
			addEntry.invoke(category, enableEntry);
			addEntry.invoke(category, muteEntry);
			addEntry.invoke(category, killWindowEntry);
			addEntry.invoke(category, soundWindowEntry);
			addEntry.invoke(category, soundRangeEntry);
			addEntry.invoke(category, enableParticlesEntry);
			addEntry.invoke(category, colorEntry);
			addEntry.invoke(category, effectStyleEntry);
			addEntry.invoke(category, effectDurationEntry);
			addEntry.invoke(category, particleCountEntry);
			addEntry.invoke(category, particleHeightEntry);
			addEntry.invoke(category, particleSpreadEntry);
			addEntry.invoke(category, effectRadiusEntry);

			// Registers cfg.save as the saving runnable, so edits written into cfg by the
			// consumers above reach prismakill.json when it runs.
			configBuilderClass.getMethod("setSavingRunnable", Runnable.class).invoke(builder, (Runnable) cfg::save);

			// The result is cast to class_437, the same type taken as parent and returned on
			// failure.
			return (class_437) configBuilderClass.getMethod("build").invoke(builder);
		} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			PrismaKill.LOGGER.warn("Failed to build Cloth Config screen", e);
			return parent;
		}
	}
}
