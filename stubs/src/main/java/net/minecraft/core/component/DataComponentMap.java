// Stand-in for Minecraft (net.minecraft): an unchangeable set of data component values, made with its builder.
package net.minecraft.core.component;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DataComponentMap implements DataComponentGetter {
	public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());
	private final Map<DataComponentType<?>, Object> values;

	private DataComponentMap(Map<DataComponentType<?>, Object> values) {
		this.values = values;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) values.get(type);
	}

	public boolean has(DataComponentType<?> type) {
		return values.containsKey(type);
	}

	public Set<DataComponentType<?>> keySet() {
		return values.keySet();
	}

	public int size() {
		return values.size();
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DataComponentMap m && m.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}

	public static final class Builder {
		private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

		/** A null value leaves the type out. */
		public <T> Builder set(DataComponentType<T> type, T value) {
			if (value == null)
				values.remove(type);
			else
				values.put(type, value);
			return this;
		}

		public Builder addAll(DataComponentMap map) {
			values.putAll(map.values);
			return this;
		}

		public DataComponentMap build() {
			return values.isEmpty() ? EMPTY : new DataComponentMap(Collections.unmodifiableMap(new LinkedHashMap<>(values)));
		}
	}
}
