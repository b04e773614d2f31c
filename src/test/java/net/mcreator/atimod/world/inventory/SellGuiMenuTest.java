/*
 * Tests the sell menu's buttons on a TestServer. Button 0 turns the main-hand stack into money,
 * paid into the inventory in stacks of at most 99, with what does not fit dropped. It answers with
 * a chat message and a villager sound, and returns the player to their own inventory menu.
 * Refusals keep the held stack as it was, and button 1 changes nothing. Each press opens the menu
 * afresh through its registered menu type.
 */
package net.mcreator.atimod.world.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.mcreator.atimod.init.AtiModModItems;
import net.mcreator.atimod.init.AtiModModMenus;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class SellGuiMenuTest {
	/** The host opens the sell menu through its registered type and the player presses BUTTON; returns the message sent. */
	private static String press(ServerPlayer player, int button) {
		// The provider ignores its player argument and builds the menu from the SELL_GUI type with
		// the window id and the inventory.
		player.openMenu(new SimpleMenuProvider((id, inventory, p) -> AtiModModMenus.SELL_GUI.create(id, inventory), Component.literal("Sell")));
		assertTrue(player.containerMenu instanceof SellGuiMenu);
		// Only messages after this size count, so a reply from an earlier press is never read; the
		// first new message is returned, or null when none arrived.
		int before = player.systemMessages.size();
		player.containerMenu.clickMenuButton(player, button);
		return player.systemMessages.size() == before ? null : player.systemMessages.get(before).getString();
	}

	private static SoundEvent lastSound(ServerPlayer player) {
		// The newest sound played to the player; this throws if none was played.
		return player.soundsPlayed.get(player.soundsPlayed.size() - 1).sound();
	}

	private static List<Integer> moneyStacks(ServerPlayer player) {
		List<Integer> counts = new ArrayList<>();
		// Slots 0 to 35 are scanned in slot order; armour and off-hand slots are left out.
		for (int slot = 0; slot < 36; slot++)
			if (player.getInventory().getItem(slot).is(AtiModModItems.MONEY))
				counts.add(player.getInventory().getItem(slot).getCount());
		return counts;
	}

	private static List<Integer> droppedMoney(ServerPlayer player) {
		List<Integer> dropped = new ArrayList<>();
		// Every entity in the level is checked, so money dropped by earlier sales is counted
		// again.
		for (Entity entity : player.level().getAllEntities())
			if (entity instanceof ItemEntity item && item.getItem().is(AtiModModItems.MONEY))
				dropped.add(item.getItem().getCount());
		return dropped;
	}

	@Test
	void buttonZeroSellsTheMainHandStackForMoney(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			alex.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND, 10));
			// 10 diamonds pay 850, which is 85 each; 850 = 8 × 99 + 58 gives eight full stacks and
			// one of 58.
			assertEquals("Sold 10x minecraft:diamond for 850 money.", press(alex, 0));
			assertEquals(List.of(99, 99, 99, 99, 99, 99, 99, 99, 58), moneyStacks(alex));
			assertEquals(SoundEvents.VILLAGER_YES, lastSound(alex));
			// The menu closes after a sale and leaves the player's own inventory menu open.
			assertSame(alex.inventoryMenu, alex.containerMenu);

			alex.getInventory().clearContent();
			alex.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AtiModModItems.EMERALD_ARMOR_HELMET));
			// One helmet pays 500 = 5 × 99 + 5.
			assertEquals("Sold 1x ati_mod:emerald_armor_helmet for 500 money.", press(alex, 0));
			assertEquals(List.of(99, 99, 99, 99, 99, 5), moneyStacks(alex));
		}
	}

	@Test
	void refusalsKeepTheStackAndOtherButtonsDoNothing(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			assertEquals("Sell failed: You are not holding an item.", press(alex, 0));
			assertEquals(SoundEvents.VILLAGER_NO, lastSound(alex));
			assertSame(alex.inventoryMenu, alex.containerMenu);
			// At 85 each, 30 000 000 diamonds would pay 2 550 000 000, which is refused as too
			// large.
			for (ItemStack held : List.of(new ItemStack(AtiModModItems.MONEY, 5), new ItemStack(AtiModModItems.MANGO, 3), new ItemStack(Items.DIAMOND, 30_000_000))) {
				alex.setItemInHand(InteractionHand.MAIN_HAND, held);
				String refusal = held.is(AtiModModItems.MONEY) ? "You cannot sell money." : held.is(Items.DIAMOND) ? "The payout is too large." : "This item cannot be sold.";
				assertEquals("Sell failed: " + refusal, press(alex, 0));
				assertEquals(SoundEvents.VILLAGER_NO, lastSound(alex));
				assertSame(alex.inventoryMenu, alex.containerMenu);
				// The very same stack object must still be in hand, and its count below must be
				// unchanged.
				assertSame(held, alex.getMainHandItem());
				assertEquals(held.is(AtiModModItems.MONEY) ? 5 : held.is(Items.DIAMOND) ? 30_000_000 : 3, held.getCount());
			}

			int sounds = alex.soundsPlayed.size();
			// Button 1 sends no message, keeps the sell menu open, plays no sound and leaves the
			// held diamonds alone.
			assertEquals(null, press(alex, 1));
			assertTrue(alex.containerMenu instanceof SellGuiMenu);
			assertEquals(sounds, alex.soundsPlayed.size());
			assertEquals(30_000_000, alex.getMainHandItem().getCount());
		}
	}

	@Test
	void moneyThatDoesNotFitIsDropped(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			// Slots 1 to 35 are filled, so slot 0, where the diamonds are held, is the only free
			// slot once they are sold.
			for (int slot = 1; slot < 36; slot++)
				alex.getInventory().setItem(slot, new ItemStack(Items.STICK, 64));
			alex.getInventory().setItem(35, new ItemStack(AtiModModItems.MONEY, 90));
			alex.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND, 2));
			// 170 = 2 × 85.
			assertEquals("Sold 2x minecraft:diamond for 170 money.", press(alex, 0));
			// 9 fill the money stack in the last slot, 99 go to the emptied hand slot, 62 are dropped.
			assertEquals(List.of(99, 99), moneyStacks(alex));
			assertEquals(List.of(62), droppedMoney(alex));

			// 64 diamonds: 99 of the 5440 fill the emptied hand slot, the other 5341 drop in stacks of at most 99.
			alex.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND, 64));
			// 5440 = 64 × 85.
			assertEquals("Sold 64x minecraft:diamond for 5440 money.", press(alex, 0));
			List<Integer> dropped = droppedMoney(alex);
			// The 62 dropped by the first sale are still on the ground, so the sum covers both
			// sales: 62 + 5341.
			assertEquals(62 + 5341, dropped.stream().mapToInt(Integer::intValue).sum());
			assertTrue(dropped.stream().allMatch(count -> count <= 99), dropped.toString());
		}
	}
}
