// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path and runs the mods' main entrypoints, once.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Unlike Fabric Loader, this stub checks no dependencies or versions. It runs only the main
 * entrypoints, making each one with its no-argument constructor, and only after every
 * fabric.mod.json has been read.
 */
public final class FabricLoaderImpl {
	private static List<String> loaded;

	private FabricLoaderImpl() {}

	/** Loads the mods on the class path the first time; later calls return the same mod ids. */
	public static synchronized List<String> loadMods() {
		if (loaded != null)
			return loaded;
		BuiltInRegistries.bootstrap();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null)
			loader = FabricLoaderImpl.class.getClassLoader();
		List<String> ids = new ArrayList<>();
		List<ModInitializer> mains = new ArrayList<>();
		try {
			Enumeration<URL> urls = loader.getResources("fabric.mod.json");
			while (urls.hasMoreElements()) {
				JsonObject json;
				try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
					json = JsonParser.parseReader(reader).getAsJsonObject();
				}
				ids.add(json.has("id") ? json.get("id").getAsString() : "?");
				JsonObject entrypoints = json.getAsJsonObject("entrypoints");
				if (entrypoints == null || !entrypoints.has("main"))
					continue;
				for (JsonElement entry : entrypoints.getAsJsonArray("main")) {
					String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
					mains.add((ModInitializer) Class.forName(name, true, loader).getDeclaredConstructor().newInstance());
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("Could not load the mods: " + e, e);
		}
		loaded = Collections.unmodifiableList(ids);
		for (ModInitializer main : mains)
			main.onInitialize();
		return loaded;
	}
}
