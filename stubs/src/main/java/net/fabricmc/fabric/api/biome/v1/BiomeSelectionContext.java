// Stand-in for Fabric API (biome modifications): the biome a selector is asked about.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public interface BiomeSelectionContext {
	ResourceKey<Biome> getBiomeKey();
}
