/*
 * An item of rare rarity whose stacks hold up to 99 instead of 64.
 */
package net.mcreator.atimod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MoneyItem extends Item {
	public MoneyItem(Item.Properties properties) {
		super(properties.rarity(Rarity.RARE).stacksTo(99));
	}
}
