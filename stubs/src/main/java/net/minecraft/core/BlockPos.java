// Stand-in for Minecraft (net.minecraft): a block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;


public class BlockPos extends Vec3i {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public BlockPos offset(int dx, int dy, int dz) {
		return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
	}

	public BlockPos offset(Vec3i v) {
		return offset(v.getX(), v.getY(), v.getZ());
	}

	public BlockPos relative(Direction d) {
		return relative(d, 1);
	}

	public BlockPos relative(Direction d, int n) {
		return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n);
	}

	public BlockPos above() {
		return relative(Direction.UP);
	}

	public BlockPos below() {
		return relative(Direction.DOWN);
	}

	public BlockPos immutable() {
		return this;
	}

	/** Every position in the box between both corners, corners included. */
	public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
		List<BlockPos> all = new ArrayList<>();
		for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
			for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++)
				for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++)
					all.add(new BlockPos(x, y, z));
		return all;
	}
}
