/*
 * Registers the mod's five blocks in the block registry and keeps each registered instance in a
 * public static field for the other init classes and the tests to read. Each block class finishes
 * its own settings on top of a fresh Properties.of() handed through register.
 */
package net.mcreator.atimod.init;

import java.util.function.Function;

import net.mcreator.atimod.block.FakeDirtBlock;
import net.mcreator.atimod.block.MangoBlockBlock;
import net.mcreator.atimod.block.NetheriteAndDiamondOreBlock;
import net.mcreator.atimod.block.StrawberryLeavesBlockBlock;
import net.mcreator.atimod.block.WoodenFurnaceBlock;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Every field stays null until load runs, so AtiModModItems.load, which wraps these blocks in
 * block items, must run after it.
 */
public class AtiModModBlocks {
    public static Block FAKE_DIRT;
    public static Block NETHERITE_AND_DIAMOND_ORE;
    public static Block MANGO_BLOCK;
    /**
     * StartTest checks that this block's asItem is the very item AtiModModItems registered as
     * WOODEN_FURNACE.
     */
    public static Block WOODEN_FURNACE;
    public static Block STRAWBERRY_LEAVES_BLOCK;

    /**
     * Each name becomes the registry path under ati_mod, the same path as the block's item.
     */
    public static void load() {
        // Blocks are registered in this order, so it sets the order of their entries in the block
        // registry; no call here reads another field.
        FAKE_DIRT = register("fake_dirt", FakeDirtBlock::new);
        NETHERITE_AND_DIAMOND_ORE = register(
            "netherite_and_diamond_ore",
            NetheriteAndDiamondOreBlock::new
        );
        MANGO_BLOCK = register("mango_block", MangoBlockBlock::new);
        WOODEN_FURNACE = register("wooden_furnace", WoodenFurnaceBlock::new);
        STRAWBERRY_LEAVES_BLOCK = register(
            "strawberry_leaves_block",
            StrawberryLeavesBlockBlock::new
        );
    }

    /**
     * Takes the block's constructor as a function from Properties to Block, so each class can add
     * its own settings, as NetheriteAndDiamondOreBlock adds stone sound and strength 3 to the
     * properties it is given.
     */
    private static Block register(
        String name,
        Function<BlockBehaviour.Properties, ? extends Block> supplier
    ) {
        // Blocks.register stamps the key onto the properties before calling the supplier, then
        // registers the block it returns under ati_mod and the given name.
        return Blocks.register(
            ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("ati_mod", name)),
            supplier,
            BlockBehaviour.Properties.of()
        );
    }
}
