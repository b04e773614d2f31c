// Stand-in for Minecraft (net.minecraft): how a chat component looks and what clicking or hovering it does.
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;

public final class Style {
	public static final Style EMPTY = new Style(null, null, null, null, null, null, null, null);

	/**
	 * The color is a ChatFormatting here, so getColor returns one, while Minecraft's Style keeps a
	 * TextColor and also holds an insertion, a font and a shadow color, which this stub lacks and
	 * its equals and applyTo therefore ignore.
	 */
	private final ChatFormatting color;
	private final Boolean bold, italic, underlined, strikethrough, obfuscated;
	private final ClickEvent clickEvent;
	private final HoverEvent hoverEvent;

	private Style(ChatFormatting color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, ClickEvent clickEvent, HoverEvent hoverEvent) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.underlined = underlined;
		this.strikethrough = strikethrough;
		this.obfuscated = obfuscated;
		this.clickEvent = clickEvent;
		this.hoverEvent = hoverEvent;
	}

	public ChatFormatting getColor() { return color; }
	public ClickEvent getClickEvent() { return clickEvent; }
	public boolean isEmpty() { return this.equals(EMPTY); }

	public Style withColor(ChatFormatting color) {
		return new Style(color != null && color.isColor() ? color : null, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
	}

	public Style withBold(Boolean bold) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent); }
	public Style withItalic(Boolean italic) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent); }
	public Style withUnderlined(Boolean underlined) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent); }
	public Style withStrikethrough(Boolean strikethrough) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent); }
	public Style withObfuscated(Boolean obfuscated) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent); }
	public Style withClickEvent(ClickEvent clickEvent) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent); }
	public Style withHoverEvent(HoverEvent hoverEvent) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent); }

	public Style applyFormat(ChatFormatting format) {
		switch (format) {
			case BOLD: return withBold(true);
			case ITALIC: return withItalic(true);
			case UNDERLINE: return withUnderlined(true);
			case STRIKETHROUGH: return withStrikethrough(true);
			case OBFUSCATED: return withObfuscated(true);
			case RESET: return EMPTY;
			default: return withColor(format);
		}
	}

	// Fills what this style leaves unset from the given one.
	public Style applyTo(Style other) {
		return new Style(color != null ? color : other.color, bold != null ? bold : other.bold, italic != null ? italic : other.italic,
				underlined != null ? underlined : other.underlined, strikethrough != null ? strikethrough : other.strikethrough,
				obfuscated != null ? obfuscated : other.obfuscated, clickEvent != null ? clickEvent : other.clickEvent, hoverEvent != null ? hoverEvent : other.hoverEvent);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Style s && color == s.color && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic)
				&& Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough)
				&& Objects.equals(obfuscated, s.obfuscated) && Objects.equals(clickEvent, s.clickEvent) && Objects.equals(hoverEvent, s.hoverEvent);
	}

	@Override
	public int hashCode() {
		return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
	}
}
