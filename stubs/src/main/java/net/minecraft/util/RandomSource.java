// Stand-in for Minecraft (net.minecraft): a random number source over java.util.Random.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
	private final Random random;

	private RandomSource(Random random) {
		this.random = random;
	}

	public static RandomSource create() {
		return new RandomSource(new Random());
	}

	public static RandomSource create(long seed) {
		return new RandomSource(new Random(seed));
	}

	/** Host action: reseeds the source (a world seed), so what it gives next is known. */
	public void setSeed(long seed) {
		random.setSeed(seed);
	}

	public int nextInt() {
		return random.nextInt();
	}

	public int nextInt(int bound) {
		return random.nextInt(bound);
	}

	public boolean nextBoolean() {
		return random.nextBoolean();
	}

	public float nextFloat() {
		return random.nextFloat();
	}

	public double nextDouble() {
		return random.nextDouble();
	}
}
