// Stand-in for Minecraft (net.minecraft): what a sent particle is.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
