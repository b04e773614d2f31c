// Stand-in for Minecraft (net.minecraft): the server's command dispatcher, the /gamerule command, running typed lines and sending players their commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRule;

/**
 * Unlike Minecraft's Commands, which is built from a command selection and a build context and
 * registers the whole vanilla command set, this stub takes the server and registers only /gamerule
 * before handing the dispatcher to the Fabric callback.
 */
public class Commands {
	public static final int LEVEL_GAMEMASTERS = 2;
	public static final int LEVEL_OWNERS = 4;

	public enum CommandSelection { ALL, DEDICATED, INTEGRATED }

	private final MinecraftServer server;
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final Map<UUID, Set<String>> sentCommands = new HashMap<>();

	// Builds the tree: the game's own /gamerule, then every mod's commands through CommandRegistrationCallback.
	public Commands(MinecraftServer server) {
		this.server = server;
		registerGameRuleCommand();
		// The environment passed to the callback is always DEDICATED here, whatever kind of server
		// runs.
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(), CommandSelection.DEDICATED);
	}

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public static Predicate<CommandSourceStack> hasPermission(int level) {
		return source -> source.hasPermission(level);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	// Runs a typed line ("/" optional); errors go back to the sender. Returns the command's result, 0 on failure.
	public int performPrefixedCommand(CommandSourceStack source, String line) {
		String command = line.startsWith("/") ? line.substring(1) : line;
		try {
			return dispatcher.execute(dispatcher.parse(command, source));
		} catch (CommandSyntaxException e) {
			source.sendFailure(Component.literal(e.getMessage()));
		} catch (RuntimeException e) {
			e.printStackTrace();
			source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command: " + e));
		}
		return 0;
	}

	// Keeps, for the player, the root commands its source may use now (what the game would send to its client).
	public void sendCommands(ServerPlayer player) {
		CommandSourceStack source = player.createCommandSourceStack();
		Set<String> names = new TreeSet<>();
		for (CommandNode<CommandSourceStack> node : dispatcher.getRoot().getChildren())
			if (node.canUse(source))
				names.add(node.getName());
		sentCommands.put(player.getUUID(), names);
	}

	// The root commands last sent to the player.
	public Set<String> getSentCommands(ServerPlayer player) {
		return Collections.unmodifiableSet(sentCommands.getOrDefault(player.getUUID(), Set.of()));
	}

	private void registerGameRuleCommand() {
		LiteralArgumentBuilder<CommandSourceStack> gamerule = literal("gamerule").requires(hasPermission(LEVEL_GAMEMASTERS));
		for (GameRule<?> rule : BuiltInRegistries.GAME_RULE)
			gamerule.then(ruleNode(rule));
		dispatcher.register(gamerule);
	}

	private <T> LiteralArgumentBuilder<CommandSourceStack> ruleNode(GameRule<T> rule) {
		String name = rule.id().toString();
		return literal(name).executes(context -> {
			T value = server.getGameRules().get(rule);
			context.getSource().sendSuccess(() -> Component.literal("Gamerule " + name + " is currently set to: " + value), false);
			return 1;
		}).then(argument("value", rule.argument()).executes(context -> setRule(context, rule, name)));
	}

	private <T> int setRule(CommandContext<CommandSourceStack> context, GameRule<T> rule, String name) {
		T value = context.getArgument("value", rule.valueClass());
		server.getGameRules().set(rule, value);
		context.getSource().sendSuccess(() -> Component.literal("Gamerule " + name + " is now set to: " + value), true);
		return 1;
	}
}
