/*
 * Registers /SpawnOreOrBlock, which fills a randomly grown, connected cluster around the calling
 * player with a chosen block. execute first builds the whole set of positions, growing outward
 * from the player's block through a frontier list, and only then places the block at each one, so
 * the shape of the vein does not depend on what is already in the world.
 */
package net.mcreator.atimod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.blocks.BlockInput;
import net.minecraft.commands.arguments.blocks.BlockStateArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class SpawnBlockCommand {
	private static final int MAX_BLOCKS = 4000;

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandBuildContext, Commands.CommandSelection environment) {

		// Needs the gamemaster permission level here as well as the admin check in execute; the
		// argument limits amount to 1 through 4000.
		dispatcher.register(Commands.literal("SpawnOreOrBlock").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))

				.then(Commands.argument("block", BlockStateArgument.block(commandBuildContext))

						.then(Commands.argument("amount", IntegerArgumentType.integer(1, MAX_BLOCKS)).executes(SpawnBlockCommand::execute))));
	}

	private static int execute(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer player = context.getSource().getPlayerOrException();
		ServerLevel level = player.level();

		if (!AdminCommand.canUseAdminOnlyCommand(player)) {
			player.sendSystemMessage(Component.literal("You must be an admin to use this command."));
			return 0;
		}

		BlockPos center = player.blockPosition();
		BlockInput block = BlockStateArgument.getBlock(context, "block");

		int amount = IntegerArgumentType.getInteger(context, "amount");

		if (amount > MAX_BLOCKS) {
			amount = MAX_BLOCKS;
		}

		Random random = new Random();

		Set<BlockPos> vein = new HashSet<>();
		List<BlockPos> frontier = new ArrayList<>();

		// The player's own block position is part of the vein, so a block is placed where the
		// player stands.
		vein.add(center);
		frontier.add(center);

		// Grow a random connected vein from the player's position, mostly sideways, within a bounded box
		while (vein.size() < amount && !frontier.isEmpty()) {
			// A random frontier entry, rather than the newest one, makes the vein branch instead
			// of forming a single line.
			BlockPos base = frontier.get(random.nextInt(frontier.size()));

			boolean added = false;

			for (int attempt = 0; attempt < 12; attempt++) {
				// direction 0, one time in ten, steps straight up or down; otherwise one
				// horizontal step is taken, which one time in five also moves up or down into a
				// diagonal.
				int direction = random.nextInt(10);

				int dx;
				int dy;
				int dz;

				if (direction == 0) {
					dx = 0;
					dy = random.nextBoolean() ? 1 : -1;

					dz = 0;
				} else {
					int side = random.nextInt(4);

					dx = 0;
					dy = 0;
					dz = 0;

					switch (side) {
					case 0 -> dx = 1;
					case 1 -> dx = -1;
					case 2 -> dz = 1;
					case 3 -> dz = -1;
					}

					if (random.nextInt(5) == 0) {
						dy = random.nextBoolean() ? 1 : -1;
					}
				}

				BlockPos candidate = base.offset(dx, dy, dz);

				int distanceX = Math.abs(candidate.getX() - center.getX());
				int distanceY = Math.abs(candidate.getY() - center.getY());
				int distanceZ = Math.abs(candidate.getZ() - center.getZ());

				// Keeps the vein within 12 blocks of the player horizontally and 8 vertically, a
				// 25 by 17 by 25 box.
				if (distanceX > 12 || distanceY > 8 || distanceZ > 12) {
					continue;
				}

				if (vein.contains(candidate)) {
					continue;
				}

				vein.add(candidate);
				frontier.add(candidate);

				added = true;
				break;
			}

			// A base whose 12 tries all failed leaves the frontier; once the frontier is empty,
			// the loop ends with fewer positions than amount.
			if (!added) {
				frontier.remove(base);
			}
		}

		int placed = 0;

		for (BlockPos pos : vein) {
			if (placed >= amount) {
				break;
			}

			// Only placements that report success are counted, and that count is both sent to the
			// player and returned as the command result.
			if (block.place(level, pos, 2)) {
				placed++;
			}
		}

		player.sendSystemMessage(Component.literal("Spawned " + placed + " block(s) in one vein at " + center.getX() + ", " + center.getY() + ", " + center.getZ()));

		return placed;
	}
}
