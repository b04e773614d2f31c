/*
 * An epic axe on a material with 3000 durability, mining speed 14 and enchantability 18, using the
 * wooden tier's list of blocks that give no drops.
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

public class NadAxeItem extends AxeItem {

	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_WOODEN_TOOL,
			3000,
			14f,
			0f,
			18,
			TagKey.create(Registries.ITEM,
					Identifier.parse("ati_mod:nad_axe_repair_items")));

	/**
	 * Attack damage 11 with speed modifier -1, a faster swing than the emerald axe's -2.6.
	 */
	public NadAxeItem(Item.Properties properties) {
		super(TOOL_MATERIAL, 11f, -1f, properties.rarity(Rarity.EPIC));
	}
}
