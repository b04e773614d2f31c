// Stand-in for Minecraft (net.minecraft): where a look or click landed.
package net.minecraft.world.phys;

public abstract class HitResult {
}
