/*
 * Registers /teleportnether, which moves the caller, or a named player, to the Nether's respawn
 * position. The requires predicate admits only player sources that pass the admin check. Both
 * executors confirm that the sender is a player before passing the target to teleportToNether,
 * which performs the move and reports the result.
 */
package net.mcreator.atimod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.Set;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class TeleportNetherCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandBuildContext, Commands.CommandSelection environment) {
		dispatcher.register(Commands.literal("teleportnether").requires(source -> {
			Entity entity = source.getEntity();

			if (entity instanceof ServerPlayer player) {
				return AdminCommand.canUseAdminOnlyCommand(player);
			}

			return false;
		}).executes(TeleportNetherCommand::executeSelf).then(Commands.argument("user", EntityArgument.player()).executes(TeleportNetherCommand::executeTarget)));
	}

	private static int executeSelf(CommandContext<CommandSourceStack> context) {
		CommandSourceStack source = context.getSource();
		Entity entity = source.getEntity();

		if (!(entity instanceof ServerPlayer player)) {
			source.sendFailure(Component.literal("This command can only be used by a player."));
			return 0;
		}

		return teleportToNether(source, player, true);
	}

	private static int executeTarget(CommandContext<CommandSourceStack> context) {
		CommandSourceStack source = context.getSource();
		Entity sender = source.getEntity();

		// Only the sender's type is checked here; the admin check on the sender comes from the
		// requires predicate.
		if (!(sender instanceof ServerPlayer)) {
			source.sendFailure(Component.literal("This command can only be used by a player."));
			return 0;
		}

		ServerPlayer target;

		// A selector that matches no player throws; the exception becomes a failure message and a
		// result of 0 instead of a command error.
		try {
			target = EntityArgument.getPlayer(context, "user");
		} catch (Exception exception) {
			source.sendFailure(Component.literal("Player not found."));
			return 0;
		}

		return teleportToNether(source, target, false);
	}

	private static int teleportToNether(CommandSourceStack source, ServerPlayer target, boolean self) {
		MinecraftServer server = source.getServer();
		ServerLevel nether = server.getLevel(Level.NETHER);

		if (nether == null) {
			source.sendFailure(Component.literal("The Nether is not available."));
			return 0;
		}

		// Takes the position from the Nether level's respawn data, adding 0.5 to X and Z to stand
		// mid-block; Y is used as stored, and the stored yaw and pitch set the facing.
		double x = nether.getRespawnData().pos().getX() + 0.5D;
		double y = nether.getRespawnData().pos().getY();
		double z = nether.getRespawnData().pos().getZ() + 0.5D;
		float yaw = nether.getRespawnData().yaw();
		float pitch = nether.getRespawnData().pitch();

		// An empty relative set makes every coordinate and angle absolute.
		boolean success = target.teleportTo(nether, x, y, z, Set.of(), yaw, pitch, true);

		if (!success) {
			source.sendFailure(Component.literal("Failed to teleport to the Nether."));
			return 0;
		}

		// The self flag only picks the wording; passing true to sendSuccess also broadcasts the
		// message to other operators.
		if (self) {
			source.sendSuccess(() -> Component.literal("Teleported to the Nether."), true);
		} else {
			String targetName = target.getGameProfile().name();

			source.sendSuccess(() -> Component.literal("Teleported " + targetName + " to the Nether."), true);
		}

		return 1;
	}
}
