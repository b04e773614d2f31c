// Stand-in for Minecraft (net.minecraft): makes the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.player.Player;

/**
 * Ignores its registries argument, unlike Minecraft, which reads damage types from them.
 */
public class DamageSources {
	public static final DamageType GENERIC = new DamageType("generic", false);
	public static final DamageType PLAYER_ATTACK = new DamageType("player", false);
	private final DamageSource generic = new DamageSource(GENERIC);

	public DamageSources(RegistryAccess registries) {
	}

	public DamageSource generic() {
		return generic;
	}

	public DamageSource playerAttack(Player player) {
		return new DamageSource(PLAYER_ATTACK, player);
	}
}
