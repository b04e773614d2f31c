// Stand-in for Minecraft (net.minecraft): a chat component that can be styled and appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final String fallback;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text, String key, String fallback) {
		this.text = text;
		this.key = key;
		this.fallback = fallback;
	}

	public String getKey() { return key; }

	@Override
	public String getContentText() {
		if (text != null)
			return text;
		return fallback != null ? fallback : key;
	}

	@Override
	public Style getStyle() { return style; }

	@Override
	public List<Component> getSiblings() { return siblings; }

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String text) {
		return append(Component.literal(text));
	}

	public MutableComponent withStyle(UnaryOperator<Style> change) {
		return setStyle(change.apply(style));
	}

	public MutableComponent withStyle(Style style) {
		return setStyle(style.applyTo(this.style));
	}

	public MutableComponent withStyle(ChatFormatting... formats) {
		Style result = style;
		for (ChatFormatting format : formats)
			result = result.applyFormat(format);
		return setStyle(result);
	}

	@Override
	public MutableComponent copy() {
		// Copies each sibling in depth here, while Minecraft's copy only copies the sibling list.
		MutableComponent copy = new MutableComponent(text, key, fallback);
		copy.style = style;
		for (Component sibling : siblings)
			copy.siblings.add(sibling.copy());
		return copy;
	}

	@Override
	public String toString() {
		// Returns the plain text, while Minecraft's toString describes contents, style and
		// siblings.
		return getString();
	}
}
