/*
 * Makes a totem that saves its holder from death up to nine times before one item of the stack is
 * used up. A death hook, registered once on first construction, looks for a bulk totem in the main
 * hand and then the off hand. It applies the totem's death protection effects, sets health to 1
 * and cancels the death, tracking the remaining count per entity UUID in static maps. A server
 * tick hook clears the pops-left overlay when its timer runs out. It also forgets a player's count
 * once the player is offline or has held no bulk totem for the whole memory window.
 */
package net.mcreator.atimod.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DeathProtection;

public class BulkTotemItem extends Item {

	private static final int MAX_POPS = 9;

	private static final boolean SHOW_POPS_LEFT = true;

	private static final int MESSAGE_DURATION_TICKS = 60;

	private static final String POPS_TEXT = "Pops left: ";

	/**
	 * 200 ticks, ten seconds at the normal 20 ticks per second, that a player may go without
	 * holding a bulk totem before the stored count is dropped.
	 */
	private static final int HAND_RETURN_MEMORY_TICKS = 200;

	/**
	 * All the maps are static and keyed by entity UUID, so a count follows the holder rather than
	 * a particular stack, and every BulkTotemItem instance shares them.
	 */
	private static final Map<UUID, Integer> REMAINING_POPS = new HashMap<>();

	private static final Map<UUID, EquipmentSlot> TOTEM_SLOTS = new HashMap<>();

	/**
	 * -1 records that the totem was in the off hand.
	 */
	private static final Map<UUID, Integer> TOTEM_INVENTORY_SLOTS = new HashMap<>();

	private static final Map<UUID, Integer> LAST_KNOWN_SLOTS = new HashMap<>();

	private static final Map<UUID, Integer> RETURN_MEMORY_TIMERS = new HashMap<>();

	/**
	 * Guards registerTotemHandler, so building several items registers the event hooks only once.
	 */
	private static boolean registered = false;

	private static final Map<UUID, Integer> MESSAGE_TIMERS = new HashMap<>();

	public BulkTotemItem(Item.Properties properties) {

		super(properties
				.component(
						DataComponents.DEATH_PROTECTION,
						DeathProtection.TOTEM_OF_UNDYING));

		registerTotemHandler();
	}

	@Override
	public Component getName(ItemStack stack) {
		return Component.literal("Bulk totem");
	}

	@Override
	public boolean isFoil(ItemStack stack) {
		return true;
	}

	private static void registerTotemHandler() {

		if (registered)
			return;

		registered = true;

		// Each totem item absorbs MAX_POPS deaths before being consumed
		ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {

			// Damage that bypasses invulnerability, such as /kill or the void, lets the death go
			// ahead as it does past a vanilla totem.
			if (damageSource.is(DamageTypeTags.BYPASSES_INVULNERABILITY))
				return true;

			UUID uuid = entity.getUUID();

			ItemStack mainHand = entity.getMainHandItem();
			ItemStack offHand = entity.getOffhandItem();

			ItemStack totem;
			EquipmentSlot slot;

			// The main hand wins when both hands hold a bulk totem.
			if (mainHand.getItem() instanceof BulkTotemItem) {

				totem = mainHand;
				slot = EquipmentSlot.MAINHAND;

			} else if (offHand.getItem() instanceof BulkTotemItem) {

				totem = offHand;
				slot = EquipmentSlot.OFFHAND;

			} else {
				return true;
			}

			if (entity instanceof Player player) {

				if (slot == EquipmentSlot.MAINHAND) {

					LAST_KNOWN_SLOTS.put(
							uuid,
							player.getInventory().getSelectedSlot());

					TOTEM_INVENTORY_SLOTS.put(
							uuid,
							player.getInventory().getSelectedSlot());

				} else {

					TOTEM_INVENTORY_SLOTS.put(
							uuid,
							-1);

				}

				// The timer is set before the count lookup, so for a player the containsKey test
				// below always holds and a stored count survives moving the totem between hands. A
				// mob keeps its count only while the hand stays the same.
				RETURN_MEMORY_TIMERS.put(
						uuid,
						HAND_RETURN_MEMORY_TICKS);
			}

			Integer storedPops = REMAINING_POPS.get(uuid);

			EquipmentSlot previousSlot = TOTEM_SLOTS.get(uuid);

			int popsLeft;

			// Keep the stored count if the totem stayed in the same hand or was switched within the memory window
			if (storedPops != null && previousSlot == slot) {

				popsLeft = storedPops;

			} else if (storedPops != null && RETURN_MEMORY_TIMERS.containsKey(uuid)) {

				popsLeft = storedPops;

				TOTEM_SLOTS.put(uuid, slot);

			} else {

				// With no stored count for this holder, a fresh totem starts at nine.
				popsLeft = MAX_POPS;

				REMAINING_POPS.put(uuid, popsLeft);

				TOTEM_SLOTS.put(uuid, slot);
			}

			if (popsLeft <= 0) {

				totem.shrink(1);

				if (totem.isEmpty()) {

					REMAINING_POPS.remove(uuid);

					TOTEM_SLOTS.remove(uuid);

					TOTEM_INVENTORY_SLOTS.remove(uuid);

					RETURN_MEMORY_TIMERS.remove(uuid);

					LAST_KNOWN_SLOTS.remove(uuid);

					return true;
				}

				popsLeft = MAX_POPS;

				REMAINING_POPS.put(uuid, popsLeft);

				TOTEM_SLOTS.put(uuid, slot);
			}

			DeathProtection protection = totem.get(DataComponents.DEATH_PROTECTION);

			if (protection == null)
				protection = DeathProtection.TOTEM_OF_UNDYING;

			protection.applyEffects(totem, entity);

			entity.setHealth(1f);

			if (entity.level() instanceof ServerLevel serverLevel) {

				// Totem pop animation
				serverLevel.broadcastEntityEvent(
						entity,
						(byte) 35);
			}

			// Example: the first save reads 9 and stores 8. The ninth save reads 1, drops to 0 and
			// takes the else branch, so each item in the stack grants nine saves and a stack of
			// two gives eighteen.
			popsLeft--;

			if (popsLeft > 0) {

				REMAINING_POPS.put(uuid, popsLeft);

				TOTEM_SLOTS.put(uuid, slot);

				// Only players get a timer: the tick handler drops the state of any UUID it finds no
				// player for, which would restart a mob's count at every death.
				if (entity instanceof Player player) {

					RETURN_MEMORY_TIMERS.put(
							uuid,
							HAND_RETURN_MEMORY_TICKS);

					showPopsLeft(
							player,
							popsLeft);
				}

			} else {

				totem.shrink(1);

				REMAINING_POPS.remove(uuid);

				TOTEM_SLOTS.remove(uuid);

				TOTEM_INVENTORY_SLOTS.remove(uuid);

				RETURN_MEMORY_TIMERS.remove(uuid);

				LAST_KNOWN_SLOTS.remove(uuid);

				if (entity instanceof Player player) {

					showPopsLeft(
							player,
							0);
				}
			}

			// Returning false cancels the death.
			return false;
		});

		ServerTickEvents.END_SERVER_TICK.register(server -> {

			// Counts down each player's overlay timer and clears the message with an empty one
			// when it reaches zero. Entries for players who are no longer online are dropped.
			Iterator<Map.Entry<UUID, Integer>> messageIterator = MESSAGE_TIMERS.entrySet().iterator();

			while (messageIterator.hasNext()) {

				Map.Entry<UUID, Integer> entry = messageIterator.next();

				UUID uuid = entry.getKey();

				int ticksLeft = entry.getValue();

				Player player = server.getPlayerList().getPlayer(uuid);

				if (player == null) {

					messageIterator.remove();
					continue;
				}

				ticksLeft--;

				if (ticksLeft <= 0) {

					player.sendOverlayMessage(Component.empty());

					messageIterator.remove();

				} else {

					entry.setValue(ticksLeft);
				}
			}

			Iterator<Map.Entry<UUID, Integer>> returnIterator = RETURN_MEMORY_TIMERS.entrySet().iterator();

			while (returnIterator.hasNext()) {

				Map.Entry<UUID, Integer> entry = returnIterator.next();

				UUID uuid = entry.getKey();

				int ticksLeft = entry.getValue();

				Player player = server.getPlayerList().getPlayer(uuid);

				if (player == null) {

					REMAINING_POPS.remove(uuid);

					TOTEM_SLOTS.remove(uuid);

					TOTEM_INVENTORY_SLOTS.remove(uuid);

					LAST_KNOWN_SLOTS.remove(uuid);

					returnIterator.remove();

					continue;
				}

				ticksLeft--;

				ItemStack mainHand = player.getMainHandItem();
				ItemStack offHand = player.getOffhandItem();

				boolean holdingTotem = mainHand.getItem() instanceof BulkTotemItem ||
						offHand.getItem() instanceof BulkTotemItem;

				// Holding a bulk totem in either hand refills the window to the full 200 ticks.
				if (holdingTotem) {

					entry.setValue(HAND_RETURN_MEMORY_TICKS);

					continue;
				}

				// Forget the remaining pops once the totem has been out of hand too long
				if (ticksLeft <= 0) {

					REMAINING_POPS.remove(uuid);

					TOTEM_SLOTS.remove(uuid);

					TOTEM_INVENTORY_SLOTS.remove(uuid);

					LAST_KNOWN_SLOTS.remove(uuid);

					returnIterator.remove();

				} else {

					entry.setValue(ticksLeft);
				}
			}
		});
	}

	/**
	 * Shows the count as an overlay message and arms the 60-tick timer that the tick hook uses to
	 * clear it.
	 */
	private static void showPopsLeft(Player player, int popsLeft) {

		if (!SHOW_POPS_LEFT)
			return;

		player.sendOverlayMessage(
				Component.literal(POPS_TEXT + popsLeft));

		MESSAGE_TIMERS.put(
				player.getUUID(),
				MESSAGE_DURATION_TICKS);
	}
}
