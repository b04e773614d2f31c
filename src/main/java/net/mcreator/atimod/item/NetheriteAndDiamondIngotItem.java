/*
 * A plain crafting item, marked epic rarity and fire resistant, with no behavior of its own.
 */
package net.mcreator.atimod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class NetheriteAndDiamondIngotItem extends Item {
    public NetheriteAndDiamondIngotItem(Item.Properties properties) {
        super(properties.rarity(Rarity.EPIC).fireResistant());
    }
}
