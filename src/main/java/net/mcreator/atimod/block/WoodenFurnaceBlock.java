/*
 * Runs a furnace that wears out: a block-state counter USES_LEFT (0 to 3) drops by one per smelted
 * item and travels with the item through a data component, written in getDrops and read back in
 * setPlacedBy and applyImplicitComponents. The block entity replaces fuel with a timer: each
 * server tick serverTick looks up the smelting recipe for the input, counts cookingProgress up to
 * its cook time, then moves one result to the output and writes the lowered counter and an unlit
 * state to the block. canPlaceItem, the tick, loading and a locked menu slot all keep the fuel
 * slot empty. Menus open only for an owner UUID, set on placement or on first right-click and
 * saved in block data.
 */
package net.mcreator.atimod.block;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public class WoodenFurnaceBlock extends FurnaceBlock {

	// ---------- Durability ----------
	public static final IntegerProperty USES_LEFT = IntegerProperty.create("uses_left", 0, 3);

	// Persist usable uses on drops/placement via data component (NOT item NBT)
	public static final DataComponentType<Integer> WOODEN_FURNACE_USES = Registry.register(
			BuiltInRegistries.DATA_COMPONENT_TYPE,
			Identifier.fromNamespaceAndPath("ati_mod", "wooden_furnace_uses"),
			DataComponentType.<Integer>builder()
					.persistent(Codec.INT)
					.networkSynchronized(ByteBufCodecs.VAR_INT)
					.build()
	);

	/**
	 * Slot indices follow the vanilla furnace container layout: input, fuel, result.
	 */
	private static final int SLOT_INPUT = 0;
	private static final int SLOT_FUEL = 1;
	private static final int SLOT_RESULT = 2;

	/**
	 * Shared by every instance; it stays null until the first WoodenFurnaceBlock is constructed,
	 * and getTicker returns no ticker until then.
	 */
	private static BlockEntityType<WoodenFurnaceBlockEntity> WOODEN_FURNACE_BLOCK_ENTITY;

	public WoodenFurnaceBlock(BlockBehaviour.Properties props) {
		// requiresCorrectToolForDrops means the block drops nothing unless mined with the proper
		// tool, so the uses count carried by getDrops is only kept in that case.
		super(props.sound(SoundType.WOOD).strength(1.5F, 10.0F).requiresCorrectToolForDrops().ignitedByLava());
		// Every freshly placed state starts at the full 3 uses; setPlacedBy then lowers it from
		// the item's component.
		registerDefaultState(this.defaultBlockState().setValue(USES_LEFT, 3));
		// Burn chance 20 and spread chance 5 for fire spreading onto this block.
		FlammableBlockRegistry.getDefaultInstance().add(this, 20, 5);

		// Registers the type once, for the first instance constructed, and binds it to that
		// instance's block.
		if (WOODEN_FURNACE_BLOCK_ENTITY == null) {
			WOODEN_FURNACE_BLOCK_ENTITY = Registry.register(
					BuiltInRegistries.BLOCK_ENTITY_TYPE,
					Identifier.fromNamespaceAndPath("ati_mod", "wooden_furnace"),
					FabricBlockEntityTypeBuilder.create(WoodenFurnaceBlockEntity::new, this).build()
			);
		}
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		// Without this, setValue(USES_LEFT, ...) anywhere in this class would throw because the
		// state would lack the property.
		builder.add(USES_LEFT);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
		return new WoodenFurnaceBlockEntity(blockPos, blockState);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level world, BlockState state, BlockEntityType<T> type) {
		if (WOODEN_FURNACE_BLOCK_ENTITY == null)
			return null;
		// createTickerHelper returns a ticker only when the type matches.
		return createTickerHelper(type, WOODEN_FURNACE_BLOCK_ENTITY, WoodenFurnaceBlockEntity::serverTick);
	}

	// ---------- Drops: persist remaining uses onto the dropped item stack ----------
	@Override
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
		// Only the furnace item is tagged, so other loot-table drops are untouched; for example,
		// breaking a block at 2 uses drops a furnace item carrying 2.
		List<ItemStack> drops = super.getDrops(state, builder);
		int usesLeft = state.getValue(USES_LEFT);

		for (ItemStack stack : drops) {
			if (stack.is(this.asItem())) {
				stack.set(WOODEN_FURNACE_USES, usesLeft);
			}
		}
		return drops;
	}

	// ---------- Placement: restore remaining uses from item stack ----------
	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		super.setPlacedBy(level, pos, state, placer, stack);

		BlockEntity be = level.getBlockEntity(pos);
		if (be instanceof WoodenFurnaceBlockEntity furnace) {
			Integer stored = stack.get(WOODEN_FURNACE_USES);
			// An item with no component, such as a freshly crafted one, gives 3; stored values
			// outside the range are clamped, so 7 becomes 3 and -2 becomes 0.
			int uses = (stored == null) ? 3 : clampUses(stored);

			// Reads the state now in the world, which applyImplicitComponents may already have
			// set, so setBlock only runs when the count differs; flag 3 notifies neighbours and
			// clients.
			BlockState current = level.getBlockState(pos);
			if (current.hasProperty(USES_LEFT) && current.getValue(USES_LEFT) != uses) {
				level.setBlock(pos, current.setValue(USES_LEFT, uses), 3);
			}

			// Ownership: bind to the player who placed it
			if (!level.isClientSide() && placer instanceof Player p) {
				furnace.setOwner(p.getUUID());
			}

			furnace.setChanged();
		}
	}

	/**
	 * Keeps values inside the 0..3 range of USES_LEFT, since setValue rejects values outside a
	 * property's range.
	 */
	private static int clampUses(int value) {
		return Math.max(0, Math.min(3, value));
	}

	// ---------- Right click: owner-only UI ----------
	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
		// The client reports success without checks; ownership and the menu are decided on the
		// server only.
		if (world.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		BlockEntity be = world.getBlockEntity(pos);
		if (be instanceof WoodenFurnaceBlockEntity furnace) {
			// If no owner is set yet, assign on first interaction
			if (furnace.getOwner() == null) {
				furnace.setOwner(player.getUUID());
			}

			// canUse also refuses the owner when farther than 8 blocks from the block centre.
			if (!furnace.canUse(player)) {
				player.sendSystemMessage(Component.literal("This wooden furnace belongs to another player."));
				return InteractionResult.SUCCESS;
			}

			// Opens the menu built by createMenu, that is, a LockedFurnaceMenu.
			player.openMenu(furnace);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.SUCCESS;
	}

	// ---------- Block Entity ----------
	public static class WoodenFurnaceBlockEntity extends AbstractFurnaceBlockEntity {

		// Owner is NOT serialized into item stacks; used only for runtime access control (+ saved in block NBT)
		private UUID ownerUUID;

		/**
		 * These counters belong to this class and drive all smelting; syncData copies them into
		 * dataAccess so the menu's flame and arrow follow them.
		 */
		private int burnTicksRemaining = 0;
		private int burnTicksTotal = 0;
		private int cookingProgress = 0;
		private int cookingTotalTime = 0;

		public WoodenFurnaceBlockEntity(BlockPos pos, BlockState state) {
			super(WOODEN_FURNACE_BLOCK_ENTITY, pos, state, RecipeType.SMELTING);
		}

		@Override
		protected Component getDefaultName() {
			return Component.translatable("container.furnace");
		}

		// ---- Access control helpers used by UI ----
		public UUID getOwner() {
			return ownerUUID;
		}

		public void setOwner(UUID owner) {
			this.ownerUUID = owner;
			this.setChanged();
		}

		/**
		 * Returns false for an unowned furnace, which is why useWithoutItem claims one first. 64
		 * is 8 squared: an offset of (6, 5, 0) from the centre gives 36 + 25 = 61 and passes,
		 * while (6, 6, 0) gives 72 and fails.
		 */
		public boolean canUse(Player player) {
			if (ownerUUID == null) {
				return false;
			}
			if (!ownerUUID.equals(player.getUUID())) {
				return false;
			}
			// vanilla-style distance check
			double dx = player.getX() - (this.worldPosition.getX() + 0.5D);
			double dy = player.getY() - (this.worldPosition.getY() + 0.5D);
			double dz = player.getZ() - (this.worldPosition.getZ() + 0.5D);
			return dx * dx + dy * dy + dz * dz <= 64.0D;
		}

		// ---- Implicit components: sync remaining uses to broken-block stack ----
		@Override
		protected void applyImplicitComponents(DataComponentGetter components) {
			super.applyImplicitComponents(components);
			Integer stored = components.get(WOODEN_FURNACE_USES);
			// Skipped while the block entity has no level; setPlacedBy applies the same count
			// after placement.
			if (stored != null && this.level != null) {
				int uses = clampUses(stored);
				BlockState state = this.getBlockState();
				if (state.hasProperty(USES_LEFT) && state.getValue(USES_LEFT) != uses) {
					this.level.setBlock(this.worldPosition, state.setValue(USES_LEFT, uses), 3);
				}
			}
		}

		@Override
		protected void collectImplicitComponents(DataComponentMap.Builder components) {
			super.collectImplicitComponents(components);
			// Lets item stacks built from this block entity's components carry the current count
			// under the same component that getDrops sets.
			components.set(WOODEN_FURNACE_USES, clampUses(this.getBlockState().getValue(USES_LEFT)));
		}

		// ---- NBT, including owner ----
		@Override
		protected void saveAdditional(ValueOutput tag) {
			super.saveAdditional(tag);

			if (ownerUUID != null) {
				// The owner is written as text and left out entirely when unset.
				tag.putString("Owner", ownerUUID.toString());
			}

			tag.putInt("BurnTicksRemaining", burnTicksRemaining);
			tag.putInt("BurnTicksTotal", burnTicksTotal);
			tag.putInt("CookingProgress", cookingProgress);
			tag.putInt("CookingTotalTime", cookingTotalTime);
		}

		@Override
		protected void loadAdditional(ValueInput tag) {
			super.loadAdditional(tag);

			// A missing or malformed owner string leaves the furnace unowned, so the next player
			// to right-click claims it.
			String ownerStr = tag.getStringOr("Owner", "");
			if (!ownerStr.isEmpty()) {
				try {
					this.ownerUUID = UUID.fromString(ownerStr);
				} catch (IllegalArgumentException ignored) {
					this.ownerUUID = null;
				}
			} else {
				this.ownerUUID = null;
			}

			// Missing keys read as 0, which serverTick treats as the start of a fresh cycle.
			burnTicksRemaining = tag.getIntOr("BurnTicksRemaining", 0);
			burnTicksTotal = tag.getIntOr("BurnTicksTotal", 0);
			cookingProgress = tag.getIntOr("CookingProgress", 0);
			cookingTotalTime = tag.getIntOr("CookingTotalTime", 0);

			// Remove stored fuel so nothing can be consumed/extracted via normal slots.
			if (!this.getItem(SLOT_FUEL).isEmpty()) {
				this.setItem(SLOT_FUEL, ItemStack.EMPTY);
			}
		}

		// ---- Input/Output rules ----
		@Override
		public boolean canPlaceItem(int index, ItemStack itemStack) {
			// Block manual fuel insertion; fuel is automatic.
			if (index == SLOT_FUEL) {
				return false;
			}
			// Prevent adding new items when out of uses (but allow extraction any time).
			if (index == SLOT_INPUT) {
				// At 0 uses the input slot refuses items; this method does not restrict taking
				// items out.
				int usesLeft = this.getBlockState().getValue(USES_LEFT);
				if (usesLeft <= 0) {
					return false;
				}
			}
			return super.canPlaceItem(index, itemStack);
		}

		@Override
		public boolean canPlaceItemThroughFace(int index, ItemStack itemStack, Direction direction) {
			// Block manual fuel insertion; fuel is automatic.
			if (index == SLOT_FUEL) {
				// Covers automated insertion through a face; the fuel slot is refused here as
				// well.
				return false;
			}
			return super.canPlaceItemThroughFace(index, itemStack, direction);
		}

		// ---- Server ticking: automatic fuel, uses reduction ----
		public static void serverTick(Level level, BlockPos pos, BlockState state, WoodenFurnaceBlockEntity blockEntity) {
			if (!(level instanceof ServerLevel sl)) {
				return;
			}

			// Ensure fuel slot stays empty (safety net if external automation tries to insert).
			if (!blockEntity.getItem(SLOT_FUEL).isEmpty()) {
				blockEntity.setItem(SLOT_FUEL, ItemStack.EMPTY);
				blockEntity.setChanged();
			}

			// The count comes from the state passed to this tick; a smelt below writes the lowered
			// value back to the block.
			int usesLeft = state.getValue(USES_LEFT);

			// If out of uses, do not allow new items to be smelted.
			if (usesLeft <= 0) {
				// A worn-out furnace stays unlit with zeroed counters; items left in its slots
				// stay there.
				blockEntity.burnTicksRemaining = 0;
				blockEntity.burnTicksTotal = 0;
				blockEntity.cookingProgress = 0;
				blockEntity.cookingTotalTime = 0;
				blockEntity.setLit(sl, pos, state, false);
				blockEntity.syncData();
				blockEntity.setChanged();
				return;
			}

			ItemStack input = blockEntity.getItem(SLOT_INPUT);
			if (input.isEmpty()) {
				blockEntity.resetCooking();
				blockEntity.setLit(sl, pos, state, false);
				blockEntity.syncData();
				blockEntity.setChanged();
				return;
			}

			// The recipe is looked up again every tick, so swapping the input changes the recipe
			// at once.
			SingleRecipeInput recipeInput = new SingleRecipeInput(input);
			Optional<? extends RecipeHolder<? extends AbstractCookingRecipe>> recipeOpt =
					sl.recipeAccess().getRecipeFor(RecipeType.SMELTING, recipeInput, sl);

			if (recipeOpt.isEmpty()) {
				blockEntity.resetCooking();
				blockEntity.setLit(sl, pos, state, false);
				blockEntity.syncData();
				blockEntity.setChanged();
				return;
			}

			AbstractCookingRecipe recipe = recipeOpt.get().value();
			ItemStack result = recipe.assemble(recipeInput);
			if (result.isEmpty()) {
				blockEntity.resetCooking();
				blockEntity.setLit(sl, pos, state, false);
				blockEntity.syncData();
				blockEntity.setChanged();
				return;
			}

			// A full or mismatched output pauses the cycle without resetting progress, so smelting
			// resumes where it stopped once the output is cleared.
			if (!blockEntity.canAcceptResult(result)) {
				blockEntity.setLit(sl, pos, state, false);
				blockEntity.syncData();
				blockEntity.setChanged();
				return;
			}

			// Automatic "fuel": always burning while it can actually smelt.
			int cookTime = Math.max(1, recipe.cookingTime());
			// Starts a new cycle when the timer has run out, for example after a finished smelt or
			// after loading with zeroed counters.
			if (blockEntity.burnTicksRemaining <= 0) {
				blockEntity.burnTicksRemaining = cookTime;
				blockEntity.burnTicksTotal = cookTime;
				blockEntity.cookingProgress = 0;
				blockEntity.cookingTotalTime = cookTime;
			}
			// Restarts from zero when the input now matches a recipe with a different cook time.
			if (blockEntity.cookingTotalTime != cookTime) {
				blockEntity.burnTicksRemaining = cookTime;
				blockEntity.burnTicksTotal = cookTime;
				blockEntity.cookingProgress = 0;
				blockEntity.cookingTotalTime = cookTime;
			}

			// One tick down and one up, so remaining plus progress stays equal to cookTime within
			// a cycle.
			blockEntity.burnTicksRemaining--;
			blockEntity.cookingProgress++;
			blockEntity.setLit(sl, pos, state, true);

			// With a 200-tick recipe, the first tick sets the counters and reaches progress 1; the
			// 200th tick reaches 200 and smelts.
			if (blockEntity.cookingProgress >= cookTime) {
				// Smelt 1 item
				ItemStack currentInput = blockEntity.getItem(SLOT_INPUT);
				if (currentInput.isEmpty()) {
					blockEntity.resetCooking();
					blockEntity.setLit(sl, pos, state, false);
					blockEntity.syncData();
					blockEntity.setChanged();
					return;
				}

				SingleRecipeInput finalInput = new SingleRecipeInput(currentInput);
				Optional<? extends RecipeHolder<? extends AbstractCookingRecipe>> finalOpt =
						sl.recipeAccess().getRecipeFor(RecipeType.SMELTING, finalInput, sl);
				if (finalOpt.isEmpty()) {
					blockEntity.resetCooking();
					blockEntity.setLit(sl, pos, state, false);
					blockEntity.syncData();
					blockEntity.setChanged();
					return;
				}

				AbstractCookingRecipe finalRecipe = finalOpt.get().value();
				ItemStack finalResult = finalRecipe.assemble(finalInput);
				if (!blockEntity.canAcceptResult(finalResult)) {
					blockEntity.setLit(sl, pos, state, false);
					blockEntity.syncData();
					blockEntity.setChanged();
					return;
				}

				// Only runs after canAcceptResult has confirmed there is room in the output.
				blockEntity.insertResult(finalResult);

				// shrink changes the slot's stack in place; setItem writes it back so the
				// container registers the change.
				currentInput.shrink(1);
				if (currentInput.isEmpty()) {
					blockEntity.setItem(SLOT_INPUT, ItemStack.EMPTY);
				} else {
					blockEntity.setItem(SLOT_INPUT, currentInput);
				}

				// Records the recipe in the superclass's tally of used recipes.
				blockEntity.setRecipeUsed(finalOpt.get());

				// Decrease durability ONLY when an item is actually smelted.
				int newUsesLeft = usesLeft - 1;

				// Reset cook progress for the next item.
				blockEntity.burnTicksRemaining = 0;
				blockEntity.burnTicksTotal = 0;
				blockEntity.cookingProgress = 0;
				blockEntity.cookingTotalTime = 0;

				// Writes the lower count and unlit together in one update; if more input remains,
				// the next tick lights the furnace again.
				BlockState newState = state.setValue(USES_LEFT, newUsesLeft).setValue(AbstractFurnaceBlock.LIT, false);
				sl.setBlock(pos, newState, 3);

				blockEntity.syncData();
				blockEntity.setChanged();
			} else {
				// Mid-cycle ticks only publish progress and mark the entity changed for saving.
				blockEntity.syncData();
				blockEntity.setChanged();
			}
		}

		/**
		 * An empty output accepts anything; otherwise item and components must match and the sum
		 * must fit the smaller of the container and item stack limits, so 63 + 1 ingots fits 64
		 * but 64 + 1 does not.
		 */
		private boolean canAcceptResult(ItemStack result) {
			if (result.isEmpty()) {
				return false;
			}
			ItemStack slot = this.getItem(SLOT_RESULT);
			if (slot.isEmpty()) {
				return true;
			}
			if (!ItemStack.isSameItemSameComponents(slot, result)) {
				return false;
			}
			int maxStack = Math.min(this.getMaxStackSize(), slot.getMaxStackSize());
			return slot.getCount() + result.getCount() <= maxStack;
		}

		private void insertResult(ItemStack result) {
			ItemStack out = this.getItem(SLOT_RESULT);
			if (out.isEmpty()) {
				// Copies into an empty slot so the slot does not hold the same stack object that
				// was assembled.
				this.setItem(SLOT_RESULT, result.copy());
				return;
			}
			out.grow(result.getCount());
			this.setItem(SLOT_RESULT, out);
		}

		private void resetCooking() {
			this.burnTicksRemaining = 0;
			this.burnTicksTotal = 0;
			this.cookingProgress = 0;
			this.cookingTotalTime = 0;
		}

		private void syncData() {
			// Order matches what FurnaceMenu reads: burn remaining and burn total for the flame,
			// progress and total for the arrow.
			this.dataAccess.set(0, burnTicksRemaining);
			this.dataAccess.set(1, burnTicksTotal);
			this.dataAccess.set(2, cookingProgress);
			this.dataAccess.set(3, cookingTotalTime);
		}

		private void setLit(ServerLevel sl, BlockPos pos, BlockState state, boolean lit) {
			// Writes only when LIT actually changes, so steady ticks cause no block updates.
			if (state.getValue(AbstractFurnaceBlock.LIT) != lit) {
				sl.setBlock(pos, state.setValue(AbstractFurnaceBlock.LIT, lit), 3);
			}
		}

		// ---- UI plumbing ----
		public ContainerData getFurnaceData() {
			return this.dataAccess;
		}

		@Override
		protected AbstractContainerMenu createMenu(int id, Inventory playerInventory) {
			// Hands the menu this entity's dataAccess so the values from syncData reach the open
			// screen.
			return new LockedFurnaceMenu(id, playerInventory, this, this.getFurnaceData());
		}

		// Custom menu: lock the fuel slot in the UI so nothing can be put in or taken out.
		public static class LockedFurnaceMenu extends FurnaceMenu {
			public LockedFurnaceMenu(int id, Inventory playerInventory, WoodenFurnaceBlockEntity furnace, ContainerData data) {
				super(id, playerInventory, furnace, data);
				// Replace the fuel slot with a locked slot (index 1 in FurnaceMenu).
				this.slots.set(1, new Slot(furnace, SLOT_FUEL, 56, 53) {
					@Override
					public boolean mayPlace(ItemStack stack) {
						return false;
					}

					@Override
					public boolean mayPickup(Player player) {
						return false;
					}
				});
			}
		}
	}
}
