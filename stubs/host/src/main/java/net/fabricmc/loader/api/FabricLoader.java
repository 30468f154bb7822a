// Stand-in for the Fabric loader's API and the mod list behind it: every fabric.mod.json on the
// class path gives a mod id, entrypoints by key and mixin configs.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.impl.Knot;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private final Set<String> modIds = new HashSet<>();
	private final Map<String, List<String>> entrypoints = new HashMap<>();
	public final List<String> mixinConfigs = new ArrayList<>();

	private FabricLoader() {
		try {
			for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
					modIds.add(mod.get("id").getAsString());
					if (mod.has("entrypoints")) {
						for (Map.Entry<String, JsonElement> entry : mod.getAsJsonObject("entrypoints").entrySet()) {
							entry.getValue().getAsJsonArray().forEach(name -> entrypoints.computeIfAbsent(entry.getKey(), key -> new ArrayList<>()).add(name.getAsString()));
						}
					}
					if (mod.has("mixins")) {
						mod.getAsJsonArray("mixins").forEach(config -> mixinConfigs.add(config.getAsString()));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** config/ under the game directory, which is the system property fabric.gameDir or else the working directory. */
	public Path getConfigDir() {
		Path dir = Path.of(System.getProperty("fabric.gameDir", "."), "config");
		try {
			return Files.createDirectories(dir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public boolean isModLoaded(String id) {
		return modIds.contains(id);
	}

	/** Makes one instance of each class named under key, loaded through Knot so that mixins apply. */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> instances = new ArrayList<>();
		for (String name : entrypoints.getOrDefault(key, List.of())) {
			try {
				instances.add(type.cast(Class.forName(name, true, Knot.boot()).getDeclaredConstructor().newInstance()));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot make entrypoint " + name, e);
			}
		}
		return instances;
	}
}
