// Stand-in for Minecraft (net.minecraft): the biomes a server knows.
package net.minecraft.world.level.biome;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Biomes {
	private Biomes() {}

	public static final ResourceKey<Biome> PLAINS = key("plains");
	public static final ResourceKey<Biome> FOREST = key("forest");
	public static final ResourceKey<Biome> BIRCH_FOREST = key("birch_forest");
	public static final ResourceKey<Biome> FLOWER_FOREST = key("flower_forest");
	public static final ResourceKey<Biome> JUNGLE = key("jungle");
	public static final ResourceKey<Biome> SPARSE_JUNGLE = key("sparse_jungle");
	public static final ResourceKey<Biome> BAMBOO_JUNGLE = key("bamboo_jungle");
	public static final ResourceKey<Biome> DESERT = key("desert");
	public static final ResourceKey<Biome> NETHER_WASTES = key("nether_wastes");

	/**
	 * Holds only nine of Minecraft's biome keys; Minecraft builds biomes from data, while this
	 * stub registers a bare Biome for each key.
	 */
	public static void bootstrap(Registry<Biome> registry) {
		for (ResourceKey<Biome> key : new ResourceKey[] {PLAINS, FOREST, BIRCH_FOREST, FLOWER_FOREST, JUNGLE, SPARSE_JUNGLE, BAMBOO_JUNGLE, DESERT, NETHER_WASTES})
			registry.add(key, new Biome(key));
	}

	private static ResourceKey<Biome> key(String name) {
		return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
	}
}
