// Stand-in for Minecraft (net.minecraft): a server's recipes: a few vanilla smelting ones, looked up by type and input.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * The recipes here are six fixed smelting ones built in the constructor, while Minecraft's manager
 * loads every recipe of every type from data packs.
 */
public class RecipeManager {
	public static final ResourceKey<Registry<Recipe<?>>> RECIPE = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("recipe"));
	private final List<RecipeHolder<?>> recipes = new ArrayList<>();

	public RecipeManager() {
		smelting("iron_ingot_from_smelting_raw_iron", Items.RAW_IRON, Items.IRON_INGOT, 0.7f);
		smelting("gold_ingot_from_smelting_raw_gold", Items.RAW_GOLD, Items.GOLD_INGOT, 1f);
		smelting("iron_ingot_from_smelting_iron_ore", Blocks.IRON_ORE, Items.IRON_INGOT, 0.7f);
		smelting("diamond_from_smelting_diamond_ore", Blocks.DIAMOND_ORE, Items.DIAMOND, 1f);
		smelting("stone", Blocks.COBBLESTONE, Blocks.STONE, 0.1f);
		smelting("cooked_beef", Items.BEEF, Items.COOKED_BEEF, 0.35f);
	}

	private void smelting(String name, ItemLike input, ItemLike result, float xp) {
		add(new RecipeHolder<>(ResourceKey.create(RECIPE, Identifier.withDefaultNamespace(name)), new SmeltingRecipe(Ingredient.of(input), new ItemStack(result), xp, 200)));
	}

	public void add(RecipeHolder<?> recipe) {
		recipes.add(recipe);
	}

	/** The first recipe of TYPE that matches INPUT. */
	@SuppressWarnings("unchecked")
	public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
		for (RecipeHolder<?> holder : recipes)
			if (holder.value().getType() == type && ((T) holder.value()).matches(input, level))
				return Optional.of((RecipeHolder<T>) holder);
		return Optional.empty();
	}
}
