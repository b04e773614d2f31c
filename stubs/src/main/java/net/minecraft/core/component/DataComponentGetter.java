// Stand-in for Minecraft (net.minecraft): reads data components by type.
package net.minecraft.core.component;

public interface DataComponentGetter {
	<T> T get(DataComponentType<? extends T> type);

	default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}
}
