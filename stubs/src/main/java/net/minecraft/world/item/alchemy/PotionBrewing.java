// Stand-in for Minecraft (net.minecraft): the brewing recipes (input potion + ingredient -> output potion), built with the vanilla ones and those FabricPotionBrewingBuilder.BUILD adds.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class PotionBrewing {
	public record Mix(Holder<Potion> from, Ingredient ingredient, Holder<Potion> to) {}

	private final List<Mix> mixes;

	private PotionBrewing(List<Mix> mixes) {
		this.mixes = List.copyOf(mixes);
	}

	/** Builds the recipes: the vanilla ones, then the BUILD callbacks in order. */
	public static PotionBrewing bootstrap() {
		Builder builder = new Builder();
		builder.registerPotionRecipe(Potions.WATER, Ingredient.of(Items.NETHER_WART), Potions.AWKWARD);
		builder.registerPotionRecipe(Potions.AWKWARD, Ingredient.of(Items.SUGAR), Potions.SWIFTNESS);
		builder.registerPotionRecipe(Potions.AWKWARD, Ingredient.of(Items.BLAZE_POWDER), Potions.STRENGTH);
		FabricPotionBrewingBuilder.BUILD.invoker().build(builder);
		return new PotionBrewing(builder.mixes);
	}

	/** The potion brewing INGREDIENT into INPUT makes, if a recipe has it. */
	public Optional<Holder<Potion>> mix(ItemStack ingredient, Holder<Potion> input) {
		for (Mix mix : mixes)
			if (mix.from().equals(input) && mix.ingredient().test(ingredient))
				return Optional.of(mix.to());
		return Optional.empty();
	}

	public static class Builder implements FabricPotionBrewingBuilder {
		private final List<Mix> mixes = new ArrayList<>();

		@Override
		public void registerPotionRecipe(Holder<Potion> input, Ingredient ingredient, Holder<Potion> output) {
			mixes.add(new Mix(input, ingredient, output));
		}
	}
}
