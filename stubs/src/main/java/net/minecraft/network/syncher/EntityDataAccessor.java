// Stand-in for Minecraft (net.minecraft): names one synced value of an entity.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {}
