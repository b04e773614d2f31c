/*
 * These tests check /SpawnOreOrBlock, which sets a given block in one connected vein of a given
 * size, starting at the player's block (0, -57, 0). The first test scans a box around the spawn
 * for the mod's ore and checks the count, the start block, the extent and that each block touches
 * another. The second checks who may run it, that blocks already matching are not counted, and the
 * 1..4000 range of the amount.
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
import net.mcreator.atimod.init.AtiModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

class SpawnBlockCommandTest {
	@Test
	void placesAConnectedVeinOfFiftyAroundThePlayer(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			host.server.getPlayerList().op("Alex");
			assertEquals(List.of("Spawned 50 block(s) in one vein at 0, -57, 0"), host.run(alex, "/SpawnOreOrBlock ati_mod:netherite_and_diamond_ore 50"));

			ServerLevel level = alex.level();
			List<BlockPos> vein = new ArrayList<>();
			// x and z run from -20 to 20 and y from -64 to -40. This reaches past the asserted
			// extent of 12 sideways and 8 vertically, so a block outside that extent would still
			// be counted and fail.
			for (int x = -20; x <= 20; x++)
				for (int y = -64; y <= -40; y++)
					for (int z = -20; z <= 20; z++)
						if (level.getBlockState(new BlockPos(x, y, z)).is(AtiModModBlocks.NETHERITE_AND_DIAMOND_ORE))
							vein.add(new BlockPos(x, y, z));
			assertEquals(50, vein.size());
			assertTrue(vein.contains(new BlockPos(0, -57, 0)));
			for (BlockPos pos : vein) {
				// Every vein block lies within 12 of the start in x and z and within 8 of -57 in
				// y.
				assertTrue(Math.abs(pos.getX()) <= 12 && Math.abs(pos.getY() + 57) <= 8 && Math.abs(pos.getZ()) <= 12, pos.toString());
				// Each step of the vein is one block sideways, up or down, or sideways and up or down together.
				assertTrue(pos.equals(new BlockPos(0, -57, 0)) || vein.stream().anyMatch(other -> !other.equals(pos)
						&& Math.abs(other.getX() - pos.getX()) + Math.abs(other.getZ() - pos.getZ()) <= 1 && Math.abs(other.getY() - pos.getY()) <= 1), pos.toString());
			}
		}
	}

	@Test
	void needsGamemasterPermissionAdminRightsAndCountsOnlyChangedBlocks(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerPlayer bob = host.join("Bob");
			// Being the creator is not enough without gamemaster permission. Once opped, Bob is
			// still refused until admin_only_commands is false.
			assertTrue(host.run(alex, "/SpawnOreOrBlock minecraft:stone 5").get(0).startsWith("Unknown command"));
			host.server.getPlayerList().op("Alex");
			host.server.getPlayerList().op("Bob");
			assertTrue(host.run(bob, "/SpawnOreOrBlock minecraft:stone 5").get(0).startsWith("Unknown command"));
			host.run(alex, "/gamerule ati_mod:admin_only_commands false");
			// An amount of 1 sets only the start block.
			assertEquals(List.of("Spawned 1 block(s) in one vein at 0, -57, 0"), host.run(bob, "/SpawnOreOrBlock minecraft:stone 1"));
			assertEquals(Blocks.STONE, bob.level().getBlockState(new BlockPos(0, -57, 0)).getBlock());

			// Placing what is already there changes nothing and is not counted; the amount stays within 1..4000.
			assertEquals(List.of("Spawned 0 block(s) in one vein at 0, -57, 0"), host.run(alex, "/SpawnOreOrBlock minecraft:stone 1"));
			// Counting from here checks that the two bad amounts produce exactly two new messages.
			// Both are range errors from the integer argument, with no spawn report.
			int before = alex.systemMessages.size();
			host.run(alex, "/SpawnOreOrBlock minecraft:stone 0");
			host.run(alex, "/SpawnOreOrBlock minecraft:stone 4001");
			assertEquals(2, alex.systemMessages.size() - before);
			assertTrue(alex.systemMessages.get(before).getString().startsWith("Integer must not be less than 1"));
			assertTrue(alex.systemMessages.get(before + 1).getString().startsWith("Integer must not be more than 4000"));
		}
	}
}
