// Stand-in for Brigadier: the completions offered for a partial line, sorted and without repeats.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
	private final List<Suggestion> list;

	public Suggestions(List<Suggestion> list) {
		this.list = List.copyOf(list);
	}

	public boolean isEmpty() { return list.isEmpty(); }

	public List<String> texts() {
		List<String> out = new ArrayList<>();
		for (Suggestion s : list)
			out.add(s.text());
		return out;
	}

	public static Suggestions empty() { return new Suggestions(List.of()); }

	public static CompletableFuture<Suggestions> emptyFuture() { return CompletableFuture.completedFuture(empty()); }

	public static Suggestions create(Collection<Suggestion> suggestions) {
		// Texts equal but for case collapse to the first here; Brigadier removes only equal
		// suggestions, then sorts ignoring case.
		TreeMap<String, Suggestion> sorted = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		for (Suggestion s : suggestions)
			sorted.putIfAbsent(s.text(), s);
		return new Suggestions(new ArrayList<>(sorted.values()));
	}

	public static Suggestions merge(Collection<Suggestions> all) {
		List<Suggestion> joined = new ArrayList<>();
		for (Suggestions s : all)
			joined.addAll(s.list);
		return create(joined);
	}
}
