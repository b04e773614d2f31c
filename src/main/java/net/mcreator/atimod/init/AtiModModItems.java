/*
 * Creates and registers the mod's items in the ati_mod namespace and keeps each one in a public
 * static field for other code. load() fills the fields in order. It uses register for items whose
 * class builds itself from Item.Properties, and block for BlockItems that wrap blocks read from
 * AtiModModBlocks. The fields stay null until load() runs, so the block fields it reads must
 * already be set. Anything that reads these fields, such as the creative tab listeners in
 * AtiModModTabs, needs load() to have run first.
 */
package net.mcreator.atimod.init;

import java.util.function.Function;

import net.mcreator.atimod.item.BedrockItem;
import net.mcreator.atimod.item.BedrockPicaxeItem;
import net.mcreator.atimod.item.BedrockSwordItem;
import net.mcreator.atimod.item.BulkTotemItem;
import net.mcreator.atimod.item.EmeraldArmorItem;
import net.mcreator.atimod.item.EmeraldAxeItem;
import net.mcreator.atimod.item.EmeraldHoeItem;
import net.mcreator.atimod.item.EmeraldPicaxeItem;
import net.mcreator.atimod.item.EmeraldShovelItem;
import net.mcreator.atimod.item.EmeraldSwordItem;
import net.mcreator.atimod.item.MangoItem;
import net.mcreator.atimod.item.MoneyItem;
import net.mcreator.atimod.item.NadAxeItem;
import net.mcreator.atimod.item.NadShovelItem;
import net.mcreator.atimod.item.NetheriteAndDiamondArmorItem;
import net.mcreator.atimod.item.NetheriteAndDiamondHoeItem;
import net.mcreator.atimod.item.NetheriteAndDiamondIngotItem;
import net.mcreator.atimod.item.NetheriteAndDiamondPicaxeItem;
import net.mcreator.atimod.item.NetheriteAndDiamondSwordItem;
import net.mcreator.atimod.item.RedstoneItem;
import net.mcreator.atimod.item.RedstonePicaxeItem;
import net.mcreator.atimod.item.RedstoneSwordItem;
import net.mcreator.atimod.item.StoneArmorItem;
import net.mcreator.atimod.item.StrawberryItem;
import net.mcreator.atimod.item.WoodenItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;

public class AtiModModItems {
    /**
     * Not final because they are assigned in load() rather than at class initialization; each one
     * is null until then.
     */
    public static Item EMERALD_ARMOR_HELMET;
    public static Item EMERALD_ARMOR_CHESTPLATE;
    public static Item EMERALD_ARMOR_LEGGINGS;
    public static Item EMERALD_ARMOR_BOOTS;
    public static Item STONE_ARMOR_HELMET;
    public static Item STONE_ARMOR_CHESTPLATE;
    public static Item STONE_ARMOR_LEGGINGS;
    public static Item STONE_ARMOR_BOOTS;
    public static Item BULK_TOTEM;
    public static Item NETHERITE_AND_DIAMOND_SWORD;
    public static Item EMERALD_SWORD;
    public static Item EMERALD_PICAXE;
    public static Item NETHERITE_AND_DIAMOND_PICAXE;
    public static Item EMERALD_AXE;
    public static Item EMERALD_HOE;
    public static Item EMERALD_SHOVEL;
    public static Item REDSTONE_HELMET;
    public static Item REDSTONE_CHESTPLATE;
    public static Item REDSTONE_LEGGINGS;
    public static Item REDSTONE_BOOTS;
    public static Item MONEY;
    public static Item FAKE_DIRT;
    public static Item NETHERITE_AND_DIAMOND_HOE;
    public static Item NAD_AXE;
    public static Item WOODEN_HELMET;
    public static Item WOODEN_CHESTPLATE;
    public static Item WOODEN_LEGGINGS;
    public static Item WOODEN_BOOTS;
    public static Item NAD_SHOVEL;
    public static Item NETHERITE_AND_DIAMOND_INGOT;
    public static Item NETHERITE_AND_DIAMOND_ORE;
    public static Item MANGO;
    public static Item MANGO_BLOCK;
    public static Item WOODEN_FURNACE;
    public static Item REDSTONE_SWORD;
    public static Item REDSTONE_PICAXE;
    public static Item NETHERITE_AND_DIAMOND_ARMOR_HELMET;
    public static Item NETHERITE_AND_DIAMOND_ARMOR_CHESTPLATE;
    public static Item NETHERITE_AND_DIAMOND_ARMOR_LEGGINGS;
    public static Item NETHERITE_AND_DIAMOND_ARMOR_BOOTS;
    public static Item STRAWBERRY;
    public static Item STRAWBERRY_LEAVES_BLOCK;
    public static Item BEDROCK_SWORD;
    public static Item BEDROCK_PICAXE;
    public static Item BEDROCK_HELMET;
    public static Item BEDROCK_CHESTPLATE;
    public static Item BEDROCK_LEGGINGS;
    public static Item BEDROCK_BOOTS;

    /**
     * Registration follows the order below. For each armor material, the four pieces come from the
     * nested Helmet, Chestplate, Leggings and Boots classes of a single item class.
     */
    public static void load() {
        EMERALD_ARMOR_HELMET = register("emerald_armor_helmet", EmeraldArmorItem.Helmet::new);
        EMERALD_ARMOR_CHESTPLATE = register("emerald_armor_chestplate", EmeraldArmorItem.Chestplate::new);
        EMERALD_ARMOR_LEGGINGS = register("emerald_armor_leggings", EmeraldArmorItem.Leggings::new);
        EMERALD_ARMOR_BOOTS = register("emerald_armor_boots", EmeraldArmorItem.Boots::new);
        STONE_ARMOR_HELMET = register("stone_armor_helmet", StoneArmorItem.Helmet::new);
        STONE_ARMOR_CHESTPLATE = register("stone_armor_chestplate", StoneArmorItem.Chestplate::new);
        STONE_ARMOR_LEGGINGS = register("stone_armor_leggings", StoneArmorItem.Leggings::new);
        STONE_ARMOR_BOOTS = register("stone_armor_boots", StoneArmorItem.Boots::new);
        BULK_TOTEM = register("bulk_totem", BulkTotemItem::new);
        NETHERITE_AND_DIAMOND_SWORD = register("netherite_and_diamond_sword", NetheriteAndDiamondSwordItem::new);
        EMERALD_SWORD = register("emerald_sword", EmeraldSwordItem::new);
        EMERALD_PICAXE = register("emerald_picaxe", EmeraldPicaxeItem::new);
        NETHERITE_AND_DIAMOND_PICAXE = register("netherite_and_diamond_picaxe", NetheriteAndDiamondPicaxeItem::new);
        EMERALD_AXE = register("emerald_axe", EmeraldAxeItem::new);
        EMERALD_HOE = register("emerald_hoe", EmeraldHoeItem::new);
        EMERALD_SHOVEL = register("emerald_shovel", EmeraldShovelItem::new);
        REDSTONE_HELMET = register("redstone_helmet", RedstoneItem.Helmet::new);
        REDSTONE_CHESTPLATE = register("redstone_chestplate", RedstoneItem.Chestplate::new);
        REDSTONE_LEGGINGS = register("redstone_leggings", RedstoneItem.Leggings::new);
        REDSTONE_BOOTS = register("redstone_boots", RedstoneItem.Boots::new);
        MONEY = register("money", MoneyItem::new);
        // Reads AtiModModBlocks.FAKE_DIRT at this point, so that block must already exist; RARE
        // rarity sets the color of the item's name.
        FAKE_DIRT = block(
            AtiModModBlocks.FAKE_DIRT,
            "fake_dirt",
            new Item.Properties().rarity(Rarity.RARE)
        );
        NETHERITE_AND_DIAMOND_HOE = register("netherite_and_diamond_hoe", NetheriteAndDiamondHoeItem::new);
        NAD_AXE = register("nad_axe", NadAxeItem::new);
        WOODEN_HELMET = register("wooden_helmet", WoodenItem.Helmet::new);
        WOODEN_CHESTPLATE = register("wooden_chestplate", WoodenItem.Chestplate::new);
        WOODEN_LEGGINGS = register("wooden_leggings", WoodenItem.Leggings::new);
        WOODEN_BOOTS = register("wooden_boots", WoodenItem.Boots::new);
        NAD_SHOVEL = register("nad_shovel", NadShovelItem::new);
        NETHERITE_AND_DIAMOND_INGOT = register("netherite_and_diamond_ingot", NetheriteAndDiamondIngotItem::new);
        // fireResistant() keeps the dropped item from burning in fire or lava, and EPIC rarity
        // sets the name color.
        NETHERITE_AND_DIAMOND_ORE = block(
            AtiModModBlocks.NETHERITE_AND_DIAMOND_ORE,
            "netherite_and_diamond_ore",
            new Item.Properties().rarity(Rarity.EPIC).fireResistant()
        );
        MANGO = register("mango", MangoItem::new);
        // UNCOMMON rarity; the food item MANGO registered just above is a separate item from this
        // block item.
        MANGO_BLOCK = block(
            AtiModModBlocks.MANGO_BLOCK,
            "mango_block",
            new Item.Properties().rarity(Rarity.UNCOMMON)
        );
        // UNCOMMON like the mango block; no other property is set.
        WOODEN_FURNACE = block(
            AtiModModBlocks.WOODEN_FURNACE,
            "wooden_furnace",
            new Item.Properties().rarity(Rarity.UNCOMMON)
        );
        REDSTONE_SWORD = register("redstone_sword", RedstoneSwordItem::new);
        REDSTONE_PICAXE = register("redstone_picaxe", RedstonePicaxeItem::new);
        NETHERITE_AND_DIAMOND_ARMOR_HELMET = register(
            "netherite_and_diamond_armor_helmet",
            NetheriteAndDiamondArmorItem.Helmet::new
        );
        NETHERITE_AND_DIAMOND_ARMOR_CHESTPLATE = register(
            "netherite_and_diamond_armor_chestplate",
            NetheriteAndDiamondArmorItem.Chestplate::new
        );
        NETHERITE_AND_DIAMOND_ARMOR_LEGGINGS = register(
            "netherite_and_diamond_armor_leggings",
            NetheriteAndDiamondArmorItem.Leggings::new
        );
        NETHERITE_AND_DIAMOND_ARMOR_BOOTS = register(
            "netherite_and_diamond_armor_boots",
            NetheriteAndDiamondArmorItem.Boots::new
        );
        STRAWBERRY = register("strawberry", StrawberryItem::new);
        // Uses the two-argument overload, so this block item gets default Properties with no
        // rarity or fire resistance set.
        STRAWBERRY_LEAVES_BLOCK = block(AtiModModBlocks.STRAWBERRY_LEAVES_BLOCK, "strawberry_leaves_block");
        BEDROCK_SWORD = register("bedrock_sword", BedrockSwordItem::new);
        BEDROCK_PICAXE = register("bedrock_picaxe", BedrockPicaxeItem::new);
        // These bedrock armor pieces are also the last entries that AtiModModTabs appends to the
        // combat tab.
        BEDROCK_HELMET = register("bedrock_helmet", BedrockItem.Helmet::new);
        BEDROCK_CHESTPLATE = register("bedrock_chestplate", BedrockItem.Chestplate::new);
        BEDROCK_LEGGINGS = register("bedrock_leggings", BedrockItem.Leggings::new);
        BEDROCK_BOOTS = register("bedrock_boots", BedrockItem.Boots::new);
    }

    /**
     * The cast relies on Items.registerItem returning the object the supplier built, which is an
     * I. The compiler can't check that, so the warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static <I extends Item> I register(
        String name,
        Function<Item.Properties, ? extends I> supplier
    ) {
        // The key is ati_mod:<name>, for example ati_mod:bulk_totem; registerItem hands the
        // supplier its Properties and registers what it returns under that key.
        return (I) Items.registerItem(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ati_mod", name)), supplier);
    }

    /**
     * Shorthand for block items that need no rarity or other settings.
     */
    private static Item block(Block block, String name) {
        return block(block, name, new Item.Properties());
    }

    private static Item block(
        Block block,
        String name,
        Item.Properties properties
    ) {
        // The lambda wraps the captured block in a BlockItem, using the Properties that
        // registerItem passes in, which come from the caller's properties.
        return Items.registerItem(
            ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ati_mod", name)),
            prop -> new BlockItem(block, prop),
            properties
        );
    }
}
