// Stand-in for Minecraft (net.minecraft): the item of a block; placing it puts the block down and hands the stack to the block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public String getDescriptionId() {
		return block.getDescriptionId();
	}

	@Override
	public Component getName(ItemStack stack) {
		return block.getName();
	}

	/** Places the block at POS (which must be air) from the stack in PLAYER's HAND: block entity components from the stack, then setPlacedBy; one item used unless creative. */
	public InteractionResult place(Level level, BlockPos pos, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (!level.getBlockState(pos).isAir() || level.isOutsideBuildHeight(pos.getY()))
			return InteractionResult.FAIL;
		if (!level.setBlock(pos, block.defaultBlockState(), 11))
			return InteractionResult.FAIL;
		BlockEntity blockEntity = level.getBlockEntity(pos);
		if (blockEntity != null)
			blockEntity.applyComponentsFromItemStack(stack);
		BlockState placed = level.getBlockState(pos);
		placed.getBlock().setPlacedBy(level, pos, placed, player, stack);
		if (!player.isCreative())
			stack.shrink(1);
		return InteractionResult.SUCCESS;
	}
}
