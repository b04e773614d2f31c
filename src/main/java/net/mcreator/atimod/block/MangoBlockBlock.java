/*
 * A plain mango block with hardness 0.75 and blast resistance 1 that carries a jungle-only biome
 * selector. The pick-block action on it gives a mango item rather than an item for the block
 * itself.
 */
package net.mcreator.atimod.block;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.mcreator.atimod.init.AtiModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MangoBlockBlock extends Block {
	public MangoBlockBlock(BlockBehaviour.Properties properties) {
		super(properties.strength(0.75f, 1f));
	}

	/**
	 * The identifier has no namespace, so it resolves to minecraft:jungle and matches only that
	 * exact biome key.
	 */
	public static final Predicate<BiomeSelectionContext> GENERATE_BIOMES = BiomeSelectors.includeByKey(ResourceKey.create(Registries.BIOME, Identifier.parse("jungle")));
	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state, boolean includeData) {
		// Position, state and includeData are ignored, so every pick returns a single mango.
		return new ItemStack(AtiModModItems.MANGO);
	}
}
