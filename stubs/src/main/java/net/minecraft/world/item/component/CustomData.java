// Stand-in for Minecraft (net.minecraft): free-form data on a stack, kept as a tag (copied in and out).
package net.minecraft.world.item.component;

import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public final class CustomData {
	public static final CustomData EMPTY = new CustomData(new CompoundTag());
	/** Saved as a JSON object; whole numbers come back as ints, others as doubles. */
	public static final Codec<CustomData> CODEC = Codec.of(data -> toJson(data.tag), json -> of(fromJson(json.getAsJsonObject())));
	private final CompoundTag tag;

	private CustomData(CompoundTag tag) {
		this.tag = tag;
	}

	public static CustomData of(CompoundTag tag) {
		return new CustomData(tag.copy());
	}

	public CompoundTag copyTag() {
		return tag.copy();
	}

	public boolean isEmpty() {
		return tag.isEmpty();
	}

	public boolean contains(String key) {
		return tag.contains(key);
	}

	public CustomData update(Consumer<CompoundTag> updater) {
		CompoundTag copy = tag.copy();
		updater.accept(copy);
		return new CustomData(copy);
	}

	/** Changes the TYPE data on STACK through a copy of its tag; an emptied tag removes the component. */
	public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> updater) {
		CustomData updated = stack.getOrDefault(type, EMPTY).update(updater);
		stack.set(type, updated.isEmpty() ? null : updated);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CustomData other && other.tag.equals(tag);
	}

	@Override
	public int hashCode() {
		return tag.hashCode();
	}

	@Override
	public String toString() {
		return tag.toString();
	}

	private static JsonObject toJson(CompoundTag tag) {
		JsonObject json = new JsonObject();
		for (String key : tag.keySet())
			json.add(key, valueToJson(tag.get(key)));
		return json;
	}

	private static JsonElement valueToJson(Object value) {
		if (value instanceof CompoundTag compound)
			return toJson(compound);
		if (value instanceof ListTag list) {
			JsonArray array = new JsonArray();
			for (int i = 0; i < list.size(); i++)
				array.add(valueToJson(list.get(i)));
			return array;
		}
		if (value instanceof JsonElement json)
			return json.deepCopy();
		if (value instanceof Number n)
			return new JsonPrimitive(n);
		if (value instanceof Boolean b)
			return new JsonPrimitive(b);
		return new JsonPrimitive(String.valueOf(value));
	}

	/**
	 * Unlike Minecraft's tag codec, a saved list comes back as a raw JSON element stored through
	 * putJson, not as a ListTag.
	 */
	private static CompoundTag fromJson(JsonObject json) {
		CompoundTag tag = new CompoundTag();
		for (Map.Entry<String, JsonElement> e : json.entrySet()) {
			JsonElement v = e.getValue();
			if (v.isJsonObject())
				tag.put(e.getKey(), fromJson(v.getAsJsonObject()));
			else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean())
				tag.putBoolean(e.getKey(), v.getAsBoolean());
			else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
				double d = v.getAsDouble();
				// Minecraft's codec keeps a tag's number types; here every number returns as an
				// int or a double, so 3.0 becomes int 3 and a long of 2^40 becomes a double.
				if (d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE)
					tag.putInt(e.getKey(), (int) d);
				else
					tag.putDouble(e.getKey(), d);
			}
			else if (v.isJsonPrimitive())
				tag.putString(e.getKey(), v.getAsString());
			else
				tag.putJson(e.getKey(), v);
		}
		return tag;
	}
}
