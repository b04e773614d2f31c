// Stand-in for Brigadier: a node of the command tree with its children, its command and who may use it.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final Predicate<S> requirement;
	private Command<S> command;

	protected CommandNode(Command<S> command, Predicate<S> requirement) {
		this.command = command;
		this.requirement = requirement;
	}

	public Command<S> getCommand() { return command; }
	public Collection<CommandNode<S>> getChildren() { return children.values(); }
	public CommandNode<S> getChild(String name) { return children.get(name); }
	public Predicate<S> getRequirement() { return requirement; }

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	// A child with a name already present is merged into the existing one.
	public void addChild(CommandNode<S> node) {
		// Brigadier first throws UnsupportedOperationException when the added node is a
		// RootCommandNode; this stub makes no such check.
		CommandNode<S> existing = children.get(node.getName());
		if (existing == null) {
			children.put(node.getName(), node);
			return;
		}
		if (node.getCommand() != null)
			existing.command = node.getCommand();
		for (CommandNode<S> grandchild : node.getChildren())
			existing.addChild(grandchild);
	}

	// A literal child naming the next word wins over the argument children.
	public Collection<CommandNode<S>> getRelevantNodes(StringReader input) {
		int start = input.getCursor();
		int end = input.getString().indexOf(' ', start);
		String word = input.getString().substring(start, end < 0 ? input.getString().length() : end);
		CommandNode<S> literal = children.get(word);
		if (literal instanceof LiteralCommandNode)
			return List.of(literal);
		List<CommandNode<S>> arguments = new ArrayList<>();
		for (CommandNode<S> child : children.values())
			if (child instanceof ArgumentCommandNode)
				arguments.add(child);
		return arguments;
	}

	public abstract String getName();

	public abstract void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) throws CommandSyntaxException;

	public abstract CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException;

	@Override
	public String toString() {
		// Gives text such as LiteralCommandNode{tp}, whereas Brigadier's literal and argument
		// nodes print as <literal tp> and <argument name:type>.
		return getClass().getSimpleName() + "{" + getName() + "}";
	}
}
