// Stand-in for Fabric API's data generator. A data generation run, started in place of the client,
// calls every `fabric-datagen` entrypoint with one; no provider kinds are played here.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class FabricDataGenerator {
	public static void main(String[] args) {
		List<DataGeneratorEntrypoint> entrypoints = FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
		entrypoints.forEach(entrypoint -> entrypoint.onInitializeDataGenerator(new FabricDataGenerator()));
		System.out.println("Data generation: " + entrypoints.size() + " entrypoint(s) run");
	}
}
