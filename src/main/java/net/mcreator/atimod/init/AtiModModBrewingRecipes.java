/*
 * Hooks Fabric's potion brewing build callback to add two recipes. A swiftness potion brewed with
 * a nether star becomes the mining potion, and a strength potion brewed with an end crystal
 * becomes the combat potion.
 */
package net.mcreator.atimod.init;

import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;

public class AtiModModBrewingRecipes {
    public static void load() {
        FabricPotionBrewingBuilder.BUILD.register(
            builder -> {
                builder.registerPotionRecipe(Potions.SWIFTNESS, Ingredient.of(Items.NETHER_STAR), AtiModModPotions.MINING_POTION);
                builder.registerPotionRecipe(Potions.STRENGTH, Ingredient.of(Items.END_CRYSTAL), AtiModModPotions.COMBAT_POTION);
            }
        );
    }
}
