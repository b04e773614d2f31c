/*
 * Adds emerald armor pieces and server-side villager behaviour that depends on how many of them a
 * player wears. The static blocks register a damage handler and an end-of-tick handler when the
 * class loads. The damage handler counts player hits per villager. The tick handler uses those
 * counts to reprice the player's open trades, to start and walk pending gifts, and to time private
 * glow highlights. All state lives in static maps and lists keyed by villager and player. A gift
 * follows a fixed path: tryStartGift queues a PendingGift, the tick loop walks the villager over,
 * giveGift hands the item out, and refreshGiftHighlight starts the glow that the tick loop later
 * switches off.
 */
package net.mcreator.atimod.item;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public abstract class EmeraldArmorItem extends Item {
	/**
	 * Shared by all four pieces, with arguments in ArmorMaterial's order: durability factor 14,
	 * defense per armor type from the map, enchantability 40, the diamond equip sound, toughness 0
	 * and knockback resistance 0. It is repaired with items in the mod's repair tag and drawn with
	 * the emerald_armor equipment asset.
	 */
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(14,
			Map.of(ArmorType.BOOTS, 2, ArmorType.LEGGINGS, 4, ArmorType.CHESTPLATE, 6, ArmorType.HELMET, 2, ArmorType.BODY, 6), 40,
			BuiltInRegistries.SOUND_EVENT.wrapAsHolder(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("item.armor.equip_diamond"))), 0, 0,
			TagKey.create(Registries.ITEM, Identifier.parse("ati_mod:emerald_armor_repair_items")),
			ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse("ati_mod:emerald_armor")));

	/**
	 * Indexed by the number of emerald pieces worn, from 0 to 4. With four pieces, half of the
	 * gift checks get past the roll in tryStartGift.
	 */
	private static final double[] GIFT_CHANCES = {0.0, 0.05, 0.15, 0.30, 0.50};
	/**
	 * Also indexed by piece count. The chance is min(1, attacks × 0.10) times this entry, so 3
	 * hits while wearing 2 pieces gives 0.3 × 0.30 = 0.09.
	 */
	private static final double[] ARMOR_RETALIATION_MULTIPLIER = {0.0, 0.50, 0.30, 0.15, 0.05};
	private static final double RETALIATION_CHANCE_PER_HIT = 0.10;
	private static final float RETALIATION_DAMAGE = 4.0F;

	/**
	 * Share of an offer's base cost taken off, by piece count. With four pieces and a base cost of
	 * 10 emeralds, the discount is floor(10 × 0.70) = 7.
	 */
	private static final double[] DISCOUNT_PERCENT = {0.0, 0.10, 0.30, 0.50, 0.70};
	/**
	 * Added to every offer's special price diff once the player has hit this villager at least
	 * once.
	 */
	private static final int ANGRY_PRICE_INCREASE = 3;

	/**
	 * Amount the player's bounding box is grown on each side when findNearestVillager searches for
	 * villagers.
	 */
	private static final double VILLAGER_SEARCH_RADIUS = 32.0;
	/**
	 * Distance in blocks at which a walking gift villager counts as arrived.
	 */
	private static final double GIFT_DISTANCE = 2.2;
	/**
	 * Length of the glow and overlay message after a gift: 60 ticks, or 3 seconds at the normal 20
	 * ticks per second.
	 */
	private static final int GIFT_HIGHLIGHT_TICKS = 60;
	/**
	 * Each player's tick counter wraps at this value, so tryStartGift runs once every 200 ticks
	 * for each player.
	 */
	private static final int GIFT_CHECK_INTERVAL = 200;

	/**
	 * Bit 6 (value 64) of the entity shared-flags byte, the one the client reads as glowing.
	 */
	private static final int GLOWING_FLAG_BIT = 1 << 6;
	/**
	 * Looked up once by reflection when the class loads. If the lookup fails it is null, and
	 * sendPrivateGlow then does nothing.
	 */
	private static final EntityDataAccessor<Byte> SHARED_FLAGS_ACCESSOR = loadSharedFlagsAccessor();


	/**
	 * Number of ticks a villager has to reach the player before the pending gift is dropped.
	 */
	private static final int GIFT_TIMEOUT = 600;

	/**
	 * Chance that a stackable gift arrives as a full stack instead of a single item.
	 */
	private static final double FULL_STACK_GIFT_CHANCE = 0.02;
	private static final Random RANDOM = new Random();
	/**
	 * Maps each menu to each of its offers and the special price diff that offer had when first
	 * seen.
	 */
	private static final WeakHashMap<MerchantMenu, Map<MerchantOffer, Integer>> ORIGINAL_PRICES = new WeakHashMap<>();
	/**
	 * Maps a villager UUID to player UUIDs and their hit counts. This class only ever adds or
	 * increments entries, so once a player has hit a villager, that villager stays angry at that
	 * player.
	 */
	private static final Map<UUID, Map<UUID, Integer>> ATTACK_COUNTS = new HashMap<>();
	/**
	 * Per-player tick counters that set the gift-check cadence.
	 */
	private static final Map<UUID, Integer> GIFT_TIMERS = new HashMap<>();
	/**
	 * Villagers currently walking to a player with a gift. tryStartGift keeps at most one entry
	 * per villager.
	 */
	private static final List<PendingGift> PENDING_GIFTS = new ArrayList<>();
	/**
	 * Active private glows. refreshGiftHighlight keeps at most one entry per villager-player pair.
	 */
	private static final List<GiftHighlight> GIFT_HIGHLIGHTS = new ArrayList<>();

	static {
		// source.getEntity() is the responsible entity, so arrows or other projectiles shot by a
		// player count as hits too. Hits by creative or spectator players are not counted.
		ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) -> {
			if (entity instanceof Villager villager) {
				Entity attacker = source.getEntity();
				if (attacker instanceof ServerPlayer player) {
					if (player.isCreative() || player.isSpectator())
						return;

					Map<UUID, Integer> players = ATTACK_COUNTS.computeIfAbsent(villager.getUUID(), k -> new HashMap<>());
					int currentCount = players.getOrDefault(player.getUUID(), 0);
					players.put(player.getUUID(), currentCount + 1);
				}
			}
		});
	}

	static {
		// Runs at the end of every server tick in three stages: each player's trades and gift
		// timer, then pending gifts, then highlights. Both lists are walked backwards so that
		// remove(i) never shifts an entry that has not been visited yet.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				updateOpenVillagerTrades(player);
				UUID playerUUID = player.getUUID();
				// The counter runs 1 to 199; at 200 it resets to 0 and a gift attempt is made,
				// giving each player one check per 200 ticks.
				int timer = GIFT_TIMERS.getOrDefault(playerUUID, 0) + 1;
				if (timer >= GIFT_CHECK_INTERVAL) {
					timer = 0;
					tryStartGift(player);
				}
				GIFT_TIMERS.put(playerUUID, timer);
			}
			for (int i = PENDING_GIFTS.size() - 1; i >= 0; i--) {
				PendingGift pending = PENDING_GIFTS.get(i);
				// The timeout is checked before the decrement, so a new entry gets 600 ticks of
				// walking. On the next tick the villager's navigation is stopped and the entry is
				// dropped.
				if (pending.remainingTicks <= 0) {
					pending.villager.getNavigation().stop();
					PENDING_GIFTS.remove(i);
					continue;
				}
				pending.remainingTicks--;
				// Entries whose villager or player has died are dropped without stopping
				// navigation.
				if (!pending.villager.isAlive()) {
					PENDING_GIFTS.remove(i);
					continue;
				}
				if (!pending.player.isAlive()) {
					PENDING_GIFTS.remove(i);
					continue;
				}
				pending.villager.lookAt(EntityAnchorArgument.Anchor.EYES, pending.player.getEyePosition());
				double distance = pending.villager.distanceTo(pending.player);
				if (distance <= GIFT_DISTANCE) {
					pending.villager.getNavigation().stop();
					pending.villager.lookAt(EntityAnchorArgument.Anchor.EYES, pending.player.getEyePosition());
					// The attack count is checked again on arrival because the player may have hit
					// the villager during the walk. The entry is removed either way, so a refused
					// gift is never retried.
					if (getAttackCount(pending.villager, pending.player) <= 0)
						giveGift(pending.villager, pending.player);
					PENDING_GIFTS.remove(i);
				}
			}
			for (int i = GIFT_HIGHLIGHTS.size() - 1; i >= 0; i--) {
				GiftHighlight highlight = GIFT_HIGHLIGHTS.get(i);
				// If either entity has died, the entry is removed without sending glow-off, since
				// sendPrivateGlow would return early for a dead entity anyway.
				if (!highlight.villager.isAlive() || !highlight.player.isAlive()) {
					GIFT_HIGHLIGHTS.remove(i);
					continue;
				}
				// Once the count reaches zero, glow-off is sent a single time and the entry is
				// removed. Until then, the glow, the facing and the overlay message are sent again
				// every tick.
				if (highlight.remainingTicks <= 0) {
					sendPrivateGlow(highlight.villager, highlight.player, false);
					GIFT_HIGHLIGHTS.remove(i);
					continue;
				}
				sendPrivateGlow(highlight.villager, highlight.player, true);
				highlight.villager.lookAt(EntityAnchorArgument.Anchor.EYES, highlight.player.getEyePosition());
				highlight.player.sendOverlayMessage(Component.literal(highlight.giftMessage));
				highlight.remainingTicks--;
			}
		});
	}

	/**
	 * Recomputes every offer's special price diff in the player's open merchant menu, once per
	 * tick. Example: stored diff 0, base cost 10, two pieces worn, villager attacked: 0 - 3 + 3 =
	 * 0.
	 */
	private static void updateOpenVillagerTrades(ServerPlayer player) {
		if (player.containerMenu instanceof MerchantMenu menu) {
			MerchantOffers offers = menu.getOffers();
			if (offers == null)
				return;
			// A trader that is not a Villager, or a null from a failed reflection lookup, takes
			// the else branch. That branch puts the stored diffs back.
			Merchant merchant = getMerchantFromMenu(menu);
			Map<MerchantOffer, Integer> originals = ORIGINAL_PRICES.computeIfAbsent(menu, k -> new HashMap<>());
			if (merchant instanceof Villager villager) {
				int armorPieces = countEmeraldArmorPieces(player);
				boolean hasAttacked = getAttackCount(villager, player) > 0;
				// Apply discount and/or price increase using vanilla's special price system
				for (MerchantOffer offer : offers) {
					// The first special price diff seen for an offer in this trade menu is stored
					// once and every tick recomputes from it, so discounts and anger never stack up.
					// Each opening of the menu stores the diff the villager set for that trader; the
					// weak keys let closed menus drop out.
					int original = originals.computeIfAbsent(offer, MerchantOffer::getSpecialPriceDiff);
					int discount = calculateDiscount(offer, armorPieces);
					int angerIncrease = hasAttacked ? ANGRY_PRICE_INCREASE : 0;
					// Negative specialPriceDiff = discount/lower prices
					int newSpecialPrice = original - discount + angerIncrease;
					offer.setSpecialPriceDiff(newSpecialPrice);
				}
			} else {
				// Reset all special price diffs if merchant is unknown to prevent sticking
				for (MerchantOffer offer : offers) {
					int original = originals.computeIfAbsent(offer, MerchantOffer::getSpecialPriceDiff);
					offer.setSpecialPriceDiff(original);
				}
			}
		}
	}

	/**
	 * Reads the menu's private trader field by reflection. Returns null if the field is missing,
	 * cannot be read, or does not hold a Merchant.
	 */
	private static Merchant getMerchantFromMenu(MerchantMenu menu) {
		try {
			Field field = MerchantMenu.class.getDeclaredField("trader");
			field.setAccessible(true);
			Object value = field.get(menu);
			if (value instanceof Merchant merchant)
				return merchant;
		} catch (Exception ignored) {
			return null;
		}
		return null;
	}

	/**
	 * Example with four pieces: a base cost of 3 gives floor(2.1) = 2 off, leaving 1 emerald. A
	 * base cost of 1 gives floor(0.7) = 0 off. With the table's percentages the clamp below only
	 * changes anything for a cost of 0 or less, where it returns 0.
	 */
	private static int calculateDiscount(MerchantOffer offer, int armorPieces) {
		if (armorPieces <= 0)
			return 0;
		if (armorPieces > 4)
			armorPieces = 4;
		double percent = DISCOUNT_PERCENT[armorPieces];
		int baseCost = offer.getBaseCostA().count();
		int discount = (int) Math.floor(baseCost * percent);
		if (discount >= baseCost)
			discount = Math.max(0, baseCost - 1);
		return discount;
	}

	/**
	 * Counts the four worn armor slots that hold any EmeraldArmorItem subclass, giving a result
	 * from 0 to 4.
	 */
	private static int countEmeraldArmorPieces(Player player) {
		int pieces = 0;
		if (isEmeraldArmor(player.getItemBySlot(EquipmentSlot.HEAD)))
			pieces++;
		if (isEmeraldArmor(player.getItemBySlot(EquipmentSlot.CHEST)))
			pieces++;
		if (isEmeraldArmor(player.getItemBySlot(EquipmentSlot.LEGS)))
			pieces++;
		if (isEmeraldArmor(player.getItemBySlot(EquipmentSlot.FEET)))
			pieces++;
		return pieces;
	}

	private static boolean isEmeraldArmor(ItemStack stack) {
		if (stack == null || stack.isEmpty())
			return false;
		return stack.getItem() instanceof EmeraldArmorItem;
	}

	/**
	 * Returns 0 when the villager was never hit, or was never hit by this player.
	 */
	private static int getAttackCount(Villager villager, ServerPlayer player) {
		Map<UUID, Integer> players = ATTACK_COUNTS.get(villager.getUUID());
		if (players == null)
			return 0;
		return players.getOrDefault(player.getUUID(), 0);
	}

	// Base 10% per hit, scaled DOWN by armor (more armor = lower retaliation)
	private static double getRetaliationChance(Villager villager, ServerPlayer player) {
		int attacks = getAttackCount(villager, player);
		if (attacks <= 0)
			return 0.0;

		int armorPieces = countEmeraldArmorPieces(player);
		if (armorPieces < 0)
			armorPieces = 0;
		if (armorPieces > 4)
			armorPieces = 4;

		// Ten or more hits cap the base chance at 1.0. With no pieces worn the multiplier is 0, so
		// there is no retaliation at all.
		double baseChance = attacks * RETALIATION_CHANCE_PER_HIT;
		if (baseChance > 1.0)
			baseChance = 1.0;

		double armorMultiplier = ARMOR_RETALIATION_MULTIPLIER[armorPieces];
		return baseChance * armorMultiplier;
	}

	/**
	 * Called only from tryStartGift, so retaliation is rolled on the 200-tick gift cadence against
	 * the nearest villager, not when the hit happens. Health is set directly instead of dealing
	 * damage, so neither armor nor damage events take part. 4 health is the 2 hearts in the
	 * message.
	 */
	private static void tryRetaliate(Villager villager, ServerPlayer player) {
		int attacks = getAttackCount(villager, player);
		if (attacks <= 0)
			return;

		if (player.isCreative() || player.isSpectator())
			return;

		double chance = getRetaliationChance(villager, player);
		// A chance of 0 always returns here, because nextDouble() is never negative.
		if (RANDOM.nextDouble() >= chance)
			return;

		float newHealth = player.getHealth() - RETALIATION_DAMAGE;
		if (newHealth <= 0.0F)
			player.setHealth(0.0F);
		else
			player.setHealth(newHealth);

		player.sendOverlayMessage(Component.literal("The villager punches you! (-2 hearts)"));
	}

	/**
	 * Checks run in this order: at least one piece worn, a nearest villager found, retaliation
	 * instead of a gift if that villager is angry, the gift-chance roll, one gift per villager,
	 * and finally the walk target.
	 */
	private static void tryStartGift(ServerPlayer player) {
		int armorPieces = countEmeraldArmorPieces(player);
		if (armorPieces <= 0)
			return;

		Villager villager = findNearestVillager(player);
		if (villager == null)
			return;

		int attackCount = getAttackCount(villager, player);
		if (attackCount > 0) {
			tryRetaliate(villager, player);
			return; // angry villagers never gift
		}

		double giftChance = GIFT_CHANCES[armorPieces];
		// With a single piece worn, only 5% of checks get past this roll.
		if (RANDOM.nextDouble() > giftChance)
			return;

		for (PendingGift pending : PENDING_GIFTS) {
			if (pending.villager.getUUID().equals(villager.getUUID()))
				return;
		}

		// Points 1 block in the direction the player faces. At yaw 0, this is +Z. The villager stops
		// on the middle of that block, which stays within GIFT_DISTANCE of the player.
		double yaw = Math.toRadians(player.getYRot());
		double targetX = player.getX() - Math.sin(yaw);
		double targetZ = player.getZ() + Math.cos(yaw);

		// 1.0 is the navigation speed modifier. The walk is not awaited here; the tick loop checks
		// progress.
		villager.getNavigation().moveTo(targetX, player.getY(), targetZ, 1.0);

		PENDING_GIFTS.add(new PendingGift(villager, player));

	}

	/**
	 * Searches a box, so villagers in its corners can be farther than 32 blocks. Returns the
	 * living villager with the smallest squared distance, or null if there is none.
	 */
	private static Villager findNearestVillager(ServerPlayer player) {
		List<Villager> villagers = player.level()
				.getEntitiesOfClass(Villager.class, player.getBoundingBox().inflate(VILLAGER_SEARCH_RADIUS));

		Villager closest = null;
		double closestDistance = Double.MAX_VALUE;

		for (Villager villager : villagers) {
			if (!villager.isAlive())
				continue;

			double distance = villager.distanceToSqr(player);
			if (distance < closestDistance) {
				closestDistance = distance;
				closest = villager;
			}
		}

		return closest;
	}

	private static void giveGift(Villager villager, ServerPlayer player) {
		if (getAttackCount(villager, player) > 0)
			return; // safety: never gift angry villagers

		ItemStack gift = createProfessionGift(villager);
		if (gift == null || gift.isEmpty())
			gift = new ItemStack(Items.STICK);

		// Normal items have a chance to be handed over as a full stack.
		if (gift.getMaxStackSize() > 1) {
			if (RANDOM.nextDouble() <= FULL_STACK_GIFT_CHANCE)
				gift.setCount(gift.getMaxStackSize());
			else
				gift.setCount(1);
		} else {
			gift.setCount(1);
		}

		// Inventory.add shrinks the stack it is given, so a copy is passed in. Whatever add leaves
		// in it is dropped at the player, while the original keeps the full count for the message.
		ItemStack giftToGive = gift.copy();

		player.getInventory().add(giftToGive);
		if (!giftToGive.isEmpty())
			player.drop(giftToGive, false);

		String giftMessage = createGiftMessage(gift);
		player.sendOverlayMessage(Component.literal(giftMessage));

		refreshGiftHighlight(villager, player, giftMessage);
	}

	/**
	 * Picks the item pool from the profession id's path; "none" is the unemployed profession. Each
	 * matching branch scans the whole item registry on every call.
	 */
	private static ItemStack createProfessionGift(Villager villager) {
		ResourceKey<VillagerProfession> professionKey = villager.getVillagerData().profession().unwrapKey().orElse(null);
		String professionName = professionKey == null ? "" : professionKey.identifier().getPath().toLowerCase();

		List<Item> candidates = new ArrayList<>();

		// The precise profession always decides the category. A farmer gives farm goods,
		// an armorer gives armor/shields, a librarian gives books, nitwits give normal items.
		if (professionName.equals("nitwit") || professionName.equals("none")) {
			for (Item item : BuiltInRegistries.ITEM) {
				if (isCheapNormalGift(item))
					candidates.add(item);
			}
		} else {
			if (professionName.equals("farmer")) {
				addItemsByName(candidates, "wheat", "carrot", "potato", "beetroot", "beet", "bread", "apple", "melon", "pumpkin", "seeds",
						"seed", "hay", "sweet_berries", "glow_berries", "cookie", "cake", "sugar", "mushroom", "baked_potato",
						"poisonous_potato");
			} else if (professionName.equals("armorer")) {
				addItemsByName(candidates, "helmet", "chestplate", "leggings", "boots", "armor", "shield");
			} else if (professionName.equals("toolsmith")) {
				addItemsByName(candidates, "pickaxe", "axe", "shovel", "hoe", "shears", "tool");
			} else if (professionName.equals("weaponsmith")) {
				addItemsByName(candidates, "sword", "mace", "trident", "bow", "crossbow", "weapon");
			} else if (professionName.equals("fletcher")) {
				addItemsByName(candidates, "bow", "crossbow", "arrow", "feather", "flint");
			} else if (professionName.equals("fisherman")) {
				addItemsByName(candidates, "fish", "fishing_rod", "cod", "salmon", "tropical_fish", "pufferfish", "nautilus", "ink_sac");
			} else if (professionName.equals("butcher")) {
				addItemsByName(candidates, "beef", "pork", "chicken", "mutton", "rabbit", "rotten_flesh", "steak", "meat", "cooked");
			} else if (professionName.equals("leatherworker")) {
				addItemsByName(candidates, "leather", "rabbit_hide", "saddle", "horse_armor");
			} else if (professionName.equals("shepherd")) {
				addItemsByName(candidates, "wool", "banner", "dye");
			} else if (professionName.equals("cleric")) {
				addItemsByName(candidates, "potion", "ender_pearl", "ender_eye", "glowstone", "redstone", "lapis", "experience", "bottle");
			} else if (professionName.equals("librarian")) {
				addItemsByName(candidates, "book", "enchanted_book", "paper", "quill", "written_book");
			} else if (professionName.equals("cartographer")) {
				addItemsByName(candidates, "map", "compass", "paper", "spyglass");
			} else if (professionName.equals("mason")) {
				addItemsByName(candidates, "stone", "cobblestone", "brick", "terracotta", "concrete", "quartz", "granite", "diorite", "andesite",
						"deepslate");
			}
		}

		// Used when the profession is not listed, for example a modded one, or when its names
		// matched no item.
		if (candidates.isEmpty()) {
			for (Item item : BuiltInRegistries.ITEM) {
				if (isCheapNormalGift(item))
					candidates.add(item);
			}
		}

		if (candidates.isEmpty())
			return new ItemStack(Items.STICK);

		Item chosen = chooseWeightedGiftItem(candidates);
		ItemStack stack = chosen.getDefaultInstance();
		if (stack.isEmpty())
			return new ItemStack(Items.STICK);
		return stack;
	}

	/**
	 * Matching is by substring, so "bow" also picks up "bowl" and "axe" also matches "pickaxe".
	 * The contains check adds each item once even when several names or lists overlap.
	 */
	private static void addItemsByName(List<Item> candidates, String... names) {
		for (Item item : BuiltInRegistries.ITEM) {
			String path = getItemPath(item);
			if (!containsAny(path, names))
				continue;

			ItemStack test = item.getDefaultInstance();
			if (test.isEmpty())
				continue;

			if (!candidates.contains(item))
				candidates.add(item);
		}
	}

	/**
	 * Excluded words win over included ones: "stone_sword" contains "stone" but is rejected for
	 * "sword", and "golden_carrot" is rejected for "gold".
	 */
	private static boolean isCheapNormalGift(Item item) {
		String path = getItemPath(item);
		if (containsAny(path, "diamond", "netherite", "emerald", "gold", "enchanted_book", "totem", "elytra", "beacon", "nether_star",
				"dragon_breath", "dragon_egg", "trident", "mace", "sword", "pickaxe", "axe", "shovel", "hoe", "chestplate", "leggings",
				"helmet", "boots"))
			return false;

		return containsAny(path, "stick", "dirt", "coarse_dirt", "gravel", "sand", "cobblestone", "stone", "flint", "feather", "seeds", "seed",
				"wheat", "bread", "carrot", "potato", "beetroot", "kelp", "seagrass", "string", "rotten_flesh", "leather", "clay", "clay_ball",
				"netherrack", "mushroom");
	}

	private static String getItemPath(Item item) {
		return BuiltInRegistries.ITEM.getKey(item).getPath().toLowerCase();
	}

	private static boolean isMinecraftItem(Item item) {
		return BuiltInRegistries.ITEM.getKey(item).getNamespace().equalsIgnoreCase("minecraft");
	}

	/**
	 * For example, "A villager has given you: 64x Bread!" for a full stack, or the bare item name
	 * for a count of 1.
	 */
	private static String createGiftMessage(ItemStack gift) {
		String itemName = gift.getHoverName().getString();
		if (gift.getCount() > 1)
			return "A villager has given you: " + gift.getCount() + "x " + itemName + "!";
		return "A villager has given you: " + itemName + "!";
	}

	private static boolean containsAny(String text, String... values) {
		for (String value : values) {
			if (text.contains(value))
				return true;
		}
		return false;
	}

	/**
	 * Its timeout counter starts at GIFT_TIMEOUT and is decremented by the tick loop.
	 */
	private static class PendingGift {
		private final Villager villager;
		private final ServerPlayer player;
		private int remainingTicks = GIFT_TIMEOUT;

		private PendingGift(Villager villager, ServerPlayer player) {
			this.villager = villager;
			this.player = player;
		}
	}

	/**
	 * The message and tick count are mutable so that refreshGiftHighlight can restart an existing
	 * highlight.
	 */
	private static class GiftHighlight {
		private final Villager villager;
		private final ServerPlayer player;
		private String giftMessage;
		private int remainingTicks;

		private GiftHighlight(Villager villager, ServerPlayer player, String giftMessage, int remainingTicks) {
			this.villager = villager;
			this.player = player;
			this.giftMessage = giftMessage;
			this.remainingTicks = remainingTicks;
		}
	}

	/**
	 * Reads Entity's static shared-flags accessor by reflection. The cast treats the field as a
	 * byte accessor, and any failure yields null.
	 */
	private static EntityDataAccessor<Byte> loadSharedFlagsAccessor() {
		try {
			Field field = Entity.class.getDeclaredField("DATA_SHARED_FLAGS_ID");
			field.setAccessible(true);
			return (EntityDataAccessor<Byte>) field.get(null);
		} catch (Exception ignored) {
			return null;
		}
	}

	/**
	 * Picks a gift from the candidates by weight: common vanilla items get chosen
	 * far more often than rare, enchanted or modded items.
	 */
	private static Item chooseWeightedGiftItem(List<Item> candidates) {
		double totalWeight = 0.0;
		for (Item item : candidates)
			totalWeight += getGiftWeight(item);

		if (totalWeight <= 0.0)
			return candidates.get(RANDOM.nextInt(candidates.size()));

		// Example: weights 3.0 and 0.4 give a total of 3.4. A roll of 2.0 minus 3.0 falls below
		// zero, so the first item is chosen. The last-item return catches floating-point rounding.
		double roll = RANDOM.nextDouble() * totalWeight;
		for (Item item : candidates) {
			roll -= getGiftWeight(item);
			if (roll <= 0.0)
				return item;
		}

		return candidates.get(candidates.size() - 1);
	}

	/**
	 * Only the first matching material branch applies, then the other factors multiply on top. A
	 * vanilla enchanted golden apple gets 0.15 × 0.05 = 0.0075. The floor of 0.000001 keeps every
	 * weight positive, so a non-empty list always has a positive total.
	 */
	private static double getGiftWeight(Item item) {
		String path = getItemPath(item);
		double weight = 1.0;

		if (containsAny(path, "netherite", "ancient_debris"))
			weight *= 0.002;
		else if (containsAny(path, "diamond"))
			weight *= 0.020;
		else if (containsAny(path, "emerald"))
			weight *= 0.010;
		else if (containsAny(path, "gold", "golden"))
			weight *= 0.150;
		else if (containsAny(path, "iron", "chainmail"))
			weight *= 0.400;
		else if (containsAny(path, "stone"))
			weight *= 2.000;
		else if (containsAny(path, "wood", "wooden", "leather"))
			weight *= 3.000;

		if (containsAny(path, "totem", "elytra", "beacon", "nether_star", "dragon_egg", "dragon_breath", "mace", "trident"))
			weight *= 0.010;
		if (containsAny(path, "enchanted", "enchant"))
			weight *= 0.050;
		if (!isMinecraftItem(item))
			weight *= 0.020;

		// Custom items are still possible, but never monopolize the loot table.
		if (item instanceof EmeraldArmorItem)
			weight *= 0.050;

		return Math.max(0.000001, weight);
	}

	/**
	 * Restarts an existing highlight for the same villager-player pair instead of adding a second
	 * entry.
	 */
	private static void refreshGiftHighlight(Villager villager, ServerPlayer player, String giftMessage) {
		for (GiftHighlight highlight : GIFT_HIGHLIGHTS) {
			if (highlight.villager.getUUID().equals(villager.getUUID()) && highlight.player.getUUID().equals(player.getUUID())) {
				highlight.remainingTicks = GIFT_HIGHLIGHT_TICKS;
				highlight.giftMessage = giftMessage;
				sendPrivateGlow(villager, player, true);
				return;
			}
		}

		GiftHighlight highlight = new GiftHighlight(villager, player, giftMessage, GIFT_HIGHLIGHT_TICKS);
		GIFT_HIGHLIGHTS.add(highlight);
		sendPrivateGlow(villager, player, true);
	}

	/**
	 * Sends a client-only glow state to one specific player. Other players do not
	 * see this particular villager glowing.
	 */
	private static void sendPrivateGlow(Villager villager, ServerPlayer player, boolean glowing) {
		if (villager == null || player == null || !villager.isAlive() || !player.isAlive())
			return;
		if (SHARED_FLAGS_ACCESSOR == null)
			return;
		try {
			// Starts from the villager's current server-side flags so that only the glow bit
			// changes. The packet goes only to this player's connection, and the server's own
			// entity data is left untouched.
			Byte currentFlags = villager.getEntityData().get(SHARED_FLAGS_ACCESSOR);
			if (currentFlags == null)
				return;
			byte flags = currentFlags;
			if (glowing)
				flags |= GLOWING_FLAG_BIT;
			else
				flags &= (byte) ~GLOWING_FLAG_BIT;
			List<SynchedEntityData.DataValue<?>> data = List.of(SynchedEntityData.DataValue.create(SHARED_FLAGS_ACCESSOR, flags));
			player.connection.send(new ClientboundSetEntityDataPacket(villager.getId(), data));
		} catch (Exception ignored) {
		}
	}

	/**
	 * Private, so only the nested piece classes can extend it.
	 */
	private EmeraldArmorItem(Item.Properties properties) {
		super(properties);
	}

	/**
	 * Each piece is epic rarity and humanoid armor of the shared material, differing only in
	 * ArmorType.
	 */
	public static class Helmet extends EmeraldArmorItem {
		public Helmet(Item.Properties properties) {
			super(properties.rarity(Rarity.EPIC).humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}

	public static class Chestplate extends EmeraldArmorItem {
		public Chestplate(Item.Properties properties) {
			super(properties.rarity(Rarity.EPIC).humanoidArmor(ARMOR_MATERIAL, ArmorType.CHESTPLATE));
		}
	}

	public static class Leggings extends EmeraldArmorItem {
		public Leggings(Item.Properties properties) {
			super(properties.rarity(Rarity.EPIC).humanoidArmor(ARMOR_MATERIAL, ArmorType.LEGGINGS));
		}
	}

	public static class Boots extends EmeraldArmorItem {
		public Boots(Item.Properties properties) {
			super(properties.rarity(Rarity.EPIC).humanoidArmor(ARMOR_MATERIAL, ArmorType.BOOTS));
		}
	}

}
