// Stand-in for Minecraft (net.minecraft): block loot tables in their plain form (pools of item entries, rolls as the count), read from data/<ns>/loot_table/blocks/<path>.json on the class path.
package net.minecraft.world.level.storage.loot;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class LootTable {
	private LootTable() {}

	/** The block's drops: its loot table when one is shipped; else, for a vanilla block (whose tables the stand-in does not ship), one of its own item (none for air). */
	public static List<ItemStack> blockDrops(Block block) {
		List<ItemStack> drops = new ArrayList<>();
		Identifier id = BuiltInRegistries.BLOCK.getKey(block);
		InputStream in = id == null ? null : LootTable.class.getClassLoader().getResourceAsStream("data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json");
		if (in == null) {
			ItemStack own = new ItemStack(block.asItem());
			if (!own.isEmpty() && id != null && id.getNamespace().equals("minecraft"))
				drops.add(own);
			return drops;
		}
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			JsonObject table = JsonParser.parseReader(r).getAsJsonObject();
			if (!table.has("pools"))
				return drops;
			for (JsonElement p : table.getAsJsonArray("pools")) {
				JsonObject pool = p.getAsJsonObject();
				int rolls = pool.has("rolls") && pool.get("rolls").isJsonPrimitive() ? pool.get("rolls").getAsInt() : 1;
				for (JsonElement e : pool.getAsJsonArray("entries")) {
					JsonObject entry = e.getAsJsonObject();
					if (!entry.get("type").getAsString().endsWith("item"))
						continue;
					Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString()));
					ItemStack stack = item == null ? ItemStack.EMPTY : new ItemStack(item, rolls);
					if (!stack.isEmpty())
						drops.add(stack);
				}
			}
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		return drops;
	}
}
