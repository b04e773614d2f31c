// Stand-in for Minecraft (net.minecraft): the server's name-to-UUID cache: the accounts seen joining, by name in any case.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import net.minecraft.server.level.ServerPlayer;

public class UserNameToIdResolver {
	private final Map<String, NameAndId> byName = new HashMap<>();

	public void add(NameAndId nameAndId) {
		byName.put(nameAndId.name().toLowerCase(Locale.ROOT), nameAndId);
	}

	/** The account last seen under NAME; a name never seen resolves as on an offline-mode server. */
	public Optional<NameAndId> get(String name) {
		NameAndId known = byName.get(name.toLowerCase(Locale.ROOT));
		return Optional.of(known != null ? known : new NameAndId(ServerPlayer.offlineUUID(name), name));
	}
}
