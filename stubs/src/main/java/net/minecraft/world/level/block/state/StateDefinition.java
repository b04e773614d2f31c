// Stand-in for Minecraft (net.minecraft): the properties an owner's states have; the first value of each is the default.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * Only one state is built, holding each property's first value, where Minecraft builds a state for
 * every mix of values.
 */
public class StateDefinition<O, S> {
	private final O owner;
	private final List<Property<?>> properties;
	private final S any;

	private StateDefinition(O owner, List<Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
		this.owner = owner;
		this.properties = Collections.unmodifiableList(properties);
		Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
		for (Property<?> p : properties)
			first.put(p, p.getPossibleValues().get(0));
		this.any = factory.apply(owner, first);
	}

	public O getOwner() {
		return owner;
	}

	public S any() {
		return any;
	}

	public static class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) {
			this.owner = owner;
		}

		public Builder<O, S> add(Property<?>... props) {
			for (Property<?> p : props)
				if (!properties.contains(p))
					properties.add(p);
			return this;
		}

		public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
			return new StateDefinition<>(owner, properties, factory);
		}
	}
}
