/*
 * Makes a pickaxe that removes bedrock. A static block registers an attack-block callback once,
 * when the class is initialized. On the server, a non-creative player who hits bedrock with this
 * item in that hand destroys it at once, and gets a bedrock item only if the pickaxe carries Silk
 * Touch. The overrides give top speed and allow breaking for bedrock, and defer to the
 * material-based tool rules for every other block.
 */
package net.mcreator.atimod.item;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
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

public class BedrockPicaxeItem extends Item {

	/**
	 * Material arguments: blocks that drop nothing (netherite tier), durability 0, speed 35,
	 * attack bonus 0, enchantability 2, and the repair tag.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 0, 35f,
			0f, 2, TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:bedrock_picaxe_repair_items")));

	static {
		// Breaks bedrock on the first hit server-side, dropping it only with Silk Touch
		AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {

			// Creative players and client-side calls fall through to PASS, which leaves the attack
			// to normal handling.
			if (!world.isClientSide() &&
					player.getItemInHand(hand).getItem() instanceof BedrockPicaxeItem &&
					world.getBlockState(pos).is(Blocks.BEDROCK) &&
					!player.isCreative()) {

				ItemStack pickaxe = player.getItemInHand(hand);

				boolean hasSilkTouch = false;

				// Any failure in the registry lookup leaves hasSilkTouch false, so the block is
				// still destroyed, just without a drop.
				try {

					Registry<Enchantment> enchantmentRegistry = world.registryAccess()
							.lookupOrThrow(Registries.ENCHANTMENT);

					Holder.Reference<Enchantment> silkTouch = enchantmentRegistry.getOrThrow(Enchantments.SILK_TOUCH);

					ItemEnchantments enchantments = pickaxe.getOrDefault(
							DataComponents.ENCHANTMENTS,
							ItemEnchantments.EMPTY);

					hasSilkTouch = enchantments.getLevel(silkTouch) > 0;

				} catch (Exception ignored) {
					hasSilkTouch = false;
				}

				if (hasSilkTouch) {

					// The drop is spawned here and destroyBlock is told not to drop, so the only
					// item produced is this Silk Touch stack.
					net.minecraft.world.level.block.Block.popResource(
							world,
							pos,
							new ItemStack(Blocks.BEDROCK.asItem()));
				}

				world.destroyBlock(pos, false, player);

				// SUCCESS ends further processing of the attack, while the PASS below lets other
				// handlers and the vanilla attack run.
				return InteractionResult.SUCCESS;
			}

			return InteractionResult.PASS;
		});
	}

	/**
	 * Attack bonus 5.5 and speed modifier -3.1. MAX_DAMAGE is set after pickaxe(), so this setting
	 * is the one kept over the value pickaxe() wrote from the material.
	 */
	public BedrockPicaxeItem(Item.Properties properties) {
		super(properties
				.pickaxe(TOOL_MATERIAL, 5.5f, -3.1f)
				.rarity(Rarity.EPIC)
				.component(DataComponents.MAX_DAMAGE, null));
	}

	/**
	 * Bedrock gets the largest float speed; every other block uses the tool's normal rule.
	 */
	@Override
	public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {

		if (blockstate.is(Blocks.BEDROCK))
			return Float.MAX_VALUE;

		return super.getDestroySpeed(itemstack, blockstate);
	}

	@Override
	public boolean canDestroyBlock(ItemStack itemstack, BlockState blockstate, net.minecraft.world.level.Level level, BlockPos pos,
			net.minecraft.world.entity.LivingEntity entity) {

		if (blockstate.is(Blocks.BEDROCK))
			return true;

		return super.canDestroyBlock(itemstack, blockstate, level, pos, entity);
	}

	public boolean isFoil(ItemStack itemstack) {
		return true;
	}
}
