// Stand-in for Minecraft (net.minecraft): the vanilla potions the brewing recipes use, registered by id.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Only four potions exist here, while Minecraft's class registers every vanilla potion, including
 * the long and strong forms.
 */
public final class Potions {
	private Potions() {}

	public static final Holder<Potion> WATER = register("water", new Potion("water"));
	public static final Holder<Potion> AWKWARD = register("awkward", new Potion("awkward"));
	public static final Holder<Potion> SWIFTNESS = register("swiftness", new Potion("swiftness", new MobEffectInstance(MobEffects.SPEED, 3600)));
	public static final Holder<Potion> STRENGTH = register("strength", new Potion("strength", new MobEffectInstance(MobEffects.STRENGTH, 3600)));

	private static Holder<Potion> register(String name, Potion potion) {
		return Registry.registerForHolder(BuiltInRegistries.POTION, Identifier.withDefaultNamespace(name), potion);
	}
}
