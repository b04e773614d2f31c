// Stand-in for Fabric API (fabric-api-base): makes events whose invoker runs over the registered callbacks.
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

public final class EventFactory {
	private EventFactory() {}

	public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
		return new Event<>(type, invokerFactory);
	}
}
