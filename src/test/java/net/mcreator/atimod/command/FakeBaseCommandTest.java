/*
 * These tests check /fakebase, which builds a structure at the world spawn (0, -57, 0) and later
 * puts back what stood there. Each test snapshots every block state in a fixed box, runs the
 * command, ticks the server and diffs against the snapshot. A base lasts 600 ticks. A
 * DisappearOnBreak base is restored on the tick after one of its own blocks breaks. A FakeItems
 * base fills its chests with tagged items, which are stripped from players' inventories, off hands
 * and cursors at the end of a tick.
 */
package net.mcreator.atimod.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

class FakeBaseCommandTest {
	/** Every block state in the 25 x 18 x 25 box around the spawn (0, -57, 0), which holds each base's capture box. */
	private static Map<BlockPos, BlockState> blocks(ServerLevel level) {
		Map<BlockPos, BlockState> states = new HashMap<>();
		// x and z run from -12 to 12, giving 25 columns each, and y from -62 to -45 gives 18
		// layers. That makes 25 * 18 * 25 = 11,250 entries per snapshot.
		for (int x = -12; x <= 12; x++)
			for (int y = -62; y <= -45; y++)
				for (int z = -12; z <= 12; z++)
					states.put(new BlockPos(x, y, z), level.getBlockState(new BlockPos(x, y, z)));
		return states;
	}

	/** The positions whose state now differs from BEFORE, with what is there now. */
	private static Map<BlockPos, BlockState> changed(Map<BlockPos, BlockState> before, ServerLevel level) {
		Map<BlockPos, BlockState> now = blocks(level);
		// Entries equal to the earlier snapshot are removed, leaving only positions that differ.
		// Both maps cover the same box, so every key has a partner.
		now.entrySet().removeIf(entry -> entry.getValue().equals(before.get(entry.getKey())));
		return now;
	}

	private static List<BlockEntity> blockEntities(ServerLevel level, Map<BlockPos, BlockState> states, Class<? extends BlockEntity> type) {
		// Looks up the block entity at every key of the snapshot and keeps those of the requested
		// class. Positions without one give null, which isInstance rejects. The order follows
		// HashMap iteration, not position.
		return states.keySet().stream().map(level::getBlockEntity).filter(type::isInstance).toList();
	}

	private static boolean fake(ItemStack stack) {
		// A stack is fake only if its custom data holds ATI_FakeBase_Item set to true. A stack
		// with no custom data, or without that key, counts as real.
		return stack.has(DataComponents.CUSTOM_DATA) && stack.get(DataComponents.CUSTOM_DATA).copyTag().getBooleanOr("ATI_FakeBase_Item", false);
	}

	@Test
	void midBaseStandsFor600TicksThenTheAreaIsAsBeforeChestIncluded(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerLevel level = alex.level();
			BlockPos chestPos = new BlockPos(-3, -56, -3);
			// Flag 3 updates neighbours and clients. The chest and its diamonds are placed before
			// the snapshot, so the restore must bring both back.
			level.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), 3);
			((ChestBlockEntity) level.getBlockEntity(chestPos)).setItem(4, new ItemStack(Items.DIAMOND, 3));
			Map<BlockPos, BlockState> before = blocks(level);

			assertEquals(List.of("Generated a MID fake base (DisappearOnBreak=false, FakeItems=false)."), host.run(alex, "/fakebase mid"));
			// The chest that stood there is cleared without spilling its diamonds.
			assertEquals(List.of(), TestServer.droppedItems(level));
			assertEquals(Blocks.STONE_BRICKS, level.getBlockState(new BlockPos(6, -55, 0)).getBlock());
			assertEquals(Blocks.COBBLED_DEEPSLATE, level.getBlockState(new BlockPos(0, -52, 0)).getBlock());
			// The base has replaced the block at chestPos with a chest of its own, filled with
			// real items.
			ChestBlockEntity baseChest = (ChestBlockEntity) level.getBlockEntity(chestPos);
			assertEquals(12, baseChest.getItem(0).getCount());
			assertTrue(baseChest.getItem(0).is(Items.IRON_INGOT) && baseChest.getItem(4).is(Items.COOKED_BEEF) && !fake(baseChest.getItem(0)));
			// Three chests stand in the box after generation: the base chest at chestPos and two
			// others.
			assertEquals(3, blockEntities(level, before, ChestBlockEntity.class).size());

			// After 599 ticks the base still stands. The 600th tick restores every state in the
			// box, so the lifetime ends on exactly that tick.
			host.tick(599);
			assertFalse(changed(before, level).isEmpty());
			host.tick(1);
			assertEquals(Map.of(), changed(before, level));
			List<BlockEntity> chests = blockEntities(level, before, ChestBlockEntity.class);
			assertEquals(1, chests.size());
			ChestBlockEntity chest = (ChestBlockEntity) chests.get(0);
			assertEquals(chestPos, chest.getBlockPos());
			// The original chest returns with its 3 diamonds in slot 4 and the base's iron gone
			// from slot 0. Block entity contents are restored along with block states.
			assertTrue(chest.getItem(0).isEmpty() && chest.getItem(4).is(Items.DIAMOND) && chest.getItem(4).getCount() == 3);
		}
	}

	@Test
	void breakingABlockOfADisappearOnBreakBaseRestoresItAtTheNextTick(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerLevel level = alex.level();
			Map<BlockPos, BlockState> before = blocks(level);

			// Without the option a break leaves the base standing.
			assertEquals(List.of("Generated a BAD fake base (DisappearOnBreak=false, FakeItems=false)."), host.run(alex, "/fakebase bad"));
			// destroyBlock returns true on a successful break. Without DisappearOnBreak, the rest
			// of the base, such as the cobblestone at (4, -56, 0), is still there on the next
			// tick.
			assertTrue(alex.gameMode.destroyBlock(new BlockPos(1, -54, 1)));
			host.tick(1);
			assertEquals(Blocks.COBBLESTONE, level.getBlockState(new BlockPos(4, -56, 0)).getBlock());
			// These 599 ticks plus the 1 before make 600 since generation, which ends this base
			// before the next one.
			host.tick(599);
			assertEquals(Map.of(), changed(before, level));

			// Options in either order; a break outside the base, or of a block placed after it, does nothing.
			assertEquals(List.of("Generated a BAD fake base (DisappearOnBreak=true, FakeItems=false)."), host.run(alex, "/fakebase bad_base fakeitems false DisappearOnBreak true"));
			// (11, -58, 0) is outside the base but inside the snapshot box. Breaking it restores
			// nothing.
			assertTrue(alex.gameMode.destroyBlock(new BlockPos(11, -58, 0)));
			// A block placed after the base was built, then broken, does not trigger the restore
			// either.
			level.setBlock(new BlockPos(0, -55, 0), Blocks.OAK_PLANKS.defaultBlockState(), 3);
			assertTrue(alex.gameMode.destroyBlock(new BlockPos(0, -55, 0)));
			host.tick(1);
			assertEquals(Blocks.COBBLESTONE, level.getBlockState(new BlockPos(4, -56, 0)).getBlock());

			// Breaking one roof plank: at the next tick every block is back and the drops within the base's box are gone.
			AABB box = new AABB(-7, -62, -7, 7, -48, 7);
			assertTrue(alex.gameMode.destroyBlock(new BlockPos(1, -54, 1)));
			assertEquals(Blocks.AIR, level.getBlockState(new BlockPos(1, -54, 1)).getBlock());
			assertEquals(2, level.getEntitiesOfClass(ItemEntity.class, box).size());
			host.tick(1);
			// The block broken outside the base is not put back, so the expected snapshot records
			// air there before the diff.
			before.put(new BlockPos(11, -58, 0), Blocks.AIR.defaultBlockState());
			assertEquals(Map.of(), changed(before, level));
			assertEquals(List.of(), level.getEntitiesOfClass(ItemEntity.class, box));
		}
	}

	@Test
	void reallyGoodBaseWithFakeItemsWhichLeaveEveryPlayersInventoryAndCursor(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerPlayer bob = host.join("Bob");
			ServerLevel level = alex.level();

			// A normal player may use it only once /admin settings allows it.
			assertTrue(host.run(bob, "/fakebase bad").get(0).startsWith("Unknown command"));
			host.run(alex, "/admin settings Bob allow fakebase");
			// Only FakeItems was given, so DisappearOnBreak keeps its default of false.
			assertEquals(List.of("Generated a REALLY GOOD fake base with 10 spawners (DisappearOnBreak=false, FakeItems=true)."), host.run(bob, "/fakebase reallygood fakeitems true"));

			Map<BlockPos, BlockState> states = blocks(level);
			List<BlockEntity> spawners = blockEntities(level, states, SpawnerBlockEntity.class);
			assertEquals(10, spawners.size());
			assertTrue(spawners.stream().allMatch(spawner -> ((SpawnerBlockEntity) spawner).getEntityType() == EntityTypes.ZOMBIE));
			List<BlockEntity> chests = blockEntities(level, states, ChestBlockEntity.class);
			assertEquals(4, chests.size());
			ChestBlockEntity chest = (ChestBlockEntity) chests.get(0);
			assertTrue(chest.getItem(0).is(Items.DIAMOND) && chest.getItem(8).is(Items.DIAMOND_PICKAXE));
			// Slots 0 through 8 of the first chest found each carry the fake tag.
			for (int slot = 0; slot < 9; slot++)
				assertTrue(fake(chest.getItem(slot)), "slot " + slot);

			// Taken out by players: gone from the main inventory, the off hand and the cursor at the end of the tick.
			alex.getInventory().add(chest.getItem(0).copy());
			// Two real diamonds sit next to the fake copy. After the tick exactly those two
			// remain, so only tagged stacks are removed.
			alex.getInventory().add(new ItemStack(Items.DIAMOND, 2));
			alex.setItemSlot(EquipmentSlot.OFFHAND, chest.getItem(5).copy());
			alex.containerMenu.setCarried(chest.getItem(1).copy());
			// Bob's copy goes too, so the sweep covers every online player, not only the one who
			// took the item.
			bob.getInventory().add(chest.getItem(6).copy());
			host.tick(1);
			assertEquals(2, alex.getInventory().countItem(Items.DIAMOND));
			assertTrue(alex.getOffhandItem().isEmpty() && alex.containerMenu.getCarried().isEmpty() && bob.getInventory().isEmpty());
		}
	}
}
