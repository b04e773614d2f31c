/*
 * Checks how fake dirt breaks on a flat world. In survival without silk touch, breaking it sets
 * off one TNT-style explosion of radius 80 at the block's centre and leaves the player at zero
 * health. Silk touch breaks it with no blast and drops the block back. A creative break still
 * records a blast but leaves the player at full health. Both tests place the block from its item,
 * so they also rely on that item placing it.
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
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

class FakeDirtBlockTest {
	// The flat overworld's grass top is at y -58; blocks are placed on it, at y -57.
	private static final BlockPos GRASS = new BlockPos(2, -58, 0);
	private static final BlockPos ON_GRASS = GRASS.above();

	/** The player places fake dirt from its item on top of POS, as a right click with it in hand. */
	private static void place(ServerPlayer player, BlockPos pos) {
		// The item must be in the main hand first, since useItemOn places from whatever that hand
		// holds.
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AtiModModItems.FAKE_DIRT));
		// Clicking the UP face of GRASS puts the block into the air above it, ON_GRASS.
		player.gameMode.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
	}

	@Test
	void breakingItWithoutSilkTouchExplodesAndHurtsTwenty(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerLevel level = alex.level();
			place(alex, GRASS);
			assertTrue(level.getBlockState(ON_GRASS).is(AtiModModBlocks.FAKE_DIRT));

			// A pickaxe with no enchantments counts as a break without silk touch.
			alex.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
			assertTrue(alex.gameMode.destroyBlock(ON_GRASS));
			assertTrue(level.getBlockState(ON_GRASS).isAir());
			// level.explosions records each blast, so exactly one entry means the break set off
			// one explosion.
			assertEquals(1, level.explosions.size());
			Level.Explosion blast = level.explosions.get(0);
			assertEquals(80f, blast.radius());
			// The blast centre is the block's middle: x 2 + 0.5 = 2.5, y -57 + 0.5 = -56.5, z 0 +
			// 0.5 = 0.5.
			assertEquals(ON_GRASS.getX() + 0.5, blast.x());
			assertEquals(ON_GRASS.getY() + 0.5, blast.y());
			assertEquals(ON_GRASS.getZ() + 0.5, blast.z());
			assertEquals(Level.ExplosionInteraction.TNT, blast.interaction());
			// The player stands a block or two away, well inside the radius of 80, and the blast
			// takes all 20 health.
			assertEquals(0f, alex.getHealth());
		}
	}

	@Test
	void silkTouchBreaksQuietlyAndGivesItBackCreativeIsNotHurt(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			ServerPlayer alex = host.join("Alex");
			ServerLevel level = alex.level();
			place(alex, GRASS);

			// Silk touch: no blast, no harm, and one fake dirt comes back.
			ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
			// Starts from the empty enchantment set and adds silk touch at level 1.
			ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
			// Enchantments are looked up in the world's registries, since they are data-driven and
			// not static fields.
			enchantments.set(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
			pickaxe.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
			alex.setItemInHand(InteractionHand.MAIN_HAND, pickaxe);
			assertTrue(alex.gameMode.destroyBlock(ON_GRASS));
			assertEquals(0, level.explosions.size());
			assertEquals(20f, alex.getHealth());
			// droppedItems scans every item entity in the level, so a count of 1 also shows that
			// nothing else dropped.
			List<ItemStack> drops = TestServer.droppedItems(level);
			assertEquals(1, drops.size());
			assertTrue(drops.get(0).is(AtiModModItems.FAKE_DIRT));
			assertEquals(1, drops.get(0).getCount());

			// In creative the blast still goes off, but the player is not hurt.
			place(alex, GRASS);
			alex.setGameMode(GameType.CREATIVE);
			// An empty hand means no silk touch, so the blast path runs again.
			alex.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
			assertTrue(alex.gameMode.destroyBlock(ON_GRASS));
			// The count is 1, not 2, because the silk-touch break added no explosion.
			assertEquals(1, level.explosions.size());
			assertEquals(20f, alex.getHealth());
		}
	}
}
