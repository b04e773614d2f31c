// Stand-in for Minecraft (net.minecraft): a message the server sends a client.
package net.minecraft.network.protocol;

public interface Packet<T> {}
