// Stand-in for Minecraft (net.minecraft): a registry maps ids to values; static helpers register into one.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> extends Iterable<T> {
	ResourceKey<? extends Registry<T>> key();

	Holder.Reference<T> add(ResourceKey<T> key, T value);

	Identifier getKey(T value);

	T getValue(Identifier id);

	default T getValue(ResourceKey<T> key) {
		return key == null ? null : getValue(key.identifier());
	}

	Optional<Holder.Reference<T>> get(Identifier id);

	default Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
		return get(key.identifier());
	}

	default Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
		return get(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
	}

	default boolean containsKey(Identifier id) {
		return get(id).isPresent();
	}

	default boolean containsKey(ResourceKey<T> key) {
		return containsKey(key.identifier());
	}

	Holder<T> wrapAsHolder(T value);

	Set<Identifier> keySet();

	Stream<T> stream();

	int size();

	static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		return register(registry, ResourceKey.create(registry.key(), id), value);
	}

	static <V, T extends V> T register(Registry<V> registry, String id, T value) {
		return register(registry, Identifier.parse(id), value);
	}

	static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		registry.add(key, value);
		return value;
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
		return registry.add(ResourceKey.create(registry.key(), id), value);
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
		return registry.add(key, value);
	}
}
