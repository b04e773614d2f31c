// Stand-in for Minecraft (net.minecraft): the server's teams; a player name is in at most one team.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, PlayerTeam> teams = new LinkedHashMap<>();
	private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

	public PlayerTeam getPlayerTeam(String name) {
		return teams.get(name);
	}

	public PlayerTeam addPlayerTeam(String name) {
		if (teams.containsKey(name))
			throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
		PlayerTeam team = new PlayerTeam(name);
		teams.put(name, team);
		return team;
	}

	public PlayerTeam getPlayersTeam(String player) {
		return teamsByPlayer.get(player);
	}

	/** Puts PLAYER in TEAM (leaving any other team); false if it already was in it. */
	public boolean addPlayerToTeam(String player, PlayerTeam team) {
		PlayerTeam old = teamsByPlayer.get(player);
		if (old == team)
			return false;
		if (old != null)
			old.getPlayers().remove(player);
		teamsByPlayer.put(player, team);
		team.getPlayers().add(player);
		return true;
	}

	public void removePlayerFromTeam(String player, PlayerTeam team) {
		if (teamsByPlayer.get(player) != team)
			throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.getName() + "'.");
		teamsByPlayer.remove(player);
		team.getPlayers().remove(player);
	}
}
