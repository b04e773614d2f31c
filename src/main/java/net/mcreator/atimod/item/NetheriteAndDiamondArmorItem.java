/*
 * Defines one armour material for netherite and diamond gear and four slot items that apply it
 * through humanoidArmor. Every piece is also fire resistant and of epic rarity, and the private
 * constructor lets only the nested slot classes extend this base.
 */
package net.mcreator.atimod.item;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

/**
 * Base for the four netherite and diamond armour pieces, shaped like BedrockItem: one shared
 * material and a nested class for each slot.
 */
public abstract class NetheriteAndDiamondArmorItem extends Item {
	/**
	 * In order: base durability 40, defence per slot (chestplate 8, leggings 6, helmet and boots
	 * 3, so a full set gives 20), enchantability 18, the netherite equip sound, toughness 3.5,
	 * knockback resistance 0.2, the repair item tag and the equipment asset. humanoidArmor scales
	 * the base durability for each slot.
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(40,
			Map.of(ArmorType.BOOTS, 3, ArmorType.LEGGINGS, 6, ArmorType.CHESTPLATE, 8, ArmorType.HELMET, 3,
					ArmorType.BODY, 8),
			18, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_netherite"))),
			3.5f, 0.2f, TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:netherite_and_diamond_repair_items")),
			ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("ati_mod:netherite_and_diamond")));

	private NetheriteAndDiamondArmorItem(Item.Properties properties) {
		super(properties);
	}

	public static class Helmet extends NetheriteAndDiamondArmorItem {
		public Helmet(Item.Properties properties) {
			// fireResistant keeps the dropped item from burning in fire or lava; the same three
			// settings repeat in each slot class, so a change must be made in all four.
			super(properties.fireResistant().rarity(Rarity.EPIC).humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends NetheriteAndDiamondArmorItem {
		public Chestplate(Item.Properties properties) {
			super(properties.fireResistant().rarity(Rarity.EPIC).humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}
	}

	public static class Leggings extends NetheriteAndDiamondArmorItem {
		public Leggings(Item.Properties properties) {
			super(properties.fireResistant().rarity(Rarity.EPIC).humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends NetheriteAndDiamondArmorItem {
		public Boots(Item.Properties properties) {
			super(properties.fireResistant().rarity(Rarity.EPIC).humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}
}
