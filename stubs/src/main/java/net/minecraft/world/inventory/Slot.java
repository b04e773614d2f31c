// Stand-in for Minecraft (net.minecraft): one slot of a menu, over a slot of a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's Slot, this stub has no onTake, hasItem or safeInsert, so picking up runs no
 * take callback.
 */
public class Slot {
	public final Container container;
	private final int slot;
	public final int x;
	public final int y;
	public int index;

	public Slot(Container container, int slot, int x, int y) {
		this.container = container;
		this.slot = slot;
		this.x = x;
		this.y = y;
	}

	public ItemStack getItem() {
		return container.getItem(slot);
	}

	public void set(ItemStack stack) {
		container.setItem(slot, stack);
		setChanged();
	}

	public void setChanged() {
		container.setChanged();
	}

	public ItemStack remove(int count) {
		return container.removeItem(slot, count);
	}

	public boolean mayPlace(ItemStack stack) {
		return true;
	}

	public boolean mayPickup(Player player) {
		return true;
	}

	public int getMaxStackSize(ItemStack stack) {
		return Math.min(container.getMaxStackSize(), stack.getMaxStackSize());
	}
}
