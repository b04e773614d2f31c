// Stand-in for Minecraft (net.minecraft): block tags as sets of blocks: a few built-in ones, plus data/<ns>/tags/block/*.json found on the class path.
package net.minecraft.tags;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/**
 * Resolves a tag into block ids on first use: built-in lists for the minecraft namespace, then
 * every matching JSON file on the class path, where "replace": true drops what came before,
 * built-ins included, and "#tag" entries pull in another tag; results stay cached. Minecraft's
 * BlockTags has no such lookup; it fills tags from data packs, with far more blocks than these
 * lists.
 */
public final class BlockTags {
	private BlockTags() {}

	public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");
	public static final TagKey<Block> MINEABLE_WITH_AXE = create("mineable/axe");
	public static final TagKey<Block> MINEABLE_WITH_SHOVEL = create("mineable/shovel");
	public static final TagKey<Block> MINEABLE_WITH_HOE = create("mineable/hoe");
	public static final TagKey<Block> INCORRECT_FOR_WOODEN_TOOL = create("incorrect_for_wooden_tool");
	public static final TagKey<Block> INCORRECT_FOR_STONE_TOOL = create("incorrect_for_stone_tool");
	public static final TagKey<Block> INCORRECT_FOR_IRON_TOOL = create("incorrect_for_iron_tool");
	public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL = create("incorrect_for_diamond_tool");
	public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = create("incorrect_for_netherite_tool");

	/** Built-in members: block ids, or "#tag" for every member of another tag. */
	private static final Map<String, List<String>> BUILT_IN = Map.of(
		"mineable/pickaxe", List.of("stone", "cobblestone", "mossy_cobblestone", "cobbled_deepslate", "polished_deepslate", "deepslate_tiles", "stone_bricks",
			"obsidian", "netherite_block", "polished_blackstone", "quartz_block", "furnace", "spawner", "iron_ore", "diamond_ore", "lantern", "anvil",
			"enchanting_table"),
		"mineable/axe", List.of("chest", "crafting_table", "oak_planks", "bookshelf"),
		"mineable/shovel", List.of("dirt", "grass_block"),
		"needs_stone_tool", List.of("iron_ore"),
		"needs_iron_tool", List.of("diamond_ore"),
		"needs_diamond_tool", List.of("obsidian", "netherite_block"),
		"incorrect_for_wooden_tool", List.of("#needs_stone_tool", "#needs_iron_tool", "#needs_diamond_tool"),
		"incorrect_for_gold_tool", List.of("#needs_stone_tool", "#needs_iron_tool", "#needs_diamond_tool"),
		"incorrect_for_stone_tool", List.of("#needs_iron_tool", "#needs_diamond_tool"),
		"incorrect_for_iron_tool", List.of("#needs_diamond_tool"));
	private static final Map<Identifier, Set<Identifier>> RESOLVED = new HashMap<>();

	public static TagKey<Block> create(String path) {
		return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path));
	}

	/** Whether the block is in the tag; tags are resolved against the block registry on first use. */
	public static boolean contains(TagKey<Block> tag, Block block) {
		Identifier id = BuiltInRegistries.BLOCK.getKey(block);
		return id != null && members(tag.location(), new HashSet<>()).contains(id);
	}

	private static synchronized Set<Identifier> members(Identifier tag, Set<Identifier> seen) {
		Set<Identifier> done = RESOLVED.get(tag);
		if (done != null)
			return done;
		Set<Identifier> out = new HashSet<>();
		// A tag met again while its own members are still being resolved adds nothing, which ends
		// cyclic references.
		if (!seen.add(tag))
			return out;
		if (tag.getNamespace().equals(Identifier.DEFAULT_NAMESPACE))
			for (String v : BUILT_IN.getOrDefault(tag.getPath(), List.of()))
				add(out, v, seen);
		try {
			Enumeration<URL> files = BlockTags.class.getClassLoader().getResources("data/" + tag.getNamespace() + "/tags/block/" + tag.getPath() + ".json");
			while (files.hasMoreElements()) {
				try (Reader r = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
					JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
					if (json.has("replace") && json.get("replace").getAsBoolean())
						out.clear();
					for (JsonElement e : json.getAsJsonArray("values"))
						add(out, e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString(), seen);
				}
			}
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		RESOLVED.put(tag, out);
		return out;
	}

	private static void add(Set<Identifier> out, String value, Set<Identifier> seen) {
		if (value.startsWith("#"))
			out.addAll(members(Identifier.parse(value.substring(1)), seen));
		else
			out.add(Identifier.parse(value));
	}
}
