/*
 * Checks on a running server that the underground ores step of every biome holds just the
 * ati_mod:fake_dirt placed feature. It also checks that jungle's vegetal decoration holds just
 * ati_mod:mango_block, forest's just ati_mod:strawberry_leaves_block, and every other biome's
 * none. For each placed feature it then reads the configured feature JSON from the class path and
 * checks that the first target places the block with the same id, and that this block is
 * registered.
 */
package net.mcreator.atimod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.mcreator.atimod.TestServer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

class WorldGenerationTest {
	/**
	 * Turns the feature keys of one step into ids in the biome's order, so assertEquals compares
	 * order as well as contents.
	 */
	private static List<String> features(Biome biome, GenerationStep.Decoration step) {
		List<String> names = new ArrayList<>();
		for (ResourceKey<PlacedFeature> key : biome.getFeatures(step))
			names.add(key.identifier().toString());
		return names;
	}

	/** The block the shipped configured feature behind the placed feature ID puts down. */
	private static String placedBlock(String id) throws Exception {
		// Resolves the placed feature to the id of the configured feature it wraps.
		Identifier configured = PlacedFeature.load(Identifier.parse(id)).feature();
		// For a configured feature ati_mod:fake_dirt this gives
		// data/ati_mod/worldgen/configured_feature/fake_dirt.json.
		String path = "data/" + configured.getNamespace() + "/worldgen/configured_feature/" + configured.getPath() + ".json";
		// If the resource is missing, getResourceAsStream returns null and the reader constructor
		// throws, failing the test.
		try (InputStreamReader in = new InputStreamReader(WorldGenerationTest.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8)) {
			// Only the first entry of config.targets is read, so later targets go unchecked.
			JsonObject target = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("config").getAsJsonArray("targets").get(0).getAsJsonObject();
			return target.getAsJsonObject("state").get("Name").getAsString();
		}
	}

	@Test
	void fakeDirtEverywhereMangoInJungleStrawberryLeavesInForest(@TempDir Path world) throws Exception {
		try (TestServer host = new TestServer(world)) {
			for (Biome biome : host.server.registryAccess().lookupOrThrow(Registries.BIOME)) {
				String name = biome.key().identifier().toString();
				assertEquals(List.of("ati_mod:fake_dirt"), features(biome, GenerationStep.Decoration.UNDERGROUND_ORES), name);
				// Jungle expects the mango block, forest the strawberry leaves, and every other
				// biome an empty list.
				List<String> vegetal = name.equals("minecraft:jungle") ? List.of("ati_mod:mango_block")
					: name.equals("minecraft:forest") ? List.of("ati_mod:strawberry_leaves_block") : List.of();
				assertEquals(vegetal, features(biome, GenerationStep.Decoration.VEGETAL_DECORATION), name);
			}
			for (String id : List.of("ati_mod:fake_dirt", "ati_mod:mango_block", "ati_mod:strawberry_leaves_block")) {
				// The placed feature id and the name of the block it places must be the same
				// string.
				assertEquals(id, placedBlock(id));
				assertNotNull(BuiltInRegistries.BLOCK.getValue(Identifier.parse(id)));
			}
		}
	}
}
