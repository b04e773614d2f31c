// Stand-in for Minecraft (net.minecraft): a count of an item with its own components (starting from the item's defaults); an empty stack has none.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack implements DataComponentGetter {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
	/** Saved form: {"id": item id, "count": n, "components": {component id: value}} for the components that have a codec. */
	public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::encode, ItemStack::decode);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
		if (this.item != null)
			for (DataComponentType<?> type : this.item.components().keySet())
				components.put(type, this.item.components().get(type));
	}

	public ItemStack(Holder<Item> item) {
		this(item.value());
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		if (this != EMPTY)
			this.count = count;
	}

	public void grow(int n) {
		setCount(count + n);
	}

	public void shrink(int n) {
		setCount(count - n);
	}

	/** Takes up to N off this stack into a new one. */
	public ItemStack split(int n) {
		int taken = Math.min(n, getCount());
		ItemStack out = copyWithCount(taken);
		shrink(taken);
		return out;
	}

	public ItemStack copy() {
		return copyWithCount(getCount());
	}

	public ItemStack copyWithCount(int n) {
		if (isEmpty())
			return EMPTY;
		ItemStack out = new ItemStack(item, n);
		out.components.clear();
		out.components.putAll(components);
		return out;
	}

	// ---- components ----

	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return isEmpty() ? null : (T) components.get(type);
	}

	public boolean has(DataComponentType<?> type) {
		return !isEmpty() && components.containsKey(type);
	}

	/** Sets the component (null removes it); returns the value it had. */
	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<T> type, T value) {
		if (this == EMPTY)
			return null;
		return (T) (value == null ? components.remove(type) : components.put(type, value));
	}

	@SuppressWarnings("unchecked")
	public <T> T remove(DataComponentType<? extends T> type) {
		return (T) components.remove(type);
	}

	public <T> T update(DataComponentType<T> type, T fallback, UnaryOperator<T> updater) {
		return set(type, updater.apply(getOrDefault(type, fallback)));
	}

	public int getMaxStackSize() {
		return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
	}

	public ItemEnchantments getEnchantments() {
		return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
	}

	public boolean isEnchanted() {
		return !getEnchantments().isEmpty();
	}

	public void enchant(Holder<Enchantment> enchantment, int level) {
		ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(getEnchantments());
		mutable.upgrade(enchantment, level);
		set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
	}

	public Component getHoverName() {
		return getItem().getName(this);
	}

	public float getDestroySpeed(BlockState state) {
		return getItem().getDestroySpeed(this, state);
	}

	public boolean isCorrectToolForDrops(BlockState state) {
		return getItem().isCorrectToolForDrops(this, state);
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		if (a.getItem() != b.getItem())
			return false;
		return a.isEmpty() && b.isEmpty() || a.components.equals(b.components);
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem();
	}

	// ---- saved form ----

	private static JsonElement encode(ItemStack stack) {
		// An empty stack is written as air with count zero, unlike Minecraft's CODEC, which
		// refuses to encode air as an item.
		JsonObject json = new JsonObject();
		json.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
		json.addProperty("count", stack.getCount());
		JsonObject components = new JsonObject();
		for (Map.Entry<DataComponentType<?>, Object> e : stack.components.entrySet())
			if (e.getKey().codec() != null && !e.getValue().equals(stack.getItem().components().get(e.getKey())))
				components.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey()).toString(), encodeValue(e.getKey(), e.getValue()));
		if (components.size() > 0)
			json.add("components", components);
		return json;
	}

	@SuppressWarnings("unchecked")
	private static <T> JsonElement encodeValue(DataComponentType<T> type, Object value) {
		return type.codec().encode((T) value);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static ItemStack decode(JsonElement json) {
		JsonObject object = json.getAsJsonObject();
		Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(object.get("id").getAsString()));
		// An unknown item id gives the empty stack here, unlike Minecraft's codec, which fails to
		// decode it.
		if (item == null)
			return EMPTY;
		// The count is used as read, with no range check, unlike Minecraft's codec, which accepts
		// only counts from 1 to 99.
		ItemStack stack = new ItemStack(item, object.has("count") ? object.get("count").getAsInt() : 1);
		if (object.has("components"))
			for (Map.Entry<String, JsonElement> e : object.getAsJsonObject("components").entrySet()) {
				DataComponentType type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(e.getKey()));
				if (type != null && type.codec() != null)
					stack.set(type, type.codec().decode(e.getValue()));
			}
		return stack;
	}
}
