// Stand-in for Minecraft (net.minecraft): a furnace recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe extends AbstractCookingRecipe {
	/**
	 * Minecraft's constructor also takes a group and a book category.
	 */
	public SmeltingRecipe(Ingredient input, ItemStack result, float experience, int cookingTime) {
		super(input, result, experience, cookingTime);
	}

	@Override
	public RecipeType<SmeltingRecipe> getType() {
		return RecipeType.SMELTING;
	}
}
