// Stand-in for Minecraft (net.minecraft): how rare an item is (the colour of its name).
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import net.minecraft.ChatFormatting;

public enum Rarity {
	COMMON(ChatFormatting.WHITE), UNCOMMON(ChatFormatting.YELLOW), RARE(ChatFormatting.AQUA), EPIC(ChatFormatting.LIGHT_PURPLE);

	public static final Codec<Rarity> CODEC = Codec.STRING.xmap(s -> valueOf(s.toUpperCase(java.util.Locale.ROOT)), r -> r.name().toLowerCase(java.util.Locale.ROOT));
	private final ChatFormatting color;

	Rarity(ChatFormatting color) {
		this.color = color;
	}

	public ChatFormatting color() {
		return color;
	}
}
