/*
 * Tests the /tpa command family on a TestServer. Every subcommand is refused while the
 * ati_mod:custom_commands gamerule is off. Once Alex turns the rule on, requests are sent, listed,
 * accepted, denied and cancelled. Each test builds its own server in a temporary world folder and
 * closes it through try-with-resources. Players join by name, a command run as a player returns
 * its replies as a list of strings, and messages a player gets later are read from its
 * systemMessages.
 */
package net.mcreator.atimod.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

class TpaCommandTest {
	/**
	 * The exact reply expected for every /tpa form while the gamerule is off; a change to the
	 * wording must be made here too.
	 */
	private static final String DISABLED = "TPA commands are currently disabled by the custom_commands gamerule.";

	/**
	 * Only Alex is made an operator, so every test runs the gamerule step as Alex.
	 */
	private static TestServer withTpa(Path world) {
		TestServer host = new TestServer(world);
		host.server.getPlayerList().op("Alex");
		return host;
	}

	/**
	 * Reads the newest system message; this throws if the player has received none.
	 */
	private static String last(ServerPlayer player) {
		return player.systemMessages.get(player.systemMessages.size() - 1).getString();
	}

	@Test
	void acceptedRequesterLandsAtTheTargetInTheTargetsLevel(@TempDir Path world) {
		try (TestServer host = withTpa(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerPlayer bob = host.join("Bob");
			// Each subcommand, with or without arguments, must give the same single refusal before
			// the rule is on.
			for (String command : List.of("/tpa", "/tpa Alex", "/tpa list", "/tpa auto true", "/tpa accept all", "/tpa cancel"))
				assertEquals(List.of(DISABLED), host.run(bob, command), command);
			host.run(alex, "/gamerule ati_mod:custom_commands true");
			// The target is moved to the nether with a set yaw and pitch, so the accept check
			// covers the change of level and the rotation as well as the position.
			alex.teleportTo(host.server.getLevel(Level.NETHER), 10.5, 40, -3.5, Set.of(), 90f, 15f, false);

			assertEquals(List.of("➜ TPA request sent to Alex."), host.run(bob, "/tpa Alex"));
			// The list reply must hold an "Incoming (1): " line for the one request from Bob.
			assertTrue(host.run(alex, "/tpa list").contains("  Incoming (1): "));
			assertEquals(List.of("✔ Accepted TPA request from Bob."), host.run(alex, "/tpa accept Bob"));
			// The requester is told through its own messages; the returned list holds only the
			// accepter's reply.
			assertEquals("✔ Alex accepted your TPA request.", last(bob));
			assertEquals(alex.level(), bob.level());
			// Rotations are widened to double so one list can compare position and look: yaw 90,
			// pitch 15.
			assertEquals(List.of(10.5, 40.0, -3.5, 90.0, 15.0), List.of(bob.getX(), bob.getY(), bob.getZ(), (double) bob.getYRot(), (double) bob.getXRot()));
		}
	}

	@Test
	void refusesBadRequestsAndCapsIncomingAtFive(@TempDir Path world) {
		try (TestServer host = withTpa(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerPlayer bob = host.join("Bob");
			host.run(alex, "/gamerule ati_mod:custom_commands true");
			assertEquals(List.of("You cannot send a TPA request to yourself."), host.run(bob, "/tpa Bob"));
			// Names match case-sensitively, so "alex" is reported offline while Alex is joined.
			assertEquals(List.of("Player 'alex' is not online."), host.run(bob, "/tpa alex"));
			assertEquals(List.of("Bob does not have a pending TPA request to you."), host.run(alex, "/tpa accept Bob"));
			assertEquals(List.of("You have no incoming TPA requests."), host.run(alex, "/tpa deny all"));
			host.run(bob, "/tpa Alex");
			// A second request to the same target is refused rather than kept twice.
			assertEquals(List.of("You already have a pending TPA request to Alex."), host.run(bob, "/tpa Alex"));
			// "decline" gives the same denial reply as deny.
			assertEquals(List.of("✖ Denied TPA request from Bob."), host.run(alex, "/tpa decline Bob"));
			// The denial removed the request, so Bob has nothing left to cancel.
			assertEquals(List.of("You do not have a pending TPA request to Alex."), host.run(bob, "/tpa cancel Alex"));

			// Five new players fill Alex's incoming list, so Bob's request below would be a sixth
			// and is refused.
			for (String name : List.of("P1", "P2", "P3", "P4", "P5"))
				host.run(host.join(name), "/tpa Alex");
			assertEquals(List.of("Alex already has the maximum of 5 incoming TPA requests."), host.run(bob, "/tpa Alex"));
			// "deny all" clears all five pending requests and reports how many it cleared.
			assertEquals(List.of("✖ Denied 5 TPA requests."), host.run(alex, "/tpa deny all"));
		}
	}

	@Test
	void autoAcceptAndTheAllKeywords(@TempDir Path world) {
		// TPA_AUTO and the requests live in static maps, so this test's target is a player no other test uses
		try (TestServer host = withTpa(world)) {
			host.run(host.join("Alex"), "/gamerule ati_mod:custom_commands true");
			ServerPlayer tia = host.join("Tia");
			ServerPlayer bob = host.join("Bob");
			ServerPlayer cid = host.join("Cid");
			tia.teleportTo(host.server.getLevel(Level.NETHER), 2.5, 9, 2.5, Set.of(), 0f, 0f, false);

			host.run(bob, "/tpa Tia");
			host.run(cid, "/tpa Tia");
			// "cancel all" removes only the caller's own request: Cid's is cancelled and Bob's to
			// Tia stays.
			assertEquals(List.of("• Cancelled 1 outgoing TPA request."), host.run(cid, "/tpa cancel all"));
			host.run(cid, "/tpa Tia");
			// Cid sends his request again, so both requests are accepted at once and both players
			// land at Tia's position in the nether.
			assertEquals(List.of("✔ Accepted 2 TPA requests."), host.run(tia, "/tpa accept all"));
			assertEquals(List.of(tia.level(), tia.level(), tia.position()), List.of(bob.level(), cid.level(), bob.position()));

			// Bob goes back to the overworld so that auto-accept must carry him across levels
			// again.
			bob.teleportTo(host.server.overworld(), 0.5, -57, 0.5, Set.of(), 0f, 0f, false);
			assertEquals(List.of("✔ TPA auto-accept has been enabled."), host.run(tia, "/tpa auto true"));
			// With auto-accept on, the requester's reply already says the request was accepted.
			assertEquals(List.of("✔ Tia automatically accepted your TPA request."), host.run(bob, "/tpa Tia"));
			assertEquals(List.of(tia.level(), tia.position()), List.of(bob.level(), bob.position()));
			// An auto-accepted request is not kept as pending.
			assertTrue(host.run(tia, "/tpa list").contains("  Incoming (0): "));
		}
	}
}
