/*
 * Drives the wooden furnace through placement, menu clicks and server ticks on a flat world.
 * Placing it from its item records the placer as owner and sets USES_LEFT from the item's
 * WOODEN_FURNACE_USES, clamped to 0 to 3 and 3 when unset. Only the owner standing close gets the
 * LockedFurnaceMenu, and a furnace set without a placer is claimed by the first player who opens
 * it. Each smelt spends one use, fuel is kept out of slot 1, and owner and cook progress survive a
 * save and load; breaking it drops an item carrying the uses left.
 */
package net.mcreator.atimod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.atimod.TestServer;
import net.mcreator.atimod.block.WoodenFurnaceBlock.WoodenFurnaceBlockEntity;
import net.mcreator.atimod.block.WoodenFurnaceBlock.WoodenFurnaceBlockEntity.LockedFurnaceMenu;
import net.mcreator.atimod.init.AtiModModBlocks;
import net.mcreator.atimod.init.AtiModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;

class WoodenFurnaceBlockTest {
	// The flat overworld's grass top is at y -58; the players stand at (0.5, -57, 0.5).
	private static final BlockPos FURNACE = new BlockPos(2, -57, 0);

	/** PLAYER places STACK's furnace on top of the grass at X, as a right click with it in hand. */
	private static WoodenFurnaceBlockEntity place(ServerPlayer player, ItemStack stack, int x) {
		// The stack goes in hand first, since useItemOn places from the main hand.
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		player.gameMode.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(x, -58, 0), Direction.UP);
		// Clicking the top of the grass at y -58 puts the furnace at y -57, so its block entity is
		// read from there; the result is null if nothing was placed.
		return (WoodenFurnaceBlockEntity) player.level().getBlockEntity(new BlockPos(x, -57, 0));
	}

	/** PLAYER right-clicks the block at POS with an empty hand; returns the menu then open. */
	private static AbstractContainerMenu use(ServerPlayer player, BlockPos pos) {
		// An empty hand makes the click open the block instead of placing an item.
		player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		player.gameMode.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
		// containerMenu is still the player's inventory menu when nothing opened, which the
		// ownership test checks with assertSame.
		return player.containerMenu;
	}

	/** In the open MENU, PLAYER moves STACK from a hotbar slot into menu slot TO. */
	private static void putIn(ServerPlayer player, AbstractContainerMenu menu, ItemStack stack, int to) {
		// Inventory slot 8 is the last hotbar slot, which is menu slot 38 in a furnace-style menu:
		// slots 0 to 2 for input, fuel and result, 3 to 29 for the main inventory and 30 to 38 for
		// the hotbar.
		player.getInventory().setItem(8, stack);
		// The first click lifts the stack onto the cursor; the second drops it into slot TO.
		menu.clicked(38, player);
		menu.clicked(to, player);
	}

	private static int uses(WoodenFurnaceBlockEntity furnace) {
		// USES_LEFT is part of the block state, not the block entity, so it is read from the
		// world.
		return furnace.getLevel().getBlockState(furnace.getBlockPos()).getValue(WoodenFurnaceBlock.USES_LEFT);
	}

	private static boolean lit(WoodenFurnaceBlockEntity furnace) {
		return furnace.getLevel().getBlockState(furnace.getBlockPos()).getValue(AbstractFurnaceBlock.LIT);
	}

	@Test
	void threeUsesSmeltThreeRawIronAndTheDroppedFurnaceKeepsZero(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			WoodenFurnaceBlockEntity furnace = place(alex, new ItemStack(AtiModModItems.WOODEN_FURNACE), 2);
			assertEquals(alex.getUUID(), furnace.getOwner());
			// A furnace item with no uses component places with 3 uses.
			assertEquals(3, uses(furnace));

			AbstractContainerMenu menu = use(alex, FURNACE);
			assertTrue(menu instanceof LockedFurnaceMenu);
			putIn(alex, menu, new ItemStack(Items.RAW_IRON, 3), 0);
			// One tick is enough to light it, with no fuel given at all.
			host.tick(1);
			assertTrue(lit(furnace));
			// 600 ticks in all smelt three ingots, one per 200 ticks, and each spends one use,
			// taking 3 uses down to 0.
			host.tick(599);
			assertTrue(furnace.getItem(2).is(Items.IRON_INGOT));
			assertEquals(3, furnace.getItem(2).getCount());
			assertEquals(0, uses(furnace));
			// With no uses left it goes out.
			assertFalse(lit(furnace));

			// The fourth is refused to automation, and put in by hand it is never smelted.
			assertFalse(furnace.canPlaceItem(0, new ItemStack(Items.RAW_IRON)));
			// The menu still takes it by hand, but 400 ticks later it sits unsmelted.
			putIn(alex, menu, new ItemStack(Items.RAW_IRON), 0);
			host.tick(400);
			assertEquals(1, furnace.getItem(0).getCount());
			assertEquals(3, furnace.getItem(2).getCount());
			assertFalse(lit(furnace));

			alex.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));
			assertTrue(alex.gameMode.destroyBlock(FURNACE));
			// Keeps only furnace items, so other item entities in the level do not count.
			List<ItemStack> drops = TestServer.droppedItems(alex.level()).stream().filter(s -> s.is(AtiModModItems.WOODEN_FURNACE)).toList();
			assertEquals(1, drops.size());
			// The dropped item carries the remaining 0 uses, and placing it again gives a furnace
			// with 0 uses, not the default 3.
			assertEquals(0, drops.get(0).get(WoodenFurnaceBlock.WOODEN_FURNACE_USES));
			assertEquals(0, uses(place(alex, drops.get(0), 3)));
		}
	}

	@Test
	void ownerOnlyWithinEightBlocksAndUnownedIsClaimed(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerPlayer steve = host.join("Steve");
			place(alex, new ItemStack(AtiModModItems.WOODEN_FURNACE), 2);
			// Steve is not the owner, so nothing opens, his containerMenu stays his inventory menu
			// and he gets the refusal message.
			assertSame(steve.inventoryMenu, use(steve, FURNACE));
			assertEquals("This wooden furnace belongs to another player.", steve.systemMessages.get(steve.systemMessages.size() - 1).getString());
			// From x 12.5 Alex is 10 blocks from the furnace centre at x 2.5, too far, so even the
			// owner is refused.
			alex.teleportTo(12.5, -57, 0.5);
			assertSame(alex.inventoryMenu, use(alex, FURNACE));
			alex.teleportTo(0.5, -57, 0.5);
			assertTrue(use(alex, FURNACE) instanceof LockedFurnaceMenu);
			// Closing returns Alex to the inventory menu, so the later assertSame against
			// inventoryMenu checks a fresh click.
			alex.closeContainer();

			// A furnace set without a placer belongs to whoever clicks it first.
			BlockPos unowned = new BlockPos(2, -57, 2);
			// setBlock has no placer, so the block entity starts with no owner.
			alex.level().setBlock(unowned, AtiModModBlocks.WOODEN_FURNACE.defaultBlockState(), 3);
			assertTrue(use(steve, unowned) instanceof LockedFurnaceMenu);
			assertEquals(steve.getUUID(), ((WoodenFurnaceBlockEntity) alex.level().getBlockEntity(unowned)).getOwner());
			// Once Steve has claimed it, Alex is refused like any other player who is not the
			// owner.
			assertSame(alex.inventoryMenu, use(alex, unowned));
		}
	}

	@Test
	void fuelIsLockedOutAndOwnerAndProgressAreSaved(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			WoodenFurnaceBlockEntity furnace = place(alex, new ItemStack(AtiModModItems.WOODEN_FURNACE), 2);
			AbstractContainerMenu menu = use(alex, FURNACE);
			// Coal put into slot 1 by hand is refused: the slot stays empty and the coal stays on
			// the cursor.
			putIn(alex, menu, new ItemStack(Items.COAL), 1);
			assertTrue(furnace.getItem(1).isEmpty());
			assertTrue(menu.getCarried().is(Items.COAL));
			// Insertion through the top face, as a hopper above would use, is refused as well.
			assertFalse(furnace.canPlaceItemThroughFace(1, new ItemStack(Items.COAL), Direction.UP));
			// Even coal forced in with setItem is cleared by the next tick.
			furnace.setItem(1, new ItemStack(Items.COAL));
			host.tick(1);
			assertTrue(furnace.getItem(1).isEmpty());

			putIn(alex, menu, new ItemStack(Items.RAW_IRON), 0);
			host.tick(50);
			// Coal is forced into slot 1 just before saving, to show that loading drops it.
			furnace.setItem(1, new ItemStack(Items.COAL));
			CompoundTag saved = furnace.saveWithFullMetadata(alex.level().registryAccess());
			// loadStatic builds a new block entity from the saved tag, as a world reload would.
			WoodenFurnaceBlockEntity loaded = (WoodenFurnaceBlockEntity) BlockEntity.loadStatic(FURNACE, furnace.getBlockState(), saved, alex.level().registryAccess());
			assertEquals(alex.getUUID(), loaded.getOwner());
			assertTrue(loaded.getItem(1).isEmpty());
			// The loaded entity replaces the old one in the world, so the next tick runs on it.
			alex.level().setBlockEntity(loaded);
			host.tick(1);
			// Index 2 of the furnace data is cook progress: 50 saved plus one tick gives 51, so
			// progress survived the save.
			assertEquals(51, loaded.getFurnaceData().get(2));
		}
	}

	@Test
	void fullResultSlotKeepsProgressAndPlacedUsesAreClamped(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ItemStack many = new ItemStack(AtiModModItems.WOODEN_FURNACE);
			// A uses value of 7 is clamped down to the maximum of 3.
			many.set(WoodenFurnaceBlock.WOODEN_FURNACE_USES, 7);
			WoodenFurnaceBlockEntity furnace = place(alex, many, 2);
			assertEquals(3, uses(furnace));
			ItemStack negative = new ItemStack(AtiModModItems.WOODEN_FURNACE);
			// A value of -2 is clamped up to 0.
			negative.set(WoodenFurnaceBlock.WOODEN_FURNACE_USES, -2);
			assertEquals(0, uses(place(alex, negative, 4)));

			AbstractContainerMenu menu = use(alex, FURNACE);
			// A stick cannot be smelted, so the furnace does not light.
			putIn(alex, menu, new ItemStack(Items.STICK), 0);
			host.tick(1);
			assertFalse(lit(furnace));
			// Clicking slot 0 and then slot 38 lifts the stick and returns it to the hotbar,
			// emptying slot 0.
			menu.clicked(0, alex);
			menu.clicked(38, alex);

			putIn(alex, menu, new ItemStack(Items.RAW_IRON), 0);
			host.tick(100);
			// A full stack of 64 ingots leaves no room for the next ingot, so smelting stops.
			furnace.setItem(2, new ItemStack(Items.IRON_INGOT, 64));
			host.tick(50);
			assertFalse(lit(furnace));
			// The furnace goes out but keeps its progress of 100 instead of resetting.
			assertEquals(100, furnace.getFurnaceData().get(2));
			// Clicking the result slot lifts the 64 ingots onto the cursor, freeing the slot.
			menu.clicked(2, alex);
			host.tick(99);
			assertTrue(furnace.getItem(2).isEmpty());
			// After 99 more ticks progress is 199 of 200, so no ingot is out yet and the furnace
			// is lit again.
			assertTrue(lit(furnace));
			host.tick(1);
			assertEquals(1, furnace.getItem(2).getCount());
			// The one ingot spends one use, 3 down to 2, and the furnace goes out with its input
			// used up.
			assertEquals(2, uses(furnace));
			assertFalse(lit(furnace));
		}
	}
}
