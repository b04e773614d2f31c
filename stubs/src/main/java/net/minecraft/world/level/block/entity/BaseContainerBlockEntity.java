// Stand-in for Minecraft (net.minecraft): a block entity holding item slots; the slots are saved under "Items".
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
	protected final ItemStack[] items;

	protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
		super(type, pos, state);
		items = new ItemStack[size];
		Arrays.fill(items, ItemStack.EMPTY);
	}

	@Override
	public int getContainerSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	@Override
	public ItemStack removeItem(int slot, int count) {
		ItemStack taken = items[slot].isEmpty() || count <= 0 ? ItemStack.EMPTY : items[slot].split(count);
		if (!taken.isEmpty())
			setChanged();
		return taken;
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack == null ? ItemStack.EMPTY : stack;
		setChanged();
	}

	@Override
	public boolean stillValid(Player player) {
		return !isRemoved() && level != null && level.getBlockEntity(worldPosition) == this
			&& player.distanceToSqr(worldPosition.getX() + 0.5D, worldPosition.getY() + 0.5D, worldPosition.getZ() + 0.5D) <= 64.0D;
	}

	@Override
	public void clearContent() {
		Arrays.fill(items, ItemStack.EMPTY);
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		// Each non-empty slot is stored under its index as a key in an "Items" child, unlike
		// Minecraft's list of stacks that each carry a Slot byte.
		ValueOutput list = output.child("Items");
		for (int i = 0; i < items.length; i++)
			if (!items[i].isEmpty())
				list.store(String.valueOf(i), ItemStack.CODEC, items[i]);
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		ValueInput list = input.childOrEmpty("Items");
		for (int i = 0; i < items.length; i++)
			items[i] = list.read(String.valueOf(i), ItemStack.CODEC).orElse(ItemStack.EMPTY);
	}
}
