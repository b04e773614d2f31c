// Stand-in for Minecraft (net.minecraft): a plain list of item slots.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * setChanged does nothing and setItem trims no oversized stack here, unlike Minecraft, which does
 * both.
 */
public class SimpleContainer implements Container {
	private final ItemStack[] items;

	public SimpleContainer(int size) {
		items = new ItemStack[size];
		Arrays.fill(items, ItemStack.EMPTY);
	}

	@Override
	public int getContainerSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int slot) {
		return slot >= 0 && slot < items.length ? items[slot] : ItemStack.EMPTY;
	}

	@Override
	public ItemStack removeItem(int slot, int count) {
		return items[slot].isEmpty() || count <= 0 ? ItemStack.EMPTY : items[slot].split(count);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack == null ? ItemStack.EMPTY : stack;
	}

	@Override
	public void setChanged() {
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	@Override
	public void clearContent() {
		Arrays.fill(items, ItemStack.EMPTY);
	}
}
