// Stand-in for Minecraft (net.minecraft): a level's saved data, read from and written to JSON files in its data folder.
package net.minecraft.world.level.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Saved data goes to pretty-printed JSON files, where Minecraft writes NBT files. A file that
 * fails to decode is reported on stderr and replaced by a new empty value.
 */
public class DimensionDataStorage {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeSpecialFloatingPointValues().create();
	private final Path folder;
	private final Map<Identifier, SavedData> cache = new LinkedHashMap<>();
	private final Map<Identifier, SavedDataType<?>> types = new LinkedHashMap<>();

	public DimensionDataStorage(Path folder) {
		this.folder = folder;
	}

	public Path getFile(Identifier id) {
		return folder.resolve(id.getNamespace()).resolve(id.getPath() + ".json");
	}

	// The stored data of this type: from memory, else read from its file, else a new empty one.
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
		SavedData data = cache.get(type.id());
		if (data == null) {
			data = read(type);
			if (data == null)
				data = type.constructor().get();
			cache.put(type.id(), data);
			types.put(type.id(), type);
		}
		return (T) data;
	}

	private <T extends SavedData> T read(SavedDataType<T> type) {
		Path file = getFile(type.id());
		if (!Files.isRegularFile(file))
			return null;
		try {
			return type.codec().decode(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)));
		} catch (Exception e) {
			System.err.println("Could not read saved data " + type.id() + ": " + e);
			return null;
		}
	}

	// Writes every data marked dirty to its file.
	public void save() {
		for (Map.Entry<Identifier, SavedData> entry : cache.entrySet()) {
			if (entry.getValue().isDirty())
				write(types.get(entry.getKey()), entry.getValue());
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends SavedData> void write(SavedDataType<T> type, SavedData data) {
		Path file = getFile(type.id());
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, GSON.toJson(type.codec().encode((T) data)), StandardCharsets.UTF_8);
			data.setDirty(false);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
