// Stand-in for Minecraft (net.minecraft): one stack as recipe input (a furnace's input slot).
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SingleRecipeInput(ItemStack item) implements RecipeInput {
	@Override
	public ItemStack getItem(int index) {
		return item;
	}

	@Override
	public int size() {
		return 1;
	}
}
