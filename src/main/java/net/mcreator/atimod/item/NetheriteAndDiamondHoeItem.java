/*
 * Defines a hoe whose material has 3000 durability, mining speed 14, enchantability 18 and its own
 * repair item tag, shown with epic rarity.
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

public class NetheriteAndDiamondHoeItem extends HoeItem {
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_WOODEN_TOOL, 3000, 14f, 0f, 18,
            TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:netherite_and_diamond_hoe_repair_items")));

    public NetheriteAndDiamondHoeItem(Item.Properties properties) {
        // 1f and -3f are the attack damage and attack speed values handed to HoeItem.
        super(TOOL_MATERIAL, 1f, -3f, properties.rarity(Rarity.EPIC));
    }
}
