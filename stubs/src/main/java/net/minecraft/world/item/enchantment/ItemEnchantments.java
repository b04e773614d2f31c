// Stand-in for Minecraft (net.minecraft): the enchantments on a stack and their levels, by enchantment key.
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class ItemEnchantments {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
	/** Saved as {"enchantment id": level}. */
	public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(Codec.STRING, Codec.INT).xmap(map -> {
		Map<ResourceKey<Enchantment>, Integer> levels = new LinkedHashMap<>();
		// Levels load unchecked here; Minecraft's codec accepts only levels from 1 to 255.
		map.forEach((id, level) -> levels.put(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(id)), level));
		return new ItemEnchantments(levels);
	}, enchantments -> {
		Map<String, Integer> map = new LinkedHashMap<>();
		enchantments.levels.forEach((key, level) -> map.put(key.identifier().toString(), level));
		return map;
	});
	private final Map<ResourceKey<Enchantment>, Integer> levels;

	private ItemEnchantments(Map<ResourceKey<Enchantment>, Integer> levels) {
		this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels));
	}

	/** The level of ENCHANTMENT here, 0 when absent. */
	public int getLevel(Holder<Enchantment> enchantment) {
		// A holder without a key gives 0 here, because the map is keyed by resource key, while
		// Minecraft keys it by holder.
		return enchantment.unwrapKey().map(k -> levels.getOrDefault(k, 0)).orElse(0);
	}

	public Set<ResourceKey<Enchantment>> keySet() {
		return levels.keySet();
	}

	public int size() {
		return levels.size();
	}

	public boolean isEmpty() {
		return levels.isEmpty();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemEnchantments other && other.levels.equals(levels);
	}

	@Override
	public int hashCode() {
		return levels.hashCode();
	}

	@Override
	public String toString() {
		return "ItemEnchantments" + levels;
	}

	public static class Mutable {
		private final Map<ResourceKey<Enchantment>, Integer> levels;

		public Mutable(ItemEnchantments from) {
			levels = new LinkedHashMap<>(from.levels);
		}

		/** Sets the level; 0 or less removes it. */
		public void set(Holder<Enchantment> enchantment, int level) {
			// Minecraft caps a stored level at 255; here any positive level is kept as given.
			ResourceKey<Enchantment> key = enchantment.unwrapKey().orElseThrow();
			if (level <= 0)
				levels.remove(key);
			else
				levels.put(key, level);
		}

		/** Raises the level to LEVEL if it is lower. */
		public void upgrade(Holder<Enchantment> enchantment, int level) {
			ResourceKey<Enchantment> key = enchantment.unwrapKey().orElseThrow();
			if (level > levels.getOrDefault(key, 0))
				levels.put(key, level);
		}

		public ItemEnchantments toImmutable() {
			return new ItemEnchantments(levels);
		}
	}
}
