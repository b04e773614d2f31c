// Stand-in for Minecraft (net.minecraft): where damage came from: its kind, the entity that dealt it and the one behind it.
package net.minecraft.world.damagesource;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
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

	/** Whether the damage's type is in TAG; the one damage type tag here is BYPASSES_INVULNERABILITY. */
	public boolean is(TagKey<DamageType> tag) {
		return tag.equals(DamageTypeTags.BYPASSES_INVULNERABILITY) && type.bypassesInvulnerability();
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
