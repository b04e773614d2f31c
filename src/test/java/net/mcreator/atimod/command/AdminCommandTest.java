/*
 * These tests check how the mod's /admin command grants and revokes admin status and per-player
 * command rights. Each test uses a TestServer on a JUnit temporary world folder, and the results
 * are read from the set of command names sent to each player. The first account to join is told it
 * is the creator. Later players see only home and tpa until the creator or an admin allows more,
 * even when they are operators. One test reopens the same folder with a second server to check
 * that creator and admin records are kept.
 */
package net.mcreator.atimod.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.authlib.GameProfile;

import net.mcreator.atimod.TestServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.TeamColor;

class AdminCommandTest {
	/**
	 * Returns the names the server's command tree records as sent to this player. Tests compare it
	 * as a set, so order never matters.
	 */
	private static Set<String> sent(TestServer host, ServerPlayer player) {
		return host.server.getCommands().getSentCommands(player);
	}

	/**
	 * Fails, labelled with the player's name, unless the player is on team ati_mod_admins coloured
	 * red. Name and colour share one list so a mismatch shows both. A player on no team gets null
	 * from getPlayersTeam, and the test then fails inside this helper.
	 */
	private static void assertAdminTeam(TestServer host, String name) {
		PlayerTeam team = host.server.getScoreboard().getPlayersTeam(name);
		assertEquals(List.of("ati_mod_admins", Optional.of(TeamColor.RED)), List.of(team.getName(), team.getColor()), name);
	}

	@Test
	void normalPlayerKeepsOnlyHomeAndTpaUntilACommandIsAllowed(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			assertEquals("You are now the creator of this world.", alex.systemMessages.get(0).getString());
			ServerPlayer bob = host.join("Bob");
			// Operator status alone does not widen a normal player's commands. Bob still gets only
			// home and tpa, and even /gamerule is unknown to him.
			host.server.getPlayerList().op("Bob");
			assertEquals(Set.of("home", "tpa"), sent(host, bob));
			assertTrue(host.run(bob, "/fakebase mid").get(0).startsWith("Unknown command"));
			assertTrue(host.run(bob, "/gamerule ati_mod:max_homes 9").get(0).startsWith("Unknown command"));
			assertEquals(List.of("Home 'hut' has been saved."), host.run(bob, "/home save hut"));

			// Allowing one command for one player adds exactly that name to Bob's sent set at
			// once. Denying it removes the name again.
			assertEquals(List.of("Allowed /fakebase for Bob."), host.run(alex, "/admin settings Bob allow fakebase"));
			assertEquals(Set.of("home", "tpa", "fakebase"), sent(host, bob));
			assertEquals(List.of("Generated a MID fake base (DisappearOnBreak=false, FakeItems=false)."), host.run(bob, "/fakebase mid"));
			assertEquals(List.of("Denied /fakebase for Bob."), host.run(alex, "/admin settings Bob deny fakebase"));
			assertEquals(Set.of("home", "tpa"), sent(host, bob));
		}
	}

	@Test
	void creatorAndAdminsSurviveARestartAndJoinTheRedTeam(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerPlayer bob = host.join("Bob");
			assertAdminTeam(host, "Alex");
			// The lower-case "bob" still finds Bob, and the reply uses the stored spelling, so
			// names are matched without regard to case.
			assertEquals(List.of("Bob is now an admin."), host.run(alex, "/admin admin bob"));
			assertAdminTeam(host, "Bob");
			assertTrue(sent(host, bob).containsAll(Set.of("admin", "fakebase", "locateblock")));
			// An admin, not only the creator, may promote a name that has never joined. Cid's
			// status is applied when he first joins the second server.
			assertEquals(List.of("Cid is now an admin and will receive admin status when they join."), host.run(bob, "/admin admin Cid"));
			assertEquals(List.of("Cid is already an admin."), host.run(alex, "/admin admin Cid"));
			assertEquals(List.of("Alex is already the creator."), host.run(bob, "/admin admin Alex"));
		}
		// A second server on the same folder shows the records were saved. Bob gets no creator
		// message, Cid joins straight into the red team, and Alex, joining last, still holds
		// creator rights.
		try (TestServer host = new TestServer(world)) {
			ServerPlayer bob = host.join("Bob");
			assertTrue(bob.systemMessages.isEmpty());
			ServerPlayer cid = host.join("Cid");
			assertAdminTeam(host, "Cid");
			assertTrue(sent(host, cid).contains("admin"));
			ServerPlayer alex = host.join("Alex");
			assertEquals(List.of("Alex is the creator and cannot be unadmined."), host.run(bob, "/admin unadmin Alex"));
			assertEquals(List.of("Bob is no longer an admin."), host.run(alex, "/admin unadmin Bob"));
			assertNull(host.server.getScoreboard().getPlayersTeam("Bob"));
			assertEquals(Set.of("home", "tpa"), sent(host, bob));
			// Once unadmined, Bob loses /admin completely, so the dispatcher answers "Unknown
			// command" instead of a refusal.
			assertTrue(host.run(bob, "/admin unadmin Cid").get(0).startsWith("Unknown command"));
			assertEquals(List.of("Bob is not an admin."), host.run(alex, "/admin unadmin Bob"));
			// Cid is unadmined while offline. The change still succeeds, a repeat reports he is
			// not an admin, and on rejoining he gets only home and tpa.
			host.server.leave(cid);
			assertEquals(List.of("Cid is no longer an admin."), host.run(alex, "/admin unadmin Cid"));
			assertEquals(List.of("Cid is not an admin."), host.run(alex, "/admin unadmin Cid"));
			cid = host.join("Cid");
			assertEquals(Set.of("home", "tpa"), sent(host, cid));
		}
	}

	@Test
	void anotherAccountUnderTheCreatorsOldNameIsNoCreator(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			// A random-UUID account named Alex joins first and becomes the creator. The later Alex
			// has a different account, so the name alone grants him nothing.
			host.server.leave(host.server.joinPlayer(new GameProfile(UUID.randomUUID(), "Alex")));
			ServerPlayer alex = host.join("Alex");
			assertTrue(host.run(alex, "/admin admin Bob").get(0).startsWith("Unknown command"));
		}
	}

	@Test
	void settingsRefusalsAndPrecedence(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerPlayer bob = host.join("Bob");
			ServerPlayer cid = host.join("Cid");
			host.run(alex, "/admin admin Dan");
			// Each pair holds the arguments after "/admin settings" and the one expected reply.
			// The loop passes the arguments as the failure label. Dan is an admin who never
			// joined, and Eve is a name no one has used.
			List<List<String>> refusals = List.of(
					List.of("Bob allow nosuch", "That command does not exist."),
					List.of("Bob allow admin", "/admin is always creator/admin only."),
					List.of("Bob deny admin", "/admin is always creator/admin only."),
					List.of("Bob allow gamerule", "/gamerule is always creator/admin only while admin-only mode is enabled."),
					List.of("Bob allow home", "/home is already available to normal players."),
					List.of("Bob deny tpa", "/tpa is always available to normal players and cannot be denied."),
					List.of("Alex allow fakebase", "You cannot change command settings for yourself."),
					List.of("Dan allow fakebase", "You cannot change command settings for an admin."),
					List.of("Eve allow fakebase", "Eve has never joined this world."));
			for (List<String> refusal : refusals)
				assertEquals(List.of(refusal.get(1)), host.run(alex, "/admin settings " + refusal.get(0)), refusal.get(0));
			host.run(alex, "/admin admin Bob");
			// Even with Bob made an admin, the creator stays out of reach of an admin's settings
			// changes.
			assertEquals(List.of("You cannot change command settings for the creator."), host.run(bob, "/admin settings Alex allow fakebase"));

			host.run(alex, "/admin unadmin Bob");
			// A per-player setting beats the all-players one in both directions. Cid gets fakebase
			// despite the global deny, and Bob loses locateblock despite the global allow.
			host.run(alex, "/admin settings all allow locateblock");
			host.run(alex, "/admin settings Bob deny locateblock");
			host.run(alex, "/admin settings all deny fakebase");
			host.run(alex, "/admin settings Cid allow fakebase");
			assertEquals(Set.of("home", "tpa", "fakebase", "locateblock"), sent(host, cid));
			assertEquals(Set.of("home", "tpa"), sent(host, bob));
			// The later global deny takes locateblock from Cid, who has no setting of his own for
			// it. His own fakebase allow remains.
			assertEquals(List.of("Denied /locateblock for all normal players."), host.run(alex, "/admin settings all deny locateblock"));
			assertEquals(Set.of("home", "tpa", "fakebase"), sent(host, cid));
		}
	}

	@Test
	void commandListsAreSentAgainWhenAdminOnlyModeChanges(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			// Alex is opped so that he can run /gamerule.
			host.server.getPlayerList().op("Alex");
			ServerPlayer alex = host.join("Alex");
			ServerPlayer bob = host.join("Bob");
			host.tick(20);
			host.run(alex, "/gamerule ati_mod:admin_only_commands false");
			// Right after the rule changes, Bob's set is unchanged. It is refreshed only after
			// further ticks, so the resend does not happen inside the gamerule command.
			assertEquals(Set.of("home", "tpa"), sent(host, bob));
			host.tick(20);
			// With admin_only_commands false, a normal player gets fakebase, locateblock and
			// teleportnether without any per-player allow.
			assertEquals(Set.of("home", "tpa", "fakebase", "locateblock", "teleportnether"), sent(host, bob));
		}
	}
}
