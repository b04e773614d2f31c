// Stand-in for Minecraft (net.minecraft): what a block's drops are worked out from.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LootParams {
	public static class Builder {
		private final ServerLevel level;
		private Entity entity;
		private BlockEntity blockEntity;

		public Builder(ServerLevel level) {
			this.level = level;
		}

		/**
		 * origin and tool are dropped, though Minecraft's loot parameters carry both, so only the
		 * entity and the block entity can be read back.
		 */
		public Builder at(BlockPos origin, ItemStack tool, Entity entity, BlockEntity blockEntity) {
			this.entity = entity;
			this.blockEntity = blockEntity;
			return this;
		}

		public ServerLevel getLevel() {
			return level;
		}

		public Entity getEntity() {
			return entity;
		}

		public BlockEntity getBlockEntity() {
			return blockEntity;
		}
	}
}
