/*
 * Defines one shared armour material and four armour pieces (helmet, chestplate, leggings and
 * boots). Each piece is a nested subclass that passes that material and its own armour type to
 * humanoidArmor. Every piece is fire resistant, has epic rarity and always shows the enchantment
 * glint.
 */
package net.mcreator.atimod.item;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

public abstract class BedrockItem extends Item {
	/**
	 * The arguments, in order: a durability base of 1024, which humanoidArmor multiplies by each
	 * piece's unit durability (helmet 11 × 1024 = 11264); defense per type, with boots at 11 and
	 * the rest at 10; enchantability 20; the netherite equip sound, looked up by identifier;
	 * toughness 3; knockback resistance 5; the repair tag; and the equipment asset key for the
	 * worn model.
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(1024,

			Map.of(ArmorType.BOOTS, 11, ArmorType.LEGGINGS, 10, ArmorType.CHESTPLATE, 10, ArmorType.HELMET, 10,
					ArmorType.BODY, 10),

			20,

			BuiltInRegistries.SOUND_EVENT.wrapAsHolder(
					BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_netherite"))),

			3f,

			5f,

			TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:bedrock_repair_items")),

			ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("ati_mod:bedrock")));

	/**
	 * Private, so only the four nested pieces can extend this abstract class.
	 */
	private BedrockItem(Item.Properties properties) {
		super(properties);
	}

	public static class Helmet extends BedrockItem {
		public Helmet(Item.Properties properties) {
			super(properties.fireResistant().rarity(Rarity.EPIC).humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}

		public boolean isFoil(ItemStack itemstack) {
			return true;
		}
	}

	public static class Chestplate extends BedrockItem {
		public Chestplate(Item.Properties properties) {
			super(properties.fireResistant().rarity(Rarity.EPIC).humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}

		public boolean isFoil(ItemStack itemstack) {
			return true;
		}
	}

	public static class Leggings extends BedrockItem {
		public Leggings(Item.Properties properties) {
			super(properties.fireResistant().rarity(Rarity.EPIC).humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}

		public boolean isFoil(ItemStack itemstack) {
			return true;
		}
	}

	public static class Boots extends BedrockItem {
		public Boots(Item.Properties properties) {
			super(properties.fireResistant().rarity(Rarity.EPIC).humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}

		public boolean isFoil(ItemStack itemstack) {
			return true;
		}
	}
}
