/*
 * Defines a four-piece armor set that hurts its wearer, driven by one server tick listener
 * registered when the class loads. Each tick, every online player's worn pieces are packed into a
 * bit mask and compared with last tick's mask, and each newly put-on piece deals 1 damage. At
 * every 1200th tick of a player's own tick count, a wearer of any piece has a 30% chance of taking
 * 2 damage. Both per-player maps are keyed by UUID and used only from this listener.
 */
package net.mcreator.atimod.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

public abstract class WoodenItem extends Item {

	/**
	 * Durability value 4; defense 1 boots, 2 leggings, 2 chestplate, 1 helmet, 2 body;
	 * enchantability 1; diamond equip sound; no toughness or knockback resistance.
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(4,
			Map.of(ArmorType.BOOTS, 1, ArmorType.LEGGINGS, 2, ArmorType.CHESTPLATE, 2, ArmorType.HELMET, 1,
					ArmorType.BODY, 2),
			1, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_diamond"))),
			0f, 0f, TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:wooden_repair_items")),
			ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("ati_mod:wooden")));

	/**
	 * Each player's mask from the previous tick, compared against to find pieces put on since.
	 */
	private static final Map<UUID, Integer> LAST_WOODEN_ARMOR = new HashMap<>();
	private static final Map<UUID, Long> LAST_SPLINTER_CHECK = new HashMap<>();

	public static class Helmet extends WoodenItem {
		public Helmet(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends WoodenItem {
		public Chestplate(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}
	}

	public static class Leggings extends WoodenItem {
		public Leggings(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends WoodenItem {
		public Boots(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}

	static {
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				int currentArmorMask = getWoodenArmorMask(player);
				// Defaulting to the current mask means a player seen for the first time counts as
				// equipping nothing new.
				int previousArmorMask = LAST_WOODEN_ARMOR.getOrDefault(player.getUUID(), currentArmorMask);

				// Check for newly equipped pieces
				int newlyEquipped = currentArmorMask & ~previousArmorMask;

				// Bits set now but not last tick: previous 0b0011 and current 0b0111 give 0b0100,
				// so only the leggings deal 1 damage; taking a piece off sets no bit.
				if (((newlyEquipped & 1) != 0)) {
					// Helmet equipped
					damageFromSplinter(player, 1.0f);
				}
				if (((newlyEquipped & 2) != 0)) {
					// Chestplate equipped
					damageFromSplinter(player, 1.0f);
				}
				if (((newlyEquipped & 4) != 0)) {
					// Leggings equipped
					damageFromSplinter(player, 1.0f);
				}
				if (((newlyEquipped & 8) != 0)) {
					// Boots equipped
					damageFromSplinter(player, 1.0f);
				}

				LAST_WOODEN_ARMOR.put(player.getUUID(), currentArmorMask);

				// Roll every 60 seconds (tick % 1200 == 0)
				long currentTick = player.tickCount;
				// tickCount 0 is excluded, so a fresh count does not roll at once.
				if (currentTick > 0 && currentTick % 1200 == 0) {
					// The -1200 default lets the first roll pass. A tickCount that started again
					// from 0, as after a respawn, rolls as well, being at least 1200 below the
					// stored value.
					long lastCheck = LAST_SPLINTER_CHECK.getOrDefault(player.getUUID(), -1200L);
					// The 1200 gap allows one roll per mark; the stamp is saved before the roll,
					// so a miss still waits for the next mark.
					if (Math.abs(currentTick - lastCheck) >= 1200L) {
						LAST_SPLINTER_CHECK.put(player.getUUID(), currentTick);

						if (currentArmorMask != 0) {
							if (player.getRandom().nextFloat() < 0.30f) {
								damageFromSplinter(player, 2.0f);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Bit 1 helmet, 2 chestplate, 4 leggings, 8 boots; each slot counts only the matching piece of
	 * this set.
	 */
	private static int getWoodenArmorMask(ServerPlayer player) {
		int mask = 0;
		ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
		if (!helmet.isEmpty() && helmet.getItem() instanceof Helmet) {
			mask |= 1;
		}
		ItemStack chestplate = player.getItemBySlot(EquipmentSlot.CHEST);
		if (!chestplate.isEmpty() && chestplate.getItem() instanceof Chestplate) {
			mask |= 2;
		}
		ItemStack leggings = player.getItemBySlot(EquipmentSlot.LEGS);
		if (!leggings.isEmpty() && leggings.getItem() instanceof Leggings) {
			mask |= 4;
		}
		ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
		if (!boots.isEmpty() && boots.getItem() instanceof Boots) {
			mask |= 8;
		}
		return mask;
	}

	private static void damageFromSplinter(ServerPlayer player, float amount) {
		// Creative and spectator players take no splinter damage, though their masks and check
		// times still update.
		if (player.isCreative() || player.isSpectator()) {
			return;
		}
		// Deal damage.
		ServerLevel level = player.level();
		player.hurtServer(level, level.damageSources().generic(), amount);
	}

	/**
	 * Private, so only the nested piece classes declared here can extend it.
	 */
	private WoodenItem(Item.Properties properties) {
		super(properties);
	}
}
