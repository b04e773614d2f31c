/*
 * Checks that the netherite and diamond ore block drops nothing when broken with an empty hand,
 * and drops exactly one of its own item when mined with a diamond pickaxe. This is the behaviour
 * that requiresCorrectToolForDrops gives the block.
 */
package net.mcreator.atimod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.mcreator.atimod.init.AtiModModBlocks;
import net.mcreator.atimod.init.AtiModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class NetheriteAndDiamondOreBlockTest {
	/**
	 * Sets the ore straight into the world with flag 3, equips TOOL and breaks it, then returns
	 * every item entity in the level, including any left by earlier calls.
	 */
	private static List<ItemStack> dropsAfterBreaking(ServerPlayer player, BlockPos pos, ItemStack tool) {
		ServerLevel level = player.level();
		level.setBlock(pos, AtiModModBlocks.NETHERITE_AND_DIAMOND_ORE.defaultBlockState(), 3);
		player.setItemInHand(InteractionHand.MAIN_HAND, tool);
		assertTrue(player.gameMode.destroyBlock(pos));
		return TestServer.droppedItems(level);
	}

	@Test
	void dropsItselfOnlyWhenMinedWithAPickaxe(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			BlockPos pos = new BlockPos(2, -57, 0);

			// The empty hand goes first, so the level holds no earlier drops and an empty list
			// shows this break dropped nothing.
			assertEquals(List.of(), dropsAfterBreaking(alex, pos, ItemStack.EMPTY));

			// The block is set again at the same spot, and since the first break left nothing, the
			// one drop counted here comes from this break.
			List<ItemStack> drops = dropsAfterBreaking(alex, pos, new ItemStack(Items.DIAMOND_PICKAXE));
			assertEquals(1, drops.size());
			assertTrue(drops.get(0).is(AtiModModItems.NETHERITE_AND_DIAMOND_ORE));
			assertEquals(1, drops.get(0).getCount());
		}
	}
}
