// Stand-in for Minecraft (net.minecraft): the keys of the vanilla enchantments, and their entries for a server's enchantment registry.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
	private Enchantments() {}

	public static final ResourceKey<Enchantment> SILK_TOUCH = key("silk_touch");
	public static final ResourceKey<Enchantment> FORTUNE = key("fortune");
	public static final ResourceKey<Enchantment> EFFICIENCY = key("efficiency");
	public static final ResourceKey<Enchantment> UNBREAKING = key("unbreaking");
	public static final ResourceKey<Enchantment> MENDING = key("mending");
	public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness");

	private static ResourceKey<Enchantment> key(String name) {
		return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
	}

	/**
	 * Each entry here holds only a name and a max level, while Minecraft's bootstrap builds full
	 * definitions, with costs, slots and effects, for every vanilla enchantment.
	 */
	public static void bootstrap(Registry<Enchantment> registry) {
		register(registry, SILK_TOUCH, 1);
		register(registry, FORTUNE, 3);
		register(registry, EFFICIENCY, 5);
		register(registry, UNBREAKING, 3);
		register(registry, MENDING, 1);
		register(registry, SHARPNESS, 5);
	}

	private static void register(Registry<Enchantment> registry, ResourceKey<Enchantment> key, int maxLevel) {
		registry.add(key, new Enchantment(Component.translatable("enchantment.minecraft." + key.identifier().getPath()), maxLevel));
	}
}
