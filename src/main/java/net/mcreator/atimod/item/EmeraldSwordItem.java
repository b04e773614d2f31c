/*
 * A sword built with Properties.sword on a material with 2500 durability, enchantability 30 and
 * the stone tier's no-drop blocks. Unlike the other emerald tools, it sets no rarity.
 */
package net.mcreator.atimod.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class EmeraldSwordItem extends Item {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 2500, 2f,
			0f, 30, TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:emerald_sword_repair_items")));

	/**
	 * Attack bonus 5.8 and speed modifier -2.4.
	 */
	public EmeraldSwordItem(Item.Properties properties) {
		super(properties.sword(TOOL_MATERIAL, 5.8f, -2.4f));
	}
}
