// Stand-in for Minecraft (net.minecraft): a server's registries: its data registries (biomes, enchantments) over the built-in ones.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.biome.Biomes;

public class RegistryAccess implements HolderLookup.Provider {
	private final Map<Identifier, Registry<?>> registries = new HashMap<>();

	/** A server's registries: biomes and enchantments, each server its own. */
	public static RegistryAccess create() {
		// Minecraft loads data registries from data packs. Here only biomes and enchantments are
		// filled, and only from bootstrap code.
		BuiltInRegistries.bootstrap();
		RegistryAccess access = new RegistryAccess();
		Biomes.bootstrap(access.registry(Registries.BIOME));
		Enchantments.bootstrap(access.registry(Registries.ENCHANTMENT));
		return access;
	}

	@SuppressWarnings("unchecked")
	public <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
		return (Registry<T>) registries.computeIfAbsent(key.identifier(), id -> new MappedRegistry<>(key));
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
		Registry<?> own = registries.get(key.identifier());
		return Optional.ofNullable((Registry<T>) (own != null ? own : BuiltInRegistries.REGISTRY.getValue(key.identifier())));
	}
}
