// Stand-in for Minecraft (net.minecraft): a kind of status effect.
package net.minecraft.world.effect;

/**
 * Drops the category, unlike Minecraft, which keeps it.
 */
public class MobEffect {
	private final int color;
	private final boolean instant;

	public MobEffect(MobEffectCategory category, int color) {
		this(category, color, false);
	}

	public MobEffect(MobEffectCategory category, int color, boolean instant) {
		this.color = color;
		this.instant = instant;
	}

	public int getColor() {
		return color;
	}

	public boolean isInstantenous() {
		return instant;
	}
}
