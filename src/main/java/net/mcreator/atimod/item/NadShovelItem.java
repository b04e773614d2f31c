/*
 * A fire-resistant shovel of rare rarity on a material with 3000 durability, mining speed 12 and
 * enchantability 18, using the wooden tier's no-drop blocks.
 */
package net.mcreator.atimod.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;

public class NadShovelItem extends ShovelItem {

	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_WOODEN_TOOL,
			3000,
			12f,
			0f,
			18,
			TagKey.create(Registries.ITEM,
					Identifier.parse("ati_mod:nad_shovel_repair_items")));

	/**
	 * Attack damage 1 and speed modifier -3 are passed to ShovelItem.
	 */
	public NadShovelItem(Item.Properties properties) {

		super(TOOL_MATERIAL, 1f, -3f,
				properties.rarity(Rarity.RARE).fireResistant());

	}
}
