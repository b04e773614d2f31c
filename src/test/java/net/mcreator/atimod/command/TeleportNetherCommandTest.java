/*
 * These tests check /teleportnether, which moves the sender, or a named player, to the Nether
 * level's respawn point with its yaw and pitch. The x and z of the respawn block get 0.5 added and
 * its y is kept. Console use gives "Unknown command", unknown names are refused, and normal
 * players may use it only once admin_only_commands is false.
 */
package net.mcreator.atimod.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

class TeleportNetherCommandTest {
	/**
	 * Dimension and coordinates in one list, so a single assert checks where a player ended up.
	 */
	private static List<Object> place(ServerPlayer player) {
		return List.of(player.level().dimension(), player.getX(), player.getY(), player.getZ());
	}

	@Test
	void movesTheSenderOrANamedPlayerToTheNethersRespawnPoint(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerPlayer bob = host.join("Bob");
			assertEquals(List.of("Teleported to the Nether."), host.run(alex, "/teleportnether"));
			// With the Nether's respawn data untouched, Alex lands at (0.5, 7.0, 0.5).
			assertEquals(List.of(Level.NETHER, 0.5, 7.0, 0.5), place(alex));

			ServerLevel nether = host.server.getLevel(Level.NETHER);
			// Block (20, 40, -3) gives (20.5, 40.0, -2.5): x and z get 0.5 added and y is used
			// unchanged.
			nether.setRespawnData(new Level.RespawnData(Level.NETHER, new BlockPos(20, 40, -3), 90f, 10f));
			assertEquals(List.of("Teleported Bob to the Nether."), host.run(alex, "/teleportnether Bob"));
			assertEquals(List.of(Level.NETHER, 20.5, 40.0, -2.5), place(bob));
			assertEquals(List.of(90f, 10f), List.of(bob.getYRot(), bob.getXRot()));
		}
	}

	@Test
	void refusedToTheConsoleUnknownPlayersAndNormalPlayersUnlessOpenToAll(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerPlayer bob = host.join("Bob");
			List<String> console = new ArrayList<>();
			// Console output is collected into a list so that the reply to a console run can be
			// checked.
			host.server.setConsole(console::add);
			host.server.getCommands().performPrefixedCommand(host.server.createCommandSourceStack(), "/teleportnether Bob");
			assertTrue(console.get(0).startsWith("Unknown command"), console.toString());
			assertEquals(List.of("Player not found."), host.run(alex, "/teleportnether Nobody"));

			assertTrue(host.run(bob, "/teleportnether").get(0).startsWith("Unknown command"));
			assertEquals(Level.OVERWORLD, bob.level().dimension());
			host.server.getPlayerList().op("Alex");
			host.run(alex, "/gamerule ati_mod:admin_only_commands false");
			// Once the command is open to all, Bob may send another player, not only himself.
			assertEquals(List.of("Teleported Alex to the Nether."), host.run(bob, "/teleportnether Alex"));
			assertEquals(Level.NETHER, alex.level().dimension());
		}
	}
}
