/*
 * These tests check /home save, teleport and delete. Homes keep dimension, position and yaw,
 * survive a server restart, and belong to one player. Names are lower-cased, so Nest, NEST and
 * nest are one home. Some names, such as bed, and numeric-only names are refused. The max_homes
 * gamerule caps the count, and home_enable false turns off every subcommand and its tab
 * completion. A helper asks the dispatcher for completions of a partial line.
 */
package net.mcreator.atimod.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.brigadier.CommandDispatcher;

import net.mcreator.atimod.TestServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

class HomeCmdCommandTest {
	private static List<String> suggest(TestServer host, ServerPlayer player, String line) {
		CommandDispatcher<CommandSourceStack> dispatcher = host.server.getCommands().getDispatcher();
		// Parses the line, without its slash, as the given player and returns only the suggestion
		// texts. join() waits for the completion future.
		return dispatcher.getCompletionSuggestions(dispatcher.parse(line, player.createCommandSourceStack())).join().texts();
	}

	@Test
	void homesTeleportAcrossDimensionsAndSurviveARestart(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			// The home is saved in the Nether at yaw 45 so that a later teleport can show
			// dimension and rotation are kept.
			alex.teleportTo(host.server.getLevel(Level.NETHER), 4.5, 30, -8.5, Set.of(), 45f, 0f, false);
			assertEquals(List.of("Home 'nest' has been saved."), host.run(alex, "/home save Nest"));
			alex.teleportTo(host.server.overworld(), 0.5, -57, 0.5, Set.of(), 0f, 0f, false);
			assertEquals(List.of("Home 'base' has been saved."), host.run(alex, "/home save base"));
			// Deleting BASE removes base, which leaves only nest for the restart check.
			assertEquals(List.of("Home 'base' has been deleted."), host.run(alex, "/home delete BASE"));
			assertEquals(List.of("Teleported to home 'nest'."), host.run(alex, "/home teleport NEST"));
			assertEquals(Level.NETHER, alex.level().dimension());
			// Yaw is widened to double so all four values fit one list.
			assertEquals(List.of(4.5, 30.0, -8.5, 45.0), List.of(alex.getX(), alex.getY(), alex.getZ(), (double) alex.getYRot()));
		}
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			// Given no name, teleport lists saved homes in brackets instead of moving.
			assertEquals(List.of("Your homes:", "[nest]"), host.run(alex, "/home teleport"));
			assertEquals(List.of("Teleported to home 'nest'."), host.run(alex, "/home teleport nest"));
			assertEquals(List.of(Level.NETHER, 4.5, 30.0, -8.5), List.of(alex.level().dimension(), alex.getX(), alex.getY(), alex.getZ()));
		}
	}

	@Test
	void refusesBadNamesTheLimitMissingHomesAndDisabledHomes(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			assertEquals(List.of("You do not have any homes saved."), host.run(alex, "/home teleport"));
			assertEquals(List.of("You do not have any homes saved."), host.run(alex, "/home teleport base"));
			// BED is lower-cased to bed before it is refused.
			assertEquals(List.of("Invalid home name: bed."), host.run(alex, "/home save BED"));
			// -7 counts as numeric-only; the sign does not make it a text name.
			assertEquals(List.of("Invalid home name: numeric-only names are not allowed."), host.run(alex, "/home save -7"));
			for (String name : List.of("a", "b", "c"))
				host.run(alex, "/home save " + name);
			// With the default limit, a fourth name is refused after a, b and c.
			assertEquals(List.of("You have reached the maximum number of homes (3)."), host.run(alex, "/home save d"));
			// C matches the existing c, so it is an update and is allowed at the limit.
			assertEquals(List.of("Home 'c' has been updated."), host.run(alex, "/home save C"));
			assertEquals(List.of("Home 'd' does not exist."), host.run(alex, "/home teleport d"));
			assertEquals(List.of("Home 'd' does not exist."), host.run(alex, "/home delete d"));
			assertEquals(List.of("Select a home to delete:", "[a] [b] [c]"), host.run(alex, "/home delete"));

			// Alex is opped so that he can raise max_homes to 4, which lets d be saved.
			host.server.getPlayerList().op("Alex");
			host.run(alex, "/gamerule ati_mod:max_homes 4");
			assertEquals(List.of("Home 'd' has been saved."), host.run(alex, "/home save d"));
			host.run(alex, "/gamerule ati_mod:home_enable false");
			for (String command : List.of("/home save e", "/home teleport", "/home teleport a", "/home delete", "/home delete a"))
				assertEquals(List.of("Homes are currently disabled by the home_enable gamerule."), host.run(alex, command), command);
			// With homes disabled, completion offers nothing even though four homes exist.
			assertEquals(List.of(), suggest(host, alex, "home teleport "));
		}
	}

	@Test
	void tabCompletesOwnHomeNamesByPrefix(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerPlayer bob = host.join("Bob");
			for (String name : List.of("base", "bay", "farm"))
				host.run(alex, "/home save " + name);
			// Prefix matching ignores case: "Ba" gives base and bay but not farm.
			assertEquals(List.of("base", "bay"), suggest(host, alex, "home teleport Ba"));
			assertEquals(List.of("farm"), suggest(host, alex, "home delete f"));
			// Bob has saved nothing and sees none of Alex's homes.
			assertEquals(List.of(), suggest(host, bob, "home teleport "));
		}
	}
}
