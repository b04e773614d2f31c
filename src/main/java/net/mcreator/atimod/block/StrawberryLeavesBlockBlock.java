/*
 * A leaf-like strawberry block with azalea leaf sounds. Hardness 0 lets it break instantly, while
 * resistance 7 still holds up to some blasts. It carries a biome selector for forests.
 */
package net.mcreator.atimod.block;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class StrawberryLeavesBlockBlock extends Block {
	public StrawberryLeavesBlockBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.AZALEA_LEAVES).strength(0f, 7f));
	}

	/**
	 * The identifier has no namespace, so it resolves to minecraft:forest, and only that exact key
	 * matches, not other forest variants.
	 */
	public static final Predicate<BiomeSelectionContext> GENERATE_BIOMES = BiomeSelectors.includeByKey(ResourceKey.create(Registries.BIOME, Identifier.parse("forest")));
}
