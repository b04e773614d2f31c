// Stand-in for Brigadier: collects completions for the text from start to the end of the line.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
	private final String input;
	private final int start;
	private final List<Suggestion> result = new ArrayList<>();

	public SuggestionsBuilder(String input, int start) {
		this.input = input;
		this.start = start;
	}

	public String getRemaining() { return input.substring(start); }
	public String getRemainingLowerCase() { return getRemaining().toLowerCase(Locale.ROOT); }

	public SuggestionsBuilder suggest(String text) {
		// Added even when it equals the typed rest; Brigadier skips such a suggestion.
		result.add(new Suggestion(start, text));
		return this;
	}

	public SuggestionsBuilder suggest(int value) {
		return suggest(Integer.toString(value));
	}

	public Suggestions build() { return Suggestions.create(result); }

	public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(build()); }
}
