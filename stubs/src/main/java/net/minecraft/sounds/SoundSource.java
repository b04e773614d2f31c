// Stand-in for Minecraft (net.minecraft): the volume group a sound plays in.
package net.minecraft.sounds;

public enum SoundSource { MASTER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT }
