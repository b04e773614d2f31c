// Stand-in for Minecraft (net.minecraft): the vanilla items the mod and the stand-in name, and a block item for each vanilla block.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.DeathProtection;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
	private Items() {}

	public static final Item AIR = registerBlock(Blocks.AIR);
	public static final Item STICK = register("stick");
	public static final Item COAL = register("coal");
	public static final Item DIAMOND = register("diamond");
	public static final Item EMERALD = register("emerald");
	public static final Item RAW_IRON = register("raw_iron");
	public static final Item RAW_GOLD = register("raw_gold");
	public static final Item IRON_INGOT = register("iron_ingot");
	public static final Item GOLD_INGOT = register("gold_ingot");
	public static final Item NETHERITE_SCRAP = register("netherite_scrap", new Item.Properties().fireResistant());
	public static final Item NETHER_STAR = register("nether_star", new Item.Properties().rarity(Rarity.RARE).fireResistant());
	/**
	 * A plain item here, unlike Minecraft, whose end crystal is its own item class that places a
	 * crystal when used on obsidian or bedrock.
	 */
	public static final Item END_CRYSTAL = register("end_crystal", new Item.Properties().rarity(Rarity.RARE));
	public static final Item TOTEM_OF_UNDYING = register("totem_of_undying",
		new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON).component(DataComponents.DEATH_PROTECTION, DeathProtection.TOTEM_OF_UNDYING));
	/**
	 * A plain item with no potion contents, unlike Minecraft, whose potion is drunk and carries
	 * potion contents.
	 */
	public static final Item POTION = register("potion", new Item.Properties().stacksTo(1));
	public static final Item SUGAR = register("sugar");
	public static final Item BLAZE_POWDER = register("blaze_powder");
	public static final Item NETHER_WART = register("nether_wart");
	/**
	 * A plain item here, unlike Minecraft, whose ender pearl is thrown on use.
	 */
	public static final Item ENDER_PEARL = register("ender_pearl", new Item.Properties().stacksTo(16));
	public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", new Item.Properties().rarity(Rarity.UNCOMMON));
	public static final Item BOOK = register("book");
	public static final Item PAPER = register("paper");
	public static final Item FEATHER = register("feather");
	public static final Item FLINT = register("flint");
	public static final Item STRING = register("string");
	public static final Item WHEAT = register("wheat");
	public static final Item CARROT = register("carrot", food(3, 0.6f));
	public static final Item POTATO = register("potato", food(1, 0.3f));
	public static final Item BREAD = register("bread", food(5, 0.6f));
	public static final Item BEEF = register("beef", food(3, 0.3f));
	public static final Item COOKED_BEEF = register("cooked_beef", food(8, 0.8f));
	public static final Item ROTTEN_FLESH = register("rotten_flesh", food(4, 0.1f));
	/**
	 * Only nutrition and saturation are set, unlike Minecraft, whose golden apple also gives
	 * regeneration and absorption when eaten.
	 */
	public static final Item GOLDEN_APPLE = register("golden_apple", food(4, 1.2f).rarity(Rarity.RARE));
	public static final Item IRON_SWORD = register("iron_sword", new Item.Properties().sword(ToolMaterial.IRON, 3f, -2.4f));
	public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item.Properties().pickaxe(ToolMaterial.IRON, 1f, -2.8f));
	public static final Item IRON_AXE = register("iron_axe", new Item.Properties().axe(ToolMaterial.IRON, 6f, -3.1f));
	public static final Item IRON_SHOVEL = register("iron_shovel", new Item.Properties().shovel(ToolMaterial.IRON, 1.5f, -3f));
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item.Properties().pickaxe(ToolMaterial.DIAMOND, 1f, -2.8f));
	public static final Item COBBLESTONE = registerBlock(Blocks.COBBLESTONE);

	static {
		// Every other vanilla block gets its plain block item.
		for (Block block : new ArrayList<>(BuiltInRegistries.BLOCK.stream().toList()))
			if (!Item.BY_BLOCK.containsKey(block) && "minecraft".equals(BuiltInRegistries.BLOCK.getKey(block).getNamespace()))
				registerBlock(block);
	}

	private static Item.Properties food(int nutrition, float saturation) {
		return new Item.Properties().food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build());
	}

	private static Item register(String name) {
		return register(name, new Item.Properties());
	}

	private static Item register(String name, Item.Properties properties) {
		return registerItem(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)), Item::new, properties);
	}

	public static Item registerBlock(Block block) {
		return registerBlock(block, new Item.Properties());
	}

	public static Item registerBlock(Block block, Item.Properties properties) {
		return registerItem(ResourceKey.create(Registries.ITEM, BuiltInRegistries.BLOCK.getKey(block)), p -> new BlockItem(block, p), properties);
	}

	public static Item registerItem(ResourceKey<Item> key, Function<Item.Properties, ? extends Item> factory) {
		return registerItem(key, factory, new Item.Properties());
	}

	/** Makes the item from PROPERTIES (given the key as id) and registers it; a block item becomes its block's item. */
	public static Item registerItem(ResourceKey<Item> key, Function<Item.Properties, ? extends Item> factory, Item.Properties properties) {
		Item item = factory.apply(properties.setId(key));
		if (item instanceof BlockItem blockItem)
			Item.BY_BLOCK.put(blockItem.getBlock(), item);
		return Registry.register(BuiltInRegistries.ITEM, key, item);
	}
}
