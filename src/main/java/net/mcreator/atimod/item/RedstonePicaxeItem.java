/*
 * Defines a rare pickaxe with iron-level drop rules, 2400 durability, mining speed 11,
 * enchantability 15 and its own repair item tag.
 */
package net.mcreator.atimod.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;

public class RedstonePicaxeItem extends Item {
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 2400, 11f, 0f, 15,
            TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:redstone_picaxe_repair_items")));

    public RedstonePicaxeItem(Item.Properties properties) {
        // 1.5f attack damage and -3.1f attack speed are set through the pickaxe properties.
        super(properties.pickaxe(TOOL_MATERIAL, 1.5f, -3.1f).rarity(Rarity.RARE));
    }
}
