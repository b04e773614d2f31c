// Stand-in for Minecraft (net.minecraft): a block argument: a block id (minecraft: by default) with an optional [property=value,...] part.
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Optional;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Unlike Minecraft, this stub reads no {...} block entity data after the properties, and a
 * property given twice keeps its last value rather than failing.
 */
public class BlockStateArgument implements ArgumentType<BlockInput> {
	private BlockStateArgument() {}

	/**
	 * The context is ignored here, and blocks are looked up in BuiltInRegistries.BLOCK instead of
	 * through the context's registries.
	 */
	public static BlockStateArgument block(CommandBuildContext context) {
		return new BlockStateArgument();
	}

	public static BlockInput getBlock(CommandContext<?> context, String name) {
		return context.getArgument(name, BlockInput.class);
	}

	@Override
	public BlockInput parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && isIdChar(reader.peek()))
			reader.skip();
		String text = reader.getString().substring(start, reader.getCursor());
		Identifier id = Identifier.tryParse(text);
		Block block = id == null ? null : BuiltInRegistries.BLOCK.getValue(id);
		if (text.isEmpty() || block == null || !BuiltInRegistries.BLOCK.containsKey(id)) {
			reader.setCursor(start);
			throw reader.error("Unknown block type '" + text + "'");
		}
		BlockState state = block.defaultBlockState();
		if (reader.canRead() && reader.peek() == '[') {
			reader.skip();
			while (reader.canRead() && reader.peek() != ']') {
				String key = readUntil(reader, '=');
				if (!reader.canRead())
					throw reader.error("Expected value for property '" + key + "' on block " + id);
				reader.skip();
				int valueStart = reader.getCursor();
				String value = readUntil(reader, ',', ']');
				state = withProperty(state, key, value, reader, valueStart, id);
				if (reader.canRead() && reader.peek() == ',')
					reader.skip();
			}
			if (!reader.canRead())
				throw reader.error("Expected end of properties");
			reader.skip();
		}
		return new BlockInput(state);
	}

	private static String readUntil(StringReader reader, char... ends) {
		int start = reader.getCursor();
		outer:
		while (reader.canRead()) {
			for (char end : ends)
				if (reader.peek() == end)
					break outer;
			reader.skip();
		}
		return reader.getString().substring(start, reader.getCursor()).trim();
	}

	private static BlockState withProperty(BlockState state, String key, String value, StringReader reader, int at, Identifier id) throws CommandSyntaxException {
		for (Property<?> property : state.getValues().keySet()) {
			if (property.getName().equals(key))
				return set(state, property, value, reader, at, id);
		}
		throw reader.error("Block " + id + " does not have property '" + key + "'");
	}

	private static <T extends Comparable<T>> BlockState set(BlockState state, Property<T> property, String value, StringReader reader, int at, Identifier id) throws CommandSyntaxException {
		Optional<T> parsed = property.getValue(value);
		if (parsed.isEmpty()) {
			reader.setCursor(at);
			throw reader.error("Block " + id + " does not accept '" + value + "' for " + property.getName() + " property");
		}
		return state.setValue(property, parsed.get());
	}

	private static boolean isIdChar(char c) {
		return c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
	}
}
