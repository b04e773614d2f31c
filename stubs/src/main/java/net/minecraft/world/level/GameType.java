// Stand-in for Minecraft (net.minecraft): a player's game mode.
package net.minecraft.world.level;

public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

	public String getName() {
		return name().toLowerCase(java.util.Locale.ROOT);
	}
}
