// Stand-in for Minecraft (net.minecraft): a block with values for its properties; equal when block and values are.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Unlike Minecraft, where each mix of values is one shared object and states compare by identity,
 * setValue here builds a new state on every call. So equals and hashCode compare the block and the
 * values, and code that compares states with == sees different objects for equal states.
 */
public final class BlockState {
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
	}

	public Block getBlock() {
		return owner;
	}

	public boolean is(Block block) {
		return owner == block;
	}

	public boolean is(TagKey<Block> tag) {
		return BlockTags.contains(tag, owner);
	}

	public boolean is(Holder<Block> block) {
		return block.value() == owner;
	}

	public boolean isAir() {
		return owner.properties().isAir();
	}

	public Map<Property<?>, Comparable<?>> getValues() {
		return values;
	}

	public boolean hasProperty(Property<?> property) {
		return values.containsKey(property);
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		Comparable<?> v = values.get(property);
		if (v == null)
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
		return (T) v;
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
		if (!property.getPossibleValues().contains(value))
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
		Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
		next.put(property, value);
		return new BlockState(owner, next);
	}

	/**
	 * There is one colour per block whatever the state, and level and pos are ignored, whereas
	 * Minecraft's Properties can give a colour per state.
	 */
	public MapColor getMapColor(BlockGetter level, BlockPos pos) {
		return owner.properties().mapColor();
	}

	public float getDestroySpeed(BlockGetter level, BlockPos pos) {
		return owner.properties().destroyTime();
	}

	public boolean requiresCorrectToolForDrops() {
		return owner.properties().needsCorrectToolForDrops();
	}

	public List<ItemStack> getDrops(LootParams.Builder params) {
		return owner.getDrops(this, params);
	}

	/** A right click on the block with nothing used from the hand. */
	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
		return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
	}

	/** Pick-block. */
	public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, boolean includeData) {
		return owner.getCloneItemStack(level, pos, this, includeData);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockState s && s.owner == owner && s.values.equals(values);
	}

	@Override
	public int hashCode() {
		return 31 * System.identityHashCode(owner) + values.hashCode();
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public String toString() {
		StringBuilder b = new StringBuilder(String.valueOf(BuiltInRegistries.BLOCK.getKey(owner)));
		if (!values.isEmpty()) {
			b.append('[');
			String sep = "";
			for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
				b.append(sep).append(e.getKey().getName()).append('=').append(((Property) e.getKey()).getName(e.getValue()));
				sep = ",";
			}
			b.append(']');
		}
		return b.toString();
	}
}
