// Stand-in for Minecraft (net.minecraft): a placed feature as shipped in data/<ns>/worldgen/placed_feature/<path>.json: the configured feature it places and its placement.
package net.minecraft.world.level.levelgen.placement;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;

public record PlacedFeature(Identifier feature, JsonArray placement) {
	/** Reads the placed feature from the class path; null when it is not shipped. */
	public static PlacedFeature load(Identifier id) {
		InputStream in = PlacedFeature.class.getClassLoader().getResourceAsStream("data/" + id.getNamespace() + "/worldgen/placed_feature/" + id.getPath() + ".json");
		if (in == null)
			return null;
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
			return new PlacedFeature(Identifier.parse(json.get("feature").getAsString()), json.has("placement") ? json.getAsJsonArray("placement") : new JsonArray());
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}
}
