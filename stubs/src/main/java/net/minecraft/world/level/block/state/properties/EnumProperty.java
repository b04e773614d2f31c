// Stand-in for Minecraft (net.minecraft): a block state property over an enum, values named in lower case.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

public final class EnumProperty<E extends Enum<E>> extends Property<E> {
	private final List<E> values;

	private EnumProperty(String name, Class<E> type, List<E> values) {
		super(name, type);
		this.values = values;
	}

	@SafeVarargs
	public static <E extends Enum<E>> EnumProperty<E> create(String name, Class<E> type, E... values) {
		return new EnumProperty<>(name, type, values.length == 0 ? List.of(type.getEnumConstants()) : List.of(values));
	}

	@Override
	public List<E> getPossibleValues() {
		return values;
	}

	@Override
	public String getName(E value) {
		return value.name().toLowerCase(Locale.ROOT);
	}
}
