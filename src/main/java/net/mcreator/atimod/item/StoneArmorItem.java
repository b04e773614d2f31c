/*
 * Defines one stone armour material and four slot items that apply it through humanoidArmor, with
 * no rarity or fire resistance set, so they keep the item defaults.
 */
package net.mcreator.atimod.item;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

/**
 * Base for the four stone armour pieces, shaped like BedrockItem: one shared material and a nested
 * class for each slot.
 */
public abstract class StoneArmorItem extends Item {
	/**
	 * Base durability 15, defence chestplate 4, leggings 3, helmet 2 and boots 1 for a full-set
	 * total of 10, enchantability 5, the chain equip sound, no toughness or knockback resistance,
	 * repairs from the ati_mod:stone_armor_repair_items tag and the ati_mod:stone_armor equipment
	 * asset.
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(15,
			Map.of(ArmorType.BOOTS, 1, ArmorType.LEGGINGS, 3, ArmorType.CHESTPLATE, 4, ArmorType.HELMET, 2,
					ArmorType.BODY, 4),
			5, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_chain"))),
			0f, 0f, TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:stone_armor_repair_items")),
			ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("ati_mod:stone_armor")));

	/**
	 * Private, so no class outside this one can extend the base.
	 */
	private StoneArmorItem(Item.Properties properties) {
		super(properties);
	}

	public static class Helmet extends StoneArmorItem {
		public Helmet(Item.Properties properties) {
			// humanoidArmor sets the worn slot, the HELMET defence from the material's map and the
			// scaled durability; the other three classes repeat this with their own ArmorType.
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends StoneArmorItem {
		public Chestplate(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}
	}

	public static class Leggings extends StoneArmorItem {
		public Leggings(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends StoneArmorItem {
		public Boots(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}
}
