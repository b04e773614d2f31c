package net.mcreator.atimod.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class StrawberryItem extends Item {
	public StrawberryItem(Item.Properties properties) {
		// A plain food item: 2 hunger points, eaten like any other fruit.
		super(properties.food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.3f).build()));
	}
}
