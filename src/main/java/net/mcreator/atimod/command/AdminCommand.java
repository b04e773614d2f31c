/*
 * Registers an /admin command tree and limits what every other top-level command allows for
 * players by replacing Brigadier node requirements. A join listener records each player's name and
 * makes the first joiner the creator. It also turns name-only promotions into UUID entries, colors
 * admins through a scoreboard team and resends the command tree. The /admin subcommands edit an
 * AdminData saved-data object kept in the overworld, which holds the creator, admins, known names
 * and allow or deny entries per player or for all players. A once-a-second tick rewraps the live
 * dispatcher so node requirements consult canUseCommand, and resends trees when the admin-only
 * game rule changes.
 */
package net.mcreator.atimod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.mcreator.atimod.init.AtiModModGameRules;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.minecraft.world.scores.TeamColor;

/**
 * Holds only static members, so one set of caches, flags and listeners serves the whole process,
 * and register can run more than once while adding the listeners only on the first call.
 */
public class AdminCommand {
    private static final String DATA_NAME = "admin_data";
    private static final String ADMIN_TEAM_NAME = "ati_mod_admins";

    private static final String HOME_COMMAND = "home";
    private static final String TPA_COMMAND = "tpa";
    private static final String ADMIN_COMMAND = "admin";
    private static final String GAMERULE_COMMAND = "gamerule";

    /**
     * Reserved target name; settings commands and AdminData entries that use it apply to every
     * normal player, and it is matched case-insensitively wherever it is compared.
     */
    private static final String ALL_PLAYERS = "all";

    /**
     * Reflected handle to CommandNode's requirement field; it is set only by
     * prepareRequirementField and is used only while commandRequirementFieldReady is true.
     */
    private static Field COMMAND_NODE_REQUIREMENT_FIELD;
    private static boolean commandRequirementFieldReady = false;

    /**
     * First requirement seen for each node, keyed by identity so separate nodes never share an
     * entry; keeping the first lets every later pass build on the real original instead of
     * wrapping an earlier wrapper.
     */
    private static final Map<CommandNode<CommandSourceStack>, Predicate<CommandSourceStack>> ORIGINAL_REQUIREMENTS = new IdentityHashMap<>();
    /**
     * Top-level command names under which each node was reached; a node reachable from several
     * top-level literals collects each of their names.
     */
    private static final Map<CommandNode<CommandSourceStack>, Set<String>> NODE_COMMAND_NAMES = new IdentityHashMap<>();

    /**
     * Dispatcher that the two maps above describe; wrapCommandTree clears both maps when it is
     * handed a different instance.
     */
    private static CommandDispatcher<CommandSourceStack> wrappedDispatcher = null;

    /**
     * Counts server ticks up to 20 so the restriction check runs once every 20 ticks; the counter
     * is static, so it is shared by any server ticking in this process.
     */
    private static int restrictionTickCounter = 0;
    /**
     * Last seen admin-only rule value per server, weakly keyed so a stopped server can be
     * collected; a missing entry marks the first check after start.
     */
    private static final Map<MinecraftServer, Boolean> LAST_ADMIN_ONLY_STATE = new WeakHashMap<>();

    /**
     * One-shot guards so repeated register calls add the join, tick and server-started listeners
     * only once each.
     */
    private static boolean eventsRegistered = false;
    private static boolean restrictionTickRegistered = false;
    private static boolean serverStartedSyncRegistered = false;

    /**
     * Called with the dispatcher being built: it prepares reflection, installs the listeners once
     * and adds the /admin literal. Other commands are not wrapped here; the server-started and
     * tick listeners do that later, on whatever tree the server then holds.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context, Commands.CommandSelection selection) {
        prepareRequirementField();

        if (!eventsRegistered) {
            eventsRegistered = true;

            ServerPlayerEvents.JOIN.register(player -> {
                MinecraftServer server = player.level().getServer();

                if (server == null)
                    return;

                AdminData data = getData(server);

                // Recorded before any role check so settings commands can target this player after
                // they log off; addKnownPlayer skips names that differ only by case.
                data.addKnownPlayer(getPlayerName(player));

                // The first player to join becomes the creator
                if (data.getCreatorUUID().isEmpty()) {
                    data.setCreator(player.getUUID(), getPlayerName(player));
                    player.sendSystemMessage(Component.literal("You are now the creator of this world."));
                }

                // Players promoted while offline get their UUID recorded on join
                if (data.hasAdminName(getPlayerName(player))) {
                    // addAdmin keeps the name and adds the UUID, so from now on the player also
                    // matches by UUID through isAdmin.
                    data.addAdmin(player.getUUID(), getPlayerName(player));
                }

                // Runs after the creator and admin updates above so a new creator or a pending
                // admin gets the red team on this same join.
                if (isAdminOrCreator(player)) {
                    applyAdminChatColor(player);
                }

                // Resends the client's command list so suggestions match what the wrapped
                // requirements now allow for this player.
                refreshPlayerCommandTree(server, player);
            });
        }

        // Root and subcommand share the literal admin; the root requirement hides the whole tree
        // from non-admins and from sources without a player, and each execute method repeats the
        // role check.
        dispatcher.register(
                Commands.literal("admin")
                        .requires(AdminCommand::canUseAdminManagementCommand)

                        .then(
                                Commands.literal("admin")
                                        .then(
                                                Commands.argument("player", StringArgumentType.word())
                                                        .suggests(AdminCommand::suggestPlayers)
                                                        .executes(AdminCommand::executeAdmin)
                                        )
                        )

                        .then(
                                Commands.literal("unadmin")
                                        .then(
                                                Commands.argument("player", StringArgumentType.word())
                                                        .suggests(AdminCommand::suggestAdminPlayers)
                                                        .executes(AdminCommand::executeUnadmin)
                                        )
                        )

                        .then(
                                Commands.literal("settings")
                                        .then(
                                                Commands.argument("player", StringArgumentType.word())
                                                        .suggests(AdminCommand::suggestSettingsPlayers)

                                                        .then(
                                                                Commands.literal("allow")
                                                                        .then(
                                                                                Commands.argument("command", StringArgumentType.word())
                                                                                        .suggests(AdminCommand::suggestCommands)
                                                                                        .executes(AdminCommand::executeAllowCommand)
                                                                        )
                                                        )

                                                        .then(
                                                                Commands.literal("deny")
                                                                        .then(
                                                                                Commands.argument("command", StringArgumentType.word())
                                                                                        .suggests(AdminCommand::suggestCommands)
                                                                                        .executes(AdminCommand::executeDenyCommand)
                                                                        )
                                                        )
                                        )
                        )
        );

        // Both calls return at once after their first run because of their flags.
        registerRestrictionTick();
        registerInitialCommandTreeSync();
    }

    // Brigadier keeps a node's requirement in a final field, so it is replaced through reflection
    private static void prepareRequirementField() {
        // Looked up once; a failure leaves the flag false, and setCommandRequirement then does
        // nothing, so nodes keep their original requirements.
        if (commandRequirementFieldReady)
            return;

        try {
            COMMAND_NODE_REQUIREMENT_FIELD = CommandNode.class.getDeclaredField("requirement");
            // trySetAccessible returns false rather than throwing when access is refused, so the
            // flag also covers that case.
            commandRequirementFieldReady = COMMAND_NODE_REQUIREMENT_FIELD.trySetAccessible();
        } catch (Exception exception) {
            commandRequirementFieldReady = false;
            System.err.println("[ATI Mod] Could not access Brigadier command requirements.");
            exception.printStackTrace();
        }
    }

    /**
     * Returns whether the predicate was stored; wrapCommandTree ignores the result, so a failed
     * write leaves that node with its original requirement only.
     */
    private static boolean setCommandRequirement(CommandNode<CommandSourceStack> node, Predicate<CommandSourceStack> requirement) {
        if (!commandRequirementFieldReady)
            return false;

        try {
            COMMAND_NODE_REQUIREMENT_FIELD.set(node, requirement);
            return true;
        } catch (Exception exception) {
            System.err.println("[ATI Mod] Failed to modify command requirement for node: " + node.getName());
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Offers only online players; executeAdmin still accepts any word and stores an unknown
     * offline name as a pending name-only admin.
     */
    private static CompletableFuture<Suggestions> suggestPlayers(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        MinecraftServer server = context.getSource().getServer();

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            builder.suggest(getPlayerName(player));
        }

        return builder.buildFuture();
    }

    private static CompletableFuture<Suggestions> suggestAdminPlayers(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        MinecraftServer server = context.getSource().getServer();
        AdminData data = getData(server);

        // Iterates stored admin names, so offline admins are suggested too; the creator's name is
        // skipped because executeUnadmin refuses it.
        for (String adminName : data.getAdminNames()) {
            if (data.getCreatorName().equalsIgnoreCase(adminName))
                continue;

            builder.suggest(adminName);
        }

        return builder.buildFuture();
    }

    /**
     * Suggests all first, then known players who are not the creator, not a named admin and not
     * the sender, matching most of the refusals in canChangeSettingsFor.
     */
    private static CompletableFuture<Suggestions> suggestSettingsPlayers(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        MinecraftServer server = context.getSource().getServer();
        AdminData data = getData(server);

        ServerPlayer sender = null;

        // A source without a player leaves sender null, which only turns off the self filter
        // below.
        try {
            sender = context.getSource().getPlayerOrException();
        } catch (Exception ignored) {
        }

        builder.suggest(ALL_PLAYERS);

        for (String name : data.getKnownPlayerNames()) {
            // The isEmpty check keeps the comparison off until a creator has been set.
            if (!data.getCreatorName().isEmpty() && data.getCreatorName().equalsIgnoreCase(name))
                continue;

            if (data.hasAdminName(name))
                continue;

            if (sender != null && getPlayerName(sender).equalsIgnoreCase(name))
                continue;

            builder.suggest(name);
        }

        return builder.buildFuture();
    }

    /**
     * Lists top-level literal names from the live dispatcher, sorts them case-insensitively and
     * drops any name equal, ignoring case, to the one before it; the sort puts case variants next
     * to each other, so one pass is enough. Example: children tp, give, Give sort stably to give,
     * Give, tp, and give and tp are suggested.
     */
    private static CompletableFuture<Suggestions> suggestCommands(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        MinecraftServer server = context.getSource().getServer();

        CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();

        List<String> commands = new ArrayList<>();

        for (CommandNode<CommandSourceStack> node : dispatcher.getRoot().getChildren()) {
            if (!(node instanceof LiteralCommandNode<CommandSourceStack> literal))
                continue;

            String command = literal.getLiteral();

            if (command.isEmpty())
                continue;

            commands.add(command);
        }

        commands.sort(String.CASE_INSENSITIVE_ORDER);

        String previous = null;

        for (String command : commands) {
            if (previous != null && previous.equalsIgnoreCase(command))
                continue;

            builder.suggest(command);
            previous = command;
        }

        return builder.buildFuture();
    }

    /**
     * Promotes a player. An online target gets UUID and name stored, the red team and a resent
     * tree; an offline name is stored alone and gains a UUID entry when the join listener sees it.
     * Returns 1 on a change and 0 otherwise.
     */
    private static int executeAdmin(CommandContext<CommandSourceStack> context) {
        ServerPlayer sender;

        try {
            sender = context.getSource().getPlayerOrException();
        } catch (Exception exception) {
            context.getSource().sendFailure(Component.literal("Only a player can use this command."));
            return 0;
        }

        // Repeats the root requirement's role test so execution does not rely on the requirement
        // alone.
        if (!isAdminOrCreator(sender)) {
            sender.sendSystemMessage(Component.literal("Only the creator or an admin can use /admin."));
            return 0;
        }

        String targetName = StringArgumentType.getString(context, "player");
        MinecraftServer server = sender.level().getServer();

        if (server == null)
            return 0;

        AdminData data = getData(server);

        // The stored creator name is checked before the online lookup, so an offline creator is
        // refused too.
        if (!data.getCreatorName().isEmpty() && data.getCreatorName().equalsIgnoreCase(targetName)) {
            sender.sendSystemMessage(Component.literal(targetName + " is already the creator."));
            return 0;
        }

        ServerPlayer onlineTarget = server.getPlayerList().getPlayerByName(targetName);

        if (onlineTarget != null) {
            if (isCreator(onlineTarget)) {
                sender.sendSystemMessage(Component.literal(getPlayerName(onlineTarget) + " is already the creator."));
                return 0;
            }

            if (isAdmin(onlineTarget)) {
                sender.sendSystemMessage(Component.literal(getPlayerName(onlineTarget) + " is already an admin."));
                return 0;
            }

            data.addAdmin(onlineTarget.getUUID(), getPlayerName(onlineTarget));
            applyAdminChatColor(onlineTarget);
            refreshPlayerCommandTree(server, onlineTarget);

            sender.sendSystemMessage(Component.literal(getPlayerName(onlineTarget) + " is now an admin."));
            return 1;
        }

        // Offline path: pending names are matched case-insensitively, so Steve and steve count as
        // the same admin.
        if (data.hasAdminName(targetName)) {
            sender.sendSystemMessage(Component.literal(targetName + " is already an admin."));
            return 0;
        }

        // No UUID is known yet; isAdmin also accepts a name match, so the player counts as admin
        // from the moment they join.
        data.addAdminName(targetName);

        sender.sendSystemMessage(Component.literal(targetName + " is now an admin and will receive admin status when they join."));
        return 1;
    }

    /**
     * Reverse of executeAdmin; a source without a player gets no failure message here, only the 0
     * result.
     */
    private static int executeUnadmin(CommandContext<CommandSourceStack> context) {
        ServerPlayer sender;

        try {
            sender = context.getSource().getPlayerOrException();
        } catch (Exception exception) {
            return 0;
        }

        if (!isAdminOrCreator(sender)) {
            sender.sendSystemMessage(Component.literal("Only the creator or an admin can use /admin."));
            return 0;
        }

        String targetName = StringArgumentType.getString(context, "player");
        MinecraftServer server = sender.level().getServer();

        if (server == null)
            return 0;

        AdminData data = getData(server);

        if (!data.getCreatorName().isEmpty() && data.getCreatorName().equalsIgnoreCase(targetName)) {
            sender.sendSystemMessage(Component.literal(targetName + " is the creator and cannot be unadmined."));
            return 0;
        }

        ServerPlayer onlineTarget = server.getPlayerList().getPlayerByName(targetName);

        if (onlineTarget != null) {
            // isAdmin also matches by name, so a pending name-only entry for this online player
            // still counts as admin.
            if (!isAdmin(onlineTarget)) {
                sender.sendSystemMessage(Component.literal(getPlayerName(onlineTarget) + " is not an admin."));
                return 0;
            }

            // removeAdmin drops the UUID and every case variant of the name; the tree resend then
            // hides commands the player can no longer use.
            data.removeAdmin(onlineTarget.getUUID(), getPlayerName(onlineTarget));
            removeAdminChatColor(server, onlineTarget);
            refreshPlayerCommandTree(server, onlineTarget);

            sender.sendSystemMessage(Component.literal(getPlayerName(onlineTarget) + " is no longer an admin."));
            return 1;
        }

        if (!data.hasAdminName(targetName)) {
            sender.sendSystemMessage(Component.literal(targetName + " is not an admin."));
            return 0;
        }

        // Offline path: the name list is cleaned first, then the profile cache is asked for the
        // UUID so a UUID entry from an earlier join goes too; with no cached profile only the name
        // is removed.
        data.removeAdminName(targetName);
        server.services().nameToIdCache().get(targetName).ifPresent(profile -> data.removeAdmin(profile.id(), targetName));

        // Team membership is kept by name, so the offline admin is taken off the red team by name;
        // iterating a copy keeps the removal from changing the set being streamed.
        PlayerTeam team = server.getScoreboard().getPlayerTeam(ADMIN_TEAM_NAME);
        if (team != null)
            new ArrayList<>(team.getPlayers()).stream().filter(targetName::equalsIgnoreCase).forEach(name -> server.getScoreboard().removePlayerFromTeam(name, team));

        sender.sendSystemMessage(Component.literal(targetName + " is no longer an admin."));
        return 1;
    }

    /**
     * Refusals are checked in order: all skips every check, then self, creator, named admin, an
     * online admin or creator the name checks missed, and finally whether the name ever joined.
     * Each refusal messages the sender and returns false.
     */
    private static boolean canChangeSettingsFor(ServerPlayer sender, String targetName, AdminData data, MinecraftServer server) {
        if (targetName.equalsIgnoreCase(ALL_PLAYERS))
            return true;

        if (getPlayerName(sender).equalsIgnoreCase(targetName)) {
            sender.sendSystemMessage(Component.literal("You cannot change command settings for yourself."));
            return false;
        }

        if (!data.getCreatorName().isEmpty() && data.getCreatorName().equalsIgnoreCase(targetName)) {
            sender.sendSystemMessage(Component.literal("You cannot change command settings for the creator."));
            return false;
        }

        if (data.hasAdminName(targetName)) {
            sender.sendSystemMessage(Component.literal("You cannot change command settings for an admin."));
            return false;
        }

        ServerPlayer onlineTarget = server.getPlayerList().getPlayerByName(targetName);

        if (onlineTarget != null && isAdminOrCreator(onlineTarget)) {
            sender.sendSystemMessage(Component.literal("You cannot change command settings for an admin or the creator."));
            return false;
        }

        if (!data.hasKnownPlayer(targetName)) {
            sender.sendSystemMessage(Component.literal(targetName + " has never joined this world."));
            return false;
        }

        return true;
    }

    /**
     * Only top-level names are checked, with getChild doing an exact lookup; both callers pass a
     * lower-cased name.
     */
    private static boolean commandExists(MinecraftServer server, String commandName) {
        if (server == null)
            return false;

        CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();
        return dispatcher.getRoot().getChild(commandName) != null;
    }

    /**
     * Commands a normal player keeps whatever the game rule or stored denies say; compared in
     * lower case.
     */
    private static boolean isAlwaysAllowedNormalCommand(String commandName) {
        String normalized = commandName.toLowerCase(Locale.ROOT);

        return normalized.equals(HOME_COMMAND)
                || normalized.equals(TPA_COMMAND);
    }

    /**
     * Only admin and the plain and minecraft-namespaced gamerule forms are listed; any other name
     * is not protected here.
     */
    private static boolean isAlwaysProtectedCommand(String commandName) {
        String normalized = commandName.toLowerCase(Locale.ROOT);

        return normalized.equals(ADMIN_COMMAND)
                || normalized.equals(GAMERULE_COMMAND)
                || normalized.equals("minecraft:gamerule");
    }

    /**
     * Checks run in a fixed order: unknown command, admin, gamerule, always-allowed, then the
     * target checks, so a bad command name is reported before any problem with the player. An all
     * entry resends trees only to normal players, whom the stored entries affect.
     */
    private static int executeAllowCommand(CommandContext<CommandSourceStack> context) {
        ServerPlayer sender;

        try {
            sender = context.getSource().getPlayerOrException();
        } catch (Exception exception) {
            return 0;
        }

        if (!isAdminOrCreator(sender)) {
            sender.sendSystemMessage(Component.literal("Only the creator or an admin can change player settings."));
            return 0;
        }

        String targetName = StringArgumentType.getString(context, "player");
        // The command is lower-cased so stored keys and lookups agree; the player name keeps its
        // case for messages and is lowered later by commandKey.
        String commandName = StringArgumentType.getString(context, "command").toLowerCase(Locale.ROOT);

        MinecraftServer server = sender.level().getServer();

        if (server == null)
            return 0;

        AdminData data = getData(server);

        if (!commandExists(server, commandName)) {
            sender.sendSystemMessage(Component.literal("That command does not exist."));
            return 0;
        }

        // Tested before the protected check so /admin gets its own message, even though
        // isAlwaysProtectedCommand also covers it.
        if (commandName.equals(ADMIN_COMMAND)) {
            sender.sendSystemMessage(Component.literal("/admin is always creator/admin only."));
            return 0;
        }

        if (isAlwaysProtectedCommand(commandName)) {
            sender.sendSystemMessage(Component.literal("/gamerule is always creator/admin only while admin-only mode is enabled."));
            return 0;
        }

        if (isAlwaysAllowedNormalCommand(commandName)) {
            sender.sendSystemMessage(Component.literal("/" + commandName + " is already available to normal players."));
            return 0;
        }

        if (!canChangeSettingsFor(sender, targetName, data, server))
            return 0;

        // The all entry is stored next to any per-player entries, and isCommandAllowed reads
        // per-player entries first, so an earlier per-player deny still wins over this allow.
        if (targetName.equalsIgnoreCase(ALL_PLAYERS)) {
            data.allowCommand(ALL_PLAYERS, commandName);

            sender.sendSystemMessage(Component.literal("Allowed /" + commandName + " for all normal players."));
            refreshAllNormalPlayers(server);

            return 1;
        }

        data.allowCommand(targetName, commandName);

        sender.sendSystemMessage(Component.literal("Allowed /" + commandName + " for " + targetName + "."));
        // Resends only if the target is online; an offline target gets a fresh tree from the join
        // listener.
        refreshPlayerCommandTree(server, targetName);

        return 1;
    }

    /**
     * Same flow as executeAllowCommand except that always-allowed commands are tested first and
     * gamerule is matched directly; home and tpa cannot be denied because isCommandAllowed returns
     * true for them before reading any entry.
     */
    private static int executeDenyCommand(CommandContext<CommandSourceStack> context) {
        ServerPlayer sender;

        try {
            sender = context.getSource().getPlayerOrException();
        } catch (Exception exception) {
            return 0;
        }

        if (!isAdminOrCreator(sender)) {
            sender.sendSystemMessage(Component.literal("Only the creator or an admin can change player settings."));
            return 0;
        }

        String targetName = StringArgumentType.getString(context, "player");
        String commandName = StringArgumentType.getString(context, "command").toLowerCase(Locale.ROOT);

        MinecraftServer server = sender.level().getServer();

        if (server == null)
            return 0;

        AdminData data = getData(server);

        if (!commandExists(server, commandName)) {
            sender.sendSystemMessage(Component.literal("That command does not exist."));
            return 0;
        }

        if (isAlwaysAllowedNormalCommand(commandName)) {
            sender.sendSystemMessage(Component.literal("/" + commandName + " is always available to normal players and cannot be denied."));
            return 0;
        }

        if (commandName.equals(ADMIN_COMMAND)) {
            sender.sendSystemMessage(Component.literal("/admin is always creator/admin only."));
            return 0;
        }

        if (commandName.equals(GAMERULE_COMMAND) || commandName.equals("minecraft:gamerule")) {
            sender.sendSystemMessage(Component.literal("/gamerule is always creator/admin only while admin-only mode is enabled."));
            return 0;
        }

        if (!canChangeSettingsFor(sender, targetName, data, server))
            return 0;

        if (targetName.equalsIgnoreCase(ALL_PLAYERS)) {
            // A global deny also clears every per-player entry for this command
            data.removeCommandFromAllPlayers(commandName);
            // Stored after the wipe, so the global deny is the only entry left for this command; a
            // later per-player allow can then let one player through.
            data.denyCommand(ALL_PLAYERS, commandName);

            sender.sendSystemMessage(Component.literal("Denied /" + commandName + " for all normal players."));
            refreshAllNormalPlayers(server);

            return 1;
        }

        // denyCommand first clears any allow or deny for this pair, so exactly one entry per
        // player and command remains.
        data.denyCommand(targetName, commandName);

        sender.sendSystemMessage(Component.literal("Denied /" + commandName + " for " + targetName + "."));
        refreshPlayerCommandTree(server, targetName);

        return 1;
    }

    /**
     * The stored creator is matched by UUID, so the check still holds after a name change.
     */
    public static boolean isCreator(ServerPlayer player) {
        if (player == null)
            return false;

        MinecraftServer server = player.level().getServer();

        if (server == null)
            return false;

        AdminData data = getData(server);

        return data.isCreator(player.getUUID(), getPlayerName(player));
    }

    /**
     * True if the UUID or, ignoring case, the name is stored; the name match lets pending offline
     * promotions work before the join listener records the UUID.
     */
    public static boolean isAdmin(ServerPlayer player) {
        if (player == null)
            return false;

        MinecraftServer server = player.level().getServer();

        if (server == null)
            return false;

        AdminData data = getData(server);

        return data.isAdmin(player.getUUID(), getPlayerName(player));
    }

    public static boolean isAdminOrCreator(ServerPlayer player) {
        return isCreator(player) || isAdmin(player);
    }

    /**
     * Root requirement for /admin; a source with no player, such as the console, makes
     * getPlayerOrException throw, which becomes false.
     */
    private static boolean canUseAdminManagementCommand(CommandSourceStack source) {
        try {
            ServerPlayer player = source.getPlayerOrException();
            return isAdminOrCreator(player);
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Admins and the creator pass first; everyone else passes only while the admin-only rule, read
     * from the player's own level, is off.
     */
    public static boolean canUseAdminOnlyCommand(ServerPlayer player) {
        if (player == null)
            return false;

        if (isAdminOrCreator(player))
            return true;

        boolean adminOnly = player.level().getGameRules().get(AtiModModGameRules.ADMIN_ONLY_COMMANDS);

        if (!adminOnly)
            return true;

        return false;
    }

    /**
     * Single-name form of canUseCommand with the same order: role, home and tpa, admin, the game
     * rule, gamerule, then stored entries. Example: a normal player asking for give with the rule
     * on and only all|give allowed passes every earlier step and gets true from isCommandAllowed.
     */
    public static boolean canUseNamedCommand(ServerPlayer player, String commandName) {
        if (player == null || commandName == null)
            return false;

        String normalized = commandName.toLowerCase(Locale.ROOT);

        if (isAdminOrCreator(player))
            return true;

        if (normalized.equals(HOME_COMMAND) || normalized.equals(TPA_COMMAND))
            return true;

        if (normalized.equals(ADMIN_COMMAND))
            return false;

        // Read from the player's level, while the tick listener reads the overworld.
        boolean adminOnly = player.level().getGameRules().get(AtiModModGameRules.ADMIN_ONLY_COMMANDS);

        if (!adminOnly)
            return true;

        if (normalized.equals(GAMERULE_COMMAND) || normalized.equals("minecraft:gamerule"))
            return false;

        MinecraftServer server = player.level().getServer();

        if (server == null)
            return false;

        AdminData data = getData(server);

        return data.isCommandAllowed(getPlayerName(player), normalized);
    }

    /**
     * Decides for a node reachable from the given top-level names: any always-allowed name passes,
     * then any admin name refuses, then with the rule off everything passes. With it on, a
     * gamerule name refuses, and otherwise one allowed name is enough, so a node shared by an
     * allowed and a denied command passes.
     */
    private static boolean canUseCommand(ServerPlayer player, Set<String> topLevelCommands) {
        if (player == null)
            return false;

        if (isAdminOrCreator(player))
            return true;

        for (String commandName : topLevelCommands) {
            if (isAlwaysAllowedNormalCommand(commandName))
                return true;
        }

        for (String commandName : topLevelCommands) {
            if (commandName.equalsIgnoreCase(ADMIN_COMMAND))
                return false;
        }

        boolean adminOnly = player.level().getGameRules().get(AtiModModGameRules.ADMIN_ONLY_COMMANDS);

        if (!adminOnly)
            return true;

        for (String commandName : topLevelCommands) {
            String normalized = commandName.toLowerCase(Locale.ROOT);

            if (normalized.equals(GAMERULE_COMMAND) || normalized.equals("minecraft:gamerule"))
                return false;
        }

        MinecraftServer server = player.level().getServer();

        if (server == null)
            return false;

        AdminData data = getData(server);

        // Names reach isCommandAllowed unchanged; it lowers the command itself and compares stored
        // keys ignoring case.
        for (String commandName : topLevelCommands) {
            if (data.isCommandAllowed(getPlayerName(player), commandName))
                return true;
        }

        return false;
    }

    /**
     * Wraps the tree once the server has started and resends every online player's tree so the
     * first view already reflects the rules.
     */
    private static void registerInitialCommandTreeSync() {
        if (serverStartedSyncRegistered)
            return;

        serverStartedSyncRegistered = true;

        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            CommandDispatcher<CommandSourceStack> commandDispatcher;

            // A failure only skips this first wrap; the tick listener tries again every 20 ticks.
            try {
                commandDispatcher = server.getCommands().getDispatcher();
            } catch (Exception exception) {
                return;
            }

            wrapCommandTree(commandDispatcher);

            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                refreshPlayerCommandTree(server, player);
            }
        });
    }

    /**
     * Walks each top-level literal, records which commands every node belongs to, then gives each
     * recorded node a predicate that joins its original requirement with canUseCommand. Because
     * the saved original is reused, each pass replaces the previous wrapper instead of nesting it.
     */
    private static void wrapCommandTree(CommandDispatcher<CommandSourceStack> dispatcher) {
        if (dispatcher == null)
            return;

        // A new dispatcher means the cached nodes belong to an old command tree
        if (wrappedDispatcher != dispatcher) {
            wrappedDispatcher = dispatcher;
            ORIGINAL_REQUIREMENTS.clear();
            NODE_COMMAND_NAMES.clear();
        }

        for (CommandNode<CommandSourceStack> rootChild : dispatcher.getRoot().getChildren()) {
            if (!(rootChild instanceof LiteralCommandNode<CommandSourceStack> literal))
                continue;

            String topLevelName = literal.getLiteral();

            // A new visited set per top-level command, so a node reached from two commands is
            // recorded under both names.
            Set<CommandNode<CommandSourceStack>> visited = Collections.newSetFromMap(new IdentityHashMap<>());

            collectCommandNodes(literal, topLevelName, visited);
        }

        // Covers nodes recorded in earlier passes too, since the maps are cleared only for a new
        // dispatcher.
        for (CommandNode<CommandSourceStack> node : NODE_COMMAND_NAMES.keySet()) {
            // Stored only the first time; a later read of getRequirement would return this
            // method's own wrapper.
            if (!ORIGINAL_REQUIREMENTS.containsKey(node)) {
                ORIGINAL_REQUIREMENTS.put(node, node.getRequirement());
            }

            Set<String> topLevelCommands = NODE_COMMAND_NAMES.get(node);
            Predicate<CommandSourceStack> originalRequirement = ORIGINAL_REQUIREMENTS.get(node);

            // Players must meet the original requirement and the admin rules; other sources keep the original requirement
            Predicate<CommandSourceStack> wrappedRequirement = source -> {
                // Sources with no entity, and entities that are not players, take this branch.
                if (!(source.getEntity() instanceof ServerPlayer player)) {
                    return originalRequirement.test(source);
                }

                // topLevelCommands is the live set from NODE_COMMAND_NAMES, so names added on
                // later passes are seen here too.
                return originalRequirement.test(source) && canUseCommand(player, topLevelCommands);
            };

            setCommandRequirement(node, wrappedRequirement);
        }
    }

    /**
     * Depth-first walk that tags each node with topLevelName. Removing the node on the way back
     * makes visited guard only the current path against cycles, so a node reached twice through
     * different paths is walked again but gains no new name.
     */
    private static void collectCommandNodes(CommandNode<CommandSourceStack> node, String topLevelName, Set<CommandNode<CommandSourceStack>> visited) {
        if (!visited.add(node))
            return;

        Set<String> commandNames = NODE_COMMAND_NAMES.computeIfAbsent(node, ignored -> new HashSet<>());
        commandNames.add(topLevelName);

        for (CommandNode<CommandSourceStack> child : node.getChildren()) {
            collectCommandNodes(child, topLevelName, visited);
        }

        visited.remove(node);
    }

    /**
     * Every 20 ticks rewraps the current dispatcher and compares the overworld's admin-only value
     * with the last value stored for this server.
     */
    private static void registerRestrictionTick() {
        if (restrictionTickRegistered)
            return;

        restrictionTickRegistered = true;

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            restrictionTickCounter++;

            if (restrictionTickCounter < 20)
                return;

            restrictionTickCounter = 0;

            CommandDispatcher<CommandSourceStack> dispatcher;

            try {
                dispatcher = server.getCommands().getDispatcher();
            } catch (Exception exception) {
                return;
            }

            // Runs before the rule check so nodes added to the tree get wrapped even when the rule
            // is unchanged.
            wrapCommandTree(dispatcher);

            ServerLevel overworld = server.getLevel(ServerLevel.OVERWORLD);

            if (overworld == null)
                return;

            boolean currentAdminOnly = overworld.getGameRules().get(AtiModModGameRules.ADMIN_ONLY_COMMANDS);
            Boolean previousAdminOnly = LAST_ADMIN_ONLY_STATE.get(server);

            // The first sample only records the value; the server-started listener has already
            // sent trees.
            if (previousAdminOnly == null) {
                LAST_ADMIN_ONLY_STATE.put(server, currentAdminOnly);
                return;
            }

            // Resend command trees when the game rule changes
            if (previousAdminOnly != currentAdminOnly) {
                LAST_ADMIN_ONLY_STATE.put(server, currentAdminOnly);

                for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                    refreshPlayerCommandTree(server, player);
                }
            }
        });
    }

    /**
     * The server builds the sent tree from node requirements, which now include the admin checks;
     * exceptions are swallowed so a failed send cannot abort the caller.
     */
    private static void refreshPlayerCommandTree(MinecraftServer server, ServerPlayer player) {
        if (server == null || player == null)
            return;

        try {
            server.getCommands().sendCommands(player);
        } catch (Exception ignored) {
        }
    }

    /**
     * Name-based form used after settings changes; a name with no online player is ignored.
     */
    private static void refreshPlayerCommandTree(MinecraftServer server, String playerName) {
        if (server == null || playerName == null)
            return;

        ServerPlayer player = server.getPlayerList().getPlayerByName(playerName);

        if (player == null)
            return;

        refreshPlayerCommandTree(server, player);
    }

    /**
     * Admins and the creator are skipped because canUseCommand lets them through before reading
     * any stored entry.
     */
    private static void refreshAllNormalPlayers(MinecraftServer server) {
        if (server == null)
            return;

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (isAdminOrCreator(player))
                continue;

            refreshPlayerCommandTree(server, player);
        }
    }

    /**
     * Creates the team on first use, then sets its color and hidden name tags on every call before
     * adding the player by scoreboard name; a name can be on one team at a time, so this moves the
     * player off any other team.
     */
    private static void applyAdminChatColor(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();

        if (server == null)
            return;

        Scoreboard scoreboard = server.getScoreboard();
        PlayerTeam team = scoreboard.getPlayerTeam(ADMIN_TEAM_NAME);

        if (team == null) {
            team = scoreboard.addPlayerTeam(ADMIN_TEAM_NAME);
        }

        team.setColor(Optional.of(TeamColor.RED));
        team.setNameTagVisibility(Team.Visibility.NEVER);

        scoreboard.addPlayerToTeam(getPlayerName(player), team);
    }

    /**
     * Does nothing when the team was never created.
     */
    private static void removeAdminChatColor(MinecraftServer server, ServerPlayer player) {
        if (server == null || player == null)
            return;

        Scoreboard scoreboard = server.getScoreboard();
        PlayerTeam team = scoreboard.getPlayerTeam(ADMIN_TEAM_NAME);

        if (team == null)
            return;

        scoreboard.removePlayerFromTeam(getPlayerName(player), team);
    }

    /**
     * Data lives in the overworld's storage and is created on first access; without an overworld a
     * new instance is returned that is not held in any storage, so changes to it are not kept.
     */
    private static AdminData getData(MinecraftServer server) {
        ServerLevel overworld = server.getLevel(ServerLevel.OVERWORLD);

        if (overworld == null)
            return new AdminData();

        return overworld.getDataStorage().computeIfAbsent(AdminData.TYPE);
    }

    /**
     * The scoreboard name is the key for every name-based check, team membership and command
     * entry.
     */
    private static String getPlayerName(ServerPlayer player) {
        return player.getScoreboardName();
    }

    /**
     * Persisted roles and command entries. Each mutator calls setDirty so the storage writes the
     * data on save; getters return the live lists, which the codec reads when encoding.
     */
    public static class AdminData extends SavedData {
        /**
         * UUID kept as a string; empty means no creator yet, which the join listener checks.
         */
        private String creatorUUID;
        private String creatorName;

        private List<String> adminUUIDs;
        private List<String> adminNames;

        /**
         * Every name seen on join, kept once ignoring case; used for settings suggestions and the
         * has-joined check.
         */
        private List<String> knownPlayerNames;

        /**
         * Entries of the form name|command, both lower-cased, where name may be all.
         */
        private List<String> allowedPlayerCommands;
        private List<String> deniedPlayerCommands;

        /**
         * Each field is optional with an empty default, so stored data missing a field still
         * decodes; decoding calls the seven-argument constructor.
         */
        private static final Codec<AdminData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.optionalFieldOf("creator_uuid", "").forGetter(AdminData::getCreatorUUID),
                Codec.STRING.optionalFieldOf("creator_name", "").forGetter(AdminData::getCreatorName),
                Codec.STRING.listOf().optionalFieldOf("admin_uuids", List.of()).forGetter(AdminData::getAdminUUIDs),
                Codec.STRING.listOf().optionalFieldOf("admin_names", List.of()).forGetter(AdminData::getAdminNames),
                Codec.STRING.listOf().optionalFieldOf("known_player_names", List.of()).forGetter(AdminData::getKnownPlayerNames),
                Codec.STRING.listOf().optionalFieldOf("allowed_player_commands", List.of()).forGetter(AdminData::getAllowedPlayerCommands),
                Codec.STRING.listOf().optionalFieldOf("denied_player_commands", List.of()).forGetter(AdminData::getDeniedPlayerCommands)
        ).apply(instance, AdminData::new));

        /**
         * Identifies the data by the ati_mod namespace and DATA_NAME; the no-argument constructor
         * supplies an instance when none is stored.
         */
        private static final SavedDataType<AdminData> TYPE = new SavedDataType<>(
                Identifier.fromNamespaceAndPath("ati_mod", DATA_NAME),
                AdminData::new,
                CODEC,
                null
        );

        public AdminData() {
            this.creatorUUID = "";
            this.creatorName = "";

            this.adminUUIDs = new ArrayList<>();
            this.adminNames = new ArrayList<>();

            this.knownPlayerNames = new ArrayList<>();

            this.allowedPlayerCommands = new ArrayList<>();
            this.deniedPlayerCommands = new ArrayList<>();
        }

        /**
         * Nulls become empty values, and lists are copied into ArrayLists because the List.of()
         * defaults cannot be changed and these lists are edited later.
         */
        public AdminData(String creatorUUID, String creatorName, List<String> adminUUIDs, List<String> adminNames, List<String> knownPlayerNames, List<String> allowedPlayerCommands, List<String> deniedPlayerCommands) {
            this.creatorUUID = creatorUUID == null ? "" : creatorUUID;
            this.creatorName = creatorName == null ? "" : creatorName;

            this.adminUUIDs = adminUUIDs == null ? new ArrayList<>() : new ArrayList<>(adminUUIDs);
            this.adminNames = adminNames == null ? new ArrayList<>() : new ArrayList<>(adminNames);

            this.knownPlayerNames = knownPlayerNames == null ? new ArrayList<>() : new ArrayList<>(knownPlayerNames);

            this.allowedPlayerCommands = allowedPlayerCommands == null ? new ArrayList<>() : new ArrayList<>(allowedPlayerCommands);
            this.deniedPlayerCommands = deniedPlayerCommands == null ? new ArrayList<>() : new ArrayList<>(deniedPlayerCommands);
        }

        public void setCreator(UUID uuid, String name) {
            this.creatorUUID = uuid.toString();
            this.creatorName = name;
            this.setDirty();
        }

        /**
         * Matches by UUID only, ignoring case; an unset creator never matches.
         */
        public boolean isCreator(UUID uuid, String name) {
            if (this.creatorUUID.isEmpty())
                return false;

            return this.creatorUUID.equalsIgnoreCase(uuid.toString());
        }

        public String getCreatorUUID() {
            return this.creatorUUID;
        }

        public String getCreatorName() {
            return this.creatorName;
        }

        public void addKnownPlayer(String name) {
            if (!hasKnownPlayer(name)) {
                this.knownPlayerNames.add(name);
                this.setDirty();
            }
        }

        public boolean hasKnownPlayer(String name) {
            for (String existing : this.knownPlayerNames) {
                if (existing.equalsIgnoreCase(name))
                    return true;
            }

            return false;
        }

        public List<String> getKnownPlayerNames() {
            return this.knownPlayerNames;
        }

        /**
         * UUIDs are compared exactly and names ignoring case; setDirty is called even when nothing
         * was added.
         */
        public void addAdmin(UUID uuid, String name) {
            String uuidString = uuid.toString();

            if (!this.adminUUIDs.contains(uuidString))
                this.adminUUIDs.add(uuidString);

            if (!hasAdminName(name))
                this.adminNames.add(name);

            this.setDirty();
        }

        public void addAdminName(String name) {
            if (!hasAdminName(name)) {
                this.adminNames.add(name);
                this.setDirty();
            }
        }

        /**
         * Removes one exact UUID string; addAdmin never stores it twice.
         */
        public void removeAdmin(UUID uuid, String name) {
            this.adminUUIDs.remove(uuid.toString());
            removeAdminName(name);
            this.setDirty();
        }

        public void removeAdminName(String name) {
            this.adminNames.removeIf(existing -> existing.equalsIgnoreCase(name));
            this.setDirty();
        }

        public boolean isAdmin(UUID uuid, String name) {
            if (this.adminUUIDs.contains(uuid.toString()))
                return true;

            return hasAdminName(name);
        }

        public boolean hasAdminName(String name) {
            for (String adminName : this.adminNames) {
                if (adminName.equalsIgnoreCase(name))
                    return true;
            }

            return false;
        }

        // Entries are stored as "player|command" in lower case
        private String commandKey(String playerName, String commandName) {
            // Example: commandKey("Steve", "Give") returns steve|give.
            return playerName.toLowerCase(Locale.ROOT) + "|" + commandName.toLowerCase(Locale.ROOT);
        }

        /**
         * Splits at the first bar only, so everything after it stays one command part; entries
         * without a bar are kept.
         */
        private void removeCommandEntry(List<String> list, String playerName, String commandName) {
            list.removeIf(existing -> {
                String[] parts = existing.split("\\|", 2);

                if (parts.length != 2)
                    return false;

                return parts[0].equalsIgnoreCase(playerName) && parts[1].equalsIgnoreCase(commandName);
            });
        }

        /**
         * Clearing both lists first leaves at most one entry per player and command across allow
         * and deny.
         */
        public void allowCommand(String playerName, String commandName) {
            removeCommandEntry(this.allowedPlayerCommands, playerName, commandName);
            removeCommandEntry(this.deniedPlayerCommands, playerName, commandName);

            this.allowedPlayerCommands.add(commandKey(playerName, commandName));
            this.setDirty();
        }

        public void denyCommand(String playerName, String commandName) {
            removeCommandEntry(this.allowedPlayerCommands, playerName, commandName);
            removeCommandEntry(this.deniedPlayerCommands, playerName, commandName);

            this.deniedPlayerCommands.add(commandKey(playerName, commandName));
            this.setDirty();
        }

        /**
         * Matches on the command part only, so any all entry for the command is removed as well.
         */
        public void removeCommandFromAllPlayers(String commandName) {
            this.allowedPlayerCommands.removeIf(existing -> {
                String[] parts = existing.split("\\|", 2);

                if (parts.length != 2)
                    return false;

                return parts[1].equalsIgnoreCase(commandName);
            });

            this.deniedPlayerCommands.removeIf(existing -> {
                String[] parts = existing.split("\\|", 2);

                if (parts.length != 2)
                    return false;

                return parts[1].equalsIgnoreCase(commandName);
            });

            this.setDirty();
        }

        private boolean hasCommandEntry(List<String> list, String playerName, String commandName) {
            for (String entry : list) {
                String[] parts = entry.split("\\|", 2);

                if (parts.length != 2)
                    continue;

                if (parts[0].equalsIgnoreCase(playerName) && parts[1].equalsIgnoreCase(commandName))
                    return true;
            }

            return false;
        }

        // Player-specific entries take precedence over entries for all players; denies win over allows
        public boolean isCommandAllowed(String playerName, String commandName) {
            String normalizedCommand = commandName.toLowerCase(Locale.ROOT);

            // home and tpa return true before any stored entry is read.
            if (normalizedCommand.equals(HOME_COMMAND) || normalizedCommand.equals(TPA_COMMAND))
                return true;

            if (hasCommandEntry(this.deniedPlayerCommands, playerName, normalizedCommand))
                return false;

            if (hasCommandEntry(this.allowedPlayerCommands, playerName, normalizedCommand))
                return true;

            if (hasCommandEntry(this.deniedPlayerCommands, ALL_PLAYERS, normalizedCommand))
                return false;

            if (hasCommandEntry(this.allowedPlayerCommands, ALL_PLAYERS, normalizedCommand))
                return true;

            return false;
        }

        /**
         * Returns the live list, which the codec encodes and suggestAdminPlayers reads.
         */
        public List<String> getAdminUUIDs() {
            return this.adminUUIDs;
        }

        public List<String> getAdminNames() {
            return this.adminNames;
        }

        public List<String> getAllowedPlayerCommands() {
            return this.allowedPlayerCommands;
        }

        public List<String> getDeniedPlayerCommands() {
            return this.deniedPlayerCommands;
        }
    }
}
