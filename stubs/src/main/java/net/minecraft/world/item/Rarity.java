// Stand-in for Minecraft (net.minecraft): how rare an item is (the colour of its name).
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

public enum Rarity {
	COMMON, UNCOMMON, RARE, EPIC;

	public static final Codec<Rarity> CODEC = Codec.STRING.xmap(s -> valueOf(s.toUpperCase(java.util.Locale.ROOT)), r -> r.name().toLowerCase(java.util.Locale.ROOT));
}
