/*
 * Tests the emerald armour set's effect on villagers. Trade prices drop with the pieces worn and
 * rise by three for a villager the player hit in survival. With a full set, a nearby villager that
 * was not hit walks up and gives an item that matches a farm pattern, and it glows for that player
 * only. Helpers equip a number of pieces, spawn a farmer with bread offers at given emerald costs,
 * read the current costs back, count overlays by prefix, and read the glow bit from the
 * entity-data packets each player received. The tests advance the server one tick at a time, since
 * price and gift changes are checked after ticks.
 */
package net.mcreator.atimod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.mcreator.atimod.init.AtiModModItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.GameType;

class EmeraldArmorItemTest {
	/** Puts the first PIECES emerald armour pieces on PLAYER and takes the others off. */
	private static void wear(ServerPlayer player, int pieces) {
		// The two arrays pair by index, so index i of the armour goes into slot i, the helmet into
		// HEAD.
		Item[] armour = {AtiModModItems.EMERALD_ARMOR_HELMET, AtiModModItems.EMERALD_ARMOR_CHESTPLATE, AtiModModItems.EMERALD_ARMOR_LEGGINGS,
				AtiModModItems.EMERALD_ARMOR_BOOTS};
		EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
		// Pieces with an index below PIECES are worn; for example 2 puts on the helmet and
		// chestplate and clears the leggings and boots.
		for (int i = 0; i < 4; i++)
			player.setItemSlot(slots[i], i < pieces ? new ItemStack(armour[i]) : ItemStack.EMPTY);
	}

	/** A farmer at X, 0.5 beside PLAYER, selling bread for each of COSTS emeralds. */
	private static Villager villager(ServerPlayer player, double x, int... costs) {
		Villager villager = new Villager(EntityTypes.VILLAGER, player.level());
		villager.setPos(x, player.getY(), 0.5);
		villager.setProfession(VillagerProfession.FARMER);
		MerchantOffers offers = new MerchantOffers();
		for (int cost : costs)
			offers.add(new MerchantOffer(new ItemCost(Items.EMERALD, cost), new ItemStack(Items.BREAD), 12, 1, 0.05f));
		villager.setOffers(offers);
		// Adding the villager to the player's level lets the server ticks process it.
		player.level().addFreshEntity(villager);
		return villager;
	}

	private static List<Integer> costs(Villager villager) {
		// Reads the count of the first cost for each offer, in offer order.
		return villager.getOffers().stream().map(o -> o.getCostA().getCount()).toList();
	}

	private static long overlays(ServerPlayer player, String start) {
		return player.overlayMessages.stream().filter(m -> m.getString().startsWith(start)).count();
	}

	/** The glow flags of VILLAGER in the entity-data packets PLAYER was sent, in order. */
	private static List<Boolean> glowSent(ServerPlayer player, Villager villager) {
		// Keeps only the entity-data packets for this villager and reads bit 64 of their first
		// packed value as the glow flag.
		return player.connection.sentPackets.stream().filter(p -> p instanceof ClientboundSetEntityDataPacket d && d.id() == villager.getId())
				.map(p -> (((Byte) ((ClientboundSetEntityDataPacket) p).packedItems().get(0).value()) & 64) != 0).toList();
	}

	@Test
	void tradesCostLessByPiecesWornAndThreeMoreWithAVillagerThePlayerHit(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			// A 10-emerald offer, and a 2-emerald one whose special price diff was already +1.
			Villager villager = villager(alex, 3.5, 10, 2);
			// A diff set before the armour acts: the second offer starts at 2 + 1 = 3.
			villager.getOffers().get(1).setSpecialPriceDiff(1);
			// Opening trade puts Alex in a MerchantMenu, and the prices below are read while it
			// stays open.
			villager.mobInteract(alex, InteractionHand.MAIN_HAND);
			assertInstanceOf(MerchantMenu.class, alex.containerMenu);
			for (int pieces : new int[] {0, 4, 0}) {
				wear(alex, pieces);
				host.tick(1);
				// Four pieces read costs of 3 and 2, and taking them off restores 10 and 3, so the
				// discount lasts only while the pieces are worn.
				assertEquals(pieces == 4 ? List.of(3, 2) : List.of(10, 3), costs(villager), pieces + " pieces");
			}
			// A creative player's hit does not count; a survival player's makes the villager charge 3 more.
			alex.setGameMode(GameType.CREATIVE);
			alex.attack(villager);
			host.tick(1);
			assertEquals(List.of(10, 3), costs(villager));
			alex.setGameMode(GameType.SURVIVAL);
			alex.attack(villager);
			host.tick(1);
			// The survival hit adds 3 to each cost: 10 becomes 13 and 3 becomes 6.
			assertEquals(List.of(13, 6), costs(villager));
			wear(alex, 2);
			host.tick(1);
			// Two pieces bring the 13 back to 10 but leave the 6 unchanged.
			assertEquals(List.of(10, 6), costs(villager));

			// Alex leaves and the villager drops every diff: Bob, who never hit it and wears none, pays the base prices.
			alex.closeContainer();
			ServerPlayer bob = host.join("Bob");
			villager.mobInteract(bob, InteractionHand.MAIN_HAND);
			host.tick(1);
			// Bob sees 10 and 2, so the preset +1 on the second offer is gone as well.
			assertEquals(List.of(10, 2), costs(villager));
		}
	}

	@Test
	void aNearbyVillagerWalksUpWithAGiftOfItsKindGlowingForThatPlayerAlone(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerPlayer bob = host.join("Bob");
			// Standing off the middle of a block, still.
			alex.teleportTo(0.1, alex.getY(), 0.1);
			Villager farmer = villager(alex, 6.5, 10);
			wear(alex, 4);
			// Ticks until the first gift overlay, capped at 8000 ticks (200 × 40), so a missing
			// gift fails instead of looping on.
			for (int tick = 0; tick < 200 * 40 && overlays(alex, "A villager has given you: ") == 0; tick++)
				host.tick(1);
			assertTrue(overlays(alex, "A villager has given you: ") > 0);
			// The villager starts 6.4 blocks away along X and must end within 2.2 blocks.
			assertTrue(farmer.distanceTo(alex) <= 2.2, "walked up");
			// The gift is read from inventory slot 0.
			ItemStack gift = alex.getInventory().getItem(0);
			assertTrue(BuiltInRegistries.ITEM.getKey(gift.getItem()).getPath()
					.matches(".*(wheat|carrot|potato|beet|bread|apple|melon|pumpkin|seed|hay|berries|cookie|cake|sugar|mushroom).*"), gift.toString());
			// Every glow packet Alex received set the flag, Bob received none, and the villager's
			// own glow state stays off, so the glow reaches Alex alone.
			assertEquals(List.of(true), glowSent(alex, farmer).stream().distinct().toList());
			assertEquals(List.of(), glowSent(bob, farmer));
			assertFalse(farmer.isCurrentlyGlowing());
			// The glow lasts 60 ticks: still on after 59 more, and off at the 60th.
			host.tick(59);
			List<Boolean> glow = glowSent(alex, farmer);
			assertTrue(glow.get(glow.size() - 1));
			host.tick(1);
			glow = glowSent(alex, farmer);
			assertFalse(glow.get(glow.size() - 1));
		}
	}

	@Test
	void aVillagerThePlayerHitNeverGiftsAndMayPunchAndFarVillagersNeverGift(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			// Alex (four pieces) hit his villager once; Dan (one piece) hit his ten times; Cara's villager is 40 blocks away.
			ServerPlayer alex = host.join("Alex");
			ServerPlayer dan = host.join("Dan");
			ServerPlayer cara = host.join("Cara");
			// Dan and Cara are moved 200 blocks along X in opposite directions, keeping each
			// player's villager far from the others.
			dan.teleportTo(200.5, dan.getY(), 0.5);
			cara.teleportTo(-200.5, cara.getY(), 0.5);
			Villager alexs = villager(alex, 4.5, 10);
			Villager dans = villager(dan, 204.5, 10);
			villager(cara, -240.5, 10);
			// Alex hits only once while wearing four pieces; one hit is enough to stop his
			// villager's gifts.
			alex.attack(alexs);
			for (int i = 0; i < 10; i++)
				dan.attack(dans);
			wear(alex, 4);
			wear(dan, 1);
			wear(cara, 4);
			// 4000 ticks, half the cap used in the gift test.
			host.tick(200 * 20);
			for (ServerPlayer player : List.of(alex, dan, cara))
				assertEquals(0, overlays(player, "A villager has given you"), player.getScoreboardName());
			long punches = overlays(dan, "The villager punches you! (-2 hearts)");
			assertTrue(punches > 0);
			// Each punch takes 4 health from 20, floored at 0; for example 3 punches leave 8.
			// Dan's health must match the count of punch overlays exactly.
			assertEquals(Math.max(0, 20 - 4 * punches), dan.getHealth());
		}
	}
}
