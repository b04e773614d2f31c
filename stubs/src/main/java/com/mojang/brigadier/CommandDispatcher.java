// Stand-in for Brigadier: holds the command tree, parses typed lines against it, runs them and lists completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public RootCommandNode<S> getRoot() { return root; }

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public ParseResults<S> parse(String command, S source) {
		return parseNodes(root, new StringReader(command), new CommandContextBuilder<>(source, root));
	}

	private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContextBuilder<S> contextSoFar) {
		Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
		ParseResults<S> best = null;
		int cursor = original.getCursor();
		for (CommandNode<S> child : node.getRelevantNodes(original)) {
			if (!child.canUse(contextSoFar.getSource()))
				continue;
			CommandContextBuilder<S> context = contextSoFar.copy();
			StringReader reader = new StringReader(original);
			try {
				child.parse(reader, context);
				if (reader.canRead() && reader.peek() != ' ')
					throw reader.error("Expected whitespace to end one argument, but found trailing data");
			} catch (CommandSyntaxException e) {
				errors.put(child, e);
				continue;
			} catch (RuntimeException e) {
				reader.setCursor(cursor);
				errors.put(child, reader.error(String.valueOf(e.getMessage())));
				continue;
			}
			context.withCommand(child.getCommand());
			ParseResults<S> result;
			if (reader.canRead(2)) {
				reader.skip();
				result = parseNodes(child, reader, context);
			} else {
				result = new ParseResults<>(context, reader, Map.of());
			}
			if (best == null || better(result, best))
				best = result;
		}
		return best != null ? best : new ParseResults<>(contextSoFar, original, errors);
	}

	private boolean better(ParseResults<S> a, ParseResults<S> b) {
		int ra = a.getReader().getRemainingLength(), rb = b.getReader().getRemainingLength();
		if (ra != rb)
			return ra < rb;
		// Ranks by characters left, then by error count; Brigadier only prefers a fully read line,
		// then an error-free result, and otherwise keeps input order.
		return a.getExceptions().size() < b.getExceptions().size();
	}

	public int execute(ParseResults<S> parse) throws CommandSyntaxException {
		StringReader reader = parse.getReader();
		if (reader.canRead()) {
			if (parse.getExceptions().size() == 1)
				throw parse.getExceptions().values().iterator().next();
			int end = reader.getString().indexOf(' ', reader.getCursor() + 1);
			int at = end < 0 ? reader.getString().length() : end;
			throw new CommandSyntaxException(parse.getContext().getNodes().isEmpty() ? "Unknown command" : "Incorrect argument for command", reader.getString(), at);
		}
		CommandContext<S> context = parse.getContext().build(reader.getString());
		if (context.getCommand() == null)
			throw reader.error("Unknown or incomplete command");
		return context.getCommand().run(context);
	}

	// Completions for the whole typed line, as a player pressing tab at its end would get them.
	public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
		String input = parse.getReader().getString();
		CommandContextBuilder<S> context = parse.getContext();
		CommandNode<S> parent = context.getRootNode();
		int start = 0;
		for (ParsedCommandNode<S> parsed : context.getNodes()) {
			if (parsed.end() >= input.length()) {
				start = parsed.start();
				break;
			}
			parent = parsed.node();
			start = parsed.end() + 1;
		}
		start = Math.min(start, input.length());
		CommandContext<S> built = context.build(input);
		List<Suggestions> all = new ArrayList<>();
		for (CommandNode<S> child : parent.getChildren()) {
			if (!child.canUse(context.getSource()))
				continue;
			try {
				// Each child's future is joined in turn, so a provider future that never completes
				// blocks this call; Brigadier combines them with allOf instead.
				all.add(child.listSuggestions(built, new SuggestionsBuilder(input, start)).join());
			} catch (CommandSyntaxException | RuntimeException ignored) {
			}
		}
		return CompletableFuture.completedFuture(Suggestions.merge(all));
	}
}
