/*
 * Defines a netherite-tier pickaxe and, when the class loads, hooks a server-side block-attack
 * listener that lets holders now and then break bedrock. The listener runs its checks in turn, and
 * any failed check returns PASS so normal attack handling goes on. When every check passes, the
 * block is removed without loot and, if the held stack has Silk Touch, one bedrock item drops at
 * the block's centre.
 */
package net.mcreator.atimod.item;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class NetheriteAndDiamondPicaxeItem extends Item {
    /**
     * The netherite-incorrect tag gives netherite-level drop rules; 3000 durability, speed 14,
     * enchantability 18.
     */
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 3000, 14f, 0f, 18,
            TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:netherite_and_diamond_picaxe_repair_items")));

    public NetheriteAndDiamondPicaxeItem(Item.Properties properties) {
        super(properties.pickaxe(TOOL_MATERIAL, 1f, -3.2f).rarity(Rarity.RARE));
    }

    static {
        // Registered in a static initializer, so it is added once, when the class is first
        // initialized, and runs for every block attack, which is why the held item is checked
        // below.
        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> {
            if (level.isClientSide()) {
                return InteractionResult.PASS;
            }

            if (player.isSpectator()) {
                return InteractionResult.PASS;
            }

            ItemStack stack = player.getItemInHand(hand);
            if (!(stack.getItem() instanceof NetheriteAndDiamondPicaxeItem)) {
                return InteractionResult.PASS;
            }

            BlockState state = level.getBlockState(pos);
            if (!state.is(Blocks.BEDROCK)) {
                return InteractionResult.PASS;
            }

            if (player.isCreative()) {
                return InteractionResult.PASS;
            }

            // nextFloat is in [0,1), so only values below 0.05 go on: about one bedrock attack in
            // twenty breaks it.
            if (level.getRandom().nextFloat() >= 0.05f) {
                return InteractionResult.PASS;
            }

            boolean hasSilkTouch = false;
            try {
                // Any failure finding Silk Touch or reading the stack's enchantments is caught and
                // counted as no Silk Touch, so the break still happens.
                Registry<Enchantment> enchantmentLookup = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                Holder.Reference<Enchantment> silkTouch = enchantmentLookup.getOrThrow(Enchantments.SILK_TOUCH);
                ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
                hasSilkTouch = enchantments.getLevel(silkTouch) > 0;
            } catch (Exception ignored) {
                hasSilkTouch = false;
            }

            // false asks for no drops, so the only item that can come out is the explicit bedrock
            // stack below.
            level.destroyBlock(pos, false, player);

            if (hasSilkTouch) {
                Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                        new ItemStack(Blocks.BEDROCK.asItem()));
            }

            // SUCCESS ends the attack here instead of passing it on to normal handling.
            return InteractionResult.SUCCESS;
        });
    }
}
