// Stand-in for Minecraft (net.minecraft): who runs a command (a player or the server console) and where replies go.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Unlike Minecraft, sendSuccess ignores broadcastToAdmins, so no copy reaches other operators, and
 * the only entity a source can hold is its player.
 */
public class CommandSourceStack {
	private final MinecraftServer server;
	private final ServerPlayer player;

	private CommandSourceStack(MinecraftServer server, ServerPlayer player) {
		this.server = server;
		this.player = player;
	}

	public static CommandSourceStack forServer(MinecraftServer server) {
		return new CommandSourceStack(server, null);
	}

	public static CommandSourceStack forPlayer(ServerPlayer player) {
		return new CommandSourceStack(player.level().getServer(), player);
	}

	public MinecraftServer getServer() { return server; }
	public Entity getEntity() { return player; }
	public ServerPlayer getPlayer() { return player; }

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (player == null)
			throw new CommandSyntaxException("A player is required to run this command here");
		return player;
	}

	public ServerLevel getLevel() {
		return player != null ? player.level() : server.overworld();
	}

	// The console may do everything.
	public int getPermissionLevel() {
		return player != null ? player.getPermissionLevel() : Commands.LEVEL_OWNERS;
	}

	public boolean hasPermission(int level) {
		return getPermissionLevel() >= level;
	}

	public void sendSystemMessage(Component message) {
		if (player != null)
			player.sendSystemMessage(message);
		else
			server.printToConsole(message.getString());
	}

	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
		sendSystemMessage(message.get());
	}

	// Failures reach the sender in red.
	public void sendFailure(Component message) {
		sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
	}
}
