// Stand-in for Minecraft (net.minecraft): a player's game mode and the host actions of its hands on blocks: attack, break, use, pick.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ServerPlayerGameMode {
	private final ServerPlayer player;
	private GameType gameType = GameType.SURVIVAL;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	public GameType getGameModeForPlayer() {
		return gameType;
	}

	public boolean changeGameModeForPlayer(GameType type) {
		if (type == gameType)
			return false;
		gameType = type;
		return true;
	}

	public boolean isCreative() {
		return gameType == GameType.CREATIVE;
	}

	/** Host action: a left click on the block at POS. AttackBlockCallback decides first; when it passes, a creative player breaks the block at once. */
	public InteractionResult attack(BlockPos pos, Direction face) {
		InteractionResult result = AttackBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, pos, face);
		if (result != InteractionResult.PASS)
			return result;
		if (isCreative())
			destroyBlock(pos);
		return InteractionResult.PASS;
	}

	/**
	 * Host action: the player has broken the block at POS. PlayerBlockBreakEvents.BEFORE may cancel; playerWillDestroy, the block goes, its drops fall (not in
	 * creative, and only with a correct tool where one is needed), then PlayerBlockBreakEvents.AFTER.
	 */
	public boolean destroyBlock(BlockPos pos) {
		ServerLevel level = player.level();
		BlockState state = level.getBlockState(pos);
		if (state.isAir() || gameType == GameType.SPECTATOR || (!isCreative() && state.getDestroySpeed(level, pos) < 0f))
			return false;
		BlockEntity blockEntity = level.getBlockEntity(pos);
		if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, blockEntity))
			return false;
		Block block = state.getBlock();
		BlockState broken = block.playerWillDestroy(level, pos, state, player);
		if (!level.removeBlock(pos, false))
			return false;
		if (!isCreative()) {
			ItemStack tool = player.getMainHandItem().copy();
			if (player.hasCorrectToolForDrops(broken))
				block.playerDestroy(level, player, pos, broken, blockEntity, tool);
		}
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, blockEntity);
		return true;
	}

	/**
	 * Host action: a right click on the block at POS with HAND. The block answers first (unless the player sneaks); when it
	 * passes, a held block item places its block against FACE.
	 */
	public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
		ServerLevel level = player.level();
		BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
		if (!player.isSecondaryUseActive() && hand == InteractionHand.MAIN_HAND) {
			InteractionResult result = level.getBlockState(pos).useWithoutItem(level, player, hit);
			if (result != InteractionResult.PASS)
				return result;
		}
		ItemStack stack = player.getItemInHand(hand);
		if (gameType != GameType.SPECTATOR && stack.getItem() instanceof BlockItem blockItem)
			return blockItem.place(level, pos.relative(face), player, hand);
		return InteractionResult.PASS;
	}

	/** Host action: pick block on POS; a creative player gets the stack in the selected slot. Returns the stack picked. */
	public ItemStack pickBlock(BlockPos pos) {
		ServerLevel level = player.level();
		ItemStack stack = level.getBlockState(pos).getCloneItemStack(level, pos, isCreative());
		if (isCreative() && !stack.isEmpty())
			player.getInventory().setItem(player.getInventory().getSelectedSlot(), stack.copy());
		return stack;
	}
}
