/*
 * Checks what the mod registers, inside a server opened in a temporary world. Every public field
 * of AtiModModItems must be the item registered as ati_mod plus the field name in lower case. Each
 * vanilla creative tab must list exactly the expected ati_mod items in order. The two potions must
 * come only from brewing their own ingredient into swiftness or strength.
 */
package net.mcreator.atimod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.mcreator.atimod.init.AtiModModItems;
import net.mcreator.atimod.init.AtiModModPotions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;

class ItemsTest {
	@Test
	void everyItemRegistersUnderAtiModByItsFieldName(@TempDir Path world) throws Exception {
		try (TestServer host = new TestServer(world)) {
			int count = 0;
			// getFields returns the public fields, and each is read with a null receiver and cast
			// to Item, so a public field that is not a static Item makes the loop throw.
			for (Field field : AtiModModItems.class.getFields()) {
				Item item = (Item) field.get(null);
				// The id path is the field name in lower case, for example BULK_TOTEM becomes
				// ati_mod:bulk_totem; the field name labels any failure.
				assertEquals(item, BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ati_mod", field.getName().toLowerCase())), field.getName());
				count++;
			}
			// The test expects 48 public fields, so adding or removing an item field means
			// changing this count.
			assertEquals(48, count);
		}
	}

	@Test
	void creativeTabsListTheModsItemsInOrder(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			// Tab contents are compared as one space-joined string in display order; an item may
			// appear in several tabs, as fake_dirt and nad_axe do.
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
		// Only ati_mod items are kept, so the vanilla entries and their order do not affect the
		// result; the tab key labels any failure.
		assertEquals(paths, CreativeModeTabs.getTab(key).getDisplayItems().stream().map(i -> BuiltInRegistries.ITEM.getKey(i.getItem()))
				.filter(id -> id.getNamespace().equals("ati_mod")).map(Identifier::getPath).collect(Collectors.joining(" ")), key.toString());
	}

	@Test
	void potionsBrewFromSwiftnessAndStrengthWithTheirOwnIngredient(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			PotionBrewing brewing = host.server.potionBrewing();
			// mix returns the potion made from an ingredient and a base; a nether star on
			// swiftness gives the mining potion.
			assertEquals(Optional.of(AtiModModPotions.MINING_POTION), brewing.mix(new ItemStack(Items.NETHER_STAR), Potions.SWIFTNESS));
			assertEquals(Optional.of(AtiModModPotions.COMBAT_POTION), brewing.mix(new ItemStack(Items.END_CRYSTAL), Potions.STRENGTH));
			// The end crystal does nothing on swiftness, which ties each ingredient to its own
			// base.
			assertEquals(Optional.empty(), brewing.mix(new ItemStack(Items.END_CRYSTAL), Potions.SWIFTNESS));
		}
	}
}
