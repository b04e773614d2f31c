package net.mcreator.atimod.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

class LocateBlockCommandTest {
	/** Alex joins first (the creator), is made an operator and turns custom_commands on. */
	private static ServerPlayer creator(TestServer host) {
		ServerPlayer alex = host.join("Alex");
		host.server.getPlayerList().op("Alex");
		host.run(alex, "/gamerule ati_mod:custom_commands true");
		return alex;
	}

	@Test
	void locatesBedrockBelowMarksItAndTheClickTeleportsOntoIt(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = creator(host);
			ServerLevel overworld = alex.level();

			assertEquals(List.of("Nearest Bedrock found 7.0 blocks away:", "X=0 Y=-64 Z=0"), host.run(alex, "/locateblock minecraft:bedrock 100"));
			Component coordinates = alex.systemMessages.get(alex.systemMessages.size() - 1);
			ClickEvent click = coordinates.getStyle().getClickEvent();
			assertEquals(new ClickEvent.RunCommand("/locateblock tp 0 -64 0"), click);

			// A BLOCK_MARKER of bedrock on the block's centre every 5 ticks: 39 bursts in 200 ticks, none after.
			host.tick(4);
			assertEquals(0, overworld.particles.size());
			host.tick(1);
			ServerLevel.SentParticles marker = overworld.particles.get(0);
			assertEquals(new BlockParticleOption(ParticleTypes.BLOCK_MARKER, Blocks.BEDROCK.defaultBlockState()), marker.particle());
			assertEquals(List.of(0.5, -63.5, 0.5, 1), List.of(marker.x(), marker.y(), marker.z(), marker.count()));
			host.tick(195);
			assertEquals(39, overworld.particles.size());
			host.tick(50);
			assertEquals(39, overworld.particles.size());

			assertEquals(List.of("Teleported to X=0 Y=-64 Z=0"), host.run(alex, ((ClickEvent.RunCommand) click).command()));
			assertEquals(List.of(0.5, -63.0, 0.5), List.of(alex.getX(), alex.getY(), alex.getZ()));
		}
	}

	@Test
	void searchRulesAndWhoMayUseIt(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerPlayer bob = host.join("Bob");
			host.server.getPlayerList().op("Alex");
			String off = "This command is disabled because custom_commands is false.";
			assertEquals(List.of(off), host.run(alex, "/locateblock minecraft:bedrock 10"));
			assertEquals(List.of(off), host.run(alex, "/locateblock tp 0 0 0"));
			host.run(alex, "/gamerule ati_mod:custom_commands true");

			// Properties are ignored; the nearest match wins; the radius is a sphere around the player's block (0, -57, 0).
			ServerLevel overworld = alex.level();
			overworld.setBlock(new BlockPos(3, -57, 0), Blocks.FURNACE.defaultBlockState(), 3);
			overworld.setBlock(new BlockPos(0, -55, 0), Blocks.FURNACE.defaultBlockState(), 3);
			assertEquals(List.of("Nearest Furnace found 2.0 blocks away:", "X=0 Y=-55 Z=0"), host.run(alex, "/locateblock minecraft:furnace[facing=east,lit=true] 5"));
			assertEquals(List.of("Block not found within 1 blocks."), host.run(alex, "/locateblock minecraft:furnace 1"));
			// Without a radius the search covers the largest one, and still answers within the tick.
			assertEquals(List.of("Block not found within 128 blocks."), assertTimeoutPreemptively(Duration.ofSeconds(10), () -> host.run(alex, "/locateblock minecraft:chest")));

			// A normal player while admin_only_commands is true (the admin restriction hides the command), then once it is false.
			assertTrue(host.run(bob, "/locateblock minecraft:furnace 5").get(0).startsWith("Unknown command"));
			assertTrue(host.run(bob, "/locateblock tp 0 0 0").get(0).startsWith("Unknown command"));
			host.run(alex, "/gamerule ati_mod:admin_only_commands false");
			assertEquals(List.of("Nearest Furnace found 2.0 blocks away:", "X=0 Y=-55 Z=0"), host.run(bob, "/locateblock minecraft:furnace 5"));

			// Alex's and Bob's markers; Bob's stops once he leaves that level.
			host.tick(5);
			assertEquals(2, overworld.particles.size());
			host.run(bob, "/teleportnether");
			host.tick(5);
			assertEquals(3, overworld.particles.size());
			assertEquals(0, bob.level().particles.size());
		}
	}
}
