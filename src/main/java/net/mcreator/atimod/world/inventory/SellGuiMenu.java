/*
 * Sells the whole stack in the player's main hand for the mod's money item. The sale runs on the
 * server when button 0 is pressed. Each item gets a per-item price from exact id checks for the
 * mod's own items, or else from a static table of "minecraft:" ids. The price times the count is
 * given as one money stack, and whatever add does not take is dropped at the player. The
 * constructors set up the player, the level, a backing container and a position. When a buffer is
 * supplied, the block position in it is first peeked to find a block-entity container, then
 * rewound and read again for the position. stillValid tries the bound checks in a fixed order and
 * otherwise defers to the backing container.
 */
package net.mcreator.atimod.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.atimod.init.AtiModModItems;
import net.mcreator.atimod.init.AtiModModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Menu with no item slots of its own. Besides the AbstractContainerMenu hooks, it answers getSlots
 * and getMenuState from AtiModModMenus.MenuAccessor, and both are backed by fields declared below.
 */
public class SellGuiMenu extends AbstractContainerMenu implements AtiModModMenus.MenuAccessor {
    /**
     * One table shared by every instance and filled once when the class loads. Each key is a full
     * registry id string and each value is the money paid for one item of that id. The payout for
     * a held stack is this value times the stack count. An id missing from the map prices at 0,
     * and the sell path treats 0 as not sellable.
     */
    private static final Map<String, Integer> SELL_PRICES = new HashMap<>();

    /**
     * Free-form per-menu state, handed out live by getMenuState rather than as a copy. The
     * overridden put limits the map to three distinct keys: a key already present can always be
     * overwritten, but a new key is dropped once three are stored. Only put itself is guarded.
     * HashMap's putAll, putIfAbsent and merge insert through the map's internals and do not pass
     * through this check.
     */
    public final Map<String, Object> menuState = new HashMap<String, Object>() {
        @Override
        public Object put(String key, Object value) {
            // containsKey is tested first so that an update to an existing key passes even when
            // the map is full. With keys a, b and c stored, put(b, 5) replaces b's value, while
            // put(d, 1) leaves the map unchanged.
            if (!containsKey(key) && size() >= 3) {
                // Returning null here looks the same as the result of a successful first insert of
                // a new key. A caller cannot tell from the return value that the entry was
                // refused; only a later containsKey or get shows it.
                return null;
            }
            return super.put(key, value);
        }
    };
    /**
     * The player's level, stored by the base constructor. The position constructor passes it to
     * ContainerLevelAccess.create, so it must already be set at that point, which the this(...)
     * call at the top of that constructor ensures.
     */
    public final Level world;
    /**
     * The player who opened the menu, taken from the Inventory that every constructor receives.
     */
    public final Player entity;
    /**
     * Block coordinates of the menu. They come either from the player's own position truncated by
     * an int cast, or from the block position read from the opening buffer. A menu built only
     * through the three-argument constructor keeps all three at 0.
     */
    public int x, y, z;
    /**
     * Starts as ContainerLevelAccess.NULL, which carries no level or position. Only the
     * constructors that know a position replace it. stillValid uses it in the block-entity check
     * to tie validity to a place in the world.
     */
    private ContainerLevelAccess access = ContainerLevelAccess.NULL;
    /**
     * Backing container. On the server it is a block entity that is itself a Container, when one
     * was found at the buffered position; otherwise it is an empty SimpleContainer. The sell path
     * never reads items from it, and in the shown code it only answers the fallback validity
     * check.
     */
    private final Container inventory;
    /**
     * Slot map exposed read-only through getSlots. No code in this class adds entries, so the view
     * it backs is empty and selling never depends on slots.
     */
    private final Map<Integer, Slot> customSlots = new HashMap<>();
    /**
     * Gate for the bound checks in stillValid. While it is false, the fields below are not
     * consulted and validity comes only from the backing container.
     */
    private boolean bound = false;
    /**
     * First in stillValid's order. When bound is set and this is non-null, its result alone
     * decides validity, ahead of the block-entity and entity checks.
     */
    private Supplier<Boolean> boundItemMatcher = null;
    /**
     * Third in stillValid's order. It is used only when bound is set and both the item matcher and
     * the block entity are null; the menu then stays valid while this entity is alive.
     */
    private Entity boundEntity = null;
    /**
     * Second in stillValid's order. Its block type is passed together with access to the vanilla
     * check, so access needs to point at this block entity's position for the check to mean
     * anything.
     */
    private BlockEntity boundBlockEntity = null;
    /**
     * Kept beside boundItemMatcher; stillValid consults the matcher and does not read this stack
     * itself.
     */
    private ItemStack boundItem = null;

    static {
        // Every key carries the "minecraft:" namespace because the sell path looks the map up with
        // the registry key's toString, which has the form namespace:path. The table holds only
        // minecraft ids; the mod's own items are priced in getSellPrice instead. For example, a
        // held stack of 64 "minecraft:acacia_boat" would pay 64 × 1 = 64 money.
        SELL_PRICES.put("minecraft:acacia_boat", 1);
        SELL_PRICES.put("minecraft:acacia_button", 1);
        SELL_PRICES.put("minecraft:acacia_chest_boat", 4);
        SELL_PRICES.put("minecraft:acacia_door", 1);
        SELL_PRICES.put("minecraft:acacia_fence", 1);
        SELL_PRICES.put("minecraft:acacia_fence_gate", 1);
        SELL_PRICES.put("minecraft:acacia_hanging_sign", 1);
        SELL_PRICES.put("minecraft:acacia_leaves", 1);
        SELL_PRICES.put("minecraft:acacia_log", 1);
        SELL_PRICES.put("minecraft:acacia_planks", 1);
        SELL_PRICES.put("minecraft:acacia_pressure_plate", 1);
        SELL_PRICES.put("minecraft:acacia_sapling", 1);
        SELL_PRICES.put("minecraft:acacia_sign", 1);
        SELL_PRICES.put("minecraft:acacia_slab", 1);
        SELL_PRICES.put("minecraft:acacia_stairs", 2);
        SELL_PRICES.put("minecraft:acacia_trapdoor", 1);
        SELL_PRICES.put("minecraft:acacia_wood", 1);
        SELL_PRICES.put("minecraft:allium", 1);
        SELL_PRICES.put("minecraft:amethyst_block", 1);
        SELL_PRICES.put("minecraft:amethyst_cluster", 1);
        SELL_PRICES.put("minecraft:amethyst_shard", 3);
        // The payout grows linearly with the count. A stack of 64 pays 64 × 190 = 12,160 money,
        // all of it created as one money stack that the inventory must spread out.
        SELL_PRICES.put("minecraft:ancient_debris", 190);
        SELL_PRICES.put("minecraft:andesite", 1);
        SELL_PRICES.put("minecraft:andesite_slab", 1);
        SELL_PRICES.put("minecraft:andesite_stairs", 1);
        SELL_PRICES.put("minecraft:andesite_wall", 1);
        SELL_PRICES.put("minecraft:angler_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:apple", 1);
        SELL_PRICES.put("minecraft:archer_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:armadillo_scute", 133);
        SELL_PRICES.put("minecraft:armor_stand", 1);
        SELL_PRICES.put("minecraft:arms_up_pottery_sherd", 6);
        SELL_PRICES.put("minecraft:azalea", 1);
        SELL_PRICES.put("minecraft:azalea_leaves", 1);
        SELL_PRICES.put("minecraft:azure_bluet", 1);
        SELL_PRICES.put("minecraft:baked_potato", 1);
        SELL_PRICES.put("minecraft:bamboo", 1);
        SELL_PRICES.put("minecraft:bamboo_block", 1);
        SELL_PRICES.put("minecraft:bamboo_button", 1);
        SELL_PRICES.put("minecraft:bamboo_chest_raft", 3);
        SELL_PRICES.put("minecraft:bamboo_door", 1);
        SELL_PRICES.put("minecraft:bamboo_fence", 1);
        SELL_PRICES.put("minecraft:bamboo_fence_gate", 1);
        SELL_PRICES.put("minecraft:bamboo_hanging_sign", 1);
        SELL_PRICES.put("minecraft:bamboo_mosaic", 1);
        SELL_PRICES.put("minecraft:bamboo_mosaic_slab", 1);
        SELL_PRICES.put("minecraft:bamboo_mosaic_stairs", 1);
        SELL_PRICES.put("minecraft:bamboo_planks", 1);
        SELL_PRICES.put("minecraft:bamboo_pressure_plate", 1);
        SELL_PRICES.put("minecraft:bamboo_raft", 1);
        SELL_PRICES.put("minecraft:bamboo_sign", 1);
        SELL_PRICES.put("minecraft:bamboo_slab", 1);
        SELL_PRICES.put("minecraft:bamboo_stairs", 1);
        SELL_PRICES.put("minecraft:bamboo_trapdoor", 1);
        SELL_PRICES.put("minecraft:barrel", 2);
        SELL_PRICES.put("minecraft:basalt", 1);
        SELL_PRICES.put("minecraft:beef", 2);
        SELL_PRICES.put("minecraft:beehive", 4);
        SELL_PRICES.put("minecraft:beetroot", 6);
        SELL_PRICES.put("minecraft:beetroot_seeds", 1);
        SELL_PRICES.put("minecraft:beetroot_soup", 10);
        SELL_PRICES.put("minecraft:big_dripleaf", 3);
        SELL_PRICES.put("minecraft:birch_boat", 1);
        SELL_PRICES.put("minecraft:birch_button", 1);
        SELL_PRICES.put("minecraft:birch_chest_boat", 4);
        SELL_PRICES.put("minecraft:birch_door", 1);
        SELL_PRICES.put("minecraft:birch_fence", 1);
        SELL_PRICES.put("minecraft:birch_fence_gate", 1);
        SELL_PRICES.put("minecraft:birch_hanging_sign", 1);
        SELL_PRICES.put("minecraft:birch_leaves", 1);
        SELL_PRICES.put("minecraft:birch_log", 1);
        SELL_PRICES.put("minecraft:birch_planks", 1);
        SELL_PRICES.put("minecraft:birch_pressure_plate", 1);
        SELL_PRICES.put("minecraft:birch_sapling", 1);
        SELL_PRICES.put("minecraft:birch_sign", 1);
        SELL_PRICES.put("minecraft:birch_slab", 1);
        SELL_PRICES.put("minecraft:birch_stairs", 2);
        SELL_PRICES.put("minecraft:birch_trapdoor", 1);
        SELL_PRICES.put("minecraft:birch_wood", 1);
        SELL_PRICES.put("minecraft:black_banner", 46);
        SELL_PRICES.put("minecraft:black_bed", 1);
        SELL_PRICES.put("minecraft:black_bundle", 6);
        SELL_PRICES.put("minecraft:black_candle", 4);
        SELL_PRICES.put("minecraft:black_carpet", 5);
        SELL_PRICES.put("minecraft:black_concrete", 2);
        SELL_PRICES.put("minecraft:black_concrete_powder", 2);
        SELL_PRICES.put("minecraft:black_dye", 5);
        SELL_PRICES.put("minecraft:black_glazed_terracotta", 6);
        // Prices are keyed by id alone, so a filled and an empty black shulker box both pay 250.
        // Whatever the box holds is part of the held stack and goes away with it when the hand is
        // emptied.
        SELL_PRICES.put("minecraft:black_shulker_box", 250);
        SELL_PRICES.put("minecraft:black_stained_glass", 2);
        SELL_PRICES.put("minecraft:black_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:black_terracotta", 6);
        SELL_PRICES.put("minecraft:black_wool", 2);
        SELL_PRICES.put("minecraft:blackstone", 1);
        SELL_PRICES.put("minecraft:blackstone_slab", 1);
        SELL_PRICES.put("minecraft:blackstone_stairs", 1);
        SELL_PRICES.put("minecraft:blackstone_wall", 1);
        SELL_PRICES.put("minecraft:blade_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:blast_furnace", 9);
        SELL_PRICES.put("minecraft:blaze_powder", 75);
        SELL_PRICES.put("minecraft:blaze_rod", 5);
        SELL_PRICES.put("minecraft:blue_banner", 46);
        SELL_PRICES.put("minecraft:blue_bed", 1);
        SELL_PRICES.put("minecraft:blue_bundle", 5);
        SELL_PRICES.put("minecraft:blue_candle", 3);
        SELL_PRICES.put("minecraft:blue_carpet", 5);
        SELL_PRICES.put("minecraft:blue_concrete", 2);
        SELL_PRICES.put("minecraft:blue_concrete_powder", 2);
        SELL_PRICES.put("minecraft:blue_dye", 1);
        SELL_PRICES.put("minecraft:blue_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:blue_ice", 30);
        SELL_PRICES.put("minecraft:blue_orchid", 1);
        SELL_PRICES.put("minecraft:blue_shulker_box", 250);
        SELL_PRICES.put("minecraft:blue_stained_glass", 2);
        SELL_PRICES.put("minecraft:blue_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:blue_terracotta", 6);
        SELL_PRICES.put("minecraft:blue_wool", 2);
        SELL_PRICES.put("minecraft:bolt_armor_trim_smithing_template", 97);
        SELL_PRICES.put("minecraft:bone", 1);
        SELL_PRICES.put("minecraft:bone_block", 5);
        SELL_PRICES.put("minecraft:bone_meal", 4);
        SELL_PRICES.put("minecraft:book", 9);
        SELL_PRICES.put("minecraft:bookshelf", 30);
        SELL_PRICES.put("minecraft:bowl", 1);
        SELL_PRICES.put("minecraft:brain_coral", 1);
        SELL_PRICES.put("minecraft:brain_coral_block", 4);
        SELL_PRICES.put("minecraft:brain_coral_fan", 1);
        SELL_PRICES.put("minecraft:bread", 1);
        SELL_PRICES.put("minecraft:breeze_rod", 4);
        SELL_PRICES.put("minecraft:brewer_pottery_sherd", 6);
        SELL_PRICES.put("minecraft:brewing_stand", 75);
        SELL_PRICES.put("minecraft:brick", 6);
        SELL_PRICES.put("minecraft:brick_slab", 12);
        SELL_PRICES.put("minecraft:brick_stairs", 24);
        SELL_PRICES.put("minecraft:brick_wall", 24);
        SELL_PRICES.put("minecraft:bricks", 23);
        SELL_PRICES.put("minecraft:brown_banner", 46);
        SELL_PRICES.put("minecraft:brown_bed", 1);
        SELL_PRICES.put("minecraft:brown_bundle", 5);
        SELL_PRICES.put("minecraft:brown_candle", 4);
        SELL_PRICES.put("minecraft:brown_carpet", 5);
        SELL_PRICES.put("minecraft:brown_concrete", 2);
        SELL_PRICES.put("minecraft:brown_concrete_powder", 2);
        SELL_PRICES.put("minecraft:brown_dye", 6);
        SELL_PRICES.put("minecraft:brown_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:brown_mushroom", 1);
        SELL_PRICES.put("minecraft:brown_mushroom_block", 1);
        SELL_PRICES.put("minecraft:brown_shulker_box", 250);
        SELL_PRICES.put("minecraft:brown_stained_glass", 2);
        SELL_PRICES.put("minecraft:brown_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:brown_terracotta", 6);
        SELL_PRICES.put("minecraft:brown_wool", 2);
        SELL_PRICES.put("minecraft:bubble_coral", 1);
        SELL_PRICES.put("minecraft:bubble_coral_block", 4);
        SELL_PRICES.put("minecraft:bubble_coral_fan", 1);
        // As with shulker boxes, a bundle is priced only by its id. Items carried inside it add
        // nothing to the 5 paid and are removed together with it.
        SELL_PRICES.put("minecraft:bundle", 5);
        SELL_PRICES.put("minecraft:burn_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:cactus", 1);
        SELL_PRICES.put("minecraft:cake", 20);
        SELL_PRICES.put("minecraft:calcite", 1);
        SELL_PRICES.put("minecraft:candle", 3);
        SELL_PRICES.put("minecraft:carrot", 1);
        SELL_PRICES.put("minecraft:cartography_table", 1);
        SELL_PRICES.put("minecraft:carved_pumpkin", 2);
        SELL_PRICES.put("minecraft:cauldron", 7);
        SELL_PRICES.put("minecraft:chainmail_boots", 10);
        SELL_PRICES.put("minecraft:chainmail_chestplate", 15);
        SELL_PRICES.put("minecraft:chainmail_helmet", 10);
        SELL_PRICES.put("minecraft:chainmail_leggings", 15);
        SELL_PRICES.put("minecraft:charcoal", 2);
        SELL_PRICES.put("minecraft:cherry_boat", 1);
        SELL_PRICES.put("minecraft:cherry_button", 1);
        SELL_PRICES.put("minecraft:cherry_chest_boat", 4);
        SELL_PRICES.put("minecraft:cherry_fence", 1);
        SELL_PRICES.put("minecraft:cherry_fence_gate", 1);
        SELL_PRICES.put("minecraft:cherry_hanging_sign", 1);
        SELL_PRICES.put("minecraft:cherry_leaves", 1);
        SELL_PRICES.put("minecraft:cherry_log", 1);
        SELL_PRICES.put("minecraft:cherry_planks", 1);
        SELL_PRICES.put("minecraft:cherry_pressure_plate", 1);
        SELL_PRICES.put("minecraft:cherry_sapling", 1);
        SELL_PRICES.put("minecraft:cherry_sign", 1);
        SELL_PRICES.put("minecraft:cherry_slab", 1);
        SELL_PRICES.put("minecraft:cherry_stairs", 1);
        SELL_PRICES.put("minecraft:cherry_trapdoor", 1);
        SELL_PRICES.put("minecraft:cherry_wood", 1);
        SELL_PRICES.put("minecraft:chest", 2);
        SELL_PRICES.put("minecraft:chest_minecart", 10);
        SELL_PRICES.put("minecraft:chicken", 2);
        SELL_PRICES.put("minecraft:chiseled_bookshelf", 2);
        SELL_PRICES.put("minecraft:chiseled_copper", 1);
        SELL_PRICES.put("minecraft:chiseled_deepslate", 1);
        SELL_PRICES.put("minecraft:chiseled_nether_bricks", 1);
        SELL_PRICES.put("minecraft:chiseled_polished_blackstone", 1);
        SELL_PRICES.put("minecraft:chiseled_quartz_block", 9);
        SELL_PRICES.put("minecraft:chiseled_red_sandstone", 9);
        SELL_PRICES.put("minecraft:chiseled_sandstone", 3);
        SELL_PRICES.put("minecraft:chiseled_stone_bricks", 1);
        SELL_PRICES.put("minecraft:chiseled_tuff", 1);
        SELL_PRICES.put("minecraft:chiseled_tuff_bricks", 1);
        SELL_PRICES.put("minecraft:chorus_flower", 1);
        SELL_PRICES.put("minecraft:chorus_fruit", 3);
        SELL_PRICES.put("minecraft:clay", 5);
        SELL_PRICES.put("minecraft:clay_ball", 1);
        SELL_PRICES.put("minecraft:coal", 1);
        SELL_PRICES.put("minecraft:coal_block", 12);
        SELL_PRICES.put("minecraft:coal_ore", 2);
        SELL_PRICES.put("minecraft:coarse_dirt", 1);
        SELL_PRICES.put("minecraft:coast_armor_trim_smithing_template", 48);
        SELL_PRICES.put("minecraft:cobbled_deepslate", 1);
        SELL_PRICES.put("minecraft:cobbled_deepslate_slab", 1);
        SELL_PRICES.put("minecraft:cobbled_deepslate_stairs", 1);
        SELL_PRICES.put("minecraft:cobbled_deepslate_wall", 1);
        SELL_PRICES.put("minecraft:cobblestone", 1);
        SELL_PRICES.put("minecraft:cobblestone_slab", 1);
        SELL_PRICES.put("minecraft:cobblestone_stairs", 1);
        SELL_PRICES.put("minecraft:cobblestone_wall", 1);
        SELL_PRICES.put("minecraft:cocoa_beans", 2);
        SELL_PRICES.put("minecraft:cod", 2);
        SELL_PRICES.put("minecraft:composter", 1);
        SELL_PRICES.put("minecraft:conduit", 523);
        SELL_PRICES.put("minecraft:cooked_beef", 1);
        SELL_PRICES.put("minecraft:cooked_chicken", 1);
        SELL_PRICES.put("minecraft:cooked_cod", 1);
        SELL_PRICES.put("minecraft:cooked_mutton", 1);
        SELL_PRICES.put("minecraft:cooked_porkchop", 1);
        SELL_PRICES.put("minecraft:cooked_rabbit", 1);
        SELL_PRICES.put("minecraft:cooked_salmon", 1);
        SELL_PRICES.put("minecraft:cookie", 1);
        SELL_PRICES.put("minecraft:copper_block", 1);
        SELL_PRICES.put("minecraft:copper_boots", 1);
        SELL_PRICES.put("minecraft:copper_bulb", 1);
        SELL_PRICES.put("minecraft:copper_chest", 6);
        SELL_PRICES.put("minecraft:copper_chestplate", 25);
        SELL_PRICES.put("minecraft:copper_door", 2);
        SELL_PRICES.put("minecraft:copper_grate", 1);
        SELL_PRICES.put("minecraft:copper_helmet", 15);
        SELL_PRICES.put("minecraft:copper_horse_armor", 29);
        SELL_PRICES.put("minecraft:copper_ingot", 3);
        SELL_PRICES.put("minecraft:copper_leggings", 10);
        SELL_PRICES.put("minecraft:copper_nautilus_armor", 43);
        SELL_PRICES.put("minecraft:copper_ore", 40);
        SELL_PRICES.put("minecraft:copper_trapdoor", 3);
        SELL_PRICES.put("minecraft:cornflower", 1);
        SELL_PRICES.put("minecraft:cracked_deepslate_bricks", 1);
        SELL_PRICES.put("minecraft:cracked_deepslate_tiles", 1);
        SELL_PRICES.put("minecraft:cracked_nether_bricks", 1);
        SELL_PRICES.put("minecraft:cracked_polished_blackstone_bricks", 1);
        SELL_PRICES.put("minecraft:cracked_stone_bricks", 1);
        SELL_PRICES.put("minecraft:crafting_table", 1);
        SELL_PRICES.put("minecraft:creeper_banner_pattern", 158);
        SELL_PRICES.put("minecraft:crimson_button", 1);
        SELL_PRICES.put("minecraft:crimson_door", 1);
        SELL_PRICES.put("minecraft:crimson_fence", 1);
        SELL_PRICES.put("minecraft:crimson_fence_gate", 1);
        SELL_PRICES.put("minecraft:crimson_fungus", 2);
        SELL_PRICES.put("minecraft:crimson_hanging_sign", 1);
        SELL_PRICES.put("minecraft:crimson_hyphae", 1);
        SELL_PRICES.put("minecraft:crimson_nylium", 2);
        SELL_PRICES.put("minecraft:crimson_planks", 1);
        SELL_PRICES.put("minecraft:crimson_pressure_plate", 1);
        SELL_PRICES.put("minecraft:crimson_roots", 1);
        SELL_PRICES.put("minecraft:crimson_sign", 1);
        SELL_PRICES.put("minecraft:crimson_slab", 1);
        SELL_PRICES.put("minecraft:crimson_stairs", 1);
        SELL_PRICES.put("minecraft:crimson_stem", 1);
        SELL_PRICES.put("minecraft:crimson_trapdoor", 1);
        SELL_PRICES.put("minecraft:crying_obsidian", 50);
        SELL_PRICES.put("minecraft:cut_copper", 1);
        SELL_PRICES.put("minecraft:cut_copper_slab", 1);
        SELL_PRICES.put("minecraft:cut_copper_stairs", 1);
        SELL_PRICES.put("minecraft:cut_red_sandstone", 9);
        SELL_PRICES.put("minecraft:cut_red_sandstone_slab", 4);
        SELL_PRICES.put("minecraft:cut_sandstone", 3);
        SELL_PRICES.put("minecraft:cut_sandstone_slab", 2);
        SELL_PRICES.put("minecraft:cyan_banner", 46);
        SELL_PRICES.put("minecraft:cyan_bed", 1);
        SELL_PRICES.put("minecraft:cyan_bundle", 5);
        SELL_PRICES.put("minecraft:cyan_candle", 3);
        SELL_PRICES.put("minecraft:cyan_carpet", 5);
        SELL_PRICES.put("minecraft:cyan_concrete", 2);
        SELL_PRICES.put("minecraft:cyan_concrete_powder", 2);
        SELL_PRICES.put("minecraft:cyan_dye", 1);
        SELL_PRICES.put("minecraft:cyan_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:cyan_shulker_box", 250);
        SELL_PRICES.put("minecraft:cyan_stained_glass", 2);
        SELL_PRICES.put("minecraft:cyan_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:cyan_terracotta", 6);
        SELL_PRICES.put("minecraft:cyan_wool", 2);
        SELL_PRICES.put("minecraft:dandelion", 1);
        SELL_PRICES.put("minecraft:danger_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:dark_oak_boat", 1);
        SELL_PRICES.put("minecraft:dark_oak_button", 1);
        SELL_PRICES.put("minecraft:dark_oak_chest_boat", 4);
        SELL_PRICES.put("minecraft:dark_oak_door", 1);
        SELL_PRICES.put("minecraft:dark_oak_fence", 1);
        SELL_PRICES.put("minecraft:dark_oak_fence_gate", 1);
        SELL_PRICES.put("minecraft:dark_oak_hanging_sign", 1);
        SELL_PRICES.put("minecraft:dark_oak_leaves", 1);
        SELL_PRICES.put("minecraft:dark_oak_log", 1);
        SELL_PRICES.put("minecraft:dark_oak_planks", 1);
        SELL_PRICES.put("minecraft:dark_oak_pressure_plate", 1);
        SELL_PRICES.put("minecraft:dark_oak_sapling", 1);
        SELL_PRICES.put("minecraft:dark_oak_sign", 1);
        SELL_PRICES.put("minecraft:dark_oak_slab", 1);
        SELL_PRICES.put("minecraft:dark_oak_stairs", 2);
        SELL_PRICES.put("minecraft:dark_oak_trapdoor", 1);
        SELL_PRICES.put("minecraft:dark_oak_wood", 1);
        SELL_PRICES.put("minecraft:dark_prismarine", 16);
        SELL_PRICES.put("minecraft:dark_prismarine_slab", 8);
        SELL_PRICES.put("minecraft:dark_prismarine_stairs", 17);
        SELL_PRICES.put("minecraft:dead_brain_coral", 1);
        SELL_PRICES.put("minecraft:dead_brain_coral_block", 4);
        SELL_PRICES.put("minecraft:dead_brain_coral_fan", 1);
        SELL_PRICES.put("minecraft:dead_bubble_coral", 1);
        SELL_PRICES.put("minecraft:dead_bubble_coral_block", 4);
        SELL_PRICES.put("minecraft:dead_bubble_coral_fan", 1);
        SELL_PRICES.put("minecraft:dead_bush", 8);
        SELL_PRICES.put("minecraft:dead_fire_coral", 1);
        SELL_PRICES.put("minecraft:dead_fire_coral_block", 4);
        SELL_PRICES.put("minecraft:dead_fire_coral_fan", 1);
        SELL_PRICES.put("minecraft:dead_horn_coral", 1);
        SELL_PRICES.put("minecraft:dead_horn_coral_block", 4);
        SELL_PRICES.put("minecraft:dead_horn_coral_fan", 1);
        SELL_PRICES.put("minecraft:dead_tube_coral", 1);
        SELL_PRICES.put("minecraft:dead_tube_coral_block", 4);
        SELL_PRICES.put("minecraft:dead_tube_coral_fan", 1);
        SELL_PRICES.put("minecraft:decorated_pot", 23);
        SELL_PRICES.put("minecraft:deepslate", 1);
        SELL_PRICES.put("minecraft:deepslate_brick_slab", 1);
        SELL_PRICES.put("minecraft:deepslate_brick_stairs", 1);
        SELL_PRICES.put("minecraft:deepslate_brick_wall", 1);
        SELL_PRICES.put("minecraft:deepslate_bricks", 1);
        SELL_PRICES.put("minecraft:deepslate_coal_ore", 5);
        SELL_PRICES.put("minecraft:deepslate_copper_ore", 30);
        SELL_PRICES.put("minecraft:deepslate_diamond_ore", 50);
        // Among the largest values in the table. A stack of 64 pays 64 × 30000 = 1,920,000, which
        // is still below the int limit of 2,147,483,647 that clickMenuButton checks.
        SELL_PRICES.put("minecraft:deepslate_emerald_ore", 30000);
        SELL_PRICES.put("minecraft:deepslate_gold_ore", 8);
        SELL_PRICES.put("minecraft:deepslate_iron_ore", 50);
        SELL_PRICES.put("minecraft:deepslate_lapis_ore", 14);
        SELL_PRICES.put("minecraft:deepslate_redstone_ore", 5);
        SELL_PRICES.put("minecraft:deepslate_tile_slab", 1);
        SELL_PRICES.put("minecraft:deepslate_tile_stairs", 1);
        SELL_PRICES.put("minecraft:deepslate_tile_wall", 1);
        SELL_PRICES.put("minecraft:deepslate_tiles", 1);
        // Used in the worked examples below: 64 diamonds pay 64 × 85 = 5,440 money.
        SELL_PRICES.put("minecraft:diamond", 85);
        SELL_PRICES.put("minecraft:diamond_block", 350);
        SELL_PRICES.put("minecraft:diamond_boots", 130);
        // The lookup reads only the id, so a worn or enchanted diamond chestplate pays the same
        // 1000 as a fresh one. Durability and enchantments on the stack do not change the price.
        SELL_PRICES.put("minecraft:diamond_chestplate", 1000);
        SELL_PRICES.put("minecraft:diamond_helmet", 800);
        SELL_PRICES.put("minecraft:diamond_horse_armor", 1000);
        SELL_PRICES.put("minecraft:diamond_leggings", 400);
        SELL_PRICES.put("minecraft:diamond_nautilus_armor", 1250);
        // Priced as the ore block item held in the hand; a stack of 10 of these pays 10 × 340 =
        // 3,400.
        SELL_PRICES.put("minecraft:diamond_ore", 340);
        SELL_PRICES.put("minecraft:diorite", 1);
        SELL_PRICES.put("minecraft:diorite_slab", 1);
        SELL_PRICES.put("minecraft:diorite_stairs", 1);
        SELL_PRICES.put("minecraft:diorite_wall", 1);
        SELL_PRICES.put("minecraft:dirt", 1);
        SELL_PRICES.put("minecraft:dried_kelp", 1);
        SELL_PRICES.put("minecraft:dried_kelp_block", 1);
        SELL_PRICES.put("minecraft:dripstone_block", 1);
        SELL_PRICES.put("minecraft:dune_armor_trim_smithing_template", 50);
        SELL_PRICES.put("minecraft:egg", 1);
        SELL_PRICES.put("minecraft:emerald", 140);
        SELL_PRICES.put("minecraft:emerald_block", 4500);
        SELL_PRICES.put("minecraft:emerald_ore", 800);
        SELL_PRICES.put("minecraft:enchanted_golden_apple", 1250);
        SELL_PRICES.put("minecraft:enchanting_table", 75);
        SELL_PRICES.put("minecraft:end_stone", 1);
        SELL_PRICES.put("minecraft:end_stone_brick_slab", 1);
        SELL_PRICES.put("minecraft:end_stone_brick_stairs", 1);
        SELL_PRICES.put("minecraft:end_stone_brick_wall", 1);
        SELL_PRICES.put("minecraft:end_stone_bricks", 1);
        SELL_PRICES.put("minecraft:ender_chest", 130);
        SELL_PRICES.put("minecraft:ender_pearl", 5);
        SELL_PRICES.put("minecraft:explorer_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:exposed_chiseled_copper", 1);
        SELL_PRICES.put("minecraft:exposed_copper", 1);
        SELL_PRICES.put("minecraft:exposed_copper_bulb", 1);
        SELL_PRICES.put("minecraft:exposed_copper_door", 2);
        SELL_PRICES.put("minecraft:exposed_copper_grate", 1);
        SELL_PRICES.put("minecraft:exposed_copper_trapdoor", 3);
        SELL_PRICES.put("minecraft:exposed_cut_copper", 1);
        SELL_PRICES.put("minecraft:exposed_cut_copper_slab", 1);
        SELL_PRICES.put("minecraft:exposed_cut_copper_stairs", 1);
        SELL_PRICES.put("minecraft:eye_armor_trim_smithing_template", 49);
        SELL_PRICES.put("minecraft:feather", 1);
        SELL_PRICES.put("minecraft:fermented_spider_eye", 10);
        SELL_PRICES.put("minecraft:fern", 1);
        SELL_PRICES.put("minecraft:fire_charge", 15);
        SELL_PRICES.put("minecraft:fire_coral", 1);
        SELL_PRICES.put("minecraft:fire_coral_block", 4);
        SELL_PRICES.put("minecraft:fire_coral_fan", 1);
        SELL_PRICES.put("minecraft:firework_rocket", 1);
        SELL_PRICES.put("minecraft:firework_star", 4);
        SELL_PRICES.put("minecraft:fletching_table", 2);
        SELL_PRICES.put("minecraft:flint", 1);
        SELL_PRICES.put("minecraft:flow_armor_trim_smithing_template", 102);
        SELL_PRICES.put("minecraft:flow_banner_pattern", 300);
        SELL_PRICES.put("minecraft:flow_pottery_sherd", 8);
        SELL_PRICES.put("minecraft:flower_banner_pattern", 1);
        SELL_PRICES.put("minecraft:flower_pot", 17);
        SELL_PRICES.put("minecraft:flowering_azalea", 1);
        SELL_PRICES.put("minecraft:flowering_azalea_leaves", 1);
        SELL_PRICES.put("minecraft:friend_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:furnace", 1);
        SELL_PRICES.put("minecraft:furnace_minecart", 9);
        SELL_PRICES.put("minecraft:ghast_tear", 10);
        SELL_PRICES.put("minecraft:gilded_blackstone", 4);
        SELL_PRICES.put("minecraft:glass", 2);
        SELL_PRICES.put("minecraft:glass_bottle", 75);
        SELL_PRICES.put("minecraft:glass_pane", 1);
        SELL_PRICES.put("minecraft:glistering_melon_slice", 2);
        SELL_PRICES.put("minecraft:globe_banner_pattern", 83);
        SELL_PRICES.put("minecraft:glow_berries", 1);
        SELL_PRICES.put("minecraft:glow_ink_sac", 1);
        SELL_PRICES.put("minecraft:glow_item_frame", 12);
        SELL_PRICES.put("minecraft:glow_lichen", 1);
        SELL_PRICES.put("minecraft:glowstone", 7);
        SELL_PRICES.put("minecraft:glowstone_dust", 88);
        SELL_PRICES.put("minecraft:gold_block", 20);
        SELL_PRICES.put("minecraft:gold_ingot", 7);
        SELL_PRICES.put("minecraft:gold_nugget", 1);
        SELL_PRICES.put("minecraft:gold_ore", 7);
        SELL_PRICES.put("minecraft:golden_apple", 20);
        SELL_PRICES.put("minecraft:golden_boots", 1);
        SELL_PRICES.put("minecraft:golden_carrot", 12);
        SELL_PRICES.put("minecraft:golden_chestplate", 2);
        SELL_PRICES.put("minecraft:golden_helmet", 1);
        SELL_PRICES.put("minecraft:golden_horse_armor", 20);
        SELL_PRICES.put("minecraft:golden_leggings", 15);
        SELL_PRICES.put("minecraft:golden_nautilus_armor", 400);
        SELL_PRICES.put("minecraft:granite", 1);
        SELL_PRICES.put("minecraft:granite_slab", 1);
        SELL_PRICES.put("minecraft:granite_stairs", 1);
        SELL_PRICES.put("minecraft:granite_wall", 1);
        SELL_PRICES.put("minecraft:grass_block", 2);
        SELL_PRICES.put("minecraft:gravel", 2);
        SELL_PRICES.put("minecraft:gray_banner", 46);
        SELL_PRICES.put("minecraft:gray_bed", 1);
        SELL_PRICES.put("minecraft:gray_bundle", 5);
        SELL_PRICES.put("minecraft:gray_candle", 4);
        SELL_PRICES.put("minecraft:gray_carpet", 5);
        SELL_PRICES.put("minecraft:gray_concrete", 2);
        SELL_PRICES.put("minecraft:gray_concrete_powder", 2);
        SELL_PRICES.put("minecraft:gray_dye", 4);
        SELL_PRICES.put("minecraft:gray_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:gray_shulker_box", 250);
        SELL_PRICES.put("minecraft:gray_stained_glass", 2);
        SELL_PRICES.put("minecraft:gray_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:gray_terracotta", 6);
        SELL_PRICES.put("minecraft:gray_wool", 2);
        SELL_PRICES.put("minecraft:green_banner", 46);
        SELL_PRICES.put("minecraft:green_bed", 1);
        SELL_PRICES.put("minecraft:green_bundle", 5);
        SELL_PRICES.put("minecraft:green_candle", 3);
        SELL_PRICES.put("minecraft:green_carpet", 5);
        SELL_PRICES.put("minecraft:green_concrete", 2);
        SELL_PRICES.put("minecraft:green_concrete_powder", 2);
        SELL_PRICES.put("minecraft:green_dye", 1);
        SELL_PRICES.put("minecraft:green_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:green_shulker_box", 250);
        SELL_PRICES.put("minecraft:green_stained_glass", 2);
        SELL_PRICES.put("minecraft:green_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:green_terracotta", 6);
        SELL_PRICES.put("minecraft:green_wool", 2);
        SELL_PRICES.put("minecraft:grindstone", 1);
        SELL_PRICES.put("minecraft:gunpowder", 1);
        SELL_PRICES.put("minecraft:guster_banner_pattern", 200);
        SELL_PRICES.put("minecraft:guster_pottery_sherd", 8);
        SELL_PRICES.put("minecraft:hanging_roots", 1);
        SELL_PRICES.put("minecraft:hay_block", 12);
        SELL_PRICES.put("minecraft:heart_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:heartbreak_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:heavy_weighted_pressure_plate", 3);
        SELL_PRICES.put("minecraft:honey_block", 8);
        SELL_PRICES.put("minecraft:honey_bottle", 2);
        SELL_PRICES.put("minecraft:honeycomb", 3);
        SELL_PRICES.put("minecraft:honeycomb_block", 3);
        SELL_PRICES.put("minecraft:hopper_minecart", 18);
        SELL_PRICES.put("minecraft:horn_coral", 1);
        SELL_PRICES.put("minecraft:horn_coral_block", 4);
        SELL_PRICES.put("minecraft:horn_coral_fan", 1);
        SELL_PRICES.put("minecraft:host_armor_trim_smithing_template", 51);
        SELL_PRICES.put("minecraft:howl_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:ice", 1);
        SELL_PRICES.put("minecraft:ink_sac", 1);
        SELL_PRICES.put("minecraft:iron_block", 30);
        SELL_PRICES.put("minecraft:iron_boots", 30);
        SELL_PRICES.put("minecraft:iron_chestplate", 80);
        SELL_PRICES.put("minecraft:iron_door", 1);
        SELL_PRICES.put("minecraft:iron_helmet", 60);
        SELL_PRICES.put("minecraft:iron_horse_armor", 100);
        SELL_PRICES.put("minecraft:iron_ingot", 9);
        SELL_PRICES.put("minecraft:iron_leggings", 65);
        SELL_PRICES.put("minecraft:iron_nautilus_armor", 250);
        SELL_PRICES.put("minecraft:iron_nugget", 1);
        SELL_PRICES.put("minecraft:iron_ore", 35);
        SELL_PRICES.put("minecraft:iron_trapdoor", 6);
        SELL_PRICES.put("minecraft:item_frame", 10);
        SELL_PRICES.put("minecraft:jack_o_lantern", 2);
        SELL_PRICES.put("minecraft:jukebox", 16);
        SELL_PRICES.put("minecraft:jungle_boat", 1);
        SELL_PRICES.put("minecraft:jungle_button", 1);
        SELL_PRICES.put("minecraft:jungle_chest_boat", 4);
        SELL_PRICES.put("minecraft:jungle_door", 1);
        SELL_PRICES.put("minecraft:jungle_fence", 1);
        SELL_PRICES.put("minecraft:jungle_fence_gate", 1);
        SELL_PRICES.put("minecraft:jungle_hanging_sign", 1);
        SELL_PRICES.put("minecraft:jungle_leaves", 1);
        SELL_PRICES.put("minecraft:jungle_log", 1);
        SELL_PRICES.put("minecraft:jungle_planks", 1);
        SELL_PRICES.put("minecraft:jungle_pressure_plate", 1);
        SELL_PRICES.put("minecraft:jungle_sapling", 1);
        SELL_PRICES.put("minecraft:jungle_sign", 1);
        SELL_PRICES.put("minecraft:jungle_slab", 1);
        SELL_PRICES.put("minecraft:jungle_stairs", 2);
        SELL_PRICES.put("minecraft:jungle_trapdoor", 1);
        SELL_PRICES.put("minecraft:jungle_wood", 1);
        SELL_PRICES.put("minecraft:kelp", 1);
        SELL_PRICES.put("minecraft:ladder", 1);
        SELL_PRICES.put("minecraft:lapis_block", 17);
        SELL_PRICES.put("minecraft:lapis_lazuli", 16);
        SELL_PRICES.put("minecraft:large_amethyst_bud", 1);
        SELL_PRICES.put("minecraft:large_fern", 2);
        SELL_PRICES.put("minecraft:leather", 25);
        SELL_PRICES.put("minecraft:leather_boots", 10);
        SELL_PRICES.put("minecraft:leather_chestplate", 260);
        SELL_PRICES.put("minecraft:leather_helmet", 70);
        SELL_PRICES.put("minecraft:leather_horse_armor", 25);
        SELL_PRICES.put("minecraft:leather_leggings", 70);
        SELL_PRICES.put("minecraft:lectern", 32);
        SELL_PRICES.put("minecraft:light_blue_banner", 46);
        SELL_PRICES.put("minecraft:light_blue_bed", 1);
        SELL_PRICES.put("minecraft:light_blue_bundle", 5);
        SELL_PRICES.put("minecraft:light_blue_candle", 3);
        SELL_PRICES.put("minecraft:light_blue_carpet", 5);
        SELL_PRICES.put("minecraft:light_blue_concrete", 2);
        SELL_PRICES.put("minecraft:light_blue_concrete_powder", 2);
        SELL_PRICES.put("minecraft:light_blue_dye", 1);
        SELL_PRICES.put("minecraft:light_blue_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:light_blue_shulker_box", 250);
        SELL_PRICES.put("minecraft:light_blue_stained_glass", 2);
        SELL_PRICES.put("minecraft:light_blue_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:light_blue_terracotta", 6);
        SELL_PRICES.put("minecraft:light_blue_wool", 2);
        SELL_PRICES.put("minecraft:light_gray_banner", 46);
        SELL_PRICES.put("minecraft:light_gray_bed", 1);
        SELL_PRICES.put("minecraft:light_gray_bundle", 5);
        SELL_PRICES.put("minecraft:light_gray_candle", 3);
        SELL_PRICES.put("minecraft:light_gray_carpet", 5);
        SELL_PRICES.put("minecraft:light_gray_concrete", 2);
        SELL_PRICES.put("minecraft:light_gray_concrete_powder", 2);
        SELL_PRICES.put("minecraft:light_gray_dye", 1);
        SELL_PRICES.put("minecraft:light_gray_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:light_gray_shulker_box", 250);
        SELL_PRICES.put("minecraft:light_gray_stained_glass", 2);
        SELL_PRICES.put("minecraft:light_gray_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:light_gray_terracotta", 6);
        SELL_PRICES.put("minecraft:light_gray_wool", 2);
        SELL_PRICES.put("minecraft:light_weighted_pressure_plate", 4);
        SELL_PRICES.put("minecraft:lightning_rod", 1);
        SELL_PRICES.put("minecraft:lilac", 1);
        SELL_PRICES.put("minecraft:lily_of_the_valley", 1);
        SELL_PRICES.put("minecraft:lily_pad", 7);
        SELL_PRICES.put("minecraft:lime_banner", 46);
        SELL_PRICES.put("minecraft:lime_bed", 1);
        SELL_PRICES.put("minecraft:lime_bundle", 5);
        SELL_PRICES.put("minecraft:lime_candle", 4);
        SELL_PRICES.put("minecraft:lime_carpet", 5);
        SELL_PRICES.put("minecraft:lime_concrete", 3);
        SELL_PRICES.put("minecraft:lime_concrete_powder", 3);
        SELL_PRICES.put("minecraft:lime_dye", 4);
        SELL_PRICES.put("minecraft:lime_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:lime_shulker_box", 250);
        SELL_PRICES.put("minecraft:lime_stained_glass", 2);
        SELL_PRICES.put("minecraft:lime_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:lime_terracotta", 6);
        SELL_PRICES.put("minecraft:lime_wool", 2);
        SELL_PRICES.put("minecraft:loom", 4);
        SELL_PRICES.put("minecraft:magenta_banner", 46);
        SELL_PRICES.put("minecraft:magenta_bed", 1);
        SELL_PRICES.put("minecraft:magenta_bundle", 5);
        SELL_PRICES.put("minecraft:magenta_candle", 3);
        SELL_PRICES.put("minecraft:magenta_carpet", 5);
        SELL_PRICES.put("minecraft:magenta_concrete", 3);
        SELL_PRICES.put("minecraft:magenta_concrete_powder", 3);
        SELL_PRICES.put("minecraft:magenta_dye", 1);
        SELL_PRICES.put("minecraft:magenta_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:magenta_shulker_box", 250);
        SELL_PRICES.put("minecraft:magenta_stained_glass", 2);
        SELL_PRICES.put("minecraft:magenta_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:magenta_terracotta", 6);
        SELL_PRICES.put("minecraft:magenta_wool", 2);
        SELL_PRICES.put("minecraft:magma_block", 8);
        SELL_PRICES.put("minecraft:magma_cream", 8);
        SELL_PRICES.put("minecraft:mangrove_boat", 1);
        SELL_PRICES.put("minecraft:mangrove_chest_boat", 4);
        SELL_PRICES.put("minecraft:mangrove_fence", 1);
        SELL_PRICES.put("minecraft:mangrove_fence_gate", 1);
        SELL_PRICES.put("minecraft:mangrove_hanging_sign", 1);
        SELL_PRICES.put("minecraft:mangrove_leaves", 1);
        SELL_PRICES.put("minecraft:mangrove_log", 1);
        SELL_PRICES.put("minecraft:mangrove_planks", 1);
        SELL_PRICES.put("minecraft:mangrove_propagule", 1);
        SELL_PRICES.put("minecraft:mangrove_roots", 1);
        SELL_PRICES.put("minecraft:mangrove_sign", 1);
        SELL_PRICES.put("minecraft:mangrove_slab", 1);
        SELL_PRICES.put("minecraft:mangrove_stairs", 1);
        SELL_PRICES.put("minecraft:mangrove_wood", 1);
        SELL_PRICES.put("minecraft:medium_amethyst_bud", 1);
        SELL_PRICES.put("minecraft:melon", 9);
        SELL_PRICES.put("minecraft:melon_seeds", 1);
        SELL_PRICES.put("minecraft:melon_slice", 1);
        SELL_PRICES.put("minecraft:miner_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:mojang_banner_pattern", 2625);
        SELL_PRICES.put("minecraft:moss_block", 1);
        SELL_PRICES.put("minecraft:moss_carpet", 1);
        SELL_PRICES.put("minecraft:mossy_cobblestone", 2);
        SELL_PRICES.put("minecraft:mossy_cobblestone_slab", 1);
        SELL_PRICES.put("minecraft:mossy_cobblestone_stairs", 2);
        SELL_PRICES.put("minecraft:mossy_cobblestone_wall", 2);
        SELL_PRICES.put("minecraft:mossy_stone_brick_slab", 1);
        SELL_PRICES.put("minecraft:mossy_stone_brick_stairs", 2);
        SELL_PRICES.put("minecraft:mossy_stone_brick_wall", 2);
        SELL_PRICES.put("minecraft:mossy_stone_bricks", 2);
        SELL_PRICES.put("minecraft:mourner_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:mud", 1);
        SELL_PRICES.put("minecraft:mud_brick_slab", 1);
        SELL_PRICES.put("minecraft:mud_brick_stairs", 2);
        SELL_PRICES.put("minecraft:mud_brick_wall", 2);
        SELL_PRICES.put("minecraft:mud_bricks", 2);
        SELL_PRICES.put("minecraft:muddy_mangrove_roots", 1);
        SELL_PRICES.put("minecraft:mushroom_stem", 1);
        SELL_PRICES.put("minecraft:mushroom_stew", 1);
        SELL_PRICES.put("minecraft:mutton", 2);
        SELL_PRICES.put("minecraft:mycelium", 2);
        SELL_PRICES.put("minecraft:nether_brick", 1);
        SELL_PRICES.put("minecraft:nether_brick_fence", 1);
        SELL_PRICES.put("minecraft:nether_brick_slab", 1);
        SELL_PRICES.put("minecraft:nether_brick_stairs", 1);
        SELL_PRICES.put("minecraft:nether_brick_wall", 1);
        SELL_PRICES.put("minecraft:nether_bricks", 1);
        SELL_PRICES.put("minecraft:nether_gold_ore", 1);
        SELL_PRICES.put("minecraft:nether_sprouts", 1);
        SELL_PRICES.put("minecraft:nether_wart", 3);
        SELL_PRICES.put("minecraft:nether_wart_block", 7);
        // The largest value in the table. A full stack of 64 pays 64 × 35000 = 2,240,000, and even
        // a count of 99 gives 3,465,000. Both are far below 2,147,483,647, so with table prices
        // the overflow branch in clickMenuButton is not reached at these counts.
        SELL_PRICES.put("minecraft:netherite_block", 35000);
        SELL_PRICES.put("minecraft:netherite_boots", 679);
        SELL_PRICES.put("minecraft:netherite_chestplate", 4000);
        SELL_PRICES.put("minecraft:netherite_helmet", 600);
        SELL_PRICES.put("minecraft:netherite_horse_armor", 5000);
        // A stack of 64 pays 64 × 5327 = 340,928 money in one sale.
        SELL_PRICES.put("minecraft:netherite_ingot", 5327);
        SELL_PRICES.put("minecraft:netherite_leggings", 1500);
        SELL_PRICES.put("minecraft:netherite_nautilus_armor", 2000);
        SELL_PRICES.put("minecraft:netherite_scrap", 350);
        SELL_PRICES.put("minecraft:netherite_upgrade_smithing_template", 48);
        SELL_PRICES.put("minecraft:netherrack", 1);
        SELL_PRICES.put("minecraft:note_block", 3);
        SELL_PRICES.put("minecraft:oak_boat", 1);
        SELL_PRICES.put("minecraft:oak_button", 1);
        SELL_PRICES.put("minecraft:oak_chest_boat", 4);
        SELL_PRICES.put("minecraft:oak_door", 1);
        SELL_PRICES.put("minecraft:oak_fence", 1);
        SELL_PRICES.put("minecraft:oak_fence_gate", 1);
        SELL_PRICES.put("minecraft:oak_hanging_sign", 1);
        SELL_PRICES.put("minecraft:oak_leaves", 1);
        SELL_PRICES.put("minecraft:oak_log", 1);
        SELL_PRICES.put("minecraft:oak_planks", 1);
        SELL_PRICES.put("minecraft:oak_pressure_plate", 1);
        SELL_PRICES.put("minecraft:oak_sapling", 1);
        SELL_PRICES.put("minecraft:oak_sign", 1);
        SELL_PRICES.put("minecraft:oak_slab", 1);
        SELL_PRICES.put("minecraft:oak_stairs", 2);
        SELL_PRICES.put("minecraft:oak_trapdoor", 1);
        SELL_PRICES.put("minecraft:oak_wood", 1);
        SELL_PRICES.put("minecraft:obsidian", 25);
        SELL_PRICES.put("minecraft:ochre_froglight", 2);
        SELL_PRICES.put("minecraft:ominous_trial_key", 3750);
        SELL_PRICES.put("minecraft:orange_banner", 46);
        SELL_PRICES.put("minecraft:orange_bed", 1);
        SELL_PRICES.put("minecraft:orange_bundle", 5);
        SELL_PRICES.put("minecraft:orange_candle", 3);
        SELL_PRICES.put("minecraft:orange_carpet", 5);
        SELL_PRICES.put("minecraft:orange_concrete", 2);
        SELL_PRICES.put("minecraft:orange_concrete_powder", 2);
        SELL_PRICES.put("minecraft:orange_dye", 1);
        SELL_PRICES.put("minecraft:orange_glazed_terracotta", 8);
        SELL_PRICES.put("minecraft:orange_shulker_box", 250);
        SELL_PRICES.put("minecraft:orange_stained_glass", 2);
        SELL_PRICES.put("minecraft:orange_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:orange_terracotta", 6);
        SELL_PRICES.put("minecraft:orange_tulip", 1);
        SELL_PRICES.put("minecraft:orange_wool", 2);
        SELL_PRICES.put("minecraft:oxeye_daisy", 1);
        SELL_PRICES.put("minecraft:oxidized_chiseled_copper", 1);
        SELL_PRICES.put("minecraft:oxidized_copper", 1);
        SELL_PRICES.put("minecraft:oxidized_copper_bulb", 1);
        SELL_PRICES.put("minecraft:oxidized_copper_door", 2);
        SELL_PRICES.put("minecraft:oxidized_copper_grate", 1);
        SELL_PRICES.put("minecraft:oxidized_copper_trapdoor", 4);
        SELL_PRICES.put("minecraft:oxidized_cut_copper", 1);
        SELL_PRICES.put("minecraft:oxidized_cut_copper_slab", 1);
        SELL_PRICES.put("minecraft:oxidized_cut_copper_stairs", 1);
        SELL_PRICES.put("minecraft:packed_ice", 1);
        SELL_PRICES.put("minecraft:packed_mud", 2);
        SELL_PRICES.put("minecraft:painting", 9);
        SELL_PRICES.put("minecraft:pale_oak_fence", 1);
        SELL_PRICES.put("minecraft:pale_oak_fence_gate", 1);
        SELL_PRICES.put("minecraft:pale_oak_log", 1);
        SELL_PRICES.put("minecraft:pale_oak_planks", 1);
        SELL_PRICES.put("minecraft:pale_oak_slab", 1);
        SELL_PRICES.put("minecraft:pale_oak_stairs", 2);
        SELL_PRICES.put("minecraft:pale_oak_wood", 1);
        SELL_PRICES.put("minecraft:paper", 1);
        SELL_PRICES.put("minecraft:pearlescent_froglight", 2);
        SELL_PRICES.put("minecraft:peony", 1);
        SELL_PRICES.put("minecraft:phantom_membrane", 125);
        SELL_PRICES.put("minecraft:piglin_banner_pattern", 2500);
        SELL_PRICES.put("minecraft:piglin_head", 150);
        SELL_PRICES.put("minecraft:pink_banner", 46);
        SELL_PRICES.put("minecraft:pink_bed", 1);
        SELL_PRICES.put("minecraft:pink_bundle", 5);
        SELL_PRICES.put("minecraft:pink_candle", 3);
        SELL_PRICES.put("minecraft:pink_carpet", 5);
        SELL_PRICES.put("minecraft:pink_concrete", 2);
        SELL_PRICES.put("minecraft:pink_concrete_powder", 2);
        SELL_PRICES.put("minecraft:pink_dye", 1);
        SELL_PRICES.put("minecraft:pink_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:pink_petals", 1);
        SELL_PRICES.put("minecraft:pink_stained_glass", 2);
        SELL_PRICES.put("minecraft:pink_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:pink_terracotta", 6);
        SELL_PRICES.put("minecraft:pink_tulip", 1);
        SELL_PRICES.put("minecraft:pink_wool", 2);
        SELL_PRICES.put("minecraft:pitcher_plant", 5);
        SELL_PRICES.put("minecraft:pitcher_pod", 5);
        SELL_PRICES.put("minecraft:plenty_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:podzol", 2);
        SELL_PRICES.put("minecraft:polished_andesite", 1);
        SELL_PRICES.put("minecraft:polished_andesite_slab", 1);
        SELL_PRICES.put("minecraft:polished_andesite_stairs", 1);
        SELL_PRICES.put("minecraft:polished_basalt", 1);
        SELL_PRICES.put("minecraft:polished_blackstone", 1);
        SELL_PRICES.put("minecraft:polished_blackstone_brick_slab", 1);
        SELL_PRICES.put("minecraft:polished_blackstone_brick_stairs", 1);
        SELL_PRICES.put("minecraft:polished_blackstone_brick_wall", 1);
        SELL_PRICES.put("minecraft:polished_blackstone_bricks", 1);
        SELL_PRICES.put("minecraft:polished_blackstone_button", 1);
        SELL_PRICES.put("minecraft:polished_blackstone_pressure_plate", 1);
        SELL_PRICES.put("minecraft:polished_blackstone_slab", 1);
        SELL_PRICES.put("minecraft:polished_blackstone_stairs", 1);
        SELL_PRICES.put("minecraft:polished_blackstone_wall", 1);
        SELL_PRICES.put("minecraft:polished_deepslate", 1);
        SELL_PRICES.put("minecraft:polished_deepslate_slab", 1);
        SELL_PRICES.put("minecraft:polished_deepslate_stairs", 1);
        SELL_PRICES.put("minecraft:polished_deepslate_wall", 1);
        SELL_PRICES.put("minecraft:polished_diorite", 1);
        SELL_PRICES.put("minecraft:polished_diorite_slab", 1);
        SELL_PRICES.put("minecraft:polished_diorite_stairs", 1);
        SELL_PRICES.put("minecraft:polished_granite", 1);
        SELL_PRICES.put("minecraft:polished_granite_slab", 1);
        SELL_PRICES.put("minecraft:polished_granite_stairs", 1);
        SELL_PRICES.put("minecraft:polished_tuff", 1);
        SELL_PRICES.put("minecraft:polished_tuff_slab", 1);
        SELL_PRICES.put("minecraft:polished_tuff_stairs", 1);
        SELL_PRICES.put("minecraft:polished_tuff_wall", 1);
        SELL_PRICES.put("minecraft:popped_chorus_fruit", 1);
        SELL_PRICES.put("minecraft:poppy", 1);
        SELL_PRICES.put("minecraft:porkchop", 2);
        SELL_PRICES.put("minecraft:potato", 1);
        SELL_PRICES.put("minecraft:prismarine", 7);
        SELL_PRICES.put("minecraft:prismarine_brick_slab", 9);
        SELL_PRICES.put("minecraft:prismarine_brick_stairs", 17);
        SELL_PRICES.put("minecraft:prismarine_bricks", 17);
        SELL_PRICES.put("minecraft:prismarine_crystals", 2);
        SELL_PRICES.put("minecraft:prismarine_shard", 2);
        SELL_PRICES.put("minecraft:prismarine_slab", 4);
        SELL_PRICES.put("minecraft:prismarine_stairs", 8);
        SELL_PRICES.put("minecraft:prismarine_wall", 8);
        SELL_PRICES.put("minecraft:prize_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:pufferfish", 2);
        // Selling removes the bucket item itself, and no empty bucket comes back; the player
        // receives only the 6 money per bucket.
        SELL_PRICES.put("minecraft:pufferfish_bucket", 6);
        SELL_PRICES.put("minecraft:pumpkin", 5);
        SELL_PRICES.put("minecraft:pumpkin_pie", 1);
        SELL_PRICES.put("minecraft:pumpkin_seeds", 1);
        SELL_PRICES.put("minecraft:purple_banner", 46);
        SELL_PRICES.put("minecraft:purple_bed", 1);
        SELL_PRICES.put("minecraft:purple_bundle", 5);
        SELL_PRICES.put("minecraft:purple_candle", 3);
        SELL_PRICES.put("minecraft:purple_carpet", 5);
        SELL_PRICES.put("minecraft:purple_concrete", 3);
        SELL_PRICES.put("minecraft:purple_concrete_powder", 3);
        SELL_PRICES.put("minecraft:purple_dye", 1);
        SELL_PRICES.put("minecraft:purple_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:purple_shulker_box", 250);
        SELL_PRICES.put("minecraft:purple_stained_glass", 2);
        SELL_PRICES.put("minecraft:purple_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:purple_terracotta", 6);
        SELL_PRICES.put("minecraft:purple_wool", 2);
        SELL_PRICES.put("minecraft:purpur_block", 1);
        SELL_PRICES.put("minecraft:purpur_pillar", 1);
        SELL_PRICES.put("minecraft:purpur_slab", 1);
        SELL_PRICES.put("minecraft:purpur_stairs", 1);
        SELL_PRICES.put("minecraft:quartz", 19);
        SELL_PRICES.put("minecraft:quartz_block", 9);
        SELL_PRICES.put("minecraft:quartz_bricks", 9);
        SELL_PRICES.put("minecraft:quartz_pillar", 9);
        SELL_PRICES.put("minecraft:quartz_slab", 5);
        SELL_PRICES.put("minecraft:quartz_stairs", 9);
        SELL_PRICES.put("minecraft:rabbit", 2);
        SELL_PRICES.put("minecraft:rabbit_foot", 45);
        SELL_PRICES.put("minecraft:rabbit_hide", 2);
        SELL_PRICES.put("minecraft:rabbit_stew", 5);
        SELL_PRICES.put("minecraft:raiser_armor_trim_smithing_template", 51);
        SELL_PRICES.put("minecraft:raw_copper", 5);
        SELL_PRICES.put("minecraft:raw_copper_block", 14);
        SELL_PRICES.put("minecraft:raw_gold", 2);
        SELL_PRICES.put("minecraft:raw_gold_block", 19);
        SELL_PRICES.put("minecraft:raw_iron", 10);
        SELL_PRICES.put("minecraft:raw_iron_block", 25);
        SELL_PRICES.put("minecraft:red_banner", 46);
        SELL_PRICES.put("minecraft:red_bed", 1);
        SELL_PRICES.put("minecraft:red_bundle", 5);
        SELL_PRICES.put("minecraft:red_candle", 3);
        SELL_PRICES.put("minecraft:red_carpet", 5);
        SELL_PRICES.put("minecraft:red_concrete", 2);
        SELL_PRICES.put("minecraft:red_concrete_powder", 2);
        SELL_PRICES.put("minecraft:red_dye", 1);
        SELL_PRICES.put("minecraft:red_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:red_mushroom", 1);
        SELL_PRICES.put("minecraft:red_mushroom_block", 1);
        SELL_PRICES.put("minecraft:red_nether_brick_slab", 1);
        SELL_PRICES.put("minecraft:red_nether_brick_stairs", 2);
        SELL_PRICES.put("minecraft:red_nether_brick_wall", 2);
        SELL_PRICES.put("minecraft:red_nether_bricks", 2);
        SELL_PRICES.put("minecraft:red_sand", 2);
        SELL_PRICES.put("minecraft:red_sandstone", 8);
        SELL_PRICES.put("minecraft:red_sandstone_slab", 4);
        SELL_PRICES.put("minecraft:red_sandstone_stairs", 9);
        SELL_PRICES.put("minecraft:red_sandstone_wall", 9);
        SELL_PRICES.put("minecraft:red_shulker_box", 250);
        SELL_PRICES.put("minecraft:red_stained_glass", 2);
        SELL_PRICES.put("minecraft:red_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:red_terracotta", 6);
        SELL_PRICES.put("minecraft:red_tulip", 1);
        SELL_PRICES.put("minecraft:red_wool", 2);
        SELL_PRICES.put("minecraft:redstone", 8);
        SELL_PRICES.put("minecraft:redstone_block", 8);
        SELL_PRICES.put("minecraft:redstone_ore", 7);
        SELL_PRICES.put("minecraft:resin_block", 4);
        SELL_PRICES.put("minecraft:resin_brick", 4);
        SELL_PRICES.put("minecraft:resin_brick_slab", 2);
        SELL_PRICES.put("minecraft:resin_brick_stairs", 2);
        SELL_PRICES.put("minecraft:resin_bricks", 2);
        SELL_PRICES.put("minecraft:resin_clump", 1);
        SELL_PRICES.put("minecraft:rib_armor_trim_smithing_template", 48);
        SELL_PRICES.put("minecraft:rooted_dirt", 1);
        SELL_PRICES.put("minecraft:rose_bush", 1);
        SELL_PRICES.put("minecraft:rotten_flesh", 1);
        SELL_PRICES.put("minecraft:salmon", 2);
        SELL_PRICES.put("minecraft:sand", 2);
        SELL_PRICES.put("minecraft:sandstone", 1);
        SELL_PRICES.put("minecraft:sandstone_slab", 2);
        SELL_PRICES.put("minecraft:sandstone_stairs", 2);
        SELL_PRICES.put("minecraft:sandstone_wall", 3);
        SELL_PRICES.put("minecraft:scrape_pottery_sherd", 8);
        SELL_PRICES.put("minecraft:sculk_vein", 1);
        SELL_PRICES.put("minecraft:scute", 133);
        SELL_PRICES.put("minecraft:sea_lantern", 17);
        SELL_PRICES.put("minecraft:sea_pickle", 2);
        SELL_PRICES.put("minecraft:seagrass", 2);
        SELL_PRICES.put("minecraft:sentry_armor_trim_smithing_template", 48);
        SELL_PRICES.put("minecraft:shaper_armor_trim_smithing_template", 51);
        SELL_PRICES.put("minecraft:sheaf_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:shelter_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:shroomlight", 2);
        // Shulker boxes stack to one, so each press of button 0 sells a single box for 250.
        SELL_PRICES.put("minecraft:shulker_box", 250);
        SELL_PRICES.put("minecraft:shulker_shell", 80);
        SELL_PRICES.put("minecraft:silence_armor_trim_smithing_template", 48);
        SELL_PRICES.put("minecraft:skull_banner_pattern", 263);
        SELL_PRICES.put("minecraft:skull_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:slime_ball", 5);
        SELL_PRICES.put("minecraft:slime_block", 400);
        SELL_PRICES.put("minecraft:small_amethyst_bud", 1);
        SELL_PRICES.put("minecraft:small_dripleaf", 3);
        SELL_PRICES.put("minecraft:smithing_table", 2);
        SELL_PRICES.put("minecraft:smoker", 5);
        SELL_PRICES.put("minecraft:smooth_basalt", 1);
        SELL_PRICES.put("minecraft:smooth_quartz", 9);
        SELL_PRICES.put("minecraft:smooth_quartz_slab", 5);
        SELL_PRICES.put("minecraft:smooth_quartz_stairs", 10);
        SELL_PRICES.put("minecraft:smooth_red_sandstone", 9);
        SELL_PRICES.put("minecraft:smooth_red_sandstone_slab", 5);
        SELL_PRICES.put("minecraft:smooth_red_sandstone_stairs", 9);
        SELL_PRICES.put("minecraft:smooth_sandstone", 3);
        SELL_PRICES.put("minecraft:smooth_sandstone_slab", 2);
        SELL_PRICES.put("minecraft:smooth_sandstone_stairs", 3);
        SELL_PRICES.put("minecraft:smooth_stone", 1);
        SELL_PRICES.put("minecraft:smooth_stone_slab", 1);
        SELL_PRICES.put("minecraft:snort_pottery_sherd", 7);
        SELL_PRICES.put("minecraft:snout_armor_trim_smithing_template", 48);
        SELL_PRICES.put("minecraft:snow_block", 1);
        SELL_PRICES.put("minecraft:snowball", 1);
        SELL_PRICES.put("minecraft:soul_sand", 1);
        SELL_PRICES.put("minecraft:soul_soil", 3);
        SELL_PRICES.put("minecraft:spider_eye", 14);
        SELL_PRICES.put("minecraft:spire_armor_trim_smithing_template", 49);
        SELL_PRICES.put("minecraft:sponge", 150);
        SELL_PRICES.put("minecraft:spore_blossom", 1);
        SELL_PRICES.put("minecraft:spruce_boat", 1);
        SELL_PRICES.put("minecraft:spruce_button", 1);
        SELL_PRICES.put("minecraft:spruce_chest_boat", 4);
        SELL_PRICES.put("minecraft:spruce_door", 1);
        SELL_PRICES.put("minecraft:spruce_fence", 1);
        SELL_PRICES.put("minecraft:spruce_fence_gate", 1);
        SELL_PRICES.put("minecraft:spruce_hanging_sign", 1);
        SELL_PRICES.put("minecraft:spruce_leaves", 1);
        SELL_PRICES.put("minecraft:spruce_log", 1);
        SELL_PRICES.put("minecraft:spruce_planks", 1);
        SELL_PRICES.put("minecraft:spruce_pressure_plate", 1);
        SELL_PRICES.put("minecraft:spruce_sapling", 1);
        SELL_PRICES.put("minecraft:spruce_sign", 1);
        SELL_PRICES.put("minecraft:spruce_slab", 1);
        SELL_PRICES.put("minecraft:spruce_stairs", 2);
        SELL_PRICES.put("minecraft:spruce_trapdoor", 1);
        SELL_PRICES.put("minecraft:spruce_wood", 1);
        SELL_PRICES.put("minecraft:stick", 1);
        SELL_PRICES.put("minecraft:stone", 2);
        SELL_PRICES.put("minecraft:stone_brick_slab", 1);
        SELL_PRICES.put("minecraft:stone_brick_stairs", 1);
        SELL_PRICES.put("minecraft:stone_brick_wall", 1);
        SELL_PRICES.put("minecraft:stone_bricks", 1);
        SELL_PRICES.put("minecraft:stone_button", 1);
        SELL_PRICES.put("minecraft:stone_pressure_plate", 1);
        SELL_PRICES.put("minecraft:stone_slab", 1);
        SELL_PRICES.put("minecraft:stone_stairs", 1);
        SELL_PRICES.put("minecraft:stonecutter", 2);
        SELL_PRICES.put("minecraft:string", 1);
        SELL_PRICES.put("minecraft:stripped_acacia_log", 1);
        SELL_PRICES.put("minecraft:stripped_acacia_wood", 1);
        SELL_PRICES.put("minecraft:stripped_birch_log", 1);
        SELL_PRICES.put("minecraft:stripped_birch_wood", 1);
        SELL_PRICES.put("minecraft:stripped_crimson_hyphae", 1);
        SELL_PRICES.put("minecraft:stripped_crimson_stem", 1);
        SELL_PRICES.put("minecraft:stripped_dark_oak_log", 1);
        SELL_PRICES.put("minecraft:stripped_dark_oak_wood", 1);
        SELL_PRICES.put("minecraft:stripped_jungle_log", 1);
        SELL_PRICES.put("minecraft:stripped_jungle_wood", 1);
        SELL_PRICES.put("minecraft:stripped_oak_log", 1);
        SELL_PRICES.put("minecraft:stripped_oak_wood", 1);
        SELL_PRICES.put("minecraft:stripped_spruce_log", 1);
        SELL_PRICES.put("minecraft:stripped_spruce_wood", 1);
        SELL_PRICES.put("minecraft:stripped_warped_hyphae", 1);
        SELL_PRICES.put("minecraft:stripped_warped_stem", 1);
        SELL_PRICES.put("minecraft:sugar", 1);
        SELL_PRICES.put("minecraft:sugar_cane", 1);
        SELL_PRICES.put("minecraft:sunflower", 1);
        SELL_PRICES.put("minecraft:sweet_berries", 5);
        SELL_PRICES.put("minecraft:tall_grass", 2);
        SELL_PRICES.put("minecraft:terracotta", 6);
        SELL_PRICES.put("minecraft:tide_armor_trim_smithing_template", 52);
        SELL_PRICES.put("minecraft:tinted_glass", 2);
        SELL_PRICES.put("minecraft:tnt_minecart", 36);
        SELL_PRICES.put("minecraft:torchflower", 5);
        SELL_PRICES.put("minecraft:torchflower_seeds", 5);
        // Totems stack to one, so each sale pays exactly 7500 and needs one press per totem.
        SELL_PRICES.put("minecraft:totem_of_undying", 7500);
        SELL_PRICES.put("minecraft:trapped_chest", 3);
        SELL_PRICES.put("minecraft:trial_key", 2500);
        SELL_PRICES.put("minecraft:tropical_fish", 2);
        SELL_PRICES.put("minecraft:tube_coral", 1);
        SELL_PRICES.put("minecraft:tube_coral_block", 4);
        SELL_PRICES.put("minecraft:tube_coral_fan", 2);
        SELL_PRICES.put("minecraft:tuff", 1);
        SELL_PRICES.put("minecraft:tuff_brick_slab", 1);
        SELL_PRICES.put("minecraft:tuff_brick_stairs", 1);
        SELL_PRICES.put("minecraft:tuff_brick_wall", 1);
        SELL_PRICES.put("minecraft:tuff_bricks", 1);
        SELL_PRICES.put("minecraft:tuff_slab", 1);
        SELL_PRICES.put("minecraft:tuff_stairs", 1);
        SELL_PRICES.put("minecraft:tuff_wall", 1);
        SELL_PRICES.put("minecraft:turtle_helmet", 2000);
        SELL_PRICES.put("minecraft:twisting_vines", 2);
        // Priced like deepslate emerald ore; a held stack of 64 would pay 1,920,000.
        SELL_PRICES.put("minecraft:vault", 30000);
        SELL_PRICES.put("minecraft:verdant_froglight", 2);
        SELL_PRICES.put("minecraft:vex_armor_trim_smithing_template", 48);
        SELL_PRICES.put("minecraft:vine", 2);
        SELL_PRICES.put("minecraft:ward_armor_trim_smithing_template", 48);
        SELL_PRICES.put("minecraft:warped_button", 1);
        SELL_PRICES.put("minecraft:warped_door", 1);
        SELL_PRICES.put("minecraft:warped_fence", 1);
        SELL_PRICES.put("minecraft:warped_fence_gate", 1);
        SELL_PRICES.put("minecraft:warped_fungus", 2);
        SELL_PRICES.put("minecraft:warped_hanging_sign", 1);
        SELL_PRICES.put("minecraft:warped_hyphae", 1);
        SELL_PRICES.put("minecraft:warped_nylium", 2);
        SELL_PRICES.put("minecraft:warped_planks", 1);
        SELL_PRICES.put("minecraft:warped_pressure_plate", 1);
        SELL_PRICES.put("minecraft:warped_roots", 1);
        SELL_PRICES.put("minecraft:warped_sign", 1);
        SELL_PRICES.put("minecraft:warped_slab", 1);
        SELL_PRICES.put("minecraft:warped_stairs", 1);
        SELL_PRICES.put("minecraft:warped_stem", 1);
        SELL_PRICES.put("minecraft:warped_trapdoor", 1);
        SELL_PRICES.put("minecraft:warped_wart_block", 7);
        SELL_PRICES.put("minecraft:waxed_chiseled_copper", 1);
        SELL_PRICES.put("minecraft:waxed_copper_block", 2);
        SELL_PRICES.put("minecraft:waxed_copper_bulb", 2);
        SELL_PRICES.put("minecraft:waxed_copper_door", 3);
        SELL_PRICES.put("minecraft:waxed_copper_grate", 1);
        SELL_PRICES.put("minecraft:waxed_copper_trapdoor", 4);
        SELL_PRICES.put("minecraft:waxed_cut_copper", 1);
        SELL_PRICES.put("minecraft:waxed_cut_copper_slab", 1);
        SELL_PRICES.put("minecraft:waxed_cut_copper_stairs", 1);
        SELL_PRICES.put("minecraft:waxed_exposed_chiseled_copper", 1);
        SELL_PRICES.put("minecraft:waxed_exposed_copper", 2);
        SELL_PRICES.put("minecraft:waxed_exposed_copper_bulb", 2);
        SELL_PRICES.put("minecraft:waxed_exposed_copper_door", 3);
        SELL_PRICES.put("minecraft:waxed_exposed_copper_grate", 1);
        SELL_PRICES.put("minecraft:waxed_exposed_copper_trapdoor", 4);
        SELL_PRICES.put("minecraft:waxed_exposed_cut_copper", 1);
        SELL_PRICES.put("minecraft:waxed_exposed_cut_copper_slab", 1);
        SELL_PRICES.put("minecraft:waxed_exposed_cut_copper_stairs", 1);
        SELL_PRICES.put("minecraft:waxed_oxidized_chiseled_copper", 1);
        SELL_PRICES.put("minecraft:waxed_oxidized_copper", 2);
        SELL_PRICES.put("minecraft:waxed_oxidized_copper_bulb", 2);
        SELL_PRICES.put("minecraft:waxed_oxidized_copper_door", 3);
        SELL_PRICES.put("minecraft:waxed_oxidized_copper_grate", 1);
        SELL_PRICES.put("minecraft:waxed_oxidized_copper_trapdoor", 5);
        SELL_PRICES.put("minecraft:waxed_oxidized_cut_copper", 2);
        SELL_PRICES.put("minecraft:waxed_oxidized_cut_copper_slab", 1);
        SELL_PRICES.put("minecraft:waxed_oxidized_cut_copper_stairs", 1);
        SELL_PRICES.put("minecraft:waxed_weathered_chiseled_copper", 1);
        SELL_PRICES.put("minecraft:waxed_weathered_copper", 2);
        SELL_PRICES.put("minecraft:waxed_weathered_copper_bulb", 2);
        SELL_PRICES.put("minecraft:waxed_weathered_copper_door", 3);
        SELL_PRICES.put("minecraft:waxed_weathered_copper_grate", 1);
        SELL_PRICES.put("minecraft:waxed_weathered_copper_trapdoor", 4);
        SELL_PRICES.put("minecraft:waxed_weathered_cut_copper", 1);
        SELL_PRICES.put("minecraft:waxed_weathered_cut_copper_slab", 1);
        SELL_PRICES.put("minecraft:waxed_weathered_cut_copper_stairs", 1);
        SELL_PRICES.put("minecraft:wayfinder_armor_trim_smithing_template", 51);
        SELL_PRICES.put("minecraft:weathered_chiseled_copper", 1);
        SELL_PRICES.put("minecraft:weathered_copper", 1);
        SELL_PRICES.put("minecraft:weathered_copper_bulb", 1);
        SELL_PRICES.put("minecraft:weathered_copper_door", 2);
        SELL_PRICES.put("minecraft:weathered_copper_grate", 1);
        SELL_PRICES.put("minecraft:weathered_copper_trapdoor", 3);
        SELL_PRICES.put("minecraft:weathered_cut_copper", 1);
        SELL_PRICES.put("minecraft:weathered_cut_copper_slab", 1);
        SELL_PRICES.put("minecraft:weathered_cut_copper_stairs", 1);
        SELL_PRICES.put("minecraft:weeping_vines", 2);
        SELL_PRICES.put("minecraft:wheat", 1);
        SELL_PRICES.put("minecraft:wheat_seeds", 1);
        SELL_PRICES.put("minecraft:white_banner", 46);
        SELL_PRICES.put("minecraft:white_bed", 24);
        SELL_PRICES.put("minecraft:white_bundle", 5);
        SELL_PRICES.put("minecraft:white_candle", 3);
        SELL_PRICES.put("minecraft:white_carpet", 5);
        SELL_PRICES.put("minecraft:white_concrete", 2);
        SELL_PRICES.put("minecraft:white_concrete_powder", 2);
        SELL_PRICES.put("minecraft:white_dye", 2);
        SELL_PRICES.put("minecraft:white_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:white_shulker_box", 250);
        SELL_PRICES.put("minecraft:white_stained_glass", 2);
        SELL_PRICES.put("minecraft:white_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:white_terracotta", 6);
        SELL_PRICES.put("minecraft:white_tulip", 1);
        SELL_PRICES.put("minecraft:white_wool", 2);
        SELL_PRICES.put("minecraft:wild_armor_trim_smithing_template", 49);
        SELL_PRICES.put("minecraft:wind_charge", 4);
        SELL_PRICES.put("minecraft:wither_rose", 1);
        SELL_PRICES.put("minecraft:wolf_armor", 835);
        SELL_PRICES.put("minecraft:yellow_banner", 46);
        SELL_PRICES.put("minecraft:yellow_bed", 24);
        SELL_PRICES.put("minecraft:yellow_bundle", 5);
        SELL_PRICES.put("minecraft:yellow_candle", 3);
        SELL_PRICES.put("minecraft:yellow_carpet", 5);
        SELL_PRICES.put("minecraft:yellow_concrete", 2);
        SELL_PRICES.put("minecraft:yellow_concrete_powder", 2);
        SELL_PRICES.put("minecraft:yellow_dye", 1);
        SELL_PRICES.put("minecraft:yellow_glazed_terracotta", 6);
        SELL_PRICES.put("minecraft:yellow_shulker_box", 250);
        SELL_PRICES.put("minecraft:yellow_stained_glass", 2);
        SELL_PRICES.put("minecraft:yellow_stained_glass_pane", 1);
        SELL_PRICES.put("minecraft:yellow_terracotta", 6);
        // Last entry. Any id the table lacks, for example "minecraft:torch" or
        // "minecraft:diamond_sword", gets 0 from getSellPrice, and the sale fails with the
        // cannot-be-sold message.
        SELL_PRICES.put("minecraft:yellow_wool", 2);
    }

    /**
     * Opens without a buffer. It delegates to the base constructor with an empty container and
     * then takes the player's current coordinates. The int casts truncate toward zero, so a player
     * at x = -3.7 gets x = -3 rather than the block index -4, and a player at x = 10.9 gets 10.
     */
    public SellGuiMenu(int id, Inventory inv) {
        this(id, inv, new SimpleContainer(0));
        this.x = (int) inv.player.getX();
        this.y = (int) inv.player.getY();
        this.z = (int) inv.player.getZ();
        // Built only after x, y and z are assigned, because it captures that position together
        // with the player's level.
        access = ContainerLevelAccess.create(inv.player.level(), new BlockPos(x, y, z));
    }

    /**
     * Opens with a buffer. resolveBlockContainer only peeks at the block position and then rewinds
     * the buffer, so the four-argument constructor reads the same position again from the start.
     */
    public SellGuiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, resolveBlockContainer(inv, extraData), extraData);
    }

    /**
     * Returns the block entity at the buffered position when it is a Container, and an empty
     * SimpleContainer otherwise. The lookup runs only when the level is not client side, so on the
     * client this always returns the empty container.
     */
    private static Container resolveBlockContainer(Inventory inv, FriendlyByteBuf extraData) {
        // A null buffer or a client-side level skips the lookup and goes straight to the empty
        // container.
        if (extraData != null && !inv.player.level().isClientSide()) {
            // Marks the current read position so that the finally block can rewind to it, whether
            // the read succeeds, throws or takes an early return.
            extraData.markReaderIndex();
            try {
                // If the buffer holds fewer bytes than a block position needs, this read throws
                // IndexOutOfBoundsException. The exception is swallowed by the empty catch, and
                // the method returns the empty container.
                BlockPos pos = extraData.readBlockPos();
                // Only a buffer that ends right after one block position is treated as pointing at
                // a block. A buffer with any further bytes skips the lookup and yields the empty
                // container.
                if (extraData.readableBytes() == 0) {
                    // getBlockEntity gives null where no block entity exists, and the instanceof
                    // test below rejects null as well as any block entity that is not a Container.
                    BlockEntity blockEntity = inv.player.level().getBlockEntity(pos);
                    // Any block entity implementing Container qualifies, and its own stillValid
                    // then becomes the menu's fallback validity check.
                    if (blockEntity instanceof Container blockContainer && blockContainer.getContainerSize() >= 0)
                        return blockContainer;
                }
            } catch (IndexOutOfBoundsException ignored) {
            } finally {
                // The rewind is required. Without it, the four-argument constructor would start
                // reading after the position and would either throw or read the wrong bytes.
                extraData.resetReaderIndex();
            }
        }
        // Reached on the client, for a null buffer, for a buffer that is too short or has trailing
        // bytes, and when the block at the position is not a container.
        return new SimpleContainer(0);
    }

    /**
     * Reads the block position from the buffer's current reader index, so the buffer must be
     * positioned at it when this runs; the delegating constructor above rewinds for that reason. A
     * null buffer leaves x, y and z at 0 and access at NULL.
     */
    public SellGuiMenu(int id, Inventory inv, Container container, FriendlyByteBuf extraData) {
        // Runs first so that world is set before ContainerLevelAccess.create below uses it.
        this(id, inv, container);
        if (extraData != null) {
            // This read has no catch. A buffer too short for a position throws here, and the menu
            // is not constructed.
            BlockPos pos = extraData.readBlockPos();
            this.x = pos.getX();
            this.y = pos.getY();
            this.z = pos.getZ();
            // access now pairs the player's level with the buffered block position, which the
            // block-entity branch of stillValid checks against.
            access = ContainerLevelAccess.create(world, pos);
        }
    }

    /**
     * The base constructor that every other constructor ends in. It passes the menu type and
     * window id to the superclass and stores the player, level and container. It sets no position,
     * so x, y and z stay 0 and access stays NULL unless the calling constructor fills them in
     * afterwards.
     */
    public SellGuiMenu(int id, Inventory inv, Container container) {
        super(AtiModModMenus.SELL_GUI, id);
        this.entity = inv.player;
        this.world = inv.player.level();
        this.inventory = container;
    }

    /**
     * Decides whether the open menu stays open. When bound is set, the checks run in a fixed
     * order, item matcher, then block entity, then entity, and the first non-null one decides
     * alone. If bound is false, or all three are null, the backing container's own stillValid
     * decides; for a block-entity container, that ties validity to that block.
     */
    @Override
    public boolean stillValid(Player player) {
        if (bound) {
            if (boundItemMatcher != null) {
                // The supplier runs on every validity check, and its result is returned unchanged
                // with no other condition added.
                return boundItemMatcher.get();
            } else if (boundBlockEntity != null) {
                // The vanilla helper uses access to check that the block at the stored position is
                // still this block type and that the player is within reach of it.
                return AbstractContainerMenu.stillValid(access, player, boundBlockEntity.getBlockState().getBlock());
            } else if (boundEntity != null) {
                // Once the entity is dead or removed, this returns false and the menu is treated
                // as invalid.
                return boundEntity.isAlive();
            }
        }
        // The fallback for unbound menus and for a bound menu whose three bound fields are all
        // null.
        return inventory.stillValid(player);
    }

    /**
     * ЕДИНЫЙ МЕТОД ПРОДАЖИ ДЛЯ ВСЕГО.
     * Слотов нет, всё берётся из руки игрока.
     */
    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // On the client, the press returns true and nothing else happens; selling runs only where
        // the player is a ServerPlayer. true is returned on every path in this method, including
        // the failures and the ignored button ids.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return true;
        }

        // 0 — Продать предмет в руке.
        if (buttonId != 0) {
            // Any id other than 0 is ignored without a message, so no sale, no sound and no
            // closing happen for it.
            return true;
        }

        // This is the stack in the hand itself, so shrinking it later removes the items from the
        // player directly.
        ItemStack stack = serverPlayer.getMainHandItem();

        // An empty hand fails before any lookup. Like every failure below, fail sends the reason
        // and closes the screen.
        if (stack.isEmpty()) {
            fail(serverPlayer, "Sell failed: You are not holding an item.");
            return true;
        }

        // Money is refused by item identity before pricing. The payout item therefore cannot be
        // sold for more money, whatever price lookup would give it.
        if (stack.getItem() == AtiModModItems.MONEY) {
            fail(serverPlayer, "Sell failed: You cannot sell money.");
            return true;
        }

        // The registry key's toString gives namespace:path, for example "minecraft:diamond", which
        // is the exact form both the mod checks and the table use.
        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        // Gives 85 for "minecraft:diamond", 700 for "ati_mod:emerald_armor_chestplate", and 0 for
        // any id with no price.
        int sellPrice = getSellPrice(stack.getItem(), itemId);

        // 0 means not sellable. A negative price would be refused the same way, since the test is
        // <= 0 rather than == 0.
        if (sellPrice <= 0) {
            fail(serverPlayer, "Sell failed: This item cannot be sold.");
            return true;
        }

        // Captured before shrink, because the stack count is 0 after shrink, while both the payout
        // and the message need the original number.
        int quantity = stack.getCount();
        // Multiplying in long keeps the product exact before the limit check. 64 diamonds give 64
        // × 85 = 5,440 and pass; only a product above 2,147,483,647 takes the failure branch.
        long totalPayoutLong = (long) sellPrice * (long) quantity;

        // On this failure the held stack is still intact, because nothing is removed until every
        // check has passed.
        if (totalPayoutLong > Integer.MAX_VALUE) {
            fail(serverPlayer, "Sell failed: The payout is too large.");
            return true;
        }

        // After the check, the product fits in an int, so the cast keeps the exact value.
        int totalPayout = (int) totalPayoutLong;

        // Removing the full count empties the hand. This happens only after every check has passed
        // and before any money is created, so no failing path takes items.
        stack.shrink(quantity);

        // The whole payout starts as one money stack whose count is totalPayout; the inventory
        // spreads it over full stacks.
        ItemStack money = new ItemStack(AtiModModItems.MONEY, totalPayout);
        // The money stack passed in is reduced by whatever the inventory takes, so after this call
        // money holds only the part not yet given.
        boolean added = serverPlayer.getInventory().add(money);

        // Worked example, assuming the money item stacks to 64: if money still holds 150, split
        // hands out 64, then 64, then 22. split removes the piece it returns from money, so the
        // stack shrinks each pass and the loop ends once it is empty.
        if (!added) {
            // What is left is dropped in stacks of at most the stack size, so a full inventory
            // does not lose the payout.
            while (!money.isEmpty())
                serverPlayer.drop(money.split(money.getMaxStackSize()), false);
        }

        // The success sound plays only after the items are gone and the money has been added or
        // dropped.
        serverPlayer.playSound(SoundEvents.VILLAGER_YES, 1.0F, 1.0F);
        // Uses the count and id captured before the shrink, giving for example "Sold 64x
        // minecraft:diamond for 5440 money.".
        serverPlayer.sendSystemMessage(Component.literal(
                "Sold " + quantity + "x " + itemId + " for " + totalPayout + " money."));

        // Closing after every sale means one press sells one held stack; the player reopens the
        // screen to sell the next one.
        serverPlayer.closeContainer();
        return true;
    }

    /**
     * The mod's own items are matched by exact id before the table is consulted, so an id checked
     * here would win over any table entry with the same key. The result depends only on itemId, so
     * the stack's damage, enchantments and other data never change the price.
     */
    private int getSellPrice(Item item, String itemId) {
        // Ids are compared exactly, namespace included, so each string here must match the
        // registered id character for character.
        if (itemId.equals("ati_mod:emerald_armor_boots")) return 400;
        // Each check returns at once, and the ids are all distinct, so their order does not change
        // any result; a held emerald chestplate pays 700 per item.
        if (itemId.equals("ati_mod:emerald_armor_chestplate")) return 700;
        if (itemId.equals("ati_mod:emerald_armor_leggings")) return 600;
        if (itemId.equals("ati_mod:emerald_armor_helmet")) return 500;
        if (itemId.equals("ati_mod:emerald_axe")) return 350;
        if (itemId.equals("ati_mod:emerald_hoe")) return 250;
        if (itemId.equals("ati_mod:emerald_picaxe")) return 450;
        if (itemId.equals("ati_mod:emerald_shovel")) return 300;
        if (itemId.equals("ati_mod:emerald_sword")) return 500;
        // Among the mod overrides this is the highest at 1000, so a single held sword pays 1000
        // money.
        if (itemId.equals("ati_mod:netherite_and_diamond_sword")) return 1000;
        if (itemId.equals("ati_mod:netherite_and_diamond_picaxe")) return 900;
        if (itemId.equals("ati_mod:stone_armor_boots")) return 80;
        if (itemId.equals("ati_mod:stone_armor_chestplate")) return 140;
        if (itemId.equals("ati_mod:stone_armor_helmet")) return 100;
        if (itemId.equals("ati_mod:stone_armor_leggings")) return 120;
        // The last mod override. Every other id, including every "minecraft:" id, goes to the
        // shared table below.
        if (itemId.equals("ati_mod:bulk_totem")) return 500;

        // Plain lookup in the static table, which is written only in the static initializer; an id
        // that is not there gives null.
        Integer price = SELL_PRICES.get(itemId);
        // null is turned into 0, the value clickMenuButton reads as not sellable.
        return price != null ? price : 0;
    }

    /**
     * Shared by every failing check in clickMenuButton. It sends the reason, plays the refusal
     * sound and closes the menu, in that order. The held stack is never touched here, because
     * every call comes before the shrink.
     */
    private void fail(ServerPlayer player, String message) {
        player.sendSystemMessage(Component.literal(message));
        player.playSound(SoundEvents.VILLAGER_NO, 1.0F, 1.0F);
        player.closeContainer();
    }

    /**
     * Returning ItemStack.EMPTY makes the base class stop its shift-click handling at once, so a
     * shift-click moves nothing.
     */
    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        // Слотов нет — shift‑клик не нужен.
        return ItemStack.EMPTY;
    }

    /**
     * Returns a read-only view over customSlots rather than a snapshot. Entries later put into
     * customSlots would show through, and any attempt to modify the view throws
     * UnsupportedOperationException.
     */
    @Override
    public Map<Integer, Slot> getSlots() {
        return Collections.unmodifiableMap(customSlots);
    }

    /**
     * Hands out the live capped map, so caller writes change this menu's state directly and are
     * subject to the three-key limit on put.
     */
    @Override
    public Map<String, Object> getMenuState() {
        return menuState;
    }

    /**
     * Static with an empty body, so calling it needs no menu instance and changes nothing.
     */
    public static void screenInit() {
    }
}
