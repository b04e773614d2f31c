/*
 * Tests the bedrock and netherite-and-diamond pickaxes through the survival attack path. The
 * bedrock pickaxe breaks bedrock on one hit, while the other pickaxe breaks it only when the
 * level's random rolls below 0.05. Silk touch makes either pickaxe drop the bedrock block. Each
 * hit is summed up as one string: the attack's InteractionResult, the block left at the spot and
 * the items dropped there. Where a roll matters, the level's random is seeded by searching for a
 * seed whose first two floats land where the test needs them.
 */
package net.mcreator.atimod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.mcreator.atimod.init.AtiModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

class PicaxeItemsTest {
	private static ItemStack pickaxe(ServerPlayer player, Item item, boolean silkTouch) {
		ItemStack stack = new ItemStack(item);
		if (silkTouch)
			stack.enchant(player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
		player.setItemSlot(EquipmentSlot.MAINHAND, stack);
		return stack;
	}

	/** ALEX attacks the block at POS: the callbacks' answer, the block left there and the items dropped there. */
	private static String hit(ServerPlayer alex, BlockPos pos) {
		// Attacks the top face at POS through the player's game mode, as a left click does.
		InteractionResult result = alex.gameMode.attack(pos, Direction.UP);
		// Drops are searched for in the one-block box at POS; a result reads, for example,
		// "SUCCESS air [minecraft:bedrock]".
		return result + " " + BuiltInRegistries.BLOCK.getKey(alex.level().getBlockState(pos).getBlock()).getPath() + " " + alex.level()
				.getEntitiesOfClass(ItemEntity.class, new AABB(pos)).stream().map(e -> e.getItem().getItem().toString()).toList();
	}

	/** Seeds the level's random so that its first two rolls break bedrock at 5 % (HIT) or narrowly miss. */
	private static void seed(ServerLevel level, boolean first, boolean second) {
		// Seeds are tried from 0 upward and the first fit is used, so the same seed is chosen on
		// every run.
		for (long seed = 0;; seed++) {
			RandomSource random = RandomSource.create(seed);
			if (near(random.nextFloat(), first) && near(random.nextFloat(), second)) {
				// The level's random is reseeded, so its next two floats are the two rolls tested
				// here.
				level.getRandom().setSeed(seed);
				return;
			}
		}
	}

	private static boolean near(float roll, boolean hit) {
		// A miss is kept between 0.05 and 0.06, just above the chance, so a threshold set slightly
		// too high turns the miss into a hit and the test fails.
		return hit ? roll < 0.05f : roll >= 0.05f && roll < 0.06f;
	}

	@Test
	void bedrockPickaxeBreaksBedrockOnTheFirstHitAndDropsItWithSilkTouch(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ItemStack stack = pickaxe(alex, AtiModModItems.BEDROCK_PICAXE, false);
			// y -64 holds bedrock, as the PASS results in the other tests show; without silk touch
			// the pickaxe removes it and nothing drops.
			assertEquals("SUCCESS air []", hit(alex, new BlockPos(3, -64, 3)));
			pickaxe(alex, AtiModModItems.BEDROCK_PICAXE, true);
			assertEquals("SUCCESS air [minecraft:bedrock]", hit(alex, new BlockPos(5, -64, 3)));

			// The first stack was replaced in the hand, but its speed still reads the float
			// maximum on bedrock and 35 on stone.
			assertEquals(Float.MAX_VALUE, stack.getDestroySpeed(Blocks.BEDROCK.defaultBlockState()));
			assertEquals(35f, stack.getDestroySpeed(Blocks.STONE.defaultBlockState()));
		}
	}

	@Test
	void netheriteAndDiamondPickaxeBreaksBedrockOnAFivePercentRoll(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			BlockPos pos = new BlockPos(3, -64, 3);
			pickaxe(alex, AtiModModItems.NETHERITE_AND_DIAMOND_PICAXE, false);
			// The first roll misses, so the first hit returns PASS and leaves the bedrock; the
			// second roll hits, so the next attack breaks it.
			seed(alex.level(), false, true);
			assertEquals("PASS bedrock []", hit(alex, pos));
			assertEquals("SUCCESS air []", hit(alex, pos));
			pickaxe(alex, AtiModModItems.NETHERITE_AND_DIAMOND_PICAXE, true);
			// Both rolls hit, so the silk-touch pickaxe breaks the block at once and drops
			// bedrock.
			seed(alex.level(), true, true);
			assertEquals("SUCCESS air [minecraft:bedrock]", hit(alex, new BlockPos(5, -64, 3)));
		}
	}

	@Test
	void pickaxesPassForCreativeOtherBlocksAndTheOtherHandAndTheNetheriteOneForSpectators(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerLevel level = alex.level();
			int x = 0;
			for (Item item : List.of(AtiModModItems.BEDROCK_PICAXE, AtiModModItems.NETHERITE_AND_DIAMOND_PICAXE)) {
				// Creative: the host breaks the block itself, with no drop even with silk touch.
				BlockPos pos = new BlockPos(x += 2, -64, 3);
				alex.setGameMode(GameType.CREATIVE);
				pickaxe(alex, item, true);
				seed(level, true, true);
				// PASS with air left behind shows the block was broken by the game itself, not by
				// the pickaxe.
				assertEquals("PASS air []", hit(alex, pos), item.toString());
				// Stone is left alone; so is bedrock when the pickaxe is in the other hand.
				alex.setGameMode(GameType.SURVIVAL);
				seed(level, true, true);
				assertEquals("PASS stone []", hit(alex, pos.above()), item.toString());
				// Moves the pickaxe to the off hand and empties the main hand, so a break could
				// only come from the off hand.
				alex.setItemSlot(EquipmentSlot.OFFHAND, alex.getMainHandItem());
				alex.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
				seed(level, true, true);
				assertEquals("PASS bedrock []", hit(alex, pos.offset(1, 0, 0)), item.toString());
				alex.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
			}
			// Only the netherite-and-diamond pickaxe is tried in spectator, with a hitting roll
			// and silk touch, and the bedrock stays.
			alex.setGameMode(GameType.SPECTATOR);
			pickaxe(alex, AtiModModItems.NETHERITE_AND_DIAMOND_PICAXE, true);
			seed(level, true, true);
			assertEquals("PASS bedrock []", hit(alex, new BlockPos(9, -64, 3)));
		}
	}
}
