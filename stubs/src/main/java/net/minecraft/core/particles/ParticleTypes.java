// Stand-in for Minecraft (net.minecraft): the particle kinds sent here.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ParticleTypes {
	private ParticleTypes() {}

	/**
	 * Registered here without the codecs that Minecraft's particle types carry for encoding their
	 * options.
	 */
	public static final ParticleType<BlockParticleOption> BLOCK_MARKER = register("block_marker", new ParticleType<>());
	public static final ParticleType<BlockParticleOption> BLOCK = register("block", new ParticleType<>());
	public static final SimpleParticleType TOTEM_OF_UNDYING = register("totem_of_undying", new SimpleParticleType());

	private static <T extends ParticleType<?>> T register(String name, T type) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), type);
	}
}
