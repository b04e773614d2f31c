// Stand-in for Minecraft (net.minecraft): a furnace's menu: input (0), fuel (1), result (2, take only), then the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FurnaceMenu extends AbstractContainerMenu {
	private final Container container;
	private final ContainerData data;

	public FurnaceMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, new SimpleContainer(3), new ContainerData() {
			private final int[] values = new int[4];

			@Override
			public int get(int index) {
				return values[index];
			}

			@Override
			public void set(int index, int value) {
				values[index] = value;
			}

			@Override
			public int getCount() {
				return values.length;
			}
		});
	}

	public FurnaceMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
		super(MenuType.FURNACE, containerId);
		this.container = container;
		this.data = data;
		addSlot(new Slot(container, 0, 56, 17));
		addSlot(new Slot(container, 1, 56, 53));
		addSlot(new Slot(container, 2, 116, 35) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}
		});
		addStandardInventorySlots(inventory, 8, 84);
		addDataSlots(data);
	}

	public ContainerData getData() {
		return data;
	}

	@Override
	public boolean stillValid(Player player) {
		return container.stillValid(player);
	}

	/**
	 * Shift-clicking moves nothing here and always gives the empty stack, unlike Minecraft, whose
	 * furnace menu moves the clicked stack between the furnace slots and the inventory.
	 */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return ItemStack.EMPTY;
	}
}
