// Stand-in for Minecraft (net.minecraft): a named block state property and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

/**
 * Properties compare by identity here and valueClass is dropped, whereas Minecraft's compare by
 * name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
	private final String name;

	protected Property(String name, Class<T> valueClass) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract List<T> getPossibleValues();

	public String getName(T value) {
		return value.toString();
	}

	public Optional<T> getValue(String text) {
		for (T v : getPossibleValues())
			if (getName(v).equals(text))
				return Optional.of(v);
		return Optional.empty();
	}

	@Override
	public String toString() {
		return name;
	}
}
