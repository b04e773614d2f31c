/*
 * A dirt-like falling block that punishes careless mining. Breaking it with a Silk Touch main-hand
 * tool behaves normally. Breaking it any other way makes the server set off a strength-80
 * TNT-style explosion centred on the block and deal 20 generic damage to the player, unless they
 * are in creative or spectator mode. Its properties give it gravel sounds, near-instant breaking,
 * flammability and lava ignition.
 */
package net.mcreator.atimod.block;

import com.mojang.serialization.MapCodec;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FakeDirtBlock extends FallingBlock {
	public static final MapCodec<FakeDirtBlock> CODEC = simpleCodec(FakeDirtBlock::new);

	@Override
	public MapCodec<FakeDirtBlock> codec() {
		return CODEC;
	}

	@Override
	public int getDustColor(BlockState blockstate, BlockGetter world, BlockPos pos) {
		// Falling-dust particles take the block's map colour at this position rather than a fixed
		// colour.
		return blockstate.getMapColor(world, pos).col;
	}

	public FakeDirtBlock(BlockBehaviour.Properties properties) {
		// Hardness 0.05 makes it break almost at once, while the separate blast resistance of 10
		// is much higher.
		super(properties.sound(SoundType.GRAVEL).strength(0.05f, 10f).ignitedByLava());
		// Registers this block with burn chance 1 and spread chance 2 each time an instance is
		// constructed.
		FlammableBlockRegistry.getDefaultInstance().add(this, 1, 2);
	}

	/**
	 * Matches every biome.
	 */
	public static final Predicate<BiomeSelectionContext> GENERATE_BIOMES = BiomeSelectors.all();
	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		ItemStack tool = player.getMainHandItem();
		ItemEnchantments enchantments = tool.get(DataComponents.ENCHANTMENTS);
		// Both lookups throw if the enchantment registry or its Silk Touch entry cannot be found.
		Holder<Enchantment> silkTouch = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH);
		// A tool without an enchantment component counts as having no Silk Touch instead of
		// failing.
		boolean hasSilkTouch = enchantments != null && enchantments.getLevel(silkTouch) > 0;

		if (hasSilkTouch) {
			return super.playerWillDestroy(level, pos, state, player);
		}

		// Breaking without Silk Touch sets off an explosion and hurts non-creative players
		if (!level.isClientSide()) {
			// Adding 0.5 centres the blast in the block, so block (3, 64, -2) explodes at (3.5,
			// 64.5, -1.5).
			double x = pos.getX() + 0.5;
			double y = pos.getY() + 0.5;
			double z = pos.getZ() + 0.5;

			// There is no source entity, and the TNT interaction makes the blast break blocks as
			// TNT would.
			level.explode(null, x, y, z, 80f, Level.ExplosionInteraction.TNT);

			if (!player.isCreative() && !player.isSpectator()) {
				DamageSource damageSource = level.damageSources().generic();
				// The cast holds because this code only runs when the level is not client-side,
				// and 20 damage equals ten hearts.
				player.hurtServer((ServerLevel) level, damageSource, 20);
			}
		}

		// The default break handling still runs after the explosion, just as it does on the Silk
		// Touch path.
		return super.playerWillDestroy(level, pos, state, player);
	}
}
