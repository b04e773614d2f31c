// Stand-in for Minecraft (net.minecraft): a furnace's slots (0 input, 1 fuel, 2 result), its four progress values and its menu.
package net.minecraft.world.level.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity implements MenuProvider {
	private final int[] data = new int[4];
	/** Burn time left, burn time total, cooking progress, cooking total time. */
	protected final ContainerData dataAccess = new ContainerData() {
		@Override
		public int get(int index) {
			return data[index];
		}

		@Override
		public void set(int index, int value) {
			data[index] = value;
		}

		@Override
		public int getCount() {
			return data.length;
		}
	};
	protected final RecipeType<?> recipeType;
	/** How many times each recipe was used here. */
	protected final Map<ResourceKey<?>, Integer> recipesUsed = new LinkedHashMap<>();

	protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<?> recipeType) {
		super(type, pos, state, 3);
		this.recipeType = recipeType;
	}

	protected abstract Component getDefaultName();

	protected abstract AbstractContainerMenu createMenu(int id, Inventory inventory);

	@Override
	public Component getDisplayName() {
		return getDefaultName();
	}

	@Override
	public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
		return createMenu(id, inventory);
	}

	/** The result slot takes nothing put in. */
	public boolean canPlaceItem(int slot, ItemStack stack) {
		// Any item goes in the fuel slot here, whereas Minecraft lets only fuels and an empty
		// bucket in there.
		return slot != 2;
	}

	public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction direction) {
		return canPlaceItem(slot, stack);
	}

	public void setRecipeUsed(RecipeHolder<?> recipe) {
		if (recipe != null)
			recipesUsed.merge(recipe.id(), 1, Integer::sum);
	}
}
