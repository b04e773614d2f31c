// Stand-in for Minecraft (net.minecraft): a player argument: an online player's name, or @s for the sender.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntityArgument.PlayerSelector> {
	public record PlayerSelector(String name) {}

	private EntityArgument() {}

	public static EntityArgument player() {
		return new EntityArgument();
	}

	@Override
	public PlayerSelector parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && reader.peek() != ' ')
			reader.skip();
		String name = reader.getString().substring(start, reader.getCursor());
		if (name.isEmpty())
			throw reader.error("Expected a player name");
		return new PlayerSelector(name);
	}

	public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		String player = context.getArgument(name, PlayerSelector.class).name();
		// Only @s is resolved as a selector here; any other token, such as @p, is looked up as a
		// player name, whereas Minecraft resolves every selector.
		if (player.equals("@s"))
			return context.getSource().getPlayerOrException();
		ServerPlayer found = context.getSource().getServer().getPlayerList().getPlayerByName(player);
		if (found == null)
			throw new CommandSyntaxException("No player was found");
		return found;
	}
}
