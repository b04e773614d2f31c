// Stand-in for Minecraft (net.minecraft): a kind of damage, by its message id.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, boolean bypassesInvulnerability) {}
