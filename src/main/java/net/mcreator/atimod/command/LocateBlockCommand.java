/*
 * Registers /locateblock, which searches a sphere around the calling player for the nearest block
 * of a given type, sends its coordinates as a clickable line and marks it with particles for a
 * while. locateNearestBlock both reports the match and appends a Highlight to a static list, and
 * the tick handler registered alongside the command ages those entries and draws them. Clicking
 * the coordinates runs the tp sub-command, which repeats the game rule and admin checks before
 * moving the player.
 */
package net.mcreator.atimod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.mcreator.atimod.init.AtiModModGameRules;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.blocks.BlockInput;
import net.minecraft.commands.arguments.blocks.BlockStateArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;

public class LocateBlockCommand {
	/**
	 * The whole sphere is scanned on the server thread in one tick, so the radius is kept to what
	 * a tick can read: 128 blocks, the loaded area around a player.
	 */
	private static final int MAX_RADIUS = 128;
	/**
	 * Lifetime of a highlight in server ticks; with the five-tick interval in the tick handler,
	 * 200 gives 39 particle bursts, at 195, 190 and so on down to 5.
	 */
	private static final int HIGHLIGHT_TICKS = 200;
	/**
	 * Holds every player's highlights in one list; locateNearestBlock appends to it and the tick
	 * handler iterates and removes.
	 */
	private static final List<Highlight> HIGHLIGHTS = new ArrayList<>();
	/**
	 * Keeps the tick handler to a single registration when register runs more than once; a second
	 * handler would age the same highlights twice per tick.
	 */
	private static boolean tickRegistered = false;

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandBuildContext, Commands.CommandSelection environment) {

		// Builds three forms: tp x y z; a block with a radius from 1 to MAX_RADIUS; and a block
		// alone, which searches MAX_RADIUS. With no requires clause, every check happens inside
		// the handlers.
		dispatcher.register(Commands.literal("locateblock").then(Commands.literal("tp").then(Commands.argument("x", IntegerArgumentType.integer()).then(Commands.argument("y", IntegerArgumentType.integer()).then(Commands.argument("z", IntegerArgumentType.integer()).executes(context -> teleportToLocation(context, IntegerArgumentType.getInteger(context, "x"), IntegerArgumentType.getInteger(context, "y"), IntegerArgumentType.getInteger(context, "z"))))))).then(Commands.argument("block", BlockStateArgument.block(commandBuildContext)).then(Commands.argument("radius", IntegerArgumentType.integer(1, MAX_RADIUS)).executes(context -> locateNearestBlock(context, BlockStateArgument.getBlock(context, "block"), IntegerArgumentType.getInteger(context, "radius")))).executes(context -> locateNearestBlock(context, BlockStateArgument.getBlock(context, "block"), MAX_RADIUS))));

		registerTickHandler();
	}

	/**
	 * Returns 1 on a match, and 0 for a non-player source, a disabled game rule, a non-admin or no
	 * match.
	 */
	private static int locateNearestBlock(CommandContext<CommandSourceStack> context, BlockInput targetBlock, int radius) {
		ServerPlayer player;

		try {
			player = context.getSource().getPlayerOrException();
		} catch (Exception exception) {
			return 0;
		}

		ServerLevel level = player.level();

		if (!level.getGameRules().get(AtiModModGameRules.CUSTOM_COMMANDS)) {
			player.sendSystemMessage(Component.literal("This command is disabled because custom_commands is false."));
			return 0;
		}

		if (!AdminCommand.canUseAdminOnlyCommand(player)) {
			player.sendSystemMessage(Component.literal("You must be an admin to use this command."));
			return 0;
		}

		BlockState wantedState = targetBlock.getState();
		BlockPos center = player.blockPosition();
		BlockPos nearestBlock = null;

		double nearestDistanceSquared = Double.MAX_VALUE;
		// With radius at most 128 this is 16384, and three squared offsets sum to at most 49152,
		// well within int.
		int radiusSquared = radius * radius;

		// Scan the sphere around the player, skipping offsets that cannot beat the current nearest match
		for (int offsetX = -radius; offsetX <= radius; offsetX++) {
			int offsetXSquared = offsetX * offsetX;

			if (offsetXSquared > radiusSquared)
				continue;

			for (int offsetY = -radius; offsetY <= radius; offsetY++) {
				int offsetYSquared = offsetY * offsetY;

				// Trims Y rows that already leave the sphere; with radius 2, offsetX 2 and offsetY
				// 1 give 5, which is more than 4.
				if (offsetXSquared + offsetYSquared > radiusSquared)
					continue;

				for (int offsetZ = -radius; offsetZ <= radius; offsetZ++) {
					int distanceSquared = offsetXSquared + offsetYSquared + offsetZ * offsetZ;

					// The second test prunes anything at or beyond the best so far, so on a tie
					// the first match in scan order, from the most negative offsets up, is kept.
					// With radius 2, offset (1, 1, 1) gives 3 and is read, while (2, 1, 0) gives 5
					// and is skipped.
					if (distanceSquared > radiusSquared || distanceSquared >= nearestDistanceSquared)
						continue;

					int x = center.getX() + offsetX;
					int y = center.getY() + offsetY;
					int z = center.getZ() + offsetZ;

					if (y < level.getMinY() || y > level.getMaxY())
						continue;

					BlockPos pos = new BlockPos(x, y, z);

					// Only loaded chunks are read, so a block in unloaded terrain counts as not
					// found.
					if (!level.hasChunkAt(pos))
						continue;

					BlockState state = level.getBlockState(pos);

					// Compares the block type only, so any state properties given in the argument
					// do not affect the match.
					if (state.is(wantedState.getBlock())) {
						nearestBlock = pos.immutable();
						nearestDistanceSquared = distanceSquared;
					}
				}
			}
		}

		if (nearestBlock == null) {
			player.sendSystemMessage(Component.literal("Block not found within " + radius + " blocks."));
			return 0;
		}

		// A squared distance of 3 is shown as 1.7.
		double distance = Math.sqrt(nearestDistanceSquared);

		String xText = String.valueOf(nearestBlock.getX());
		String yText = String.valueOf(nearestBlock.getY());
		String zText = String.valueOf(nearestBlock.getZ());

		String blockName = wantedState.getBlock().getName().getString();

		player.sendSystemMessage(Component.literal("Nearest " + blockName + " found " + String.format("%.1f", distance) + " blocks away:"));

		MutableComponent clickableCoordinates = Component.literal("X=" + xText + " Y=" + yText + " Z=" + zText);

		clickableCoordinates.setStyle(clickableCoordinates.getStyle().withUnderlined(true).withClickEvent(new ClickEvent.RunCommand("/locateblock tp " + xText + " " + yText + " " + zText)));

		player.sendSystemMessage(clickableCoordinates);

		// Storing the UUID and level lets the tick handler drop the marker once the player logs
		// out or changes level.
		HIGHLIGHTS.add(new Highlight(player.getUUID(), level, nearestBlock, HIGHLIGHT_TICKS, wantedState));

		return 1;
	}

	private static int teleportToLocation(CommandContext<CommandSourceStack> context, int x, int y, int z) {
		ServerPlayer player;

		try {
			player = context.getSource().getPlayerOrException();
		} catch (Exception exception) {
			return 0;
		}

		ServerLevel level = player.level();

		if (!level.getGameRules().get(AtiModModGameRules.CUSTOM_COMMANDS)) {
			player.sendSystemMessage(Component.literal("This command is disabled because custom_commands is false."));
			return 0;
		}

		if (!AdminCommand.canUseAdminOnlyCommand(player)) {
			player.sendSystemMessage(Component.literal("You must be an admin to use this command."));
			return 0;
		}

		// Centres the player on the block in X and Z and puts the feet one block higher, so 10 64
		// -3 lands at 10.5, 65.0, -2.5, on top of the located block.
		player.teleportTo(x + 0.5D, y + 1.0D, z + 0.5D);

		player.sendSystemMessage(Component.literal("Teleported to X=" + x + " Y=" + y + " Z=" + z));

		return 1;
	}

	private static void registerTickHandler() {
		if (tickRegistered)
			return;

		tickRegistered = true;

		// Shows a marker particle on each found block every 5 ticks until it expires or its player leaves
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			Iterator<Highlight> iterator = HIGHLIGHTS.iterator();

			while (iterator.hasNext()) {
				Highlight highlight = iterator.next();

				// The count drops before the checks run, so an entry that starts at 200 reaches
				// zero on its 200th tick and is removed then.
				highlight.ticksLeft--;

				ServerPlayer player = server.getPlayerList().getPlayer(highlight.playerUUID);

				// The iterator's remove lets entries leave during the walk; a null lookup means
				// the player is no longer online.
				if (player == null || highlight.ticksLeft <= 0 || player.level() != highlight.level) {
					iterator.remove();

					continue;
				}

				if (highlight.ticksLeft % 5 == 0) {
					BlockParticleOption particle = new BlockParticleOption(ParticleTypes.BLOCK_MARKER, highlight.state);

					double x = highlight.pos.getX() + 0.5D;
					double y = highlight.pos.getY() + 0.5D;
					double z = highlight.pos.getZ() + 0.5D;

					// One particle at the block centre with zero spread and speed, sent through
					// the level rather than only to the searching player.
					highlight.level.sendParticles(particle, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
				}
			}
		});
	}

	private static class Highlight {
		private final UUID playerUUID;
		private final ServerLevel level;
		private final BlockPos pos;
		private final BlockState state;
		private int ticksLeft;

		private Highlight(UUID playerUUID, ServerLevel level, BlockPos pos, int ticksLeft, BlockState state) {
			this.playerUUID = playerUUID;
			this.level = level;
			this.pos = pos;
			this.ticksLeft = ticksLeft;
			this.state = state;
		}
	}
}
