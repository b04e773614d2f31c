// Stand-in for Minecraft (net.minecraft): the services a server uses; here only its name-to-UUID cache.
package net.minecraft.server;

import net.minecraft.server.players.UserNameToIdResolver;

public record Services(UserNameToIdResolver nameToIdCache) {}
