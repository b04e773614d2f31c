// Stand-in for Brigadier: an error in a typed command, with where in the line it was found.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private final String rawMessage;
	private final String input;
	private final int cursor;

	public CommandSyntaxException(String message) {
		this(message, null, -1);
	}

	public CommandSyntaxException(String message, String input, int cursor) {
		super(message, null, false, false);
		this.rawMessage = message;
		this.input = input;
		this.cursor = cursor;
	}

	public int getCursor() { return cursor; }

	@Override
	public String getMessage() {
		if (input == null || cursor < 0)
			return rawMessage;
		int at = Math.min(cursor, input.length());
		return rawMessage + " at position " + at + ": " + input.substring(Math.max(0, at - 10), at) + "<--[HERE]";
	}
}
