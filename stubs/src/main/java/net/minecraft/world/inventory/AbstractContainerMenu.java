// Stand-in for Minecraft (net.minecraft): an open menu: its slots, the stack on the cursor, and buttons.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
	private final MenuType<?> menuType;
	public final int containerId;
	public final List<Slot> slots = new ArrayList<>();
	private final List<ContainerData> dataSlots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		if (menuType == null)
			throw new UnsupportedOperationException("Unable to construct this menu by type");
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	/** The 27 storage slots, then the 9 hotbar slots, of the player's inventory. */
	protected void addStandardInventorySlots(Container inventory, int left, int top) {
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				addSlot(new Slot(inventory, col + row * 9 + 9, left + col * 18, top + row * 18));
		for (int col = 0; col < 9; col++)
			addSlot(new Slot(inventory, col, left + col * 18, top + 58));
	}

	protected void addDataSlots(ContainerData data) {
		dataSlots.add(data);
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack stack) {
		carried = stack == null ? ItemStack.EMPTY : stack;
	}

	/** Clients would be sent the changed slots; nothing to do here. */
	public void broadcastChanges() {
	}

	public abstract boolean stillValid(Player player);

	public abstract ItemStack quickMoveStack(Player player, int index);

	public boolean clickMenuButton(Player player, int buttonId) {
		return false;
	}

	/** The menu closes: the cursor stack goes back to the player. */
	public void removed(Player player) {
		if (!carried.isEmpty()) {
			player.getInventory().placeItemBackInInventory(carried);
			carried = ItemStack.EMPTY;
		}
	}

	/** Host action: a left click on slot SLOTINDEX: picks up its stack, or puts down (merges, swaps) the cursor stack where the slot allows. */
	public void clicked(int slotIndex, Player player) {
		Slot slot = getSlot(slotIndex);
		ItemStack here = slot.getItem();
		if (carried.isEmpty()) {
			if (!here.isEmpty() && slot.mayPickup(player))
				carried = slot.remove(here.getCount());
		} else if (slot.mayPlace(carried)) {
			if (here.isEmpty()) {
				slot.set(carried.split(Math.min(carried.getCount(), slot.getMaxStackSize(carried))));
			} else if (ItemStack.isSameItemSameComponents(here, carried)) {
				int move = Math.min(carried.getCount(), slot.getMaxStackSize(here) - here.getCount());
				if (move > 0) {
					here.grow(move);
					carried.shrink(move);
					slot.setChanged();
				}
			} else if (slot.mayPickup(player) && carried.getCount() <= slot.getMaxStackSize(carried)) {
				ItemStack old = here;
				slot.set(carried);
				carried = old;
			}
		}
	}

	/** Whether the block at ACCESS is still BLOCK and the player within 8 blocks of it; true when the menu has no block. */
	protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
		return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
			&& player.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= 64.0D, true);
	}
}
