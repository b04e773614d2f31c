// Stand-in for Minecraft (net.minecraft): chat text: literal or translatable, with a style and appended parts.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
	Style getStyle();

	List<Component> getSiblings();

	// The text of this part alone: the literal text, or a translatable's fallback or key.
	String getContentText();

	MutableComponent copy();

	default String getString() {
		StringBuilder out = new StringBuilder(getContentText());
		for (Component sibling : getSiblings())
			out.append(sibling.getString());
		return out.toString();
	}

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, null);
	}

	static MutableComponent translatable(String key) {
		return new MutableComponent(null, key, null);
	}

	static MutableComponent translatableWithFallback(String key, String fallback) {
		return new MutableComponent(null, key, fallback);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
