/*
 * A sword with epic rarity and no durability, which is fire resistant and always shows the glint.
 */
package net.mcreator.atimod.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;

public class BedrockSwordItem extends Item {

	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 0, 2f,
			0f, 25, TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:bedrock_sword_repair_items")));

	/**
	 * Attack bonus 17 and speed modifier -1. The material adds nothing to damage and gives
	 * enchantability 25, and MAX_DAMAGE is set after sword() so it overrides what sword() wrote.
	 */
	public BedrockSwordItem(Item.Properties properties) {
		super(properties
				.sword(TOOL_MATERIAL, 17f, -1f)
				.rarity(Rarity.EPIC)
				.fireResistant()
				.component(DataComponents.MAX_DAMAGE, null));
	}

	public boolean isFoil(ItemStack itemstack) {
		return true;
	}
}
