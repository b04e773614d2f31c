// Stand-in for Minecraft (net.minecraft): an account's UUID and name, as the server's name cache keeps them.
package net.minecraft.server.players;

import java.util.UUID;

public record NameAndId(UUID id, String name) {}
