// Stand-in for Minecraft (net.minecraft): an entity with health, equipment, hands and effects, that can be hurt and die.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DeathProtection;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
	private float health;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		health = getMaxHealth();
	}

	public float getMaxHealth() {
		return 20f;
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0f, Math.min(getMaxHealth(), health));
	}

	public void heal(float amount) {
		if (health > 0)
			setHealth(health + amount);
	}

	public boolean isDeadOrDying() {
		return health <= 0f;
	}

	@Override
	public boolean isAlive() {
		return !isRemoved() && health > 0f;
	}

	// ---- equipment and hands ----

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack == null ? ItemStack.EMPTY : stack);
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getOffhandItem() {
		return getItemBySlot(EquipmentSlot.OFFHAND);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	// ---- effects ----

	/** Adds the effect; an instant one (instant health) acts at once instead. */
	public boolean addEffect(MobEffectInstance effect) {
		if (effect.getEffect().value().isInstantenous()) {
			if (effect.getEffect().equals(MobEffects.INSTANT_HEALTH))
				heal(4 << effect.getAmplifier());
			return true;
		}
		effects.put(effect.getEffect(), new MobEffectInstance(effect));
		return true;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return effects.containsKey(effect);
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return effects.get(effect);
	}

	public boolean removeAllEffects() {
		boolean any = !effects.isEmpty();
		effects.clear();
		return any;
	}

	@Override
	public void tick() {
		super.tick();
		effects.values().removeIf(e -> !e.tick());
	}

	// ---- damage and death ----

	protected boolean isInvulnerableTo(DamageSource source) {
		return false;
	}

	/**
	 * Takes AMOUNT from health. When that would kill, ALLOW_DEATH is asked first (any false keeps the entity alive, at 1
	 * health at least), then a hand holding death protection (the vanilla totem) saves it; otherwise it dies.
	 * AFTER_DAMAGE follows whenever damage was taken.
	 */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (isRemoved() || isDeadOrDying() || amount <= 0f || isInvulnerableTo(source))
			return false;
		setHealth(health - amount);
		if (isDeadOrDying()) {
			if (!ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
				if (isDeadOrDying())
					setHealth(1f);
			} else if (!checkTotemDeathProtection(source)) {
				die(source);
			}
		}
		ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, amount, false);
		return true;
	}

	/** A totem in either hand saves the entity, unless the damage bypasses invulnerability. */
	private boolean checkTotemDeathProtection(DamageSource source) {
		if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY))
			return false;
		for (InteractionHand hand : InteractionHand.values()) {
			ItemStack stack = getItemInHand(hand);
			DeathProtection protection = stack.get(DataComponents.DEATH_PROTECTION);
			if (protection != null) {
				ItemStack used = stack.copy();
				stack.shrink(1);
				setHealth(1f);
				protection.applyEffects(used, this);
				if (level() instanceof ServerLevel server)
					server.broadcastEntityEvent(this, (byte) 35);
				return true;
			}
		}
		return false;
	}

	/** What dying does beyond health at 0; a villager leaves its level. */
	public void die(DamageSource source) {
	}
}
