package net.mcreator.atimod.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class MangoItem extends Item {
	public MangoItem(Item.Properties properties) {
		// A plain food item: 4 hunger points, eaten like any other fruit.
		super(properties.food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.3f).build()));
	}
}
