// Stand-in for Minecraft (net.minecraft): an item that saves its holder from death, and the effects it gives then.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record DeathProtection(boolean clearEffects, List<MobEffectInstance> effects) {
	/** The vanilla totem: all effects cleared, then regeneration II (45 s), absorption II (5 s), fire resistance (40 s). */
	public static final DeathProtection TOTEM_OF_UNDYING = new DeathProtection(true, List.of(
		new MobEffectInstance(MobEffects.REGENERATION, 900, 1), new MobEffectInstance(MobEffects.ABSORPTION, 100, 1),
		new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0)));

	public void applyEffects(ItemStack stack, LivingEntity entity) {
		if (clearEffects)
			entity.removeAllEffects();
		for (MobEffectInstance effect : effects)
			entity.addEffect(new MobEffectInstance(effect));
	}
}
