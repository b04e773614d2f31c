/*
 * Tests the bulk totem. One item absorbs nine lethal hits before it is used up. Each save leaves
 * the player at health 1 with regeneration, absorption and fire resistance, and sends an
 * action-bar overlay "Pops left: N". Hits go through hurtServer so the game's own damage and death
 * handling runs, and the overlay text is read back from the player's overlayMessages. The second
 * test covers which hand is drawn from, the count starting again for the next item of a stack, the
 * blanking of the overlay, and how long a player's count is remembered.
 */
package net.mcreator.atimod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.mcreator.atimod.init.AtiModModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

class BulkTotemItemTest {
	/** Deals PLAYER lethal damage as the game does; returns the overlay it was sent last. */
	private static String lethalHit(ServerPlayer player) {
		// 100 generic damage is far above a fresh player's 20 health, so only a totem can keep the
		// player alive.
		player.hurtServer(player.level(), player.level().damageSources().generic(), 100f);
		return lastOverlay(player);
	}

	private static String lastOverlay(ServerPlayer player) {
		// Returns null when no overlay was sent yet, so a missing save shows up as a failed
		// comparison rather than an exception.
		return player.overlayMessages.isEmpty() ? null : player.overlayMessages.get(player.overlayMessages.size() - 1).getString();
	}

	private static ItemStack totems(int count) {
		return new ItemStack(AtiModModItems.BULK_TOTEM, count);
	}

	@Test
	void oneBulkTotemSavesNineTimesAndTheTenthHitKills(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerLevel level = alex.level();
			alex.setItemSlot(EquipmentSlot.MAINHAND, totems(1));
			for (int save = 1; save <= 9; save++) {
				// Save 1 shows 8 and save 9 shows 0, so the overlay counts the saves still left
				// after this one.
				assertEquals("Pops left: " + (9 - save), lethalHit(alex), "save " + save);
				assertTrue(alex.isAlive(), "save " + save);
				assertEquals(1f, alex.getHealth());
				assertTrue(alex.hasEffect(MobEffects.REGENERATION) && alex.hasEffect(MobEffects.ABSORPTION) && alex.hasEffect(MobEffects.FIRE_RESISTANCE));
			}
			// Counts the events with id 35 broadcast for Alex; there must be nine, one for each
			// save.
			assertEquals(9, level.entityEvents.stream().filter(e -> e.entity() == alex && e.event() == 35).count());
			assertTrue(alex.getMainHandItem().isEmpty());
			// The tenth hit finds no totem in either hand.
			lethalHit(alex);
			assertFalse(alex.isAlive());
		}
	}

	@Test
	void handsNextItemOverlayAndMemoryOfTheCount(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			// The main hand is used before the off hand; the next item of a stack starts again at 9.
			ServerPlayer alex = host.join("Alex");
			alex.setItemSlot(EquipmentSlot.MAINHAND, totems(2));
			alex.setItemSlot(EquipmentSlot.OFFHAND, totems(1));
			for (int save = 1; save <= 9; save++)
				lethalHit(alex);
			// Nine saves use up the first item of the two-item main-hand stack.
			assertEquals("Pops left: 0", lastOverlay(alex));
			assertEquals(1, alex.getMainHandItem().getCount());
			// The tenth save comes from the second main-hand item, whose count starts again, and
			// the off-hand item is left untouched.
			assertEquals("Pops left: 8", lethalHit(alex));
			assertEquals(1, alex.getMainHandItem().getCount());
			assertEquals(1, alex.getOffhandItem().getCount());
			// The overlay is blanked 60 ticks after the last save.
			host.tick(59);
			assertEquals("Pops left: 8", lastOverlay(alex));
			host.tick(1);
			assertEquals("", lastOverlay(alex));

			// Off hand alone; the count is kept for 199 ticks out of both hands and while held, forgotten at 200.
			ServerPlayer bob = host.join("Bob");
			// The same stack object is reused to the end, so any reset seen below comes from
			// elapsed ticks or from leaving, not from a new item.
			ItemStack bobs = totems(1);
			bob.setItemSlot(EquipmentSlot.OFFHAND, bobs);
			assertEquals("Pops left: 8", lethalHit(bob));
			bob.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
			// 199 ticks out of both hands keep the count, so the next save shows 7.
			host.tick(199);
			bob.setItemSlot(EquipmentSlot.OFFHAND, bobs);
			assertEquals("Pops left: 7", lethalHit(bob));
			// 300 ticks with the totem held do not reset the count.
			host.tick(300);
			assertEquals("Pops left: 6", lethalHit(bob));
			bob.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
			// Exactly 200 ticks out of both hands reset the count, so the next save shows a fresh
			// 8.
			host.tick(200);
			bob.setItemSlot(EquipmentSlot.OFFHAND, bobs);
			assertEquals("Pops left: 8", lethalHit(bob));

			// Leaving forgets the count.
			host.server.leave(bob);
			// One tick runs after Bob leaves and before he rejoins as a new ServerPlayer.
			host.tick(1);
			ServerPlayer back = host.join("Bob");
			back.setItemSlot(EquipmentSlot.OFFHAND, bobs);
			assertEquals("Pops left: 8", lethalHit(back));
		}
	}
}
