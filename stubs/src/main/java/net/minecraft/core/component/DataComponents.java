// Stand-in for Minecraft (net.minecraft): the vanilla data component types stacks carry.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.DeathProtection;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
	private DataComponents() {}

	public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", CustomData.CODEC);
	public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
	public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
	public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
	public static final DataComponentType<Rarity> RARITY = register("rarity", Rarity.CODEC);
	public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", ItemEnchantments.CODEC);
	/**
	 * In Minecraft, death_protection and food are saved with codecs. Here they get none, so both
	 * are left unsaved.
	 */
	public static final DataComponentType<DeathProtection> DEATH_PROTECTION = register("death_protection", null);
	public static final DataComponentType<FoodProperties> FOOD = register("food", null);

	private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name), DataComponentType.<T>builder().persistent(codec).build());
	}
}
