// Stand-in for Minecraft (net.minecraft): a block kind: its states, item, name, drops and what happens when placed or broken.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;

public class Block extends BlockBehaviour implements ItemLike {
	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultState;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		if (properties.id() == null)
			throw new IllegalStateException("Block id not set");
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		createBlockStateDefinition(builder);
		stateDefinition = builder.create(BlockState::new);
		defaultState = stateDefinition.any();
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
	}

	protected final void registerDefaultState(BlockState state) {
		defaultState = state;
	}

	public final BlockState defaultBlockState() {
		return defaultState;
	}

	/** The item registered for this block (a BlockItem), else air. */
	@Override
	public Item asItem() {
		Item item = Item.BY_BLOCK.get(this);
		return item != null ? item : Items.AIR;
	}

	public String getDescriptionId() {
		Identifier id = properties.id().identifier();
		return "block." + id.getNamespace() + "." + id.getPath();
	}

	/**
	 * Unlike Minecraft, whose getName is a plain translatable of the description id, this stub
	 * adds a fallback built from the id path, so grass_block reads Grass Block.
	 */
	public MutableComponent getName() {
		StringBuilder name = new StringBuilder();
		for (String word : properties.id().identifier().getPath().split("_"))
			if (!word.isEmpty())
				name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		return Component.translatableWithFallback(getDescriptionId(), name.toString());
	}

	/** Called before the block is taken away by a player; returns the state that was broken. */
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		// Returns the state with none of the side effects of Minecraft's version, such as break
		// particles and the game event.
		return state;
	}

	/** After the block is gone: drops its items as a player's tool would get them. */
	public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
		// Only drops items, whereas Minecraft's playerDestroy also awards the mined stat and adds
		// food exhaustion.
		dropResources(state, level, pos, blockEntity, player, tool);
	}

	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
	}

	public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
		return new ItemStack(this);
	}

	public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
		return state.getDrops(new LootParams.Builder(level).at(pos, tool, breaker, blockEntity));
	}

	public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
		if (level instanceof ServerLevel server)
			for (ItemStack stack : getDrops(state, server, pos, blockEntity, breaker, tool))
				popResource(level, pos, stack);
	}

	/** Drops the stack as an item entity at the middle of the block. */
	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		if (level.isClientSide() || stack.isEmpty())
			return;
		// Always drops at the exact centre, without the random offset and the block-drop game rule
		// check that Minecraft's popResource has.
		level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack));
	}

	@Override
	public String toString() {
		return "Block{" + properties.id().identifier() + "}";
	}
}
