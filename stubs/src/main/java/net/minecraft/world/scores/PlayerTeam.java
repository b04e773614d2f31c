// Stand-in for Minecraft (net.minecraft): a team of player names, with a colour and name tag visibility.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

public class PlayerTeam extends Team {
	private final String name;
	private final Set<String> players = new LinkedHashSet<>();
	private Optional<TeamColor> color = Optional.empty();

	public PlayerTeam(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Collection<String> getPlayers() {
		return players;
	}

	public Optional<TeamColor> getColor() {
		return color;
	}

	public void setColor(Optional<TeamColor> color) {
		this.color = color;
	}

	public void setNameTagVisibility(Visibility visibility) {
	}
}
