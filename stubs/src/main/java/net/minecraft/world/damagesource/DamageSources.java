// Stand-in for Minecraft (net.minecraft): makes the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	public static final DamageType GENERIC = new DamageType("generic", false);
	public static final DamageType GENERIC_KILL = new DamageType("genericKill", true);
	public static final DamageType PLAYER_ATTACK = new DamageType("player", false);
	public static final DamageType MOB_ATTACK = new DamageType("mob", false);
	public static final DamageType EXPLOSION = new DamageType("explosion", false);
	public static final DamageType MAGIC = new DamageType("magic", false);
	private final DamageSource generic = new DamageSource(GENERIC);

	public DamageSources(RegistryAccess registries) {
	}

	public DamageSource generic() {
		return generic;
	}

	public DamageSource genericKill() {
		return new DamageSource(GENERIC_KILL);
	}

	public DamageSource magic() {
		return new DamageSource(MAGIC);
	}

	public DamageSource playerAttack(Player player) {
		return new DamageSource(PLAYER_ATTACK, player);
	}

	public DamageSource mobAttack(LivingEntity mob) {
		return new DamageSource(MOB_ATTACK, mob);
	}
}
