// Stand-in for Minecraft (net.minecraft): reads a level: blocks, height range, loaded chunks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
	int getMinY();

	int getMaxY();

	boolean hasChunkAt(BlockPos pos);

	boolean isClientSide();
}
