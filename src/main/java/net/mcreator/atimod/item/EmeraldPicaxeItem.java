/*
 * A pickaxe of epic rarity, built through Properties.pickaxe on a material with 2700 durability,
 * speed 4.8 and enchantability 50, with the iron tier's no-drop blocks.
 */
package net.mcreator.atimod.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;

public class EmeraldPicaxeItem extends Item {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 2700, 4.8f,
			0f, 50, TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:emerald_picaxe_repair_items")));

	/**
	 * Attack bonus 1 and speed modifier -3.
	 */
	public EmeraldPicaxeItem(Item.Properties properties) {

		super(properties.pickaxe(TOOL_MATERIAL, 1f, -3f).rarity(Rarity.EPIC));

	}
}
