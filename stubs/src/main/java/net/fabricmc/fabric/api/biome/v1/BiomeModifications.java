// Stand-in for Fabric API (biome modifications): placed features added to the biomes a selector picks; each biome asks for its own.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
	private BiomeModifications() {}

	private record Addition(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {}

	private static final List<Addition> ADDITIONS = new ArrayList<>();

	/** The placed feature must be shipped as data (data/<ns>/worldgen/placed_feature/<path>.json). */
	public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
		if (PlacedFeature.load(feature.identifier()) == null)
			throw new IllegalStateException("Unknown placed feature: " + feature.identifier());
		ADDITIONS.add(new Addition(selector, step, feature));
	}

	public static List<ResourceKey<PlacedFeature>> featuresFor(Biome biome, GenerationStep.Decoration step) {
		BiomeSelectionContext context = new BiomeSelectionContext() {
			@Override
			public ResourceKey<Biome> getBiomeKey() {
				return biome.key();
			}
		};
		List<ResourceKey<PlacedFeature>> out = new ArrayList<>();
		for (Addition a : ADDITIONS)
			if (a.step == step && a.selector.test(context))
				out.add(a.feature);
		return out;
	}
}
