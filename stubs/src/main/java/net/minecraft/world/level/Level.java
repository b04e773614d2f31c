// Stand-in for Minecraft (net.minecraft): a level: a flat generated world with the blocks set over it, block entities, entities, and what was sent in it (particles, explosions, entity events).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelReader {
	public static final ResourceKey<Level> OVERWORLD = key("overworld");
	public static final ResourceKey<Level> NETHER = key("the_nether");

	protected final MinecraftServer server;
	private final ResourceKey<Level> dimension;
	private final int minY;
	private final int height;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final Set<BlockPos> falling = new LinkedHashSet<>();
	private final RandomSource random = RandomSource.create();
	private RespawnData respawnData;
	private DamageSources damageSources;
	/** Explosions set off here, in order. */
	public final List<Explosion> explosions = new ArrayList<>();

	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT, TRIGGER
	}

	public record Explosion(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {}

	public record RespawnData(ResourceKey<Level> dimension, BlockPos pos, float yaw, float pitch) {}

	protected Level(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height) {
		this.server = server;
		this.dimension = dimension;
		this.minY = minY;
		this.height = height;
		this.respawnData = new RespawnData(dimension, new BlockPos(0, minY + 7, 0), 0f, 0f);
	}

	private static ResourceKey<Level> key(String name) {
		return ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(name));
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public RegistryAccess registryAccess() {
		return server.registryAccess();
	}

	public DamageSources damageSources() {
		if (damageSources == null)
			damageSources = new DamageSources(registryAccess());
		return damageSources;
	}

	public RandomSource getRandom() {
		return random;
	}

	@Override
	public boolean isClientSide() {
		// This is always false here, so every level acts as a server level; Minecraft's client
		// levels return true.
		return false;
	}

	public RespawnData getRespawnData() {
		return respawnData;
	}

	public void setRespawnData(RespawnData respawnData) {
		this.respawnData = respawnData;
	}

	// ---- blocks ----

	@Override
	public int getMinY() {
		return minY;
	}

	/** The highest y a block can be at. */
	@Override
	public int getMaxY() {
		return minY + height - 1;
	}

	public int getHeight() {
		return height;
	}

	public boolean isOutsideBuildHeight(int y) {
		return y < minY || y > getMaxY();
	}

	/** The flat world is all loaded. */
	@Override
	public boolean hasChunkAt(BlockPos pos) {
		return true;
	}

	/** The flat generator: bedrock at the bottom, three stone, two dirt, a grass block top, air above. */
	protected BlockState generated(int y) {
		int d = y - minY;
		if (d < 0 || d > 6)
			return Blocks.AIR.defaultBlockState();
		return (d == 0 ? Blocks.BEDROCK : d <= 3 ? Blocks.STONE : d <= 5 ? Blocks.DIRT : Blocks.GRASS_BLOCK).defaultBlockState();
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state != null ? state : generated(pos.getY());
	}

	/** Sets the state; false when outside the height or nothing changed. The block entity follows the block. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		// The flags argument is ignored, so no neighbour update, shape update or client sync
		// happens, unlike in Minecraft.
		if (isOutsideBuildHeight(pos.getY()))
			return false;
		pos = pos.immutable();
		BlockState old = getBlockState(pos);
		if (old.equals(state))
			return false;
		if (state.equals(generated(pos.getY())))
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		BlockEntity be = blockEntities.get(pos);
		if (be != null && old.getBlock() != state.getBlock()) {
			if (be instanceof Container container)
				Containers.dropContents(this, pos, container);
			removeBlockEntity(pos);
			be = null;
		}
		if (be != null)
			be.setBlockState(state);
		else if (state.getBlock() instanceof EntityBlock eb) {
			BlockEntity created = eb.newBlockEntity(pos, state);
			if (created != null)
				setBlockEntity(created);
		}
		if (state.getBlock() instanceof FallingBlock)
			falling.add(pos);
		if (state.isAir() && getBlockState(pos.above()).getBlock() instanceof FallingBlock)
			falling.add(pos.above());
		return true;
	}

	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		// This always sets air and ignores isMoving, where Minecraft would leave the block's
		// fluid, such as water from a waterlogged block.
		return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}

	/** Breaks the block, dropping its items as item entities when asked. */
	public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
		BlockState state = getBlockState(pos);
		if (state.isAir())
			return false;
		if (drop)
			Block.dropResources(state, this, pos, getBlockEntity(pos), breaker, ItemStack.EMPTY);
		return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}

	/** Clients would be told of the change; nothing to do here. */
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public void setBlockEntity(BlockEntity blockEntity) {
		BlockPos pos = blockEntity.getBlockPos().immutable();
		BlockEntity old = blockEntities.put(pos, blockEntity);
		if (old != null && old != blockEntity)
			old.setRemoved();
		blockEntity.setLevel(this);
		blockEntity.clearRemoved();
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity be = blockEntities.remove(pos);
		if (be != null)
			be.setRemoved();
	}

	// ---- entities ----

	public boolean addFreshEntity(Entity entity) {
		// This returns true even for an entity already in the list, where Minecraft's server level
		// refuses an entity whose UUID is already present and returns false.
		if (!entities.contains(entity))
			entities.add(entity);
		return true;
	}

	/** Takes the entity out of this level's list (it moved to another level). */
	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	public List<Entity> getAllEntities() {
		return entities;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntitiesOfClass(type, box, e -> true);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities)
			if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e)))
				out.add(type.cast(e));
		return out;
	}

	// ---- what is sent ----

	/** Records the explosion; the stand-in breaks nothing with it. */
	public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
		explosions.add(new Explosion(source, x, y, z, radius, interaction));
	}

	// ---- tick ----

	/** Falling blocks drop, block entity tickers run, then entities tick and removed ones leave. */
	public void tick() {
		List<BlockPos> fall = new ArrayList<>(falling);
		falling.clear();
		for (BlockPos pos : fall) {
			BlockState state = getBlockState(pos);
			if (!(state.getBlock() instanceof FallingBlock))
				continue;
			// A falling block lands within one tick, moved straight down with no falling entity,
			// where Minecraft schedules it and spawns a falling block entity that drops over many
			// ticks.
			BlockPos to = pos;
			while (to.getY() > minY && FallingBlock.isFree(getBlockState(to.below())))
				to = to.below();
			if (to != pos) {
				setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
				setBlock(to, state, 3);
			}
		}
		for (BlockEntity be : new ArrayList<>(blockEntities.values()))
			if (!be.isRemoved())
				tickBlockEntity(be);
		for (Entity e : new ArrayList<>(entities))
			if (!e.isRemoved())
				e.tick();
		entities.removeIf(Entity::isRemoved);
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tickBlockEntity(T be) {
		BlockState state = getBlockState(be.getBlockPos());
		if (state.getBlock() instanceof EntityBlock eb) {
			BlockEntityTicker<T> ticker = eb.getTicker(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.getType());
			if (ticker != null)
				ticker.tick(this, be.getBlockPos(), state, be);
		}
	}
}
