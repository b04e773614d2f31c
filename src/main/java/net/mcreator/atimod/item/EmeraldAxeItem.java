/*
 * An axe of epic rarity on a material with 2500 durability, mining speed 6.5 and enchantability
 * 30, which treats the same blocks as a stone tool when deciding whether they drop.
 */
package net.mcreator.atimod.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;

public class EmeraldAxeItem extends AxeItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 2500, 6.5f,
			0f, 30, TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:emerald_axe_repair_items")));

	/**
	 * Attack damage 6.7 and attack speed modifier -2.6 are passed to AxeItem.
	 */
	public EmeraldAxeItem(Item.Properties properties) {
		super(TOOL_MATERIAL, 6.7f, -2.6f, properties.rarity(Rarity.EPIC));
	}
}
