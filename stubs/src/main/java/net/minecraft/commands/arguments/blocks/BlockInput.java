// Stand-in for Minecraft (net.minecraft): a block state typed in a command, which can be placed in a level.
package net.minecraft.commands.arguments.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockInput {
	private final BlockState state;

	public BlockInput(BlockState state) {
		this.state = state;
	}

	public BlockState getState() { return state; }

	public boolean place(ServerLevel level, BlockPos pos, int flags) {
		return level.setBlock(pos, state, flags);
	}
}
