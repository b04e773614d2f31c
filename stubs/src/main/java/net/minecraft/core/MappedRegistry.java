// Stand-in for Minecraft (net.minecraft): the one registry implementation, ids kept in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	@Override
	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	/**
	 * This stub never freezes, so add works at any time; Minecraft's registry throws once it has
	 * been frozen after startup.
	 */
	@Override
	public Holder.Reference<T> add(ResourceKey<T> entryKey, T value) {
		if (byId.containsKey(entryKey.identifier()))
			throw new IllegalStateException("Duplicate id in " + key.identifier() + ": " + entryKey.identifier());
		if (byValue.containsKey(value))
			throw new IllegalStateException("Value registered twice in " + key.identifier() + ": " + entryKey.identifier());
		Holder.Reference<T> ref = new Holder.Reference<>(entryKey, value);
		byId.put(entryKey.identifier(), ref);
		byValue.put(value, ref);
		return ref;
	}

	@Override
	public Identifier getKey(T value) {
		Holder.Reference<T> ref = byValue.get(value);
		return ref == null ? null : ref.key().identifier();
	}

	@Override
	public T getValue(Identifier id) {
		Holder.Reference<T> ref = id == null ? null : byId.get(id);
		return ref == null ? null : ref.value();
	}

	@Override
	public Optional<Holder.Reference<T>> get(Identifier id) {
		return Optional.ofNullable(byId.get(id));
	}

	@Override
	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> ref = byValue.get(value);
		return ref != null ? ref : Holder.direct(value);
	}

	@Override
	public Set<Identifier> keySet() {
		return java.util.Collections.unmodifiableSet(byId.keySet());
	}

	@Override
	public Stream<T> stream() {
		return byId.values().stream().map(Holder.Reference::value);
	}

	@Override
	public int size() {
		return byId.size();
	}

	@Override
	public Iterator<T> iterator() {
		return stream().iterator();
	}
}
