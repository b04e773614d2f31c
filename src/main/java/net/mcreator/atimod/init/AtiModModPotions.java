/*
 * Defines two custom potions, each bundling several effects, and registers them in the built-in
 * potion registry under ati_mod. The returned holders are stored in static fields that the brewing
 * recipes read, so load() must run before those recipes are built.
 */
package net.mcreator.atimod.init;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.alchemy.Potion;

public class AtiModModPotions {
    public static Holder<Potion> MINING_POTION;
    public static Holder<Potion> COMBAT_POTION;

    public static void load() {
        // Durations are in ticks at 20 per second, and amplifiers count from zero. Speed at 18000
        // ticks lasts 15 minutes at level IV, and haste amplifier 15 is level XVI. The two
        // booleans clear the ambient flag and show particles.
        MINING_POTION = register(
            "mining_potion",
            new Potion(
                "mining_potion",
                new MobEffectInstance(MobEffects.SPEED, 18000, 3, false, true),
                new MobEffectInstance(MobEffects.HASTE, 18000, 15, false, true),
                new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 25000, 0, false, true),
                new MobEffectInstance(MobEffects.NIGHT_VISION, 15000, 0, false, true)
            )
        );
        COMBAT_POTION = register(
            "combat_potion",
            new Potion(
                "combat_potion",
                new MobEffectInstance(MobEffects.SPEED, 6000, 2, false, true),
                new MobEffectInstance(MobEffects.SLOW_FALLING, 6000, 1, false, true),
                new MobEffectInstance(MobEffects.WATER_BREATHING, 3600, 0, false, true),
                new MobEffectInstance(MobEffects.STRENGTH, 6000, 3, false, true),
                new MobEffectInstance(MobEffects.INSTANT_HEALTH, 1, 5, false, true),
                new MobEffectInstance(MobEffects.REGENERATION, 6000, 1, false, true)
            )
        );
    }

    /**
     * Returns the Holder, which is the form the brewing builder takes for the potions.
     */
    private static Holder<Potion> register(String registryname, Potion element) {
        return Registry.registerForHolder(BuiltInRegistries.POTION, Identifier.fromNamespaceAndPath("ati_mod", registryname), element);
    }
}
