package net.mcreator.atimod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.mcreator.atimod.init.AtiModModItems;
import net.mcreator.atimod.init.AtiModModPotions;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;

class ItemsTest {
	private static ItemStack stack(Item item) {
		return item.getDefaultInstance();
	}

	@Test
	void everyItemRegistersUnderAtiModWithItsProperties(@TempDir Path world) throws Exception {
		try (TestServer host = new TestServer(world)) {
			int count = 0;
			for (Field field : AtiModModItems.class.getFields()) {
				Item item = (Item) field.get(null);
				assertEquals(item, BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ati_mod", field.getName().toLowerCase())), field.getName());
				count++;
			}
			assertEquals(48, count);

			Item[] items = {AtiModModItems.EMERALD_ARMOR_HELMET, AtiModModItems.MONEY, AtiModModItems.NETHERITE_AND_DIAMOND_ORE, AtiModModItems.WOODEN_FURNACE,
					AtiModModItems.STRAWBERRY_LEAVES_BLOCK, AtiModModItems.NETHERITE_AND_DIAMOND_PICAXE, AtiModModItems.BEDROCK_SWORD, AtiModModItems.BEDROCK_HELMET};
			Rarity[] rarities = {Rarity.EPIC, Rarity.RARE, Rarity.EPIC, Rarity.UNCOMMON, Rarity.COMMON, Rarity.RARE, Rarity.EPIC, Rarity.EPIC};
			for (int i = 0; i < items.length; i++) { // the ore and the bedrock items are fire resistant
				assertEquals(rarities[i], stack(items[i]).getRarity(), items[i].toString());
				assertEquals(i == 2 || i >= 6, items[i].isFireResistant(), items[i].toString());
			}
			assertEquals(99, stack(AtiModModItems.MONEY).getMaxStackSize());
			assertEquals(3000, stack(AtiModModItems.NETHERITE_AND_DIAMOND_PICAXE).getMaxDamage());
			assertEquals(EmeraldArmorItem.ARMOR_MATERIAL, AtiModModItems.EMERALD_ARMOR_BOOTS.getArmorMaterial());
			assertEquals(EquipmentSlot.FEET, AtiModModItems.EMERALD_ARMOR_BOOTS.getEquipmentSlot());
			assertEquals(WoodenItem.ARMOR_MATERIAL, AtiModModItems.WOODEN_CHESTPLATE.getArmorMaterial());
			assertEquals(EquipmentSlot.CHEST, AtiModModItems.WOODEN_CHESTPLATE.getEquipmentSlot());
			assertEquals(BedrockItem.ARMOR_MATERIAL, AtiModModItems.BEDROCK_HELMET.getArmorMaterial());
			for (Item unbreakable : List.of(AtiModModItems.BEDROCK_SWORD, AtiModModItems.BEDROCK_PICAXE)) {
				assertFalse(stack(unbreakable).has(DataComponents.MAX_DAMAGE), unbreakable.toString());
				assertTrue(stack(unbreakable).hasFoil(), unbreakable.toString());
			}
			ItemStack totem = stack(AtiModModItems.BULK_TOTEM);
			assertTrue(totem.hasFoil() && totem.has(DataComponents.DEATH_PROTECTION));
			assertEquals("Bulk totem", totem.getHoverName().getString());
		}
	}

	@Test
	void creativeTabsListTheModsItemsInOrder(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			assertTab(CreativeModeTabs.COMBAT, "emerald_armor_helmet emerald_armor_chestplate emerald_armor_leggings emerald_armor_boots "
					+ "stone_armor_helmet stone_armor_chestplate stone_armor_leggings stone_armor_boots bulk_totem redstone_helmet redstone_chestplate "
					+ "redstone_leggings redstone_boots fake_dirt nad_axe wooden_helmet wooden_chestplate wooden_leggings wooden_boots "
					+ "netherite_and_diamond_armor_helmet netherite_and_diamond_armor_chestplate netherite_and_diamond_armor_leggings "
					+ "netherite_and_diamond_armor_boots bedrock_helmet bedrock_chestplate bedrock_leggings bedrock_boots");
			assertTab(CreativeModeTabs.TOOLS_AND_UTILITIES, "netherite_and_diamond_sword emerald_sword emerald_picaxe netherite_and_diamond_picaxe "
					+ "emerald_axe emerald_hoe emerald_shovel netherite_and_diamond_hoe nad_axe nad_shovel redstone_sword redstone_picaxe bedrock_sword "
					+ "bedrock_picaxe");
			assertTab(CreativeModeTabs.INGREDIENTS, "money netherite_and_diamond_ingot");
			assertTab(CreativeModeTabs.BUILDING_BLOCKS, "fake_dirt");
			assertTab(CreativeModeTabs.NATURAL_BLOCKS, "fake_dirt netherite_and_diamond_ore mango_block strawberry_leaves_block");
			assertTab(CreativeModeTabs.FOOD_AND_DRINKS, "mango mango_block strawberry strawberry_leaves_block");
			assertTab(CreativeModeTabs.FUNCTIONAL_BLOCKS, "wooden_furnace");
		}
	}

	private static void assertTab(ResourceKey<CreativeModeTab> key, String paths) {
		assertEquals(paths, CreativeModeTabs.getTab(key).getDisplayItems().stream().map(i -> BuiltInRegistries.ITEM.getKey(i.getItem()))
				.filter(id -> id.getNamespace().equals("ati_mod")).map(Identifier::getPath).collect(Collectors.joining(" ")), key.toString());
	}

	@Test
	void potionsCarryTheirEffectsAndBrewFromSwiftnessAndStrength(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			assertEquals("speed 18000 3, haste 18000 15, fire_resistance 25000 0, night_vision 15000 0", effects(AtiModModPotions.MINING_POTION));
			assertEquals("speed 6000 2, slow_falling 6000 1, water_breathing 3600 0, strength 6000 3, instant_health 1 5, regeneration 6000 1",
					effects(AtiModModPotions.COMBAT_POTION));

			PotionBrewing brewing = host.server.potionBrewing();
			assertEquals(Optional.of(AtiModModPotions.MINING_POTION), brewing.mix(new ItemStack(Items.NETHER_STAR), Potions.SWIFTNESS));
			assertEquals(Optional.of(AtiModModPotions.COMBAT_POTION), brewing.mix(new ItemStack(Items.END_CRYSTAL), Potions.STRENGTH));
		}
	}

	private static String effects(Holder<Potion> potion) {
		return potion.value().getEffects().stream().map(e -> BuiltInRegistries.MOB_EFFECT.getKey(e.getEffect().value()).getPath() + " "
				+ e.getDuration() + " " + e.getAmplifier()).collect(Collectors.joining(", "));
	}
}
