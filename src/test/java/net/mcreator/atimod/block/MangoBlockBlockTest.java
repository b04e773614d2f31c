/*
 * Places a mango block in creative and checks that pick block on it yields the mango item, not the
 * block's own item, and puts that item in the player's selected hotbar slot.
 */
package net.mcreator.atimod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.mcreator.atimod.init.AtiModModBlocks;
import net.mcreator.atimod.init.AtiModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

class MangoBlockBlockTest {
	@Test
	void pickBlockOnItGivesAMango(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			// Creative mode, since only there can pick block add a new stack to the inventory.
			alex.setGameMode(GameType.CREATIVE);
			BlockPos grass = new BlockPos(2, -58, 0);
			alex.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AtiModModItems.MANGO_BLOCK));
			alex.gameMode.useItemOn(InteractionHand.MAIN_HAND, grass, Direction.UP);
			assertTrue(alex.level().getBlockState(grass.above()).is(AtiModModBlocks.MANGO_BLOCK));

			// Slot 0 still holds the mango block item after placing in creative, so moving to
			// empty slot 1 leaves the main hand holding only what pick block puts there.
			alex.getInventory().setSelectedSlot(1);
			ItemStack picked = alex.gameMode.pickBlock(grass.above());
			assertTrue(picked.is(AtiModModItems.MANGO));
			// The picked stack lands in the selected slot, so the main hand now holds the mango.
			assertEquals(AtiModModItems.MANGO, alex.getMainHandItem().getItem());
		}
	}
}
