// Stand-in for Minecraft (net.minecraft): the groups game rules are listed under.
package net.minecraft.world.level.gamerules;

public enum GameRuleCategory {
	PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC
}
