/*
 * Implements a server-side teleport-request command, where one player asks to be moved to another
 * and the other player accepts, denies or ignores the request. `register` wires every subcommand
 * to a private handler and attaches one end-of-tick listener that drops expired requests. Pending
 * requests live in the shared `REQUESTS` list as `TpaRequest` records keyed by requester and
 * target UUID. The player-name lookups, request queries and `teleportPlayerTo` are shared by all
 * handlers. Auto-accept preferences sit in `TPA_AUTO`. Every handler first checks the
 * `CUSTOM_COMMANDS` gamerule, then prunes expired requests, then reads or changes the list and
 * answers with clickable chat components.
 */
package net.mcreator.atimod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.mcreator.atimod.init.AtiModModGameRules;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class TpaCommand {

	/**
	 * Lifetime of a pending request in milliseconds (120 seconds). The target's prompt in
	 * `sendRequest` says "expires in 120 seconds" as fixed text, so that text must change along
	 * with this value.
	 */
	private static final long REQUEST_TIMEOUT_MS = 120_000L;
	/**
	 * Cap on pending requests aimed at one target, checked in `sendRequest` before a new one is
	 * stored. The failure text there spells out 5, so it must stay in step with this constant.
	 */
	private static final int MAX_INCOMING_REQUESTS = 5;

	/**
	 * Every pending request on the server, in the order they were sent. Entries leave only through
	 * `removeRequest` or `cleanupExpiredRequests`, and nothing in this class writes them to disk.
	 */
	private static final List<TpaRequest> REQUESTS = new ArrayList<>();
	/**
	 * Per-player auto-accept flag set by `/tpa auto <bool>`. A player with no entry counts as
	 * disabled, and the map is held only in memory.
	 */
	private static final Map<UUID, Boolean> TPA_AUTO = new HashMap<>();
	/**
	 * Guards the tick-listener registration so that calling `register` more than once does not add
	 * a second cleanup listener.
	 */
	private static boolean tickRegistered = false;

	// Color scheme
	private static final ChatFormatting HEADER_COLOR = ChatFormatting.AQUA;
	private static final ChatFormatting SUBHEADER_COLOR = ChatFormatting.GRAY;
	private static final ChatFormatting PLAYER_COLOR = ChatFormatting.YELLOW;
	private static final ChatFormatting ACCEPT_COLOR = ChatFormatting.GREEN;
	private static final ChatFormatting DENY_COLOR = ChatFormatting.RED;
	private static final ChatFormatting CANCEL_COLOR = ChatFormatting.GOLD;
	private static final ChatFormatting INFO_COLOR = ChatFormatting.WHITE;
	private static final ChatFormatting BORDER_COLOR = ChatFormatting.DARK_AQUA;

	/**
	 * Builds the whole `/tpa` command tree in one registration. `player` arguments are single
	 * words with tab suggestions. `accept`, `deny`, `decline` and `cancel` each run a listing or
	 * bulk action on their own and act on one named player when an argument follows. `decline`
	 * reuses the deny handlers exactly. The word "all" in place of a name is handled inside the
	 * handlers, not as a literal here.
	 */
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandBuildContext, Commands.CommandSelection environment) {
		if (!tickRegistered) {
			tickRegistered = true;

			// Runs once per server tick, so requests expire on time even when nobody types a
			// command. Handlers still prune at their start, because a request may have expired
			// after the last tick.
			ServerTickEvents.END_SERVER_TICK.register(server -> cleanupExpiredRequests());
		}

		// Bare `/tpa` shows help. `/tpa <name>` sends a request, and each literal branch below is
		// tried before the generic `player` argument at this level.
		dispatcher.register(
				Commands.literal("tpa")
						.executes(TpaCommand::showHelp)
						.then(Commands.argument("player", StringArgumentType.word())
								.suggests(TpaCommand::suggestOnlinePlayers)
								.executes(TpaCommand::sendRequest))
						.then(Commands.literal("accept")
								.executes(TpaCommand::listIncomingRequestsForAccept)
								.then(Commands.argument("player", StringArgumentType.word())
										.suggests(TpaCommand::suggestIncomingPlayers)
										.executes(TpaCommand::acceptRequest)))
						.then(Commands.literal("deny")
								.executes(TpaCommand::listIncomingRequestsForDeny)
								.then(Commands.argument("player", StringArgumentType.word())
										.suggests(TpaCommand::suggestIncomingPlayers)
										.executes(TpaCommand::denyRequest)))
						.then(Commands.literal("decline")
								.executes(TpaCommand::listIncomingRequestsForDeny)
								.then(Commands.argument("player", StringArgumentType.word())
										.suggests(TpaCommand::suggestIncomingPlayers)
										.executes(TpaCommand::denyRequest)))
						.then(Commands.literal("cancel")
								.executes(TpaCommand::cancelAllRequests)
								.then(Commands.argument("player", StringArgumentType.word())
										.suggests(TpaCommand::suggestOutgoingPlayers)
										.executes(TpaCommand::cancelRequest)))
						.then(Commands.literal("list")
								.executes(TpaCommand::listRequests))
						.then(Commands.literal("auto")
								.executes(TpaCommand::showAuto)
								.then(Commands.argument("enabled", BoolArgumentType.bool())
										.executes(TpaCommand::setAuto)))
		);
	}

	/**
	 * Creates a player name button that executes the given command when clicked.
	 */
	private static MutableComponent createPlayerButton(String playerName, String command, String hoverText) {
		// The click runs `command` as the clicking player, so the same button can accept, deny or
		// cancel depending on the command string passed in.
		return Component.literal("[ " + playerName + " ]")
				.withStyle(style -> style
						.withColor(PLAYER_COLOR)
						.withBold(true)
						.withUnderlined(true)
						.withClickEvent(new ClickEvent.RunCommand(command))
						.withHoverEvent(new HoverEvent.ShowText(
								Component.literal(hoverText)
										.withStyle(ChatFormatting.WHITE))));
	}

	/**
	 * Creates a green ACCEPT button for incoming TPA requests.
	 */
	private static MutableComponent createAcceptButton(String requesterName) {
		// The requester's name is placed straight into the click command. Clicking this sends
		// `/tpa accept <name>`, which `acceptRequest` resolves by exact, case-sensitive name.
		return Component.literal("[ ACCEPT ]")
				.withStyle(style -> style
						.withColor(ACCEPT_COLOR)
						.withBold(true)
						.withUnderlined(true)
						.withClickEvent(new ClickEvent.RunCommand("/tpa accept " + requesterName))
						.withHoverEvent(new HoverEvent.ShowText(
								Component.literal("Accept TPA request from " + requesterName)
										.withStyle(ChatFormatting.GREEN))));
	}

	/**
	 * Creates a red DENY button for incoming TPA requests.
	 */
	private static MutableComponent createDenyButton(String requesterName) {
		return Component.literal("[ DENY ]")
				.withStyle(style -> style
						.withColor(DENY_COLOR)
						.withBold(true)
						.withUnderlined(true)
						.withClickEvent(new ClickEvent.RunCommand("/tpa deny " + requesterName))
						.withHoverEvent(new HoverEvent.ShowText(
								Component.literal("Deny TPA request from " + requesterName)
										.withStyle(ChatFormatting.RED))));
	}

	/**
	 * Creates a green [ ACCEPT ALL ] button for incoming TPA requests.
	 */
	private static MutableComponent createAllAcceptButton() {
		// Runs `/tpa accept all`, which `acceptRequest` catches through its case-insensitive "all"
		// check before any name lookup.
		return Component.literal("[ ACCEPT ALL ]")
				.withStyle(style -> style
						.withColor(ACCEPT_COLOR)
						.withBold(true)
						.withUnderlined(true)
						.withClickEvent(new ClickEvent.RunCommand("/tpa accept all"))
						.withHoverEvent(new HoverEvent.ShowText(
								Component.literal("Accept all incoming TPA requests")
										.withStyle(ChatFormatting.GREEN))));
	}

	/**
	 * Creates a red [ DENY ALL ] button for incoming TPA requests.
	 */
	private static MutableComponent createAllDenyButton() {
		return Component.literal("[ DENY ALL ]")
				.withStyle(style -> style
						.withColor(DENY_COLOR)
						.withBold(true)
						.withUnderlined(true)
						.withClickEvent(new ClickEvent.RunCommand("/tpa deny all"))
						.withHoverEvent(new HoverEvent.ShowText(
								Component.literal("Deny all incoming TPA requests")
										.withStyle(ChatFormatting.RED))));
	}

	/**
	 * Creates a gold CANCEL button for outgoing TPA requests.
	 */
	private static MutableComponent createCancelButton(String playerName) {
		// Used for outgoing entries in `listRequests`. The click runs `/tpa cancel <name>`, which
		// `cancelRequest` looks up by exact name.
		return Component.literal("[ CANCEL ]")
				.withStyle(style -> style
						.withColor(CANCEL_COLOR)
						.withBold(true)
						.withUnderlined(true)
						.withClickEvent(new ClickEvent.RunCommand("/tpa cancel " + playerName))
						.withHoverEvent(new HoverEvent.ShowText(
								Component.literal("Cancel your TPA request to " + playerName)
										.withStyle(ChatFormatting.GOLD))));
	}

	/**
	 * Creates a gold [ CANCEL ALL ] button for outgoing TPA requests.
	 */
	private static MutableComponent createAllCancelButton() {
		return Component.literal("[ CANCEL ALL ]")
				.withStyle(style -> style
						.withColor(CANCEL_COLOR)
						.withBold(true)
						.withUnderlined(true)
						.withClickEvent(new ClickEvent.RunCommand("/tpa cancel all"))
						.withHoverEvent(new HoverEvent.ShowText(
								Component.literal("Cancel all outgoing TPA requests")
										.withStyle(ChatFormatting.GOLD))));
	}

	/**
	 * Creates a header with the given title.
	 */
	private static MutableComponent createHeader(String title) {
		// The border width grows with the title length, while `createFooter` is a fixed-width
		// line, so the two edges do not line up for every title.
		return Component.literal("╭── ")
				.withStyle(BORDER_COLOR)
				.append(Component.literal(title)
						.withStyle(style -> style.withColor(HEADER_COLOR).withBold(true)))
				.append(Component.literal(" ──╮")
						.withStyle(BORDER_COLOR));
	}

	/**
	 * Creates a footer border.
	 */
	private static MutableComponent createFooter() {
		return Component.literal("╰────────────────────────────────────╯")
				.withStyle(BORDER_COLOR);
	}

	/**
	 * Creates a section label like Incoming or Outgoing, with count.
	 */
	private static MutableComponent createSectionLabel(String label, int count, ChatFormatting color) {
		// The count in parentheses is whatever the caller passes. `listRequests` passes the full
		// list size, which can include requesters or targets who are offline and not shown as
		// buttons.
		return Component.literal("  ")
				.append(Component.literal(label)
						.withStyle(style -> style.withColor(color).withBold(true)))
				.append(Component.literal(" (" + count + ")")
						.withStyle(ChatFormatting.GRAY))
				.append(Component.literal(": ")
						.withStyle(ChatFormatting.GRAY));
	}

	/**
	 * Returns true only when the player, their level and the `CUSTOM_COMMANDS` gamerule value all
	 * resolve and the rule is on. Any exception while reading the rule counts as disabled, so a
	 * failure here switches the commands off instead of surfacing an error.
	 */
	private static boolean isCustomCommandsEnabled(ServerPlayer player) {
		try {
			if (player == null) {
				return false;
			}

			if (player.level() == null) {
				return false;
			}

			return player.level().getGameRules().get(AtiModModGameRules.CUSTOM_COMMANDS);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Gate used at the top of every handler. When the rule is off it sends the failure message
	 * itself, so callers only need to return 0. The suggestion providers call
	 * `isCustomCommandsEnabled` directly to stay silent instead.
	 */
	private static boolean checkCustomCommands(ServerPlayer player, CommandSourceStack source) {
		if (isCustomCommandsEnabled(player)) {
			return true;
		}

		source.sendFailure(
				Component.literal("TPA commands are currently disabled by the custom_commands gamerule.")
		);

		return false;
	}

	/**
	 * Handler for bare `/tpa`. It prints a fixed block of usage lines framed by the header and
	 * footer, and returns 1 when all of them are sent.
	 */
	private static int showHelp(CommandContext<CommandSourceStack> context) {
		try {
			// `getPlayerOrException` throws when the command comes from a non-player source such
			// as the console. The catch below turns that into a failure message and a result of 0.
			final ServerPlayer player = context.getSource().getPlayerOrException();

			if (!checkCustomCommands(player, context.getSource())) {
				return 0;
			}

			// The button runs `/tpa <own name>`. `sendRequest` answers that with its self-request
			// failure.
			MutableComponent username = Component.literal("[ " + player.getGameProfile().name() + " ]")
					.withStyle(style -> style
							.withColor(PLAYER_COLOR)
							.withBold(true)
							.withUnderlined(true)
							.withClickEvent(new ClickEvent.RunCommand("/tpa " + player.getGameProfile().name()))
							.withHoverEvent(new HoverEvent.ShowText(
									Component.literal("Send a TPA request to yourself"))));

			// The `false` argument keeps these replies from being broadcast to operators. Each
			// `sendSuccess` call becomes its own chat line, so the order of the calls is the order
			// the player sees.
			context.getSource().sendSuccess(() -> createHeader("TPA"), false);
			context.getSource().sendSuccess(() -> Component.literal("  Your username: ")
					.withStyle(SUBHEADER_COLOR)
					.append(username), false);
			context.getSource().sendSuccess(() -> Component.literal("  /tpa <player> ")
					.withStyle(INFO_COLOR)
					.append(Component.literal("Send a teleport request")
							.withStyle(ChatFormatting.GRAY)), false);
			context.getSource().sendSuccess(() -> Component.literal("  /tpa accept")
					.withStyle(ACCEPT_COLOR)
					.append(Component.literal("  View incoming requests")
							.withStyle(ChatFormatting.GRAY)), false);
			context.getSource().sendSuccess(() -> Component.literal("  /tpa deny")
					.withStyle(DENY_COLOR)
					.append(Component.literal("  View requests to deny")
							.withStyle(ChatFormatting.GRAY)), false);
			context.getSource().sendSuccess(() -> Component.literal("  /tpa cancel")
					.withStyle(CANCEL_COLOR)
					.append(Component.literal("  Cancel outgoing requests")
							.withStyle(ChatFormatting.GRAY)), false);
			context.getSource().sendSuccess(() -> Component.literal("  /tpa list")
					.withStyle(HEADER_COLOR)
					.append(Component.literal("  View incoming + outgoing")
							.withStyle(ChatFormatting.GRAY)), false);
			context.getSource().sendSuccess(() -> Component.literal("  /tpa auto")
					.withStyle(ChatFormatting.LIGHT_PURPLE)
					.append(Component.literal("  View or change auto-accept")
							.withStyle(ChatFormatting.GRAY)), false);
			context.getSource().sendSuccess(() -> createFooter(), false);

			return 1;
		} catch (Exception e) {
			// `safeExceptionMessage` makes sure the reply always carries some text, even for
			// exceptions that have no message.
			context.getSource().sendFailure(Component.literal("Failed to show TPA help: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Handler for `/tpa <player>`. It validates in a fixed order: gamerule, server present, target
	 * online by exact name, not self, no existing request to the same target, target below the
	 * cap. Only then does it either teleport at once (target has auto-accept on) or store a new
	 * request and send the target a prompt with buttons.
	 */
	private static int sendRequest(CommandContext<CommandSourceStack> context) {
		try {
			final ServerPlayer requester = context.getSource().getPlayerOrException();

			if (!checkCustomCommands(requester, context.getSource())) {
				return 0;
			}

			// Pruning comes before the duplicate and cap checks, so an expired request to this
			// target neither blocks a new one nor counts toward the limit of 5.
			cleanupExpiredRequests();

			final String targetName = StringArgumentType.getString(context, "player");

			final var server = requester.level().getServer();
			if (server == null) {
				context.getSource().sendFailure(Component.literal("The server is unavailable."));
				return 0;
			}

			// The name must match exactly, including case. A name typed in a different case fails
			// here even though tab completion matches case-insensitively.
			final ServerPlayer target = getOnlinePlayerByName(server, targetName);
			if (target == null) {
				context.getSource().sendFailure(Component.literal("Player '" + targetName + "' is not online."));
				return 0;
			}

			if (requester.getUUID().equals(target.getUUID())) {
				context.getSource().sendFailure(Component.literal("You cannot send a TPA request to yourself."));
				return 0;
			}

			// Only one pending request per requester–target pair is allowed. This is what lets
			// `findIncomingRequest` and `findOutgoingRequest` return the first match without
			// missing any.
			if (hasOutgoingRequest(requester.getUUID(), target.getUUID())) {
				context.getSource().sendFailure(Component.literal("You already have a pending TPA request to " + target.getGameProfile().name() + "."));
				return 0;
			}

			// Example: a target who already has 5 pending requests refuses a sixth. The check runs
			// before the auto-accept branch, so a full target rejects even with auto-accept on.
			if (countIncomingRequests(target.getUUID()) >= MAX_INCOMING_REQUESTS) {
				context.getSource().sendFailure(Component.literal(target.getGameProfile().name() + " already has the maximum of 5 incoming TPA requests."));
				return 0;
			}

			// With auto-accept, nothing is added to `REQUESTS`. The requester is moved immediately
			// and both players are told, so the accept and deny commands never see this request.
			if (isAutoEnabled(target)) {
				final boolean success = teleportPlayerTo(requester, target);
				if (!success) {
					context.getSource().sendFailure(Component.literal("Minecraft rejected the teleport."));
					return 0;
				}

				requester.sendSystemMessage(Component.literal("✔ ")
						.withStyle(ACCEPT_COLOR)
						.append(Component.literal(target.getGameProfile().name())
								.withStyle(PLAYER_COLOR))
						.append(Component.literal(" automatically accepted your TPA request.")
								.withStyle(INFO_COLOR)));

				target.sendSystemMessage(Component.literal("✔ ")
						.withStyle(ACCEPT_COLOR)
						.append(Component.literal("Automatically accepted TPA request from ")
								.withStyle(INFO_COLOR)
								.append(Component.literal(requester.getGameProfile().name())
										.withStyle(PLAYER_COLOR))));

				return 1;
			}

			// Example: a request sent when the clock reads 1,000,000 ms gets `expiresAt`
			// 1,120,000. `cleanupExpiredRequests` removes it on the first check where the clock is
			// at or past that value.
			final long expiresAt = System.currentTimeMillis() + REQUEST_TIMEOUT_MS;
			REQUESTS.add(new TpaRequest(requester.getUUID(), target.getUUID(), expiresAt));

			requester.sendSystemMessage(Component.literal("➜ ")
					.withStyle(HEADER_COLOR)
					.append(Component.literal("TPA request sent to ")
							.withStyle(INFO_COLOR)
							.append(Component.literal(target.getGameProfile().name())
									.withStyle(style -> style.withColor(PLAYER_COLOR).withBold(true)))
							.append(Component.literal(".")
									.withStyle(INFO_COLOR))));

			// The target's prompt is sent as separate system messages: header, who is asking,
			// expiry note, a row with per-request buttons, a row with bulk buttons, then the
			// footer.
			target.sendSystemMessage(createHeader("TPA REQUEST"));

			target.sendSystemMessage(Component.literal("  ")
					.append(Component.literal(requester.getGameProfile().name())
							.withStyle(style -> style.withColor(PLAYER_COLOR).withBold(true)))
					.append(Component.literal(" wants to teleport to you.")
							.withStyle(INFO_COLOR)));

			target.sendSystemMessage(Component.literal("  Requested from you • expires in 120 seconds")
					.withStyle(SUBHEADER_COLOR));

			target.sendSystemMessage(Component.literal("  ")
					.append(createAcceptButton(requester.getGameProfile().name()))
					.append(Component.literal("    "))
					.append(createDenyButton(requester.getGameProfile().name())));

			// The bulk buttons act on every pending request to this target, not just the one just
			// received.
			target.sendSystemMessage(Component.literal("  ")
					.append(createAllAcceptButton())
					.append(Component.literal("  "))
					.append(createAllDenyButton()));

			target.sendSystemMessage(createFooter());

			return 1;
		} catch (Exception e) {
			context.getSource().sendFailure(Component.literal("Failed to send TPA request: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Handler for bare `/tpa accept`. It lists pending requesters as clickable accept buttons on
	 * one line, then an accept-all button. Requesters who are offline are left out without any
	 * notice.
	 */
	private static int listIncomingRequestsForAccept(CommandContext<CommandSourceStack> context) {
		try {
			final ServerPlayer player = context.getSource().getPlayerOrException();

			if (!checkCustomCommands(player, context.getSource())) {
				return 0;
			}

			cleanupExpiredRequests();

			List<TpaRequest> incoming = getIncomingRequests(player.getUUID());
			if (incoming.isEmpty()) {
				context.getSource().sendSuccess(() -> Component.literal("You have no incoming TPA requests.").withStyle(ChatFormatting.GRAY), false);
				return 1;
			}

			context.getSource().sendSuccess(() -> createHeader("INCOMING TPA REQUESTS"), false);

			MutableComponent acceptNames = Component.literal("  ")
					.append(Component.literal("Accept: ")
							.withStyle(style -> style.withColor(ACCEPT_COLOR).withBold(true)));

			boolean addedAccept = false;

			for (TpaRequest request : incoming) {
				// The request keeps only UUIDs, so the requester is re-resolved against the
				// current online player list. A null result means they logged off after sending.
				final ServerPlayer requester = findPlayerByUUID(player.level().getServer(), request.requester());
				if (requester == null) {
					continue;
				}

				// The two-space separator is added only between buttons, which the `addedAccept`
				// flag tracks, so the line never starts with a gap.
				if (addedAccept) {
					acceptNames.append(Component.literal("  "));
				}

				acceptNames.append(createPlayerButton(
						requester.getGameProfile().name(),
						"/tpa accept " + requester.getGameProfile().name(),
						"Accept TPA request from " + requester.getGameProfile().name()));

				addedAccept = true;
			}

			// Reached when requests exist but every requester is offline. Those requests stay in
			// `REQUESTS` until they expire or are handled.
			if (!addedAccept) {
				context.getSource().sendSuccess(() -> Component.literal("  All requesters are currently unavailable.").withStyle(ChatFormatting.GRAY), false);
				return 1;
			}

			context.getSource().sendSuccess(() -> acceptNames, false);

			context.getSource().sendSuccess(() -> Component.literal("  ")
					.append(createAllAcceptButton()), false);

			context.getSource().sendSuccess(() -> createFooter(), false);

			return 1;
		} catch (Exception e) {
			context.getSource().sendFailure(Component.literal("Failed to list TPA requests: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Same flow as `listIncomingRequestsForAccept`, but the buttons run `/tpa deny <name>` and the
	 * bulk button denies all. Both the `deny` and `decline` literals route here.
	 */
	private static int listIncomingRequestsForDeny(CommandContext<CommandSourceStack> context) {
		try {
			final ServerPlayer player = context.getSource().getPlayerOrException();

			if (!checkCustomCommands(player, context.getSource())) {
				return 0;
			}

			cleanupExpiredRequests();

			List<TpaRequest> incoming = getIncomingRequests(player.getUUID());
			if (incoming.isEmpty()) {
				context.getSource().sendSuccess(() -> Component.literal("You have no incoming TPA requests.").withStyle(ChatFormatting.GRAY), false);
				return 1;
			}

			context.getSource().sendSuccess(() -> createHeader("INCOMING TPA REQUESTS"), false);

			MutableComponent denyNames = Component.literal("  ")
					.append(Component.literal("Deny: ")
							.withStyle(style -> style.withColor(DENY_COLOR).withBold(true)));

			boolean addedDeny = false;

			for (TpaRequest request : incoming) {
				// Offline requesters are skipped. Their requests remain pending and can still be
				// cleared with deny all.
				final ServerPlayer requester = findPlayerByUUID(player.level().getServer(), request.requester());
				if (requester == null) {
					continue;
				}

				if (addedDeny) {
					denyNames.append(Component.literal("  "));
				}

				denyNames.append(createPlayerButton(
						requester.getGameProfile().name(),
						"/tpa deny " + requester.getGameProfile().name(),
						"Deny TPA request from " + requester.getGameProfile().name()));

				addedDeny = true;
			}

			if (!addedDeny) {
				context.getSource().sendSuccess(() -> Component.literal("  All requesters are currently unavailable.").withStyle(ChatFormatting.GRAY), false);
				return 1;
			}

			context.getSource().sendSuccess(() -> denyNames, false);

			context.getSource().sendSuccess(() -> Component.literal("  ")
					.append(createAllDenyButton()), false);

			context.getSource().sendSuccess(() -> createFooter(), false);

			return 1;
		} catch (Exception e) {
			context.getSource().sendFailure(Component.literal("Failed to list TPA requests: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Handler for `/tpa accept <player>`, run by the target. "all", in any case, accepts every
	 * pending request. Any other value must name an online player with a pending request to the
	 * caller. In both paths the caller is the teleport destination and each requester is the one
	 * moved.
	 */
	private static int acceptRequest(CommandContext<CommandSourceStack> context) {
		try {
			final ServerPlayer target = context.getSource().getPlayerOrException();

			if (!checkCustomCommands(target, context.getSource())) {
				return 0;
			}

			// Pruning first means a request that expired a moment ago is reported as not pending
			// instead of being accepted.
			cleanupExpiredRequests();

			final String requesterName = StringArgumentType.getString(context, "player");

			if (requesterName.equalsIgnoreCase("all")) {
				List<TpaRequest> requests = getIncomingRequests(target.getUUID());
				if (requests.isEmpty()) {
					context.getSource().sendFailure(Component.literal("You have no incoming TPA requests."));
					return 0;
				}

				int accepted = 0;

				// `getIncomingRequests` already returns a separate list. Iterating a copy keeps
				// the loop independent of `REQUESTS` as `removeRequest` shrinks it.
				for (TpaRequest request : new ArrayList<>(requests)) {
					final ServerPlayer requester = findPlayerByUUID(target.level().getServer(), request.requester());

					// The request is removed before the requester's presence or the teleport
					// result is checked. An offline requester or a refused teleport still consumes
					// the request, and such requests are not counted in `accepted`.
					removeRequest(request);

					if (requester == null) {
						continue;
					}

					final boolean success = teleportPlayerTo(requester, target);
					if (!success) {
						continue;
					}

					requester.sendSystemMessage(Component.literal("✔ ")
							.withStyle(ACCEPT_COLOR)
							.append(Component.literal(target.getGameProfile().name())
									.withStyle(PLAYER_COLOR))
							.append(Component.literal(" accepted your TPA request.")
									.withStyle(INFO_COLOR)));

					accepted++;
				}

				// The lambda passed to `sendSuccess` may only capture an effectively final
				// variable, so the mutable counter is copied first. Example: 3 requests with one
				// requester offline reports "Accepted 2 TPA requests."
				final int acceptedCount = accepted;
				context.getSource().sendSuccess(
						() -> Component.literal("✔ Accepted " + acceptedCount + " TPA request" + (acceptedCount == 1 ? "." : "s."))
								.withStyle(ACCEPT_COLOR),
						false
				);

				// Returns 0 when no teleport succeeded, even though the requests were all consumed
				// above.
				return accepted > 0 ? 1 : 0;
			}

			// A named requester must be online to be found. A request from someone who logged off
			// cannot be accepted by name and is left to expire or be cleared by "all".
			final ServerPlayer requester = getOnlinePlayerByName(target.level().getServer(), requesterName);
			if (requester == null) {
				context.getSource().sendFailure(Component.literal("Player '" + requesterName + "' is not online."));
				return 0;
			}

			final TpaRequest request = findIncomingRequest(target.getUUID(), requester.getUUID());
			if (request == null) {
				context.getSource().sendFailure(Component.literal(requester.getGameProfile().name() + " does not have a pending TPA request to you."));
				return 0;
			}

			// Removal happens before the teleport, so a rejected teleport does not leave the
			// request open for a retry. Both players are told instead.
			removeRequest(request);

			final boolean success = teleportPlayerTo(requester, target);
			if (!success) {
				context.getSource().sendFailure(Component.literal("Minecraft rejected the teleport."));
				requester.sendSystemMessage(Component.literal("Your TPA request could not be completed because Minecraft rejected the teleport."));
				return 0;
			}

			requester.sendSystemMessage(Component.literal("✔ ")
					.withStyle(ACCEPT_COLOR)
					.append(Component.literal(target.getGameProfile().name())
							.withStyle(PLAYER_COLOR))
					.append(Component.literal(" accepted your TPA request.")
							.withStyle(INFO_COLOR)));

			context.getSource().sendSuccess(() -> Component.literal("✔ Accepted TPA request from " + requester.getGameProfile().name() + ".").withStyle(ACCEPT_COLOR), false);

			return 1;
		} catch (Exception e) {
			context.getSource().sendFailure(Component.literal("Failed to accept TPA request: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Handler for `/tpa deny <player>` and `/tpa decline <player>`. "all" removes every pending
	 * request to the caller. A name removes that one request. Each requester who is still online
	 * is told about the denial.
	 */
	private static int denyRequest(CommandContext<CommandSourceStack> context) {
		try {
			final ServerPlayer target = context.getSource().getPlayerOrException();

			if (!checkCustomCommands(target, context.getSource())) {
				return 0;
			}

			cleanupExpiredRequests();

			final String requesterName = StringArgumentType.getString(context, "player");

			if (requesterName.equalsIgnoreCase("all")) {
				List<TpaRequest> requests = getIncomingRequests(target.getUUID());
				if (requests.isEmpty()) {
					context.getSource().sendFailure(Component.literal("You have no incoming TPA requests."));
					return 0;
				}

				int denied = 0;

				// Unlike accept all, every removed request is counted here, including those from
				// offline requesters who get no message, and the result is 1 whenever the list was
				// non-empty.
				for (TpaRequest request : new ArrayList<>(requests)) {
					final ServerPlayer requester = findPlayerByUUID(target.level().getServer(), request.requester());

					removeRequest(request);

					if (requester != null) {
						requester.sendSystemMessage(Component.literal("✖ ")
								.withStyle(DENY_COLOR)
								.append(Component.literal(target.getGameProfile().name())
										.withStyle(PLAYER_COLOR))
								.append(Component.literal(" denied your TPA request.")
										.withStyle(INFO_COLOR)));
					}

					denied++;
				}

				final int deniedCount = denied;
				context.getSource().sendSuccess(
						() -> Component.literal("✖ Denied " + deniedCount + " TPA request" + (deniedCount == 1 ? "." : "s."))
								.withStyle(DENY_COLOR),
						false
				);

				return 1;
			}

			// Exact-name lookup, as in `acceptRequest`. An offline requester cannot be denied by
			// name.
			final ServerPlayer requester = getOnlinePlayerByName(target.level().getServer(), requesterName);
			if (requester == null) {
				context.getSource().sendFailure(Component.literal("Player '" + requesterName + "' is not online."));
				return 0;
			}

			final TpaRequest request = findIncomingRequest(target.getUUID(), requester.getUUID());
			if (request == null) {
				context.getSource().sendFailure(Component.literal(requester.getGameProfile().name() + " does not have a pending TPA request to you."));
				return 0;
			}

			removeRequest(request);

			requester.sendSystemMessage(Component.literal("✖ ")
					.withStyle(DENY_COLOR)
					.append(Component.literal(target.getGameProfile().name())
							.withStyle(PLAYER_COLOR))
					.append(Component.literal(" denied your TPA request.")
							.withStyle(INFO_COLOR)));

			context.getSource().sendSuccess(() -> Component.literal("✖ Denied TPA request from " + requester.getGameProfile().name() + ".").withStyle(DENY_COLOR), false);

			return 1;
		} catch (Exception e) {
			context.getSource().sendFailure(Component.literal("Failed to deny TPA request: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Removes every pending request the caller has sent and notifies each target that is still
	 * online. It also handles `/tpa cancel all` through `cancelRequest`, and an empty list counts
	 * as success with an informational reply.
	 */
	private static int cancelAllRequests(CommandContext<CommandSourceStack> context) {
		try {
			final ServerPlayer requester = context.getSource().getPlayerOrException();

			if (!checkCustomCommands(requester, context.getSource())) {
				return 0;
			}

			cleanupExpiredRequests();

			List<TpaRequest> outgoing = getOutgoingRequests(requester.getUUID());
			if (outgoing.isEmpty()) {
				context.getSource().sendSuccess(() -> Component.literal("You have no outgoing TPA requests."), false);
				return 1;
			}

			int cancelled = 0;

			// The count includes requests whose target is offline. Those are removed silently,
			// without a message to anyone but the caller.
			for (TpaRequest request : new ArrayList<>(outgoing)) {
				final ServerPlayer target = findPlayerByUUID(requester.level().getServer(), request.target());

				removeRequest(request);

				if (target != null) {
					target.sendSystemMessage(Component.literal("• ")
							.withStyle(CANCEL_COLOR)
							.append(Component.literal(requester.getGameProfile().name())
									.withStyle(PLAYER_COLOR))
							.append(Component.literal(" cancelled their TPA request to you.")
									.withStyle(INFO_COLOR)));
				}

				cancelled++;
			}

			final int cancelledCount = cancelled;
			context.getSource().sendSuccess(
					() -> Component.literal("• Cancelled " + cancelledCount + " outgoing TPA request" + (cancelledCount == 1 ? "." : "s."))
							.withStyle(CANCEL_COLOR),
					false
			);

			return 1;
		} catch (Exception e) {
			context.getSource().sendFailure(Component.literal("Failed to cancel TPA requests: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Handler for `/tpa cancel <player>`, run by the requester. "all", in any case, is handed to
	 * `cancelAllRequests`. Otherwise the named online player must be the target of one of the
	 * caller's pending requests.
	 */
	private static int cancelRequest(CommandContext<CommandSourceStack> context) {
		try {
			final ServerPlayer requester = context.getSource().getPlayerOrException();

			if (!checkCustomCommands(requester, context.getSource())) {
				return 0;
			}

			cleanupExpiredRequests();

			final String targetName = StringArgumentType.getString(context, "player");

			if (targetName.equalsIgnoreCase("all")) {
				// The delegated call repeats the gamerule check and pruning. Both are harmless to
				// run twice, and its return value becomes this command's result.
				return cancelAllRequests(context);
			}

			// Exact-name lookup, so a target who has gone offline cannot be cancelled by name.
			// Cancel all still removes that request.
			final ServerPlayer target = getOnlinePlayerByName(requester.level().getServer(), targetName);
			if (target == null) {
				context.getSource().sendFailure(Component.literal("Player '" + targetName + "' is not online."));
				return 0;
			}

			final TpaRequest request = findOutgoingRequest(requester.getUUID(), target.getUUID());
			if (request == null) {
				context.getSource().sendFailure(Component.literal("You do not have a pending TPA request to " + target.getGameProfile().name() + "."));
				return 0;
			}

			removeRequest(request);

			target.sendSystemMessage(Component.literal("• ")
					.withStyle(CANCEL_COLOR)
					.append(Component.literal(requester.getGameProfile().name())
							.withStyle(PLAYER_COLOR))
					.append(Component.literal(" cancelled their TPA request to you.")
							.withStyle(INFO_COLOR)));

			context.getSource().sendSuccess(() -> Component.literal("• Cancelled your TPA request to " + target.getGameProfile().name() + ".").withStyle(CANCEL_COLOR), false);

			return 1;
		} catch (Exception e) {
			context.getSource().sendFailure(Component.literal("Failed to cancel TPA request: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Handler for `/tpa list`. It shows incoming requests as accept buttons on one line and each
	 * outgoing request on its own line with cancel buttons. Bulk-action rows are added only for
	 * the sections that have entries.
	 */
	private static int listRequests(CommandContext<CommandSourceStack> context) {
		try {
			final ServerPlayer player = context.getSource().getPlayerOrException();

			if (!checkCustomCommands(player, context.getSource())) {
				return 0;
			}

			cleanupExpiredRequests();

			// The server is read once and reused for every UUID lookup below.
			final var server = player.level().getServer();

			// Both lists are read right after pruning. The section counts and the bulk-row
			// conditions use them as they are, offline players included.
			List<TpaRequest> incoming = getIncomingRequests(player.getUUID());
			List<TpaRequest> outgoing = getOutgoingRequests(player.getUUID());

			context.getSource().sendSuccess(() -> createHeader("TPA REQUESTS"), false);

			// Incoming section
			context.getSource().sendSuccess(() -> createSectionLabel("Incoming", incoming.size(), ACCEPT_COLOR), false);

			if (incoming.isEmpty()) {
				context.getSource().sendSuccess(() -> Component.literal("    None")
						.withStyle(ChatFormatting.DARK_GRAY), false);
			} else {
				MutableComponent incomingLine = Component.literal("    ");
				boolean addedIncoming = false;

				for (TpaRequest request : incoming) {
					final ServerPlayer requester = findPlayerByUUID(server, request.requester());
					if (requester == null) {
						continue;
					}

					if (addedIncoming) {
						incomingLine.append(Component.literal("  "));
					}

					final String requesterName = requester.getGameProfile().name();
					incomingLine.append(createPlayerButton(
							requesterName,
							"/tpa accept " + requesterName,
							"Accept TPA request from " + requesterName));

					addedIncoming = true;
				}

				// If every incoming requester is offline, a placeholder line replaces the empty
				// button row. The section count above still shows the full number.
				if (addedIncoming) {
					context.getSource().sendSuccess(() -> incomingLine, false);
				} else {
					context.getSource().sendSuccess(() -> Component.literal("    None currently available")
							.withStyle(ChatFormatting.DARK_GRAY), false);
				}
			}

			// Outgoing section
			context.getSource().sendSuccess(() -> createSectionLabel("Outgoing", outgoing.size(), CANCEL_COLOR), false);

			if (outgoing.isEmpty()) {
				context.getSource().sendSuccess(() -> Component.literal("    None")
						.withStyle(ChatFormatting.DARK_GRAY), false);
			} else {
				// Each outgoing request gets its own line. Requests whose target is offline are
				// skipped without a placeholder, so the section can show a count with fewer lines
				// beneath it.
				for (TpaRequest request : outgoing) {
					final ServerPlayer target = findPlayerByUUID(server, request.target());
					if (target == null) {
						continue;
					}

					final String targetName = target.getGameProfile().name();

					// Both the name button and the cancel button run `/tpa cancel <name>`, so
					// clicking either one removes the request.
					MutableComponent outgoingLine = Component.literal("    ")
							.append(createPlayerButton(
									targetName,
									"/tpa cancel " + targetName,
									"View your outgoing TPA request to " + targetName))
							.append(Component.literal("  "))
							.append(createCancelButton(targetName));

					context.getSource().sendSuccess(() -> outgoingLine, false);
				}
			}

			// Row with [ ACCEPT ALL ] [ DENY ALL ] buttons
			if (!incoming.isEmpty()) {
				context.getSource().sendSuccess(() -> Component.literal("    ")
						.append(createAllAcceptButton())
						.append(Component.literal("  "))
						.append(createAllDenyButton()), false);
			}

			// Row with [ CANCEL ALL ] button for outgoing
			if (!outgoing.isEmpty()) {
				context.getSource().sendSuccess(() -> Component.literal("    ")
						.append(createAllCancelButton()), false);
			}

			context.getSource().sendSuccess(() -> createFooter(), false);

			return 1;
		} catch (Exception e) {
			context.getSource().sendFailure(Component.literal("Failed to list TPA requests: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Handler for bare `/tpa auto`. It reports the caller's current flag from `TPA_AUTO`, which
	 * reads as disabled when never set, and does no pruning because it does not touch `REQUESTS`.
	 */
	private static int showAuto(CommandContext<CommandSourceStack> context) {
		try {
			final ServerPlayer player = context.getSource().getPlayerOrException();

			if (!checkCustomCommands(player, context.getSource())) {
				return 0;
			}

			final boolean enabled = isAutoEnabled(player);

			context.getSource().sendSuccess(() -> createHeader("TPA AUTO-ACCEPT"), false);

			context.getSource().sendSuccess(() -> Component.literal("  Status: ")
					.withStyle(ChatFormatting.GRAY)
					.append(Component.literal(enabled ? "ENABLED" : "DISABLED")
							.withStyle(style -> style
									.withColor(enabled ? ACCEPT_COLOR : DENY_COLOR)
									.withBold(true))), false);

			context.getSource().sendSuccess(() -> Component.literal("  Use /tpa auto true or /tpa auto false")
					.withStyle(ChatFormatting.GRAY), false);

			context.getSource().sendSuccess(() -> createFooter(), false);

			return 1;
		} catch (Exception e) {
			context.getSource().sendFailure(Component.literal("Failed to check TPA auto-accept: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Handler for `/tpa auto <bool>`. It stores the flag for the caller's UUID and overwrites any
	 * earlier value. Requests already pending are not affected, because the flag is only read when
	 * a new request arrives in `sendRequest`.
	 */
	private static int setAuto(CommandContext<CommandSourceStack> context) {
		try {
			final ServerPlayer player = context.getSource().getPlayerOrException();

			if (!checkCustomCommands(player, context.getSource())) {
				return 0;
			}

			final boolean enabled = BoolArgumentType.getBool(context, "enabled");

			TPA_AUTO.put(player.getUUID(), enabled);

			context.getSource().sendSuccess(
					() -> Component.literal(enabled
							? "✔ TPA auto-accept has been enabled."
							: "✖ TPA auto-accept has been disabled.")
							.withStyle(enabled ? ACCEPT_COLOR : DENY_COLOR),
					false
			);

			return 1;
		} catch (Exception e) {
			context.getSource().sendFailure(Component.literal("Failed to set TPA auto-accept: " + safeExceptionMessage(e)));
			return 0;
		}
	}

	/**
	 * Suggests every online player except the caller whose name starts with the typed text,
	 * ignoring case. Example: typing "st" offers both "Steve" and "STAR". Any exception, including
	 * a non-player source, yields whatever suggestions were collected so far.
	 */
	private static CompletableFuture<Suggestions> suggestOnlinePlayers(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
		try {
			final ServerPlayer player = context.getSource().getPlayerOrException();
			final var server = player.level().getServer();

			if (server == null) {
				return builder.buildFuture();
			}

			// The typed text and each name are both lowercased, so prefix matching ignores case
			// even though `getOnlinePlayerByName` later requires an exact match.
			String remaining = builder.getRemaining().toLowerCase();

			for (ServerPlayer online : server.getPlayerList().getPlayers()) {
				if (online.getUUID().equals(player.getUUID())) {
					continue;
				}

				String name = online.getGameProfile().name();
				if (name.toLowerCase().startsWith(remaining)) {
					builder.suggest(name);
				}
			}
		} catch (Exception ignored) {
		}

		return builder.buildFuture();
	}

	/**
	 * Suggests online players with a pending request to the caller, for accept, deny and decline.
	 * It returns no suggestions without a message when the gamerule is off, and it does not offer
	 * "all".
	 */
	private static CompletableFuture<Suggestions> suggestIncomingPlayers(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
		try {
			final ServerPlayer target = context.getSource().getPlayerOrException();

			if (!isCustomCommandsEnabled(target)) {
				return builder.buildFuture();
			}

			// Pruning here keeps just-expired requesters out of the suggestion list.
			cleanupExpiredRequests();

			String remaining = builder.getRemaining().toLowerCase();
			var server = target.level().getServer();

			for (TpaRequest request : getIncomingRequests(target.getUUID())) {
				ServerPlayer requester = findPlayerByUUID(server, request.requester());
				if (requester == null) {
					continue;
				}

				String name = requester.getGameProfile().name();
				if (name.toLowerCase().startsWith(remaining)) {
					builder.suggest(name);
				}
			}
		} catch (Exception ignored) {
		}

		return builder.buildFuture();
	}

	/**
	 * Suggests online targets of the caller's pending requests, for `/tpa cancel <player>`. The
	 * filtering, pruning and silent handling of failures match `suggestIncomingPlayers`.
	 */
	private static CompletableFuture<Suggestions> suggestOutgoingPlayers(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
		try {
			final ServerPlayer requester = context.getSource().getPlayerOrException();

			if (!isCustomCommandsEnabled(requester)) {
				return builder.buildFuture();
			}

			cleanupExpiredRequests();

			String remaining = builder.getRemaining().toLowerCase();
			var server = requester.level().getServer();

			for (TpaRequest request : getOutgoingRequests(requester.getUUID())) {
				ServerPlayer target = findPlayerByUUID(server, request.target());
				if (target == null) {
					continue;
				}

				String name = target.getGameProfile().name();
				if (name.toLowerCase().startsWith(remaining)) {
					builder.suggest(name);
				}
			}
		} catch (Exception ignored) {
		}

		return builder.buildFuture();
	}

	/**
	 * Linear scan of online players with a case-sensitive name comparison. It returns the first
	 * match, or null for a null server, a null name or no match.
	 */
	private static ServerPlayer getOnlinePlayerByName(MinecraftServer server, String name) {
		if (server == null || name == null) {
			return null;
		}

		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			if (player.getGameProfile().name().equals(name)) {
				return player;
			}
		}

		return null;
	}

	/**
	 * Resolves a stored UUID back to an online player. Null means the player is not currently
	 * connected or an argument was null. The list handlers treat that as "skip this entry".
	 */
	private static ServerPlayer findPlayerByUUID(MinecraftServer server, UUID uuid) {
		if (server == null || uuid == null) {
			return null;
		}

		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			if (player.getUUID().equals(uuid)) {
				return player;
			}
		}

		return null;
	}

	/**
	 * A player with no stored flag is treated as disabled, and a null player also reads as
	 * disabled.
	 */
	private static boolean isAutoEnabled(ServerPlayer player) {
		if (player == null) {
			return false;
		}

		return TPA_AUTO.getOrDefault(player.getUUID(), false);
	}

	/**
	 * Counts pending requests to `target`. Callers prune first, so expired entries do not count
	 * toward `MAX_INCOMING_REQUESTS`.
	 */
	private static int countIncomingRequests(UUID target) {
		int count = 0;

		for (TpaRequest request : REQUESTS) {
			if (request.target().equals(target)) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Returns a new list of requests to `target` in send order, so callers can loop over it while
	 * `REQUESTS` changes.
	 */
	private static List<TpaRequest> getIncomingRequests(UUID target) {
		List<TpaRequest> result = new ArrayList<>();

		for (TpaRequest request : REQUESTS) {
			if (request.target().equals(target)) {
				result.add(request);
			}
		}

		return result;
	}

	private static List<TpaRequest> getOutgoingRequests(UUID requester) {
		List<TpaRequest> result = new ArrayList<>();

		for (TpaRequest request : REQUESTS) {
			if (request.requester().equals(requester)) {
				result.add(request);
			}
		}

		return result;
	}

	/**
	 * Returns the first request from `requester` to `target`. Since `sendRequest` blocks
	 * duplicates for a pair, there is at most one to find.
	 */
	private static TpaRequest findIncomingRequest(UUID target, UUID requester) {
		for (TpaRequest request : REQUESTS) {
			if (request.target().equals(target) && request.requester().equals(requester)) {
				return request;
			}
		}

		return null;
	}

	private static TpaRequest findOutgoingRequest(UUID requester, UUID target) {
		for (TpaRequest request : REQUESTS) {
			if (request.requester().equals(requester) && request.target().equals(target)) {
				return request;
			}
		}

		return null;
	}

	private static boolean hasOutgoingRequest(UUID requester, UUID target) {
		return findOutgoingRequest(requester, target) != null;
	}

	/**
	 * `List.remove(Object)` matches by record equality, meaning the same requester, target and
	 * expiry time. It removes only the first match and does nothing if the request has already
	 * gone, for example after expiring during the command.
	 */
	private static void removeRequest(TpaRequest request) {
		REQUESTS.remove(request);
	}

	/**
	 * Removes, in place through the iterator, every request whose expiry time has been reached.
	 * Removing through the iterator avoids the `ConcurrentModificationException` that a direct
	 * `REQUESTS.remove` would raise inside this loop.
	 */
	private static void cleanupExpiredRequests() {
		final long now = System.currentTimeMillis();
		final Iterator<TpaRequest> iterator = REQUESTS.iterator();

		while (iterator.hasNext()) {
			TpaRequest request = iterator.next();
			if (now >= request.expiresAt()) {
				iterator.remove();
			}
		}
	}

	/**
	 * Moves `requester` to the target's current level, position, yaw and pitch. It returns the
	 * result of `teleportTo`, or false for null players, a missing level, a non-finite coordinate
	 * or angle, or any exception, so callers only need to check the boolean.
	 */
	private static boolean teleportPlayerTo(ServerPlayer requester, ServerPlayer target) {
		try {
			if (requester == null || target == null) {
				return false;
			}

			// The target's level is passed in, so a requester in another dimension is moved across
			// to the target's dimension.
			final ServerLevel targetLevel = target.level();
			if (targetLevel == null) {
				return false;
			}

			final double x = target.getX();
			final double y = target.getY();
			final double z = target.getZ();
			final float yaw = target.getYRot();
			final float pitch = target.getXRot();

			// NaN or infinite values would put the player at an invalid location, so the teleport
			// is refused before it starts.
			if (!Double.isFinite(x)
					|| !Double.isFinite(y)
					|| !Double.isFinite(z)
					|| !Float.isFinite(yaw)
					|| !Float.isFinite(pitch)) {
				return false;
			}

			// The empty set marks no value as relative, so the coordinates and rotation are
			// applied as the target's absolute values.
			return requester.teleportTo(
					targetLevel,
					x,
					y,
					z,
					Set.of(),
					yaw,
					pitch,
					false
			);
		} catch (Exception ignored) {
			return false;
		}
	}

	/**
	 * Falls back to the exception's simple class name when the message is null or blank. Example:
	 * an `IllegalStateException` with no message is shown as "IllegalStateException".
	 */
	private static String safeExceptionMessage(Exception exception) {
		final String message = exception.getMessage();
		if (message == null || message.isBlank()) {
			return exception.getClass().getSimpleName();
		}

		return message;
	}

	/**
	 * One pending request: who asked, who was asked, and the wall-clock millisecond at which it
	 * expires. As a record it compares by these three values, which `removeRequest` relies on.
	 */
	private record TpaRequest(UUID requester, UUID target, long expiresAt) {
	}
}
