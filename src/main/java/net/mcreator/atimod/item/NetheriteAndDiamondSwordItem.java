/*
 * Defines an epic-rarity sword whose material has 3001 durability, speed 2, enchantability 18 and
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

public class NetheriteAndDiamondSwordItem extends Item {
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_WOODEN_TOOL, 3001, 2f, 0f, 18,
            TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:netherite_and_diamond_sword_repair_items")));

    public NetheriteAndDiamondSwordItem(Item.Properties properties) {
        // 9f and -1.8f are the attack damage and attack speed values given to the sword
        // properties.
        super(properties.sword(TOOL_MATERIAL, 9f, -1.8f).rarity(Rarity.EPIC));
    }

}
