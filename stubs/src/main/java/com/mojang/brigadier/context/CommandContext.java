// Stand-in for Brigadier: what a command sees when it runs: its source, the line and the parsed arguments.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.List;
import java.util.Map;

public class CommandContext<S> {
	private final S source;
	private final Map<String, Object> arguments;
	private final Command<S> command;
	private final CommandNode<S> rootNode;
	private final List<ParsedCommandNode<S>> nodes;

	/**
	 * input is ignored, unlike Brigadier.
	 */
	public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command, CommandNode<S> rootNode, List<ParsedCommandNode<S>> nodes) {
		this.source = source;
		this.arguments = arguments;
		this.command = command;
		this.rootNode = rootNode;
		this.nodes = nodes;
	}

	public S getSource() { return source; }
	public Command<S> getCommand() { return command; }
	public CommandNode<S> getRootNode() { return rootNode; }
	public List<ParsedCommandNode<S>> getNodes() { return nodes; }

	public <V> V getArgument(String name, Class<V> clazz) {
		Object value = arguments.get(name);
		if (value == null)
			throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		// int.class and other primitive classes always fail here; Brigadier maps them to their
		// wrappers first.
		if (!clazz.isInstance(value))
			throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + clazz);
		return clazz.cast(value);
	}
}
