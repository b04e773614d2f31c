// Stand-in for Minecraft (net.minecraft): drops stacks, or a container's contents, into a level as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
	private Containers() {}

	public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
		if (!stack.isEmpty())
			level.addFreshEntity(new ItemEntity(level, x, y, z, stack.copy()));
		stack.setCount(0);
	}

	/** Drops every stack of CONTAINER at POS, as a replaced or broken container block does. */
	public static void dropContents(Level level, BlockPos pos, Container container) {
		for (int slot = 0; slot < container.getContainerSize(); slot++)
			dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, container.getItem(slot));
	}
}
