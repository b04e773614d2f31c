// Stand-in for Minecraft (net.minecraft): a player's 36 slots (0-8 the hotbar) and the selected one; 36-39 armour (feet to head) and 40 the off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int INVENTORY_SIZE = 36;
	public static final int SLOT_OFFHAND = 40;
	private static final EquipmentSlot[] EQUIPMENT = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND};
	public final Player player;
	private final ItemStack[] items = new ItemStack[INVENTORY_SIZE];
	private int selected;

	public Inventory(Player player) {
		this.player = player;
		Arrays.fill(items, ItemStack.EMPTY);
	}

	public static boolean isHotbarSlot(int slot) {
		return slot >= 0 && slot < 9;
	}

	public int getSelectedSlot() {
		return selected;
	}

	public void setSelectedSlot(int slot) {
		if (isHotbarSlot(slot))
			selected = slot;
	}

	public ItemStack getSelectedItem() {
		return items[selected];
	}

	@Override
	public int getContainerSize() {
		return INVENTORY_SIZE + EQUIPMENT.length;
	}

	@Override
	public ItemStack getItem(int slot) {
		if (slot >= 0 && slot < INVENTORY_SIZE)
			return items[slot];
		if (slot >= INVENTORY_SIZE && slot < getContainerSize())
			return player.getItemBySlot(EQUIPMENT[slot - INVENTORY_SIZE]);
		return ItemStack.EMPTY;
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		stack = stack == null ? ItemStack.EMPTY : stack;
		if (slot >= 0 && slot < INVENTORY_SIZE)
			items[slot] = stack;
		else if (slot >= INVENTORY_SIZE && slot < getContainerSize())
			player.setItemSlot(EQUIPMENT[slot - INVENTORY_SIZE], stack);
	}

	@Override
	public ItemStack removeItem(int slot, int count) {
		ItemStack stack = getItem(slot);
		return stack.isEmpty() || count <= 0 ? ItemStack.EMPTY : stack.split(count);
	}

	/** Puts as much of STACK as fits (shrinking it): first onto stacks of the same item (selected slot, off hand, then in order), then into empty slots; true when all of it went in. */
	public boolean add(ItemStack stack) {
		if (stack.isEmpty())
			return false;
		int[] order = new int[INVENTORY_SIZE + 2];
		order[0] = selected;
		order[1] = SLOT_OFFHAND;
		for (int i = 0; i < INVENTORY_SIZE; i++)
			order[i + 2] = i;
		for (int slot : order) {
			ItemStack here = getItem(slot);
			if (!here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
				int move = Math.min(stack.getCount(), Math.min(getMaxStackSize(), here.getMaxStackSize()) - here.getCount());
				if (move > 0) {
					here.grow(move);
					stack.shrink(move);
				}
				if (stack.isEmpty())
					return true;
			}
		}
		for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
			if (items[slot].isEmpty())
				items[slot] = stack.split(Math.min(getMaxStackSize(), stack.getMaxStackSize()));
		}
		return stack.isEmpty();
	}

	/** Adds STACK, dropping at the player whatever does not fit. */
	public void placeItemBackInInventory(ItemStack stack) {
		add(stack);
		if (!stack.isEmpty())
			player.drop(stack, false);
	}

	public int countItem(Item item) {
		int n = 0;
		for (int i = 0; i < getContainerSize(); i++)
			if (getItem(i).is(item))
				n += getItem(i).getCount();
		return n;
	}

	/**
	 * Does nothing here; Minecraft's inventory counts each change so later readers can tell its
	 * contents changed.
	 */
	@Override
	public void setChanged() {
	}

	/**
	 * Only checks that PLAYER is alive; Minecraft also needs the owner not removed and PLAYER
	 * within reach of it.
	 */
	@Override
	public boolean stillValid(Player player) {
		return player.isAlive();
	}

	@Override
	public void clearContent() {
		for (int i = 0; i < getContainerSize(); i++)
			setItem(i, ItemStack.EMPTY);
	}
}
