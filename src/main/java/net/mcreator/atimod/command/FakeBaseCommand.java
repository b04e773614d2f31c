/*
 * Builds a temporary fake base around a player on the /fakebase command and later puts the world
 * back exactly as it was. createFakeBase snapshots every block and block-entity record in a box
 * around the player, clears the box, runs one of three generators, records the resulting non-air
 * blocks and adds a TemporaryBase to the shared ACTIVE_BASES list. An end-of-tick handler counts
 * each base down and restores its snapshot when time runs out. A base is restored sooner if the
 * block-break listener queued it in PENDING_DISAPPEARANCES after a player broke one of its
 * recorded blocks. The same tick handler also strips items tagged as fake from every online
 * player, and a server-stopping handler restores whatever bases are still standing.
 */
package net.mcreator.atimod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class FakeBaseCommand {
    /**
     * Lifetime counted in server ticks: 20 * 30 = 600 ticks, which is 30 seconds at the normal 20
     * ticks per second.
     */
    private static final int FAKE_BASE_LIFETIME_TICKS = 20 * 30;
    /**
     * Extra columns snapshotted and cleared beyond the base's own radius on each side. For
     * example, REALLY_GOOD gets 8 + 2 = 10, so its capture box is 21 blocks wide.
     */
    private static final int VISIBILITY_AIR_BUFFER = 2;
    /**
     * Key of a boolean written into an item's custom data component; isFakeItem looks for it when
     * purging player inventories.
     */
    private static final String FAKE_ITEM_TAG = "ATI_FakeBase_Item";

    /**
     * Bases in creation order, shared by the command, the break listener, the tick handler and the
     * stop handler; a base leaves the list once its blocks have been restored.
     */
    private static final List<TemporaryBase> ACTIVE_BASES = new ArrayList<>();
    /**
     * A set, so breaking several blocks of one base in the same tick queues that base only once.
     */
    private static final Set<TemporaryBase> PENDING_DISAPPEARANCES = new HashSet<>();
    /**
     * Guards that keep the listeners from being registered twice when register runs more than
     * once.
     */
    private static boolean cleanupTickRegistered = false;
    private static boolean blockBreakListenerRegistered = false;

    /**
     * The command tree is /fakebase <quality>, optionally followed by DisappearOnBreak true|false
     * and fakeitems true|false in either order; any flag that is left out counts as false.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandBuildContext, Commands.CommandSelection env) {
        dispatcher.register(
                Commands.literal("fakebase")
                        .requires(cs -> {
                            // getPlayerOrException throws for sources that are not players, such
                            // as the console, so those sources fail the requirement and never see
                            // the command.
                            try {
                                ServerPlayer sourcePlayer = cs.getPlayerOrException();
                                return AdminCommand.canUseNamedCommand(sourcePlayer, "fakebase");
                            } catch (Exception e) {
                                return false;
                            }
                        })
                        .then(createQualityCommand("really_good", BaseQuality.REALLY_GOOD))
                        .then(createQualityCommand("mid", BaseQuality.MID))
                        .then(createQualityCommand("bad", BaseQuality.BAD))

                        // aliases
                        .then(createQualityCommand("reallygood", BaseQuality.REALLY_GOOD))
                        .then(createQualityCommand("bad_base", BaseQuality.BAD))
        );

        // Runs after the dispatcher is set up; the static flags make repeated calls harmless.
        registerCleanupTick();
        registerBlockBreakListener();
    }

    /**
     * The quality picks the base radius, the capture height, the generator and the chest loot.
     */
    private enum BaseQuality {
        REALLY_GOOD,
        MID,
        BAD
    }

    /**
     * Builds one quality literal that can run on its own with both flags false, or continue into
     * either option branch.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createQualityCommand(String name, BaseQuality quality) {
        LiteralArgumentBuilder<CommandSourceStack> command = Commands.literal(name);

        command.executes(ctx -> createFakeBase(ctx, quality, false, false));

        command.then(createDisappearOnBreakBranch(quality));

        command.then(createFakeItemsBranch(quality));

        return command;
    }

    /**
     * Handles DisappearOnBreak given first. Each value can be followed by a fakeitems branch that
     * keeps the chosen disappear value.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createDisappearOnBreakBranch(BaseQuality quality) {
        LiteralArgumentBuilder<CommandSourceStack> disappearBranch =
                Commands.literal("DisappearOnBreak");

        LiteralArgumentBuilder<CommandSourceStack> disappearTrue =
                Commands.literal("true");
        disappearTrue.executes(ctx -> createFakeBase(ctx, quality, true, false));
        disappearTrue.then(createFakeItemsAfterDisappear(quality, true));

        LiteralArgumentBuilder<CommandSourceStack> disappearFalse =
                Commands.literal("false");
        disappearFalse.executes(ctx -> createFakeBase(ctx, quality, false, false));
        disappearFalse.then(createFakeItemsAfterDisappear(quality, false));

        disappearBranch.then(disappearTrue);
        disappearBranch.then(disappearFalse);
        return disappearBranch;
    }

    /**
     * Mirror of the DisappearOnBreak branch for when fakeitems is given first; the chosen value
     * carries into a trailing DisappearOnBreak branch.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createFakeItemsBranch(BaseQuality quality) {
        LiteralArgumentBuilder<CommandSourceStack> itemBranch =
                Commands.literal("fakeitems");

        LiteralArgumentBuilder<CommandSourceStack> itemTrue =
                Commands.literal("true");
        itemTrue.executes(ctx -> createFakeBase(ctx, quality, false, true));
        itemTrue.then(createDisappearAfterFakeItems(quality, true));

        LiteralArgumentBuilder<CommandSourceStack> itemFalse =
                Commands.literal("false");
        itemFalse.executes(ctx -> createFakeBase(ctx, quality, false, false));
        itemFalse.then(createDisappearAfterFakeItems(quality, false));

        itemBranch.then(itemTrue);
        itemBranch.then(itemFalse);
        return itemBranch;
    }

    /**
     * Leaf branch after DisappearOnBreak: both flags are now known, so each literal ends the
     * command.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createFakeItemsAfterDisappear(
            BaseQuality quality,
            boolean disappearOnBreak
    ) {
        LiteralArgumentBuilder<CommandSourceStack> itemBranch =
                Commands.literal("fakeitems");

        LiteralArgumentBuilder<CommandSourceStack> itemTrue =
                Commands.literal("true");
        itemTrue.executes(ctx -> createFakeBase(ctx, quality, disappearOnBreak, true));

        LiteralArgumentBuilder<CommandSourceStack> itemFalse =
                Commands.literal("false");
        itemFalse.executes(ctx -> createFakeBase(ctx, quality, disappearOnBreak, false));

        itemBranch.then(itemTrue);
        itemBranch.then(itemFalse);
        return itemBranch;
    }

    /**
     * Leaf branch after fakeitems, with the fake-items value already fixed by the outer literal.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createDisappearAfterFakeItems(
            BaseQuality quality,
            boolean fakeItems
    ) {
        LiteralArgumentBuilder<CommandSourceStack> disappearBranch =
                Commands.literal("DisappearOnBreak");

        LiteralArgumentBuilder<CommandSourceStack> disappearTrue =
                Commands.literal("true");
        disappearTrue.executes(ctx -> createFakeBase(ctx, quality, true, fakeItems));

        LiteralArgumentBuilder<CommandSourceStack> disappearFalse =
                Commands.literal("false");
        disappearFalse.executes(ctx -> createFakeBase(ctx, quality, false, fakeItems));

        disappearBranch.then(disappearTrue);
        disappearBranch.then(disappearFalse);
        return disappearBranch;
    }

    /**
     * Listens to Fabric's after-break event, which fires once a player has broken a block. It only
     * queues the matching base; the actual restore happens in the tick handler.
     */
    private static void registerBlockBreakListener() {
        if (blockBreakListenerRegistered) {
            return;
        }

        blockBreakListenerRegistered = true;

        PlayerBlockBreakEvents.AFTER.register(
                (
                        Level world,
                        Player player,
                        BlockPos pos,
                        BlockState state,
                        BlockEntity blockEntity
                ) -> {
                    // Only server-side breaks by real players can trigger a disappearance.
                    if (!(player instanceof ServerPlayer)) {
                        return;
                    }

                    if (!(world instanceof ServerLevel serverLevel)) {
                        return;
                    }

                    // A break counts only if the position was recorded as part of the base and the
                    // broken state is exactly the recorded one.
                    TemporaryBase matchedBase = findDisappearBase(serverLevel, pos, state);
                    if (matchedBase == null) {
                        return;
                    }

                    // Queued rather than restored here; the end-of-tick handler restores it and
                    // drops it from ACTIVE_BASES in one place.
                    PENDING_DISAPPEARANCES.add(matchedBase);
                }
        );
    }

    /**
     * Linear scan that returns the first active base with DisappearOnBreak set, in the same level
     * (compared by identity), whose recorded state at pos equals the broken state. Where bases
     * overlap, the older one wins. Returns null when nothing matches, which includes positions
     * that were air after generation, because air is never recorded.
     */
    private static TemporaryBase findDisappearBase(ServerLevel level, BlockPos pos, BlockState brokenState) {
        for (TemporaryBase base : ACTIVE_BASES) {
            if (!base.disappearOnBreak) {
                continue;
            }

            if (base.level != level) {
                continue;
            }

            BlockState expectedState = base.spawnedBlocks.get(pos);
            if (expectedState == null) {
                continue;
            }

            if (!expectedState.equals(brokenState)) {
                continue;
            }

            return base;
        }

        return null;
    }

    /**
     * Returns 1 on success, and 0 when the source is not a player or the permission check fails.
     * The permission is checked again here, on top of the requirement in the tree.
     */
    private static int createFakeBase(
            CommandContext<CommandSourceStack> ctx,
            BaseQuality quality,
            boolean disappearOnBreak,
            boolean fakeItems
    ) {
        ServerPlayer sourcePlayer;

        try {
            sourcePlayer = ctx.getSource().getPlayerOrException();
        } catch (Exception e) {
            return 0;
        }

        if (!AdminCommand.canUseNamedCommand(sourcePlayer, "fakebase")) {
            sourcePlayer.sendSystemMessage(Component.literal("You do not have permission to use /fakebase."));
            return 0;
        }

        ServerLevel level = sourcePlayer.level();
        BlockPos playerPos = sourcePlayer.blockPosition();

        // floorY is clamped so the whole capture box fits in the world. The floor is at least
        // getMinY() + 3, so the -3 bottom row stays inside, and at most getMaxY() - top - 1. For
        // example, with getMaxY() at 320 and REALLY_GOOD (top 10), a player at y 315 gets floorY =
        // min(315, 309) = 309, so the top row is 319.
        int captureTop = getCaptureTop(quality);

        int floorY = Math.max(
                level.getMinY() + 3,
                Math.min(
                        playerPos.getY(),
                        level.getMaxY() - captureTop - 1
                )
        );

        // The base keeps the player's x and z; only the height is adjusted.
        BlockPos center = new BlockPos(playerPos.getX(), floorY, playerPos.getZ());

        TemporaryBase temporaryBase = new TemporaryBase(
                level,
                center,
                getCaptureRadius(quality)
        );

        // The snapshot must come before clearArea and generation, otherwise it would record the
        // fake base instead of the real terrain.
        temporaryBase.captureOriginalBlocks(
                getCaptureBottom(quality),
                getCaptureTop(quality)
        );

        // Clears the whole capture box, including the air buffer ring, so the spawned-block
        // capture afterwards only sees what the generator placed.
        clearArea(
                level,
                center,
                getCaptureRadius(quality),
                getCaptureBottom(quality),
                getCaptureTop(quality)
        );

        switch (quality) {
            case REALLY_GOOD -> {
                generateReallyGoodBase(level, center, fakeItems);
                sourcePlayer.sendSystemMessage(Component.literal(
                        "Generated a REALLY GOOD fake base with 10 spawners"
                                + getGenerationOptionText(disappearOnBreak, fakeItems)
                ));
            }

            case MID -> {
                generateMidBase(level, center, fakeItems);
                sourcePlayer.sendSystemMessage(Component.literal(
                        "Generated a MID fake base"
                                + getGenerationOptionText(disappearOnBreak, fakeItems)
                ));
            }

            case BAD -> {
                generateBadBase(level, center, fakeItems);
                sourcePlayer.sendSystemMessage(Component.literal(
                        "Generated a BAD fake base"
                                + getGenerationOptionText(disappearOnBreak, fakeItems)
                ));
            }
        }

        // Taken after generation: every non-air block in the freshly cleared box now belongs to
        // the base, and this map is what the break listener matches against.
        temporaryBase.captureSpawnedBlocks(
                getCaptureBottom(quality),
                getCaptureTop(quality)
        );

        // Flags and lifetime are set before the base is published to ACTIVE_BASES, so the tick
        // handler and the break listener never see it half set up.
        temporaryBase.disappearOnBreak = disappearOnBreak;
        temporaryBase.fakeItems = fakeItems;
        temporaryBase.ticksLeft = FAKE_BASE_LIFETIME_TICKS;

        ACTIVE_BASES.add(temporaryBase);

        return 1;
    }

    /**
     * Produces text such as " (DisappearOnBreak=true, FakeItems=false)." that is appended to the
     * confirmation message.
     */
    private static String getGenerationOptionText(boolean disappearOnBreak, boolean fakeItems) {
        StringBuilder text = new StringBuilder();

        text.append(" (");

        if (disappearOnBreak) {
            text.append("DisappearOnBreak=true");
        } else {
            text.append("DisappearOnBreak=false");
        }

        if (fakeItems) {
            text.append(", FakeItems=true");
        } else {
            text.append(", FakeItems=false");
        }

        text.append(").");

        return text.toString();
    }

    /**
     * Half-width of the base footprint; these values match the radius each generator hard-codes
     * (8, 6, 4).
     */
    private static int getBaseRadius(BaseQuality quality) {
        return switch (quality) {
            case REALLY_GOOD -> 8;
            case MID -> 6;
            case BAD -> 4;
        };
    }

    private static int getCaptureRadius(BaseQuality quality) {
        return getBaseRadius(quality) + VISIBILITY_AIR_BUFFER;
    }

    /**
     * Three rows below the floor for every quality. This covers the obsidian layer REALLY_GOOD
     * puts one row under its floor.
     */
    private static int getCaptureBottom(BaseQuality quality) {
        return -3;
    }

    /**
     * Matches the top row each generator clears (10, 7, 5), so nothing the generators place lies
     * outside the snapshot.
     */
    private static int getCaptureTop(BaseQuality quality) {
        return switch (quality) {
            case REALLY_GOOD -> 10;
            case MID -> 7;
            case BAD -> 5;
        };
    }

    /**
     * Each end tick, queued disappearances are handled first, then every remaining base counts
     * down, then fake items are purged from players.
     */
    private static void registerCleanupTick() {
        if (cleanupTickRegistered) {
            return;
        }

        cleanupTickRegistered = true;

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (!PENDING_DISAPPEARANCES.isEmpty()) {
                // Works on a copy and clears the queue first, so anything queued while this batch
                // is handled waits for the next tick.
                Set<TemporaryBase> disappearancesThisTick = new HashSet<>(PENDING_DISAPPEARANCES);
                PENDING_DISAPPEARANCES.clear();

                for (TemporaryBase base : disappearancesThisTick) {
                    if (base == null) {
                        continue;
                    }

                    // Only bases still in the active list are restored, so a base is never
                    // replayed twice.
                    if (!ACTIVE_BASES.contains(base)) {
                        continue;
                    }

                    base.restoreOriginalBlocks();
                    ACTIVE_BASES.remove(base);
                }
            }

            // An explicit iterator allows expired bases to be removed while looping over the list.
            Iterator<TemporaryBase> iterator = ACTIVE_BASES.iterator();

            while (iterator.hasNext()) {
                TemporaryBase base = iterator.next();
                // The decrement comes before the check, so a base starting at 600 is restored on
                // its 600th end tick.
                base.ticksLeft--;

                if (base.ticksLeft <= 0) {
                    base.restoreOriginalBlocks();
                    iterator.remove();
                }
            }

            // Runs every tick even when no base exists, so tagged items disappear from players
            // even after their base is gone.
            removeFakeItemsFromPlayers(server);
        });

        // Bases live only in memory, so any still standing are put back before the world is
        // saved on shutdown.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Restores in place; restoreOriginalBlocks empties each base's snapshot, and the list
            // is cleared afterwards.
            for (TemporaryBase base : ACTIVE_BASES) {
                base.restoreOriginalBlocks();
            }

            ACTIVE_BASES.clear();
        });
    }

    /**
     * For each online player, clears every inventory slot holding a tagged stack and also the
     * stack held on the cursor in the open menu. Change notifications are sent only when something
     * was actually removed.
     */
    private static void removeFakeItemsFromPlayers(MinecraftServer server) {
        if (server == null) {
            return;
        }

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            boolean changed = false;

            Inventory inventory = player.getInventory();
            int size = inventory.getContainerSize();

            for (int slot = 0; slot < size; slot++) {
                ItemStack stack = inventory.getItem(slot);

                if (isFakeItem(stack)) {
                    inventory.setItem(slot, ItemStack.EMPTY);
                    changed = true;
                }
            }

            AbstractContainerMenu menu = player.containerMenu;

            if (menu != null) {
                ItemStack carried = menu.getCarried();

                if (isFakeItem(carried)) {
                    menu.setCarried(ItemStack.EMPTY);
                    changed = true;
                }
            }

            // setChanged marks the inventory dirty, and broadcastChanges pushes the now-empty
            // slots to the client.
            if (changed) {
                inventory.setChanged();

                if (menu != null) {
                    menu.broadcastChanges();
                }
            }
        }
    }

    /**
     * False for null, empty or untagged stacks. getBoolean returns an Optional here, so a missing
     * key also reads as false.
     */
    private static boolean isFakeItem(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }

        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);

        if (customData == null) {
            return false;
        }

        CompoundTag tag = customData.copyTag();
        return tag.getBoolean(FAKE_ITEM_TAG).orElse(false);
    }

    /**
     * Writes the fake flag into the stack's custom data through CustomData.update, which keeps any
     * other keys already stored there.
     */
    private static void markAsFakeItem(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return;
        }

        CustomData.update(
                DataComponents.CUSTOM_DATA,
                stack,
                tag -> tag.putBoolean(FAKE_ITEM_TAG, true)
        );
    }

    /**
     * Tags every non-empty slot of the chest, then marks the chest dirty so the tagged contents
     * are saved.
     */
    private static void markChestContentsAsFake(ChestBlockEntity chest) {
        if (chest == null) {
            return;
        }

        int size = chest.getContainerSize();

        for (int slot = 0; slot < size; slot++) {
            ItemStack stack = chest.getItem(slot);

            if (stack.isEmpty()) {
                continue;
            }

            markAsFakeItem(stack);
        }

        chest.setChanged();
    }

    /**
     * Builds a 17x17 stone-brick room on an obsidian sub-floor with obsidian corner pillars,
     * netherite columns, a tiled ceiling at row 7 and a smaller slab above it. It adds four loot
     * chests, ten zombie spawners and an enchanting corner. The doorway is on the -z wall.
     */
    private static void generateReallyGoodBase(ServerLevel level, BlockPos center, boolean fakeItems) {
        int radius = 8;
        int floorY = center.getY();

        // Only rows 2 to 10 inside radius 8 are cleared here; the lower rows are overwritten by
        // the fills that follow.
        clearArea(level, center, radius, 2, 10);

        fillBox(level,
                center.offset(-radius, -1, -radius),
                center.offset(radius, -1, radius),
                Blocks.OBSIDIAN
        );

        fillBox(level,
                center.offset(-radius, 0, -radius),
                center.offset(radius, 0, radius),
                Blocks.POLISHED_DEEPSLATE
        );

        // Overwrites the inner floor again and raises 7-row walls. Its clearInterior runs now,
        // before the ceiling at row 7 is laid, so the ceiling is not erased.
        buildHollowRoom(level, center, radius, 7, Blocks.STONE_BRICKS, Blocks.POLISHED_DEEPSLATE);

        // Replaces the four wall corners, rows 1 to 7, with obsidian.
        for (int x : new int[]{-8, 8}) {
            for (int z : new int[]{-8, 8}) {
                fillBox(level,
                        new BlockPos(center.getX() + x, floorY + 1, center.getZ() + z),
                        new BlockPos(center.getX() + x, floorY + 7, center.getZ() + z),
                        Blocks.OBSIDIAN
                );
            }
        }

        // Netherite columns, rows 1 to 4, at the inner corners; sea lanterns are set on top of
        // them at row 5.
        for (int x : new int[]{-6, 6}) {
            for (int z : new int[]{-6, 6}) {
                for (int y = 1; y <= 4; y++) {
                    place(level, center.getX() + x, floorY + y, center.getZ() + z, Blocks.NETHERITE_BLOCK);
                }
            }
        }

        // Two netherite columns at x = -2 and +2 plus a lintel at row 4 frame the doorway, which
        // runs from x -1 to 1 and rows 1 to 3.
        for (int y = 1; y <= 4; y++) {
            place(level, center.getX() - 2, floorY + y, center.getZ() - 8, Blocks.NETHERITE_BLOCK);
            place(level, center.getX() + 2, floorY + y, center.getZ() - 8, Blocks.NETHERITE_BLOCK);
        }

        for (int x = -2; x <= 2; x++) {
            place(level, center.getX() + x, floorY + 4, center.getZ() - 8, Blocks.NETHERITE_BLOCK);
        }

        // Steps of 5 give x = -5, 0 and 5: quartz accents one block inside the ±z walls at row 6.
        // The next loop does the same along the ±x walls.
        for (int x = -5; x <= 5; x += 5) {
            place(level, center.getX() + x, floorY + 6, center.getZ() - 7, Blocks.QUARTZ_BLOCK);
            place(level, center.getX() + x, floorY + 6, center.getZ() + 7, Blocks.QUARTZ_BLOCK);
        }

        for (int z = -5; z <= 5; z += 5) {
            place(level, center.getX() - 7, floorY + 6, center.getZ() + z, Blocks.QUARTZ_BLOCK);
            place(level, center.getX() + 7, floorY + 6, center.getZ() + z, Blocks.QUARTZ_BLOCK);
        }

        // A full 17x17 layer at row 7 overwrites the top wall row and the pillar tops, which turns
        // it into the ceiling.
        fillBox(level,
                center.offset(-8, 7, -8),
                center.offset(8, 7, 8),
                Blocks.DEEPSLATE_TILES
        );

        fillBox(level,
                center.offset(-5, 8, -5),
                center.offset(5, 8, 5),
                Blocks.POLISHED_DEEPSLATE
        );

        // A polished blackstone ring at distance 7 on the floor row. The second loop covers z from
        // -6 to 6 because the corners are already placed by the first.
        for (int x = -7; x <= 7; x++) {
            place(level, center.getX() + x, floorY, center.getZ() - 7, Blocks.POLISHED_BLACKSTONE);
            place(level, center.getX() + x, floorY, center.getZ() + 7, Blocks.POLISHED_BLACKSTONE);
        }

        for (int z = -6; z <= 6; z++) {
            place(level, center.getX() - 7, floorY, center.getZ() + z, Blocks.POLISHED_BLACKSTONE);
            place(level, center.getX() + 7, floorY, center.getZ() + z, Blocks.POLISHED_BLACKSTONE);
        }

        // A cross of arm length 3 through the center, whose middle is then replaced by a netherite
        // block.
        for (int x = -3; x <= 3; x++) {
            place(level, center.getX() + x, floorY, center.getZ(), Blocks.POLISHED_BLACKSTONE);
            place(level, center.getX(), floorY, center.getZ() + x, Blocks.POLISHED_BLACKSTONE);
        }

        place(level, center.getX(), floorY, center.getZ(), Blocks.NETHERITE_BLOCK);

        place(level, center.getX() - 6, floorY + 5, center.getZ() - 6, Blocks.SEA_LANTERN);
        place(level, center.getX() + 6, floorY + 5, center.getZ() - 6, Blocks.SEA_LANTERN);
        place(level, center.getX() - 6, floorY + 5, center.getZ() + 6, Blocks.SEA_LANTERN);
        place(level, center.getX() + 6, floorY + 5, center.getZ() + 6, Blocks.SEA_LANTERN);

        makeChest(level, center.offset(-5, 1, -5), BaseQuality.REALLY_GOOD, fakeItems);
        makeChest(level, center.offset(5, 1, -5), BaseQuality.REALLY_GOOD, fakeItems);
        makeChest(level, center.offset(-5, 1, 5), BaseQuality.REALLY_GOOD, fakeItems);
        makeChest(level, center.offset(5, 1, 5), BaseQuality.REALLY_GOOD, fakeItems);

        // Ten spawners at row 2: three each near the west and east walls, three near the +z wall
        // and one facing the doorway.
        BlockPos[] spawnerPositions = new BlockPos[]{
                center.offset(-6, 2, -2),
                center.offset(-6, 2, 0),
                center.offset(-6, 2, 2),

                center.offset(6, 2, -2),
                center.offset(6, 2, 0),
                center.offset(6, 2, 2),

                center.offset(-2, 2, 6),
                center.offset(0, 2, 6),
                center.offset(2, 2, 6),

                center.offset(0, 2, -6)
        };

        for (BlockPos pos : spawnerPositions) {
            placeSpawner(level, pos, EntityTypes.ZOMBIE);
        }

        place(level, center.getX(), floorY + 1, center.getZ() + 3, Blocks.ENCHANTING_TABLE);

        for (int x = -2; x <= 2; x++) {
            place(level, center.getX() + x, floorY + 1, center.getZ() + 5, Blocks.BOOKSHELF);
        }

        place(level, center.getX() + 3, floorY + 1, center.getZ() + 3, Blocks.ANVIL);
    }

    /**
     * Builds a 13x13 cobblestone-floored stone-brick room, 5 rows high, with a cobbled deepslate
     * roof at row 5 that overwrites the top wall row. It adds mossy corner blocks, lanterns, three
     * MID chests, a crafting table and a furnace.
     */
    private static void generateMidBase(ServerLevel level, BlockPos center, boolean fakeItems) {
        int radius = 6;
        int floorY = center.getY();

        clearArea(level, center, radius, 2, 7);

        fillBox(level,
                center.offset(-radius, 0, -radius),
                center.offset(radius, 0, radius),
                Blocks.COBBLED_DEEPSLATE
        );

        buildHollowRoom(level, center, radius, 5, Blocks.STONE_BRICKS, Blocks.COBBLESTONE);

        fillBox(level,
                center.offset(-6, 5, -6),
                center.offset(6, 5, 6),
                Blocks.COBBLED_DEEPSLATE
        );

        place(level, center.getX() - 5, floorY + 1, center.getZ() - 5, Blocks.MOSSY_COBBLESTONE);
        place(level, center.getX() + 5, floorY + 1, center.getZ() - 5, Blocks.MOSSY_COBBLESTONE);
        place(level, center.getX() - 5, floorY + 1, center.getZ() + 5, Blocks.MOSSY_COBBLESTONE);
        place(level, center.getX() + 5, floorY + 1, center.getZ() + 5, Blocks.MOSSY_COBBLESTONE);

        place(level, center.getX() - 4, floorY + 4, center.getZ() - 4, Blocks.LANTERN);
        place(level, center.getX() + 4, floorY + 4, center.getZ() - 4, Blocks.LANTERN);
        place(level, center.getX() - 4, floorY + 4, center.getZ() + 4, Blocks.LANTERN);
        place(level, center.getX() + 4, floorY + 4, center.getZ() + 4, Blocks.LANTERN);

        makeChest(level, center.offset(-3, 1, -3), BaseQuality.MID, fakeItems);
        makeChest(level, center.offset(3, 1, -3), BaseQuality.MID, fakeItems);
        makeChest(level, center.offset(0, 1, 3), BaseQuality.MID, fakeItems);

        place(level, center.getX(), floorY + 1, center.getZ(), Blocks.CRAFTING_TABLE);
        place(level, center.getX() + 1, floorY + 1, center.getZ(), Blocks.FURNACE);
    }

    /**
     * Builds a 9x9 dirt-floored cobblestone hut, 3 rows high, with a few stray blocks inside and
     * an oak-plank roof at row 3. The roof also fills the doorway's top row, leaving the doorway
     * two blocks tall. There is one BAD chest in the center and two torches.
     */
    private static void generateBadBase(ServerLevel level, BlockPos center, boolean fakeItems) {
        int radius = 4;
        int floorY = center.getY();

        clearArea(level, center, radius, 2, 5);

        fillBox(level,
                center.offset(-radius, 0, -radius),
                center.offset(radius, 0, radius),
                Blocks.DIRT
        );

        buildHollowRoom(level, center, radius, 3, Blocks.COBBLESTONE, Blocks.DIRT);

        place(level, center.getX() - 2, floorY + 1, center.getZ() - 3, Blocks.MOSSY_COBBLESTONE);
        place(level, center.getX() + 3, floorY + 1, center.getZ() + 1, Blocks.COBBLESTONE);
        place(level, center.getX() - 3, floorY + 2, center.getZ() + 2, Blocks.DIRT);

        fillBox(level,
                center.offset(-4, 3, -4),
                center.offset(4, 3, 4),
                Blocks.OAK_PLANKS
        );

        makeChest(level, center.offset(0, 1, 0), BaseQuality.BAD, fakeItems);

        place(level, center.getX() - 3, floorY + 2, center.getZ() - 3, Blocks.TORCH);
        place(level, center.getX() + 3, floorY + 2, center.getZ() + 3, Blocks.TORCH);
    }

    /**
     * Fills the inner floor (radius - 1) with floorBlock and raises a square ring of wallBlock at
     * radius, rows 1 to height. It then cuts a 3-wide doorway of up to 3 rows into the -z wall and
     * empties the inside. For example, radius 4 and height 3 give a 9x9 ring with an opening from
     * x -1 to 1, rows 1 to 3.
     */
    private static void buildHollowRoom(
            ServerLevel level,
            BlockPos center,
            int radius,
            int height,
            Block wallBlock,
            Block floorBlock
    ) {
        int floorY = center.getY();

        fillBox(level,
                center.offset(-radius + 1, 0, -radius + 1),
                center.offset(radius - 1, 0, radius - 1),
                floorBlock
        );

        for (int y = 1; y <= height; y++) {
            for (int i = -radius; i <= radius; i++) {
                place(level, center.getX() + i, floorY + y, center.getZ() - radius, wallBlock);
                place(level, center.getX() + i, floorY + y, center.getZ() + radius, wallBlock);
                place(level, center.getX() - radius, floorY + y, center.getZ() + i, wallBlock);
                place(level, center.getX() + radius, floorY + y, center.getZ() + i, wallBlock);
            }
        }

        for (int y = 1; y <= 3 && y <= height; y++) {
            for (int x = -1; x <= 1; x++) {
                place(level, center.getX() + x, floorY + y, center.getZ() - radius, Blocks.AIR);
            }
        }

        clearInterior(level, center, radius, height);
    }

    /**
     * Only cells strictly inside the walls, rows 1 to height, are set to air; the floor row and
     * the walls are left untouched, so the doorway cut earlier survives.
     */
    private static void clearInterior(ServerLevel level, BlockPos center, int radius, int height) {
        for (int x = -radius + 1; x <= radius - 1; x++) {
            for (int y = 1; y <= height; y++) {
                for (int z = -radius + 1; z <= radius - 1; z++) {
                    place(level, center.getX() + x, center.getY() + y, center.getZ() + z, Blocks.AIR);
                }
            }
        }
    }

    /**
     * Inclusive box of x and z from -radius to radius and rows from bottom to top, relative to
     * center; rows outside the world's height range are skipped.
     */
    private static void clearArea(ServerLevel level, BlockPos center, int radius, int bottom, int top) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = bottom; y <= top; y++) {
                int worldY = center.getY() + y;

                if (worldY < level.getMinY() || worldY >= level.getMaxY()) {
                    continue;
                }

                for (int z = -radius; z <= radius; z++) {
                    // The snapshot holds any container's contents, so its entity goes first and
                    // nothing spills out to be picked up and then restored a second time.
                    level.removeBlockEntity(new BlockPos(center.getX() + x, worldY, center.getZ() + z));
                    place(level, center.getX() + x, worldY, center.getZ() + z, Blocks.AIR);
                }
            }
        }
    }

    /**
     * Heights outside the world are ignored silently. Flag 3 both notifies neighbours and sends
     * the change to clients.
     */
    private static void place(ServerLevel level, int x, int y, int z, Block block) {
        if (y < level.getMinY() || y >= level.getMaxY()) {
            return;
        }

        BlockPos pos = new BlockPos(x, y, z);
        level.setBlock(pos, block.defaultBlockState(), 3);
    }

    /**
     * Sorts the two corners, so they may be given in any order; the box is inclusive on every
     * side.
     */
    private static void fillBox(ServerLevel level, BlockPos from, BlockPos to, Block block) {
        int minX = Math.min(from.getX(), to.getX());
        int maxX = Math.max(from.getX(), to.getX());

        int minY = Math.min(from.getY(), to.getY());
        int maxY = Math.max(from.getY(), to.getY());

        int minZ = Math.min(from.getZ(), to.getZ());
        int maxZ = Math.max(from.getZ(), to.getZ());

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                if (y < level.getMinY() || y >= level.getMaxY()) {
                    continue;
                }

                for (int z = minZ; z <= maxZ; z++) {
                    place(level, x, y, z, block);
                }
            }
        }
    }

    /**
     * Sets the block first, then configures the spawner's block entity. If the block entity is not
     * a spawner, for example because the set failed, the method just leaves the block as it is.
     */
    private static void placeSpawner(ServerLevel level, BlockPos pos, EntityType<?> entityType) {
        level.setBlock(pos, Blocks.SPAWNER.defaultBlockState(), 3);

        BlockEntity blockEntity = level.getBlockEntity(pos);

        if (!(blockEntity instanceof SpawnerBlockEntity spawner)) {
            return;
        }

        spawner.setEntityId(entityType, RandomSource.create());
        spawner.setChanged();

        // The same state is sent as both old and new, only so clients receive the updated spawner
        // data.
        level.sendBlockUpdated(
                pos,
                level.getBlockState(pos),
                level.getBlockState(pos),
                3
        );
    }

    /**
     * Places a chest and clears it so only the listed slots hold loot for the given quality, tags
     * the loot when fakeItems is set, then saves and syncs the chest to clients.
     */
    private static void makeChest(ServerLevel level, BlockPos pos, BaseQuality quality, boolean fakeItems) {
        level.setBlock(pos, Blocks.CHEST.defaultBlockState(), 3);

        BlockEntity blockEntity = level.getBlockEntity(pos);

        if (!(blockEntity instanceof ChestBlockEntity chest)) {
            return;
        }

        chest.clearContent();

        switch (quality) {
            case REALLY_GOOD -> {
                chest.setItem(0, new ItemStack(Items.DIAMOND, 8));
                chest.setItem(1, new ItemStack(Items.EMERALD, 16));
                chest.setItem(2, new ItemStack(Items.NETHERITE_SCRAP, 4));
                chest.setItem(3, new ItemStack(Items.GOLD_INGOT, 16));
                chest.setItem(4, new ItemStack(Items.IRON_INGOT, 32));
                chest.setItem(5, new ItemStack(Items.GOLDEN_APPLE, 2));
                chest.setItem(6, new ItemStack(Items.ENDER_PEARL, 8));
                chest.setItem(7, new ItemStack(Items.EXPERIENCE_BOTTLE, 16));
                chest.setItem(8, new ItemStack(Items.DIAMOND_PICKAXE, 1));
            }

            case MID -> {
                chest.setItem(0, new ItemStack(Items.IRON_INGOT, 12));
                chest.setItem(1, new ItemStack(Items.GOLD_INGOT, 6));
                chest.setItem(2, new ItemStack(Items.EMERALD, 5));
                chest.setItem(3, new ItemStack(Items.BREAD, 12));
                chest.setItem(4, new ItemStack(Items.COOKED_BEEF, 8));
                chest.setItem(5, new ItemStack(Items.ENDER_PEARL, 2));
                chest.setItem(6, new ItemStack(Items.IRON_PICKAXE, 1));
            }

            case BAD -> {
                chest.setItem(0, new ItemStack(Items.COBBLESTONE, 16));
                chest.setItem(1, new ItemStack(Items.ROTTEN_FLESH, 8));
                chest.setItem(2, new ItemStack(Items.BREAD, 2));
                chest.setItem(3, new ItemStack(Items.COAL, 4));
                chest.setItem(4, new ItemStack(Items.STICK, 10));
            }
        }

        if (fakeItems) {
            markChestContentsAsFake(chest);
        }

        chest.setChanged();

        level.sendBlockUpdated(
                pos,
                level.getBlockState(pos),
                level.getBlockState(pos),
                3
        );
    }

    /**
     * Per-base state: the level, center and capture radius; the snapshot taken before generation;
     * the map of generated non-air blocks used to match breaks; the option flags; and the
     * remaining ticks.
     */
    private static class TemporaryBase {
        private final ServerLevel level;
        private final BlockPos center;
        private final int radius;
        private final List<BlockSnapshot> originalBlocks = new ArrayList<>();
        private final Map<BlockPos, BlockState> spawnedBlocks = new HashMap<>();
        private boolean disappearOnBreak = false;
        private boolean fakeItems = false;
        /**
         * Placeholders until captureOriginalBlocks stores the real bounds, which the item sweep
         * uses.
         */
        private int captureBottom = -1;
        private int captureTop = 0;
        private int ticksLeft;

        private TemporaryBase(ServerLevel level, BlockPos center, int radius) {
            this.level = level;
            this.center = center;
            this.radius = radius;
        }

        /**
         * Records state and block-entity data for every loaded position in the box. For
         * REALLY_GOOD this is 21 x 21 columns by 14 rows (-3 to 10), which is 6174 snapshots.
         */
        private void captureOriginalBlocks(int bottom, int top) {
            this.captureBottom = bottom;
            this.captureTop = top;

            for (int x = -radius; x <= radius; x++) {
                for (int y = bottom; y <= top; y++) {
                    int worldY = center.getY() + y;

                    if (worldY < level.getMinY() || worldY >= level.getMaxY()) {
                        continue;
                    }

                    for (int z = -radius; z <= radius; z++) {
                        BlockPos pos = new BlockPos(
                                center.getX() + x,
                                worldY,
                                center.getZ() + z
                        );

                        // Positions in chunks that are not loaded get no snapshot, so restoration
                        // leaves them alone.
                        if (!level.hasChunkAt(pos)) {
                            continue;
                        }

                        BlockState state = level.getBlockState(pos);
                        CompoundTag blockEntityData = null;

                        BlockEntity blockEntity = level.getBlockEntity(pos);

                        if (blockEntity != null) {
                            try {
                                // Full metadata includes the block entity's id and position, which
                                // loadStatic needs to rebuild it. If saving fails, the block is
                                // later restored without its contents.
                                blockEntityData = blockEntity.saveWithFullMetadata(level.registryAccess());
                            } catch (Exception ignored) {
                                blockEntityData = null;
                            }
                        }

                        originalBlocks.add(
                                new BlockSnapshot(
                                        pos.immutable(),
                                        state,
                                        blockEntityData == null ? null : blockEntityData.copy()
                                )
                        );
                    }
                }
            }
        }

        /**
         * Clears any previous map, then records every non-air state in the same box. Because the
         * box was cleared just before generation, these are the base's own blocks.
         */
        private void captureSpawnedBlocks(int bottom, int top) {
            spawnedBlocks.clear();

            for (int x = -radius; x <= radius; x++) {
                for (int y = bottom; y <= top; y++) {
                    int worldY = center.getY() + y;

                    if (worldY < level.getMinY() || worldY >= level.getMaxY()) {
                        continue;
                    }

                    for (int z = -radius; z <= radius; z++) {
                        BlockPos pos = new BlockPos(
                                center.getX() + x,
                                worldY,
                                center.getZ() + z
                        );

                        if (!level.hasChunkAt(pos)) {
                            continue;
                        }

                        BlockState state = level.getBlockState(pos);

                        if (state.isAir()) {
                            continue;
                        }

                        spawnedBlocks.put(pos.immutable(), state);
                    }
                }
            }
        }

        /**
         * Discards every item entity in a box one block wider than the capture box on each
         * horizontal side and two rows beyond it vertically. For example, with center y = Y, this
         * covers Y - 5 to Y + 12. This removes drops from the base, whether they are tagged or
         * not.
         */
        private void removeTemporaryItemEntities() {
            double minX = center.getX() - radius - 1.0D;
            double maxX = center.getX() + radius + 1.0D;

            double minY = center.getY() + captureBottom - 2.0D;
            double maxY = center.getY() + captureTop + 2.0D;

            double minZ = center.getZ() - radius - 1.0D;
            double maxZ = center.getZ() + radius + 1.0D;

            AABB box = new AABB(minX, minY, minZ, maxX, maxY, maxZ);

            List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, box);

            for (ItemEntity item : items) {
                item.discard();
            }
        }

        /**
         * Removes loose items first, then replays every snapshot. After that the lists are
         * emptied, so a second call does nothing.
         */
        private void restoreOriginalBlocks() {
            removeTemporaryItemEntities();

            for (BlockSnapshot snapshot : originalBlocks) {
                BlockPos pos = snapshot.pos;

                try {
                    // The current block entity is removed before the block is replaced, as in
                    // clearArea, so generated chests do not spill their contents.
                    level.removeBlockEntity(pos);
                    level.setBlock(pos, snapshot.state, 3);

                    if (snapshot.blockEntityData != null) {
                        // Rebuilt from a fresh copy, so the snapshot's tag is never handed to the
                        // world.
                        BlockEntity restored =
                                BlockEntity.loadStatic(
                                        pos,
                                        snapshot.state,
                                        snapshot.blockEntityData.copy(),
                                        level.registryAccess()
                                );

                        if (restored != null) {
                            level.setBlockEntity(restored);
                            restored.setChanged();
                        }
                    }

                    level.sendBlockUpdated(
                            pos,
                            snapshot.state,
                            snapshot.state,
                            3
                    );
                } catch (Exception ignored) {
                }
            }

            originalBlocks.clear();
            spawnedBlocks.clear();
        }
    }

    /**
     * Immutable record of one position's original state; blockEntityData is null when there was no
     * block entity or saving it failed.
     */
    private static class BlockSnapshot {
        private final BlockPos pos;
        private final BlockState state;
        private final CompoundTag blockEntityData;

        private BlockSnapshot(BlockPos pos, BlockState state, CompoundTag blockEntityData) {
            this.pos = pos;
            this.state = state;
            this.blockEntityData = blockEntityData;
        }
    }
}
