// Stand-in for Minecraft (net.minecraft): a recipe cooking one ingredient into a result over some ticks.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractCookingRecipe implements Recipe<SingleRecipeInput> {
	private final Ingredient input;
	private final ItemStack result;
	private final int cookingTime;

	/**
	 * Experience is ignored here; Minecraft's recipe stores it and returns it from experience().
	 */
	protected AbstractCookingRecipe(Ingredient input, ItemStack result, float experience, int cookingTime) {
		this.input = input;
		this.result = result;
		this.cookingTime = cookingTime;
	}

	@Override
	public boolean matches(SingleRecipeInput input, Level level) {
		return this.input.test(input.item());
	}

	@Override
	public ItemStack assemble(SingleRecipeInput input) {
		return result.copy();
	}

	public Ingredient input() {
		return input;
	}

	public ItemStack result() {
		return result;
	}

	public int cookingTime() {
		return cookingTime;
	}
}
