// Stand-in for Minecraft (net.minecraft): the players online on a server, and the names made operators.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Keeps operators as lower-cased names, so op and isOp ignore case.
 */
public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Set<String> ops = new HashSet<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public ServerPlayer getPlayerByName(String name) {
		for (ServerPlayer player : players)
			if (player.getGameProfile().name().equalsIgnoreCase(name))
				return player;
		return null;
	}

	public ServerPlayer getPlayer(UUID uuid) {
		for (ServerPlayer player : players)
			if (player.getUUID().equals(uuid))
				return player;
		return null;
	}

	/** Makes NAME an operator (permission level 4), now if online and whenever it joins. */
	public void op(String name) {
		ops.add(name.toLowerCase(Locale.ROOT));
		ServerPlayer player = getPlayerByName(name);
		if (player != null) {
			// Level 4 is fixed here, unlike Minecraft, which takes the operator level from the
			// server's settings.
			player.setPermissionLevel(4);
			server.getCommands().sendCommands(player);
		}
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase(Locale.ROOT));
	}

	public void add(ServerPlayer player) {
		if (isOp(player.getGameProfile().name()))
			player.setPermissionLevel(4);
		players.add(player);
	}

	public void remove(ServerPlayer player) {
		players.remove(player);
	}
}
