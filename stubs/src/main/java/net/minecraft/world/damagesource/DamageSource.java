// Stand-in for Minecraft (net.minecraft): where damage came from: its kind, the entity that dealt it and the one behind it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final DamageType type;
	private final Entity causingEntity;

	public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
		this.type = type;
		this.causingEntity = causingEntity;
	}

	public DamageSource(DamageType type, Entity entity) {
		this(type, entity, entity);
	}

	public DamageSource(DamageType type) {
		this(type, null, null);
	}

	public DamageType type() {
		return type;
	}

	/** The entity behind the damage (the attacker). */
	public Entity getEntity() {
		return causingEntity;
	}

	@Override
	public String toString() {
		return "DamageSource (" + type.msgId() + ")";
	}
}
