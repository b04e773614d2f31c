// Stand-in for Minecraft (net.minecraft): the vanilla creative tabs, by key, each with a few vanilla items of its own.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;

public final class CreativeModeTabs {
	private CreativeModeTabs() {}

	public static final ResourceKey<Registry<CreativeModeTab>> REGISTRY = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("creative_mode_tab"));
	/**
	 * Tabs are kept in this map, not registered in a game registry as Minecraft does, and each one
	 * lists only a few items instead of the full vanilla contents.
	 */
	private static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = new LinkedHashMap<>();
	public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = tab("building_blocks", () -> List.of(Blocks.STONE, Blocks.COBBLESTONE, Blocks.STONE_BRICKS));
	public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = tab("natural_blocks", () -> List.of(Blocks.GRASS_BLOCK, Blocks.DIRT, Blocks.GRAVEL));
	public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = tab("functional_blocks", () -> List.of(Blocks.CRAFTING_TABLE, Blocks.FURNACE, Blocks.CHEST));
	public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = tab("tools_and_utilities", () -> List.of(Items.IRON_SHOVEL, Items.IRON_PICKAXE, Items.IRON_AXE, Items.DIAMOND_PICKAXE));
	public static final ResourceKey<CreativeModeTab> COMBAT = tab("combat", () -> List.of(Items.IRON_SWORD, Items.TOTEM_OF_UNDYING));
	public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = tab("food_and_drinks", () -> List.of(Items.GOLDEN_APPLE, Items.CARROT, Items.POTATO, Items.BREAD, Items.BEEF, Items.COOKED_BEEF));
	public static final ResourceKey<CreativeModeTab> INGREDIENTS = tab("ingredients", () -> List.of(Items.COAL, Items.RAW_IRON, Items.IRON_INGOT, Items.DIAMOND, Items.EMERALD, Items.NETHER_STAR));

	private static ResourceKey<CreativeModeTab> tab(String name, Supplier<List<ItemLike>> own) {
		ResourceKey<CreativeModeTab> key = ResourceKey.create(REGISTRY, Identifier.withDefaultNamespace(name));
		TABS.put(key, new CreativeModeTab(key, own));
		return key;
	}

	public static CreativeModeTab getTab(ResourceKey<CreativeModeTab> key) {
		return TABS.get(key);
	}
}
