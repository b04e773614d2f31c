/*
 * Defines one redstone armour material and four slot items that apply it through humanoidArmor
 * with uncommon rarity. Unlike the netherite and diamond set, these pieces are not fire resistant,
 * and the material adds no toughness or knockback resistance.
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
 * Base for the four redstone armour pieces, shaped like BedrockItem: one shared material and a nested
 * class for each slot.
 */
public abstract class RedstoneItem extends Item {
	/**
	 * Base durability 20, defence chestplate 5, leggings 4, helmet and boots 2 for a full-set
	 * total of 13, enchantability 15, the iron equip sound, zero toughness and knockback
	 * resistance, repairs from the ati_mod:redstone_repair_items tag and looks from the
	 * ati_mod:redstone equipment asset.
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(20,
			Map.of(ArmorType.BOOTS, 2, ArmorType.LEGGINGS, 4, ArmorType.CHESTPLATE, 5, ArmorType.HELMET, 2,
					ArmorType.BODY, 5),
			15, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_iron"))),
			0f, 0f, TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:redstone_repair_items")),
			ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("ati_mod:redstone")));

	/**
	 * Private, so no class outside this one can extend the base.
	 */
	private RedstoneItem(Item.Properties properties) {
		super(properties);
	}

	public static class Helmet extends RedstoneItem {
		public Helmet(Item.Properties properties) {
			// The four slot classes differ only in the ArmorType passed, which picks both the
			// defence value from the map and the slot the piece is worn in.
			super(properties.rarity(Rarity.UNCOMMON).humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends RedstoneItem {
		public Chestplate(Item.Properties properties) {
			super(properties.rarity(Rarity.UNCOMMON).humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}
	}

	public static class Leggings extends RedstoneItem {
		public Leggings(Item.Properties properties) {
			super(properties.rarity(Rarity.UNCOMMON).humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends RedstoneItem {
		public Boots(Item.Properties properties) {
			super(properties.rarity(Rarity.UNCOMMON).humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}
}
