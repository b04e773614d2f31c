// Stand-in for Minecraft (net.minecraft): a potion: its name and the effects drinking it gives.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
	private final String name;
	private final List<MobEffectInstance> effects;

	public Potion(String name, MobEffectInstance... effects) {
		this.name = name;
		this.effects = List.of(effects);
	}

	public String name() {
		return name;
	}

	@Override
	public String toString() {
		return "Potion[" + name + "]";
	}
}
