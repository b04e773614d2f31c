/*
 * Appends mod items and block items to seven vanilla creative tabs through Fabric's per-tab output
 * events. Each listener runs when its tab's contents are built, not when load() is called, so the
 * item and block fields it reads must be set by then. Some entries appear in more than one tab:
 * FAKE_DIRT in three, and NAD_AXE, the mango block and the strawberry leaves block in two each.
 */
package net.mcreator.atimod.init;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.world.item.CreativeModeTabs;

public class AtiModModTabs {
    public static void load() {
        // Entries are appended to the tab in the order listed.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT).register(
            tabData -> {
                tabData.accept(AtiModModItems.EMERALD_ARMOR_HELMET);
                tabData.accept(AtiModModItems.EMERALD_ARMOR_CHESTPLATE);
                tabData.accept(AtiModModItems.EMERALD_ARMOR_LEGGINGS);
                tabData.accept(AtiModModItems.EMERALD_ARMOR_BOOTS);
                tabData.accept(AtiModModItems.STONE_ARMOR_HELMET);
                tabData.accept(AtiModModItems.STONE_ARMOR_CHESTPLATE);
                tabData.accept(AtiModModItems.STONE_ARMOR_LEGGINGS);
                tabData.accept(AtiModModItems.STONE_ARMOR_BOOTS);
                tabData.accept(AtiModModItems.BULK_TOTEM);
                tabData.accept(AtiModModItems.REDSTONE_HELMET);
                tabData.accept(AtiModModItems.REDSTONE_CHESTPLATE);
                tabData.accept(AtiModModItems.REDSTONE_LEGGINGS);
                tabData.accept(AtiModModItems.REDSTONE_BOOTS);
                // Calls asItem() on the block rather than reading AtiModModItems.FAKE_DIRT; it
                // resolves to the BlockItem that AtiModModItems.block registered for this block.
                tabData.accept(AtiModModBlocks.FAKE_DIRT.asItem());
                // NAD_AXE is listed in the tools tab below as well, so it shows in both.
                tabData.accept(AtiModModItems.NAD_AXE);
                tabData.accept(AtiModModItems.WOODEN_HELMET);
                tabData.accept(AtiModModItems.WOODEN_CHESTPLATE);
                tabData.accept(AtiModModItems.WOODEN_LEGGINGS);
                tabData.accept(AtiModModItems.WOODEN_BOOTS);
                tabData.accept(AtiModModItems.NETHERITE_AND_DIAMOND_ARMOR_HELMET);
                tabData.accept(AtiModModItems.NETHERITE_AND_DIAMOND_ARMOR_CHESTPLATE);
                tabData.accept(AtiModModItems.NETHERITE_AND_DIAMOND_ARMOR_LEGGINGS);
                tabData.accept(AtiModModItems.NETHERITE_AND_DIAMOND_ARMOR_BOOTS);
                tabData.accept(AtiModModItems.BEDROCK_HELMET);
                tabData.accept(AtiModModItems.BEDROCK_CHESTPLATE);
                tabData.accept(AtiModModItems.BEDROCK_LEGGINGS);
                tabData.accept(AtiModModItems.BEDROCK_BOOTS);
            }
        );
        // Swords are placed here with the tools, while the combat tab above holds the armor, the
        // totem, fake dirt and NAD_AXE.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).register(
            tabData -> {
                tabData.accept(AtiModModItems.NETHERITE_AND_DIAMOND_SWORD);
                tabData.accept(AtiModModItems.EMERALD_SWORD);
                tabData.accept(AtiModModItems.EMERALD_PICAXE);
                tabData.accept(AtiModModItems.NETHERITE_AND_DIAMOND_PICAXE);
                tabData.accept(AtiModModItems.EMERALD_AXE);
                tabData.accept(AtiModModItems.EMERALD_HOE);
                tabData.accept(AtiModModItems.EMERALD_SHOVEL);
                tabData.accept(AtiModModItems.NETHERITE_AND_DIAMOND_HOE);
                tabData.accept(AtiModModItems.NAD_AXE);
                tabData.accept(AtiModModItems.NAD_SHOVEL);
                tabData.accept(AtiModModItems.REDSTONE_SWORD);
                tabData.accept(AtiModModItems.REDSTONE_PICAXE);
                tabData.accept(AtiModModItems.BEDROCK_SWORD);
                tabData.accept(AtiModModItems.BEDROCK_PICAXE);
            }
        );
        // Only two crafting materials are listed; the ore block goes in natural blocks instead.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(
            tabData -> {
                tabData.accept(AtiModModItems.MONEY);
                tabData.accept(AtiModModItems.NETHERITE_AND_DIAMOND_INGOT);
            }
        );
        // Fake dirt is the only entry here, so the listener is an expression lambda; this is its
        // third tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS).register(
            tabData -> tabData.accept(AtiModModBlocks.FAKE_DIRT.asItem())
        );
        // All four entries are read through the block fields' asItem(), so they depend on
        // AtiModModItems having registered the matching BlockItems.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS).register(
            tabData -> {
                tabData.accept(AtiModModBlocks.FAKE_DIRT.asItem());
                tabData.accept(AtiModModBlocks.NETHERITE_AND_DIAMOND_ORE.asItem());
                tabData.accept(AtiModModBlocks.MANGO_BLOCK.asItem());
                tabData.accept(AtiModModBlocks.STRAWBERRY_LEAVES_BLOCK.asItem());
            }
        );
        // Pairs each food with its block: mango with mango block, strawberry with strawberry
        // leaves block. Both blocks also appear in the natural blocks tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FOOD_AND_DRINKS).register(
            tabData -> {
                tabData.accept(AtiModModItems.MANGO);
                tabData.accept(AtiModModBlocks.MANGO_BLOCK.asItem());
                tabData.accept(AtiModModItems.STRAWBERRY);
                tabData.accept(AtiModModBlocks.STRAWBERRY_LEAVES_BLOCK.asItem());
            }
        );
        // The wooden furnace block item is listed only here.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(
            tabData -> tabData.accept(AtiModModBlocks.WOODEN_FURNACE.asItem())
        );
    }
}
