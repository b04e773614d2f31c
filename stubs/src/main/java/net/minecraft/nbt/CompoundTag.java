// Stand-in for Minecraft (net.minecraft): named values (numbers, strings, booleans, nested tags) kept in memory.
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class CompoundTag implements Tag {
	/**
	 * Values are stored as plain Java objects (boxed numbers, strings, JsonElement) in insertion
	 * order, whereas Minecraft's CompoundTag keeps Tag instances such as IntTag in a HashMap, so
	 * get returns a Tag there and keySet has no set order.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();

	public Set<String> keySet() { return values.keySet(); }
	public int size() { return values.size(); }
	public boolean isEmpty() { return values.isEmpty(); }
	public boolean contains(String key) { return values.containsKey(key); }
	public void remove(String key) { values.remove(key); }

	// Raw access: a Tag, a boxed number or boolean, a String, or a codec-written JsonElement.
	public Object get(String key) { return values.get(key); }

	public void put(String key, Tag tag) { values.put(key, tag); }
	public void putJson(String key, JsonElement json) { values.put(key, json); }
	public void putString(String key, String value) { values.put(key, value); }
	public void putInt(String key, int value) { values.put(key, value); }
	public void putLong(String key, long value) { values.put(key, value); }
	public void putFloat(String key, float value) { values.put(key, value); }
	public void putDouble(String key, double value) { values.put(key, value); }
	public void putBoolean(String key, boolean value) { values.put(key, value); }

	private <T> Optional<T> typed(String key, Class<T> type) {
		Object value = values.get(key);
		return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
	}

	public Optional<String> getString(String key) { return typed(key, String.class); }
	public Optional<Integer> getInt(String key) { return typed(key, Number.class).map(Number::intValue); }
	public Optional<Long> getLong(String key) { return typed(key, Number.class).map(Number::longValue); }
	public Optional<Float> getFloat(String key) { return typed(key, Number.class).map(Number::floatValue); }
	public Optional<Double> getDouble(String key) { return typed(key, Number.class).map(Number::doubleValue); }
	public Optional<Boolean> getBoolean(String key) { return typed(key, Boolean.class); }
	public Optional<CompoundTag> getCompound(String key) { return typed(key, CompoundTag.class); }
	public Optional<JsonElement> getJson(String key) { return typed(key, JsonElement.class); }

	public String getStringOr(String key, String fallback) { return getString(key).orElse(fallback); }
	public int getIntOr(String key, int fallback) { return getInt(key).orElse(fallback); }
	public long getLongOr(String key, long fallback) { return getLong(key).orElse(fallback); }
	public float getFloatOr(String key, float fallback) { return getFloat(key).orElse(fallback); }
	public double getDoubleOr(String key, double fallback) { return getDouble(key).orElse(fallback); }
	public boolean getBooleanOr(String key, boolean fallback) { return getBoolean(key).orElse(fallback); }
	public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElse(new CompoundTag()); }

	@Override
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		for (Map.Entry<String, Object> e : values.entrySet())
			copy.values.put(e.getKey(), copyValue(e.getValue()));
		return copy;
	}

	static Object copyValue(Object value) {
		if (value instanceof Tag tag)
			return tag.copy();
		if (value instanceof JsonElement json)
			return json.deepCopy();
		return value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag other && values.equals(other.values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		// Prints the Java map form, such as {a=1}, not the SNBT text Minecraft's CompoundTag
		// gives.
		return values.toString();
	}
}
