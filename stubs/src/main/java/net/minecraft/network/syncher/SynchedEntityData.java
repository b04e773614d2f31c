// Stand-in for Minecraft (net.minecraft): an entity's synced values by accessor.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
	private final Map<Integer, Object> values = new HashMap<>();

	public record DataValue<T>(int id, T value) {
		public static <T> DataValue<T> create(EntityDataAccessor<T> accessor, T value) {
			return new DataValue<>(accessor.id(), value);
		}
	}

	public <T> void define(EntityDataAccessor<T> accessor, T value) {
		values.put(accessor.id(), value);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(EntityDataAccessor<T> accessor) {
		// An accessor never defined gives null here, while Minecraft's get fails on it.
		return (T) values.get(accessor.id());
	}

	public <T> void set(EntityDataAccessor<T> accessor, T value) {
		values.put(accessor.id(), value);
	}
}
