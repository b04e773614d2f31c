// Stand-in for Minecraft (net.minecraft): access to registries by their keys.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
	interface Provider {
		<T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);

		default <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
			return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.identifier()));
		}
	}
}
