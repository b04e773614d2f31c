// Stand-in for Minecraft (net.minecraft): the console: loads the mods, starts a server and plays its players from stdin.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.server.level.ServerPlayer;

/**
 * Minecraft's Main instead reads options such as --nogui and --world, runs a dedicated server and
 * takes console commands, not these join, op, tick and player lines.
 */
public final class Main {
	private Main() {}

	/** Lines: `join NAME`, `op NAME`, `NAME /command ...`, `tick [N]`, `stop`. Args: the world folder (default ./world). */
	public static void main(String[] args) throws Exception {
		System.out.println("Loaded mods: " + FabricLoaderImpl.loadMods());
		MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
		server.start();
		System.out.println("Server started on " + server.getWorldPath() + "; type join NAME, op NAME, NAME /command, tick [N], stop");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.strip();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] parts = line.split("\\s+", 2);
			String rest = parts.length > 1 ? parts[1].strip() : "";
			try {
				if (parts[0].equals("stop"))
					break;
				else if (parts[0].equals("join") && !rest.isEmpty()) {
					if (server.getPlayerList().getPlayerByName(rest) != null)
						System.out.println(rest + " is already online");
					else {
						System.out.println(rest + " joined the game");
						server.joinPlayer(rest);
					}
				} else if (parts[0].equals("op") && !rest.isEmpty()) {
					server.getPlayerList().op(rest);
					System.out.println("Made " + rest + " a server operator");
				} else if (parts[0].equals("tick") && (rest.isEmpty() || rest.matches("\\d+"))) {
					int n = rest.isEmpty() ? 1 : Integer.parseInt(rest);
					for (int i = 0; i < n; i++)
						server.tickServer();
				} else if (rest.startsWith("/")) {
					ServerPlayer player = server.getPlayerList().getPlayerByName(parts[0]);
					if (player == null)
						System.out.println("No player " + parts[0] + " is online");
					else
						server.runCommand(player, rest);
				} else
					System.out.println("Unknown line: " + line);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
		System.out.println("Server stopped");
	}
}
