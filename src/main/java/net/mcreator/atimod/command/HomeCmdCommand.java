/*
 * Provides a /home command that lets a player save, list, teleport to and delete named positions.
 * Homes live in one saved-data record on the overworld and are keyed first by the player's UUID
 * string, then by the lowercased home name. Each handler checks the gamerule through
 * isHomeEnabled, fetches the store through getHomesData, then reads or edits the nested maps.
 * Edits call setDirty so the record is written through its codec, and HomeLocation.isValid screens
 * entries before they are listed, suggested or used. Handlers return 1 on success and 0 after a
 * failure message, and report caught exceptions as failure messages.
 */
package net.mcreator.atimod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.mcreator.atimod.init.AtiModModGameRules;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class HomeCmdCommand {

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context, Commands.CommandSelection commandSelection) {
		// Builds the tree as save <name>, teleport, teleport <name>, delete and delete <name>. The
		// bare teleport and delete forms print clickable lists instead of acting.
		// StringArgumentType.word() limits each name to a single unquoted token.
		dispatcher.register(Commands.literal("home").then(Commands.literal("save").then(Commands.argument("homeName", StringArgumentType.word()).executes(HomeCmdCommand::saveHome))).then(Commands.literal("teleport").executes(HomeCmdCommand::listHomes).then(Commands.argument("homeName", StringArgumentType.word()).suggests(HomeCmdCommand::suggestHomes).executes(HomeCmdCommand::teleportHome))).then(Commands.literal("delete").executes(HomeCmdCommand::listHomesForDelete).then(Commands.argument("homeName", StringArgumentType.word()).suggests(HomeCmdCommand::suggestDeleteHomes).executes(HomeCmdCommand::deleteHome))));
	}

	/**
	 * Any problem in the lookup yields false, so homes are treated as disabled rather than the
	 * command failing.
	 */
	private static boolean isHomeEnabled(ServerPlayer player) {
		try {
			if (player == null || player.level() == null)
				return false;

			// The rule is looked up by name so a missing field disables homes instead of failing
			Field field = AtiModModGameRules.class.getField("HOME_ENABLE");
			// The field is read with get(null) below, which only works for a static field.
			if (!Modifier.isStatic(field.getModifiers()))
				return false;

			Object ruleKey = field.get(null);
			// Anything other than a GameRule in that field disables homes.
			if (!(ruleKey instanceof GameRule<?> gameRule))
				return false;

			// If the rule is not actually boolean, the Boolean unboxing on return throws
			// ClassCastException, which the generic catch turns into false.
			@SuppressWarnings("unchecked")
			GameRule<Boolean> rule = (GameRule<Boolean>) gameRule;
			return player.level().getGameRules().get(rule);
		} catch (NoSuchFieldException e) {
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Negative rule values are clamped to 0, and any failure also gives 0. A limit of 0 blocks
	 * every new home but still allows re-saving an existing name.
	 */
	private static int getMaxHomes(ServerPlayer player) {
		try {
			if (player == null || player.level() == null)
				return 0;

			int maximum = player.level().getGameRules().get(AtiModModGameRules.MAX_HOMES);
			return Math.max(0, maximum);
		} catch (Exception e) {
			return 0;
		}
	}

	private static int sendHomeDisabledMessage(CommandSourceStack source) {
		source.sendFailure(Component.literal("Homes are currently disabled by the home_enable gamerule."));
		return 0;
	}

	private static int sendMaxHomesMessage(CommandSourceStack source, int maximum) {
		source.sendFailure(Component.literal("You have reached the maximum number of homes (" + maximum + ")."));
		return 0;
	}

	private static int saveHome(CommandContext<CommandSourceStack> ctx) {
		try {
			ServerPlayer player = ctx.getSource().getPlayerOrException();
			if (!isHomeEnabled(player))
				return sendHomeDisabledMessage(ctx.getSource());

			// Names are lowercased with a fixed locale so "Base" and "BASE" share the key "base"
			// whatever the server's default locale is.
			String homeName = StringArgumentType.getString(ctx, "homeName").toLowerCase(Locale.ENGLISH);
			if (homeName.isBlank()) {
				ctx.getSource().sendFailure(Component.literal("Home name cannot be empty."));
				return 0;
			}

			// The check runs after lowercasing, so "Bed" and "BED" are refused as well.
			if (homeName.equals("bed")) {
				ctx.getSource().sendFailure(Component.literal("Invalid home name: bed."));
				return 0;
			}

			// Names that parse as an int, such as "12" or "-3", are refused; "12a" is accepted.
			if (isInteger(homeName)) {
				ctx.getSource().sendFailure(Component.literal("Invalid home name: numeric-only names are not allowed."));
				return 0;
			}

			double x = player.getX();
			double y = player.getY();
			double z = player.getZ();
			float yaw = player.getYRot();
			float pitch = player.getXRot();

			// Non-finite values are refused here because isValid would later hide such a home from
			// lists and teleports.
			if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z) || !Float.isFinite(yaw) || !Float.isFinite(pitch)) {
				ctx.getSource().sendFailure(Component.literal("Your current location is invalid. The home was not saved."));
				return 0;
			}

			// These bounds match HomeLocation.isValid; if only one side changes, newly saved homes
			// can become invalid on load.
			if (y < -2048.0D || y > 2048.0D) {
				ctx.getSource().sendFailure(Component.literal("Your current Y coordinate is invalid. The home was not saved."));
				return 0;
			}

			MinecraftServer server = player.level().getServer();
			if (server == null) {
				ctx.getSource().sendFailure(Component.literal("The server is unavailable."));
				return 0;
			}

			HomesSavedData saved = getHomesData(server);
			if (saved == null) {
				ctx.getSource().sendFailure(Component.literal("Home storage is unavailable."));
				return 0;
			}

			String playerId = player.getUUID().toString();
			// The player's inner map is created on the first save and reused afterwards.
			Map<String, HomeLocation> playerHomes = saved.homes.computeIfAbsent(playerId, k -> new HashMap<>());
			// Overwriting an existing name skips the cap. With a limit of 3 and homes a, b and c,
			// saving "b" again succeeds but saving "d" fails.
			boolean isUpdate = playerHomes.containsKey(homeName);
			if (!isUpdate) {
				int maximum = getMaxHomes(player);
				if (playerHomes.size() >= maximum) {
					return sendMaxHomesMessage(ctx.getSource(), maximum);
				}
			}

			// The dimension is stored as its identifier string, which teleportHome compares
			// against each loaded level.
			String dimensionId = player.level().dimension().identifier().toString();
			HomeLocation location = new HomeLocation(x, y, z, yaw, pitch, dimensionId);
			playerHomes.put(homeName, location);
			// Without this the edited map is not persisted.
			saved.setDirty();

			if (isUpdate) {
				ctx.getSource().sendSuccess(() -> Component.literal("Home '" + homeName + "' has been updated."), false);
			} else {
				ctx.getSource().sendSuccess(() -> Component.literal("Home '" + homeName + "' has been saved."), false);
			}

			return 1;
		} catch (Exception e) {
			ctx.getSource().sendFailure(Component.literal("Failed to save home: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	private static int listHomes(CommandContext<CommandSourceStack> ctx) {
		try {
			ServerPlayer player = ctx.getSource().getPlayerOrException();
			if (!isHomeEnabled(player))
				return sendHomeDisabledMessage(ctx.getSource());

			MinecraftServer server = player.level().getServer();
			if (server == null) {
				ctx.getSource().sendFailure(Component.literal("The server is unavailable."));
				return 0;
			}

			HomesSavedData saved = getHomesData(server);
			if (saved == null) {
				ctx.getSource().sendFailure(Component.literal("Home storage is unavailable."));
				return 0;
			}

			// Uses get rather than computeIfAbsent so listing never creates an entry for the
			// player.
			Map<String, HomeLocation> playerHomes = saved.homes.get(player.getUUID().toString());
			if (playerHomes == null || playerHomes.isEmpty()) {
				ctx.getSource().sendSuccess(() -> Component.literal("You do not have any homes saved."), false);
				return 1;
			}

			// Stored entries that fail isValid are left out, which is why an empty result gets its
			// own message.
			List<String> homeNames = getValidHomeNames(playerHomes);
			if (homeNames.isEmpty()) {
				ctx.getSource().sendSuccess(() -> Component.literal("You do not have any valid homes saved."), false);
				return 1;
			}

			ctx.getSource().sendSuccess(() -> Component.literal("Your homes:"), false);
			// An empty root component collects the buttons so they appear on one chat line.
			MutableComponent homeList = Component.literal("");
			for (int i = 0; i < homeNames.size(); i++) {
				String homeName = homeNames.get(i);
				// Clicking runs the teleport command for that name, for example "[base]" runs
				// "/home teleport base".
				MutableComponent button = Component.literal("[" + homeName + "]").withStyle(style -> style.withUnderlined(true).withClickEvent(new ClickEvent.RunCommand("/home teleport " + homeName)).withHoverEvent(new HoverEvent.ShowText(Component.literal("Teleport to home '" + homeName + "'"))));
				// A space goes only between buttons, so there is no leading separator.
				if (i > 0)
					homeList.append(Component.literal(" "));
				homeList.append(button);
			}
			ctx.getSource().sendSuccess(() -> homeList, false);
			return 1;
		} catch (Exception e) {
			ctx.getSource().sendFailure(Component.literal("Failed to list homes: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Same flow as listHomes, but each button runs the delete subcommand instead.
	 */
	private static int listHomesForDelete(CommandContext<CommandSourceStack> ctx) {
		try {
			ServerPlayer player = ctx.getSource().getPlayerOrException();
			if (!isHomeEnabled(player))
				return sendHomeDisabledMessage(ctx.getSource());

			MinecraftServer server = player.level().getServer();
			if (server == null) {
				ctx.getSource().sendFailure(Component.literal("The server is unavailable."));
				return 0;
			}

			HomesSavedData saved = getHomesData(server);
			if (saved == null) {
				ctx.getSource().sendFailure(Component.literal("Home storage is unavailable."));
				return 0;
			}

			Map<String, HomeLocation> playerHomes = saved.homes.get(player.getUUID().toString());
			if (playerHomes == null || playerHomes.isEmpty()) {
				ctx.getSource().sendSuccess(() -> Component.literal("You do not have any homes saved."), false);
				return 1;
			}

			List<String> homeNames = getValidHomeNames(playerHomes);
			if (homeNames.isEmpty()) {
				ctx.getSource().sendSuccess(() -> Component.literal("You do not have any valid homes saved."), false);
				return 1;
			}

			ctx.getSource().sendSuccess(() -> Component.literal("Select a home to delete:"), false);
			MutableComponent homeList = Component.literal("");
			for (int i = 0; i < homeNames.size(); i++) {
				String homeName = homeNames.get(i);
				MutableComponent button = Component.literal("[" + homeName + "]").withStyle(style -> style.withUnderlined(true).withClickEvent(new ClickEvent.RunCommand("/home delete " + homeName)).withHoverEvent(new HoverEvent.ShowText(Component.literal("Delete home '" + homeName + "'"))));
				if (i > 0)
					homeList.append(Component.literal(" "));
				homeList.append(button);
			}
			ctx.getSource().sendSuccess(() -> homeList, false);
			return 1;
		} catch (Exception e) {
			ctx.getSource().sendFailure(Component.literal("Failed to list homes: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	private static CompletableFuture<Suggestions> suggestHomes(CommandContext<CommandSourceStack> ctx, SuggestionsBuilder builder) {
		return suggestHomesInternal(ctx, builder);
	}

	/**
	 * Teleport and delete suggestions share one implementation and offer the same names.
	 */
	private static CompletableFuture<Suggestions> suggestDeleteHomes(CommandContext<CommandSourceStack> ctx, SuggestionsBuilder builder) {
		return suggestHomesInternal(ctx, builder);
	}

	/**
	 * Any missing piece or exception returns the builder's current suggestions rather than an
	 * error, so tab completion just shows nothing.
	 */
	private static CompletableFuture<Suggestions> suggestHomesInternal(CommandContext<CommandSourceStack> ctx, SuggestionsBuilder builder) {
		try {
			ServerPlayer player = ctx.getSource().getPlayerOrException();
			if (!isHomeEnabled(player))
				return builder.buildFuture();

			MinecraftServer server = player.level().getServer();
			if (server == null)
				return builder.buildFuture();

			HomesSavedData saved = getHomesData(server);
			if (saved == null)
				return builder.buildFuture();

			Map<String, HomeLocation> playerHomes = saved.homes.get(player.getUUID().toString());
			if (playerHomes == null || playerHomes.isEmpty())
				return builder.buildFuture();

			// Matching is a case-insensitive prefix test, so typing "ba" suggests "base" and
			// "barn".
			String remaining = builder.getRemaining().toLowerCase(Locale.ENGLISH);
			for (Map.Entry<String, HomeLocation> entry : playerHomes.entrySet()) {
				String homeName = entry.getKey();
				HomeLocation location = entry.getValue();
				// Same filter as getValidHomeNames, so only usable homes are offered.
				if (homeName == null || homeName.isBlank() || location == null || !location.isValid())
					continue;
				if (homeName.toLowerCase(Locale.ENGLISH).startsWith(remaining)) {
					builder.suggest(homeName);
				}
			}
			return builder.buildFuture();
		} catch (Exception e) {
			return builder.buildFuture();
		}
	}

	private static int teleportHome(CommandContext<CommandSourceStack> ctx) {
		try {
			ServerPlayer player = ctx.getSource().getPlayerOrException();
			if (!isHomeEnabled(player))
				return sendHomeDisabledMessage(ctx.getSource());

			String homeName = StringArgumentType.getString(ctx, "homeName").toLowerCase(Locale.ENGLISH);
			if (homeName.isBlank()) {
				ctx.getSource().sendFailure(Component.literal("Home name cannot be empty."));
				return 0;
			}

			MinecraftServer server = player.level().getServer();
			if (server == null) {
				ctx.getSource().sendFailure(Component.literal("The server is unavailable."));
				return 0;
			}

			HomesSavedData saved = getHomesData(server);
			if (saved == null) {
				ctx.getSource().sendFailure(Component.literal("Home storage is unavailable."));
				return 0;
			}

			Map<String, HomeLocation> playerHomes = saved.homes.get(player.getUUID().toString());
			if (playerHomes == null || playerHomes.isEmpty()) {
				ctx.getSource().sendFailure(Component.literal("You do not have any homes saved."));
				return 0;
			}

			// Lookup uses the lowercased name, matching how saveHome stored the key.
			HomeLocation home = playerHomes.get(homeName);
			if (home == null) {
				ctx.getSource().sendFailure(Component.literal("Home '" + homeName + "' does not exist."));
				return 0;
			}

			if (!home.isValid()) {
				ctx.getSource().sendFailure(Component.literal("Home '" + homeName + "' contains invalid saved data."));
				return 0;
			}

			ServerLevel level = null;
			// Levels are scanned linearly and matched by identifier string, such as
			// "minecraft:the_nether"; a home in a dimension that is not loaded is not found.
			for (ServerLevel candidate : server.getAllLevels()) {
				if (candidate.dimension().identifier().toString().equals(home.dimension())) {
					level = candidate;
					break;
				}
			}

			if (level == null) {
				ctx.getSource().sendFailure(Component.literal("The dimension containing home '" + homeName + "' could not be found."));
				return 0;
			}

			if (!Double.isFinite(home.x()) || !Double.isFinite(home.y()) || !Double.isFinite(home.z()) || !Float.isFinite(home.yaw()) || !Float.isFinite(home.pitch())) {
				ctx.getSource().sendFailure(Component.literal("Home '" + homeName + "' has corrupted coordinates."));
				return 0;
			}

			// An empty relative set makes all coordinates and angles absolute. A false result is
			// reported instead of claiming success.
			boolean teleported = player.teleportTo(level, home.x(), home.y(), home.z(), Set.of(), home.yaw(), home.pitch(), false);
			if (!teleported) {
				ctx.getSource().sendFailure(Component.literal("Minecraft rejected the teleport to home '" + homeName + "'."));
				return 0;
			}

			ctx.getSource().sendSuccess(() -> Component.literal("Teleported to home '" + homeName + "'."), false);
			return 1;
		} catch (Exception e) {
			ctx.getSource().sendFailure(Component.literal("Failed to teleport to home: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	private static int deleteHome(CommandContext<CommandSourceStack> ctx) {
		try {
			ServerPlayer player = ctx.getSource().getPlayerOrException();
			if (!isHomeEnabled(player))
				return sendHomeDisabledMessage(ctx.getSource());

			String homeName = StringArgumentType.getString(ctx, "homeName").toLowerCase(Locale.ENGLISH);
			if (homeName.isBlank()) {
				ctx.getSource().sendFailure(Component.literal("Home name cannot be empty."));
				return 0;
			}

			MinecraftServer server = player.level().getServer();
			if (server == null) {
				ctx.getSource().sendFailure(Component.literal("The server is unavailable."));
				return 0;
			}

			HomesSavedData saved = getHomesData(server);
			if (saved == null) {
				ctx.getSource().sendFailure(Component.literal("Home storage is unavailable."));
				return 0;
			}

			String playerId = player.getUUID().toString();
			Map<String, HomeLocation> playerHomes = saved.homes.get(playerId);
			if (playerHomes == null || playerHomes.isEmpty()) {
				ctx.getSource().sendFailure(Component.literal("You do not have any homes saved."));
				return 0;
			}

			// Unlike teleport, deletion does not call isValid, so entries with invalid data can
			// still be removed by name.
			if (!playerHomes.containsKey(homeName)) {
				ctx.getSource().sendFailure(Component.literal("Home '" + homeName + "' does not exist."));
				return 0;
			}

			playerHomes.remove(homeName);
			// A player with no homes left has their outer entry dropped, so empty maps are not
			// kept in storage.
			if (playerHomes.isEmpty())
				saved.homes.remove(playerId);
			saved.setDirty();
			ctx.getSource().sendSuccess(() -> Component.literal("Home '" + homeName + "' has been deleted."), false);
			return 1;
		} catch (Exception e) {
			ctx.getSource().sendFailure(Component.literal("Failed to delete home: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Returns names whose key is non-blank and whose location passes isValid, sorted
	 * case-insensitively. For example, keys mine and base yield [base, mine].
	 */
	private static List<String> getValidHomeNames(Map<String, HomeLocation> playerHomes) {
		List<String> homeNames = new ArrayList<>();
		if (playerHomes == null)
			return homeNames;

		for (Map.Entry<String, HomeLocation> entry : playerHomes.entrySet()) {
			String name = entry.getKey();
			HomeLocation location = entry.getValue();
			if (name == null || name.isBlank() || location == null || !location.isValid())
				continue;
			homeNames.add(name);
		}

		homeNames.sort(Comparator.comparing(String::toLowerCase, String.CASE_INSENSITIVE_ORDER));
		return homeNames;
	}

	/**
	 * All dimensions share the copy stored on the overworld. computeIfAbsent loads the record or
	 * creates an empty one through the no-argument constructor. A missing overworld or any
	 * exception gives null, which callers report as storage unavailable.
	 */
	private static HomesSavedData getHomesData(MinecraftServer server) {
		try {
			ServerLevel overworld = server.getLevel(ServerLevel.OVERWORLD);
			if (overworld == null)
				return null;

			return overworld.getDataStorage().computeIfAbsent(HomesSavedData.TYPE);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Integer.parseInt accepts an optional leading sign, so "+5" and "-7" count as numeric.
	 */
	private static boolean isInteger(String input) {
		try {
			Integer.parseInt(input);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Falls back to the exception's simple class name, such as "NullPointerException", when it
	 * carries no usable message.
	 */
	private static String safeExceptionMessage(Exception e) {
		String message = e.getMessage();
		return message == null || message.isBlank() ? e.getClass().getSimpleName() : message;
	}

	/**
	 * Wraps the whole home map so the game's saved-data storage can load it, mark it dirty and
	 * write it through CODEC.
	 */
	private static class HomesSavedData extends SavedData {
		/**
		 * Outer key is the player's UUID string and inner key is the lowercased home name.
		 * Handlers edit these maps in place.
		 */
		private final Map<String, Map<String, HomeLocation>> homes = new HashMap<>();

		private HomesSavedData() {
		}

		/**
		 * Used when decoding. Each inner map is copied into a new HashMap so later saves and
		 * deletes can change it, and entries with a null key or value are skipped.
		 */
		private HomesSavedData(Map<String, Map<String, HomeLocation>> source) {
			if (source == null)
				return;

			for (Map.Entry<String, Map<String, HomeLocation>> playerEntry : source.entrySet()) {
				if (playerEntry.getKey() == null || playerEntry.getValue() == null)
					continue;

				homes.put(playerEntry.getKey(), new HashMap<>(playerEntry.getValue()));
			}
		}

		/**
		 * Decoding builds a HomesSavedData from the nested maps. Encoding hands back the live
		 * homes map.
		 */
		private static final Codec<HomesSavedData> CODEC = Codec.unboundedMap(Codec.STRING, Codec.unboundedMap(Codec.STRING, HomeLocation.CODEC)).xmap(HomesSavedData::new, data -> data.homes);

		/**
		 * The "ati_mod:homes" identifier names the stored record, and the no-argument constructor
		 * supplies empty data when none exists yet.
		 */
		private static final SavedDataType<HomesSavedData> TYPE = new SavedDataType<>(Identifier.fromNamespaceAndPath("ati_mod", "homes"), HomesSavedData::new, CODEC, null);
	}

	/**
	 * An absolute position and view angles plus the dimension identifier string they belong to.
	 */
	private record HomeLocation(double x, double y, double z, float yaw, float pitch, String dimension) {
		/**
		 * The field names x, y, z, yaw, pitch and dimension are the stored keys; renaming any of
		 * them stops existing data from decoding.
		 */
		private static final Codec<HomeLocation> CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.DOUBLE.fieldOf("x").forGetter(HomeLocation::x), Codec.DOUBLE.fieldOf("y").forGetter(HomeLocation::y), Codec.DOUBLE.fieldOf("z").forGetter(HomeLocation::z), Codec.FLOAT.fieldOf("yaw").forGetter(HomeLocation::yaw), Codec.FLOAT.fieldOf("pitch").forGetter(HomeLocation::pitch), Codec.STRING.fieldOf("dimension").forGetter(HomeLocation::dimension)).apply(instance, HomeLocation::new));

		/**
		 * A home is usable only with a non-blank dimension, finite coordinates and angles, and a Y
		 * between -2048 and 2048 inclusive, the same range saveHome enforces.
		 */
		private boolean isValid() {
			if (dimension == null || dimension.isBlank())
				return false;

			if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z))
				return false;

			if (!Float.isFinite(yaw) || !Float.isFinite(pitch))
				return false;

			return !(y < -2048.0D) && !(y > 2048.0D);
		}
	}
}
