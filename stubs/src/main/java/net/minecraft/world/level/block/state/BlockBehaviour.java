// Stand-in for Minecraft (net.minecraft): a block's settings (Properties) and the behaviour block kinds override.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.Function;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Unlike Minecraft's, getDrops ignores the state and the loot parameters and takes
 * LootTable.blockDrops as they stand, where Minecraft rolls the block's loot table with the tool,
 * position and other parameters. ignitedByLava also returns the builder without storing anything,
 * while Minecraft's marks the block as burnable by lava.
 */
public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
	}

	public Properties properties() {
		return properties;
	}

	/** A codec that makes the block again from its properties. */
	public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
		return MapCodec.unit(() -> factory.apply(Properties.of()));
	}

	/** What the block drops: its loot table when it ships one, else its own item. */
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
		return LootTable.blockDrops((Block) this);
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	public static class Properties {
		private ResourceKey<Block> id;
		private SoundType soundType = SoundType.STONE;
		private MapColor mapColor = MapColor.NONE;
		private float destroyTime;
		private float explosionResistance;
		private boolean requiresCorrectToolForDrops;
		private boolean air;

		public static Properties of() {
			return new Properties();
		}

		public Properties setId(ResourceKey<Block> id) {
			this.id = id;
			return this;
		}

		public Properties sound(SoundType soundType) {
			this.soundType = soundType;
			return this;
		}

		public Properties mapColor(MapColor mapColor) {
			this.mapColor = mapColor;
			return this;
		}

		public Properties strength(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = explosionResistance;
			return this;
		}

		public Properties strength(float strength) {
			return strength(strength, strength);
		}

		public Properties instabreak() {
			return strength(0f);
		}

		public Properties requiresCorrectToolForDrops() {
			this.requiresCorrectToolForDrops = true;
			return this;
		}

		public Properties ignitedByLava() {
			return this;
		}

		public Properties air() {
			this.air = true;
			return this;
		}

		public ResourceKey<Block> id() {
			return id;
		}

		public SoundType soundType() {
			return soundType;
		}

		public MapColor mapColor() {
			return mapColor;
		}

		public float destroyTime() {
			return destroyTime;
		}

		public float explosionResistance() {
			return explosionResistance;
		}

		public boolean needsCorrectToolForDrops() {
			return requiresCorrectToolForDrops;
		}

		public boolean isAir() {
			return air;
		}
	}
}
