package net.mcreator.atimod;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.mcreator.atimod.block.FakeDirtBlock;
import net.mcreator.atimod.block.MangoBlockBlock;
import net.mcreator.atimod.block.StrawberryLeavesBlockBlock;
import net.mcreator.atimod.init.AtiModModBlocks;
import net.mcreator.atimod.init.AtiModModBrewingRecipes;
import net.mcreator.atimod.init.AtiModModCommands;
import net.mcreator.atimod.init.AtiModModGameRules;
import net.mcreator.atimod.init.AtiModModItems;
import net.mcreator.atimod.init.AtiModModMenus;
import net.mcreator.atimod.init.AtiModModPotions;
import net.mcreator.atimod.init.AtiModModTabs;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Fabric's main entry point, named in fabric.mod.json. The loads run in the order the init
 * classes need: potions before the brewing recipes that read them, blocks before their items,
 * items before the tabs and commands that use them.
 */
public class AtiModMod implements ModInitializer {
	public static final String MODID = "ati_mod";

	@Override
	public void onInitialize() {
		AtiModModGameRules.load();
		AtiModModPotions.load();
		AtiModModBrewingRecipes.load();
		AtiModModBlocks.load();
		AtiModModItems.load();
		AtiModModTabs.load();
		AtiModModMenus.load();
		AtiModModCommands.load();
		// Each block's GENERATE_BIOMES picks the biomes its placed feature generates in.
		BiomeModifications.addFeature(FakeDirtBlock.GENERATE_BIOMES, GenerationStep.Decoration.UNDERGROUND_ORES, feature("fake_dirt"));
		BiomeModifications.addFeature(MangoBlockBlock.GENERATE_BIOMES, GenerationStep.Decoration.VEGETAL_DECORATION, feature("mango_block"));
		BiomeModifications.addFeature(StrawberryLeavesBlockBlock.GENERATE_BIOMES, GenerationStep.Decoration.VEGETAL_DECORATION, feature("strawberry_leaves_block"));
	}

	private static ResourceKey<PlacedFeature> feature(String name) {
		return ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath(MODID, name));
	}
}
