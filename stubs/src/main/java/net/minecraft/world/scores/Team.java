// Stand-in for Minecraft (net.minecraft): a scoreboard team.
package net.minecraft.world.scores;

import java.util.Collection;

public abstract class Team {
	public enum Visibility { ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM }

	public abstract String getName();

	public abstract Collection<String> getPlayers();
}
