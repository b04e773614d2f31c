/*
 * Defines an uncommon sword whose material gives 6000 durability, speed 4, enchantability 15 and
 * its own repair item tag.
 */
package net.mcreator.atimod.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;

public class RedstoneSwordItem extends Item {
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_WOODEN_TOOL, 6000, 4f, 0f, 15,
            TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:redstone_sword_repair_items")));

    public RedstoneSwordItem(Item.Properties properties) {
        // 6.2f attack damage and -2.8f attack speed are set through the sword properties.
        super(properties.sword(TOOL_MATERIAL, 6.2f, -2.8f).rarity(Rarity.UNCOMMON));
    }
}
