// Stand-in for Minecraft (net.minecraft): a biome; its features are the placed features that biome modifications add to it.
package net.minecraft.world.level.biome;

import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class Biome {
	private final ResourceKey<Biome> key;

	public Biome(ResourceKey<Biome> key) {
		this.key = key;
	}

	public ResourceKey<Biome> key() {
		return key;
	}

	/** The placed features added to this biome at that step, in the order they were added. */
	public List<ResourceKey<PlacedFeature>> getFeatures(GenerationStep.Decoration step) {
		return BiomeModifications.featuresFor(this, step);
	}

	@Override
	public String toString() {
		return "Biome{" + key.identifier() + "}";
	}
}
