// Stand-in for Fabric API (lifecycle events): fired by the server at the start and end of each tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
	private ServerTickEvents() {}

	public static final Event<StartTick> START_SERVER_TICK = EventFactory.createArrayBacked(StartTick.class, cs -> s -> { for (StartTick c : cs) c.onStartTick(s); });
	public static final Event<EndTick> END_SERVER_TICK = EventFactory.createArrayBacked(EndTick.class, cs -> s -> { for (EndTick c : cs) c.onEndTick(s); });

	@FunctionalInterface
	public interface StartTick {
		void onStartTick(MinecraftServer server);
	}

	@FunctionalInterface
	public interface EndTick {
		void onEndTick(MinecraftServer server);
	}
}
