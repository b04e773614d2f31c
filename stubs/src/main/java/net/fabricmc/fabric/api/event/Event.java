// Stand-in for Fabric API (fabric-api-base): an event is a list of callbacks and one invoker that calls them in order.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
	private final Class<? super T> type;
	private final Function<T[], T> invokerFactory;
	private final List<T> handlers = new ArrayList<>();
	private T invoker;

	Event(Class<? super T> type, Function<T[], T> invokerFactory) {
		this.type = type;
		this.invokerFactory = invokerFactory;
		update();
	}

	public void register(T listener) {
		handlers.add(listener);
		update();
	}

	public T invoker() {
		return invoker;
	}

	@SuppressWarnings("unchecked")
	private void update() {
		invoker = invokerFactory.apply(handlers.toArray((T[]) Array.newInstance(type, 0)));
	}
}
