// Stand-in for Brigadier: gathers nodes and argument values while a line is parsed.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandContextBuilder<S> {
	private final S source;
	private final CommandNode<S> rootNode;
	private final Map<String, Object> arguments = new LinkedHashMap<>();
	private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
	private Command<S> command;

	public CommandContextBuilder(S source, CommandNode<S> rootNode) {
		this.source = source;
		this.rootNode = rootNode;
	}

	public S getSource() { return source; }
	public CommandNode<S> getRootNode() { return rootNode; }
	public List<ParsedCommandNode<S>> getNodes() { return nodes; }
	public Map<String, Object> getArguments() { return arguments; }
	public Command<S> getCommand() { return command; }

	/**
	 * Stores the raw parsed value under its name, whereas Brigadier's builder stores a
	 * ParsedArgument that holds the value together with its range in the line.
	 */
	public CommandContextBuilder<S> withArgument(String name, Object value) {
		arguments.put(name, value);
		return this;
	}

	public CommandContextBuilder<S> withNode(CommandNode<S> node, int start, int end) {
		nodes.add(new ParsedCommandNode<>(node, start, end));
		return this;
	}

	public CommandContextBuilder<S> withCommand(Command<S> command) {
		this.command = command;
		return this;
	}

	public CommandContextBuilder<S> copy() {
		CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, rootNode);
		copy.arguments.putAll(arguments);
		copy.nodes.addAll(nodes);
		copy.command = command;
		return copy;
	}

	public CommandContext<S> build(String input) {
		return new CommandContext<>(source, input, Map.copyOf(arguments), command, rootNode, List.copyOf(nodes));
	}
}
