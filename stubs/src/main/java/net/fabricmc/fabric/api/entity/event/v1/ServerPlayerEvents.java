// Stand-in for Fabric API (entity events): a player joined the server.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayerEvents {
	private ServerPlayerEvents() {}

	public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class, listeners -> player -> {
		for (Join listener : listeners)
			listener.onJoin(player);
	});

	@FunctionalInterface
	public interface Join {
		void onJoin(ServerPlayer player);
	}
}
