/*
 * A hoe of epic rarity on a material with 2700 durability, speed 4 and enchantability 35, using
 * the wooden tier's list of blocks that give no drops.
 */
package net.mcreator.atimod.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;

public class EmeraldHoeItem extends HoeItem {

	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_WOODEN_TOOL, 2700, 4f,
			0f, 35, TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:emerald_hoe_repair_items")));

	/**
	 * Attack damage 1 and speed modifier -3 are passed to HoeItem.
	 */
	public EmeraldHoeItem(Item.Properties properties) {

		super(TOOL_MATERIAL, 1f, -3f,
				properties.rarity(Rarity.EPIC));

	}
}
