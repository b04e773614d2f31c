package net.mcreator.atimod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.mcreator.atimod.init.AtiModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

class WoodenItemTest {
	/** Splinter rolls: HIT just below the 30 % chance, MISS just above it. */
	private static final boolean HIT = true, MISS = false;

	/** A seed whose random's first two floats are splinter rolls that hit or narrowly miss as asked. */
	private static long seed(boolean first, boolean second) {
		for (long seed = 0;; seed++) {
			RandomSource random = RandomSource.create(seed);
			if (near(random.nextFloat(), first) && near(random.nextFloat(), second))
				return seed;
		}
	}

	private static boolean near(float roll, boolean hit) {
		return hit ? roll >= 0.28f && roll < 0.30f : roll >= 0.30f && roll < 0.32f;
	}

	@Test
	void eachPiecePutOnHurtsOneAndASplinterRollEvery1200TicksHurtsTwo(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			host.tick(1);
			alex.setItemSlot(EquipmentSlot.HEAD, new ItemStack(AtiModModItems.WOODEN_HELMET));
			host.tick(1);
			assertEquals(19f, alex.getHealth());
			alex.setItemSlot(EquipmentSlot.CHEST, new ItemStack(AtiModModItems.WOODEN_CHESTPLATE));
			alex.setItemSlot(EquipmentSlot.LEGS, new ItemStack(AtiModModItems.WOODEN_LEGGINGS));
			alex.setItemSlot(EquipmentSlot.FEET, new ItemStack(AtiModModItems.WOODEN_BOOTS));
			host.tick(1);
			assertEquals(16f, alex.getHealth());
			alex.getRandom().setSeed(seed(HIT, MISS));
			host.tick(1199 - alex.tickCount);
			assertEquals(16f, alex.getHealth());
			host.tick(1);
			assertEquals(1200, alex.tickCount);
			assertEquals(14f, alex.getHealth());
		}
	}

	@Test
	void rollsNeedAPieceAndThirtyPercentAndSpareCreativeAndSpectator(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			// Bob already wears a helmet when first seen: no damage; his rolls miss, then hit.
			ServerPlayer bob = host.join("Bob");
			bob.setItemSlot(EquipmentSlot.HEAD, new ItemStack(AtiModModItems.WOODEN_HELMET));
			bob.getRandom().setSeed(seed(MISS, HIT));
			// Cara wears none; Dan and Eve wear the set in creative and spectator; all their rolls would hit.
			ServerPlayer cara = host.join("Cara");
			ServerPlayer dan = host.join("Dan");
			ServerPlayer eve = host.join("Eve");
			dan.setGameMode(GameType.CREATIVE);
			eve.setGameMode(GameType.SPECTATOR);
			host.tick(1);
			for (ServerPlayer player : new ServerPlayer[] {cara, dan, eve}) {
				player.getRandom().setSeed(seed(HIT, HIT));
				if (player != cara)
					player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(AtiModModItems.WOODEN_CHESTPLATE));
			}
			host.tick(1);
			assertEquals(20f, bob.getHealth());
			assertEquals(20f, dan.getHealth());
			assertEquals(20f, eve.getHealth());
			// Taking the helmet off and putting it on again hurts again.
			bob.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
			host.tick(1);
			bob.setItemSlot(EquipmentSlot.HEAD, new ItemStack(AtiModModItems.WOODEN_HELMET));
			host.tick(1);
			assertEquals(19f, bob.getHealth());
			host.tick(1200 - bob.tickCount);
			assertEquals(19f, bob.getHealth());
			host.tick(1200);
			assertEquals(2400, bob.tickCount);
			assertEquals(17f, bob.getHealth());
			for (ServerPlayer player : new ServerPlayer[] {cara, dan, eve})
				assertEquals(20f, player.getHealth(), player.getScoreboardName());
		}
	}
}
