// Stand-in for Minecraft (net.minecraft): a player: account, inventory (the main hand is its selected slot), open menu, and what a player does to entities.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Player extends LivingEntity {
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	public final InventoryMenu inventoryMenu;
	public AbstractContainerMenu containerMenu;

	protected Player(Level level, GameProfile gameProfile) {
		super(EntityTypes.PLAYER, level);
		this.gameProfile = gameProfile;
		this.uuid = gameProfile.id();
		this.inventoryMenu = new InventoryMenu(inventory);
		this.containerMenu = inventoryMenu;
	}

	public abstract boolean isCreative();

	public abstract boolean isSpectator();

	public GameProfile getGameProfile() {
		return gameProfile;
	}

	public Inventory getInventory() {
		return inventory;
	}

	@Override
	public Component getName() {
		return Component.literal(gameProfile.name());
	}

	@Override
	public String getScoreboardName() {
		return gameProfile.name();
	}

	@Override
	public float getEyeHeight() {
		return 1.62f;
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND)
			inventory.setItem(inventory.getSelectedSlot(), stack);
		else
			super.setItemSlot(slot, stack);
	}

	@Override
	protected boolean isInvulnerableTo(DamageSource source) {
		return (isCreative() || isSpectator()) && !source.type().bypassesInvulnerability();
	}

	public boolean isShiftKeyDown() {
		return getSharedFlag(1);
	}

	public boolean isSecondaryUseActive() {
		return isShiftKeyDown();
	}

	/** Whether breaking STATE with the main-hand item gives its drops. */
	public boolean hasCorrectToolForDrops(BlockState state) {
		return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state);
	}

	public OptionalInt openMenu(MenuProvider provider) {
		return OptionalInt.empty();
	}

	public void closeContainer() {
		containerMenu = inventoryMenu;
	}

	/** Throws STACK out as an item entity in front of the player. */
	public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
		if (stack.isEmpty())
			return null;
		// The item entity gets no motion or pickup delay here, while Minecraft's player throws it
		// forward and delays its pickup.
		ItemEntity item = new ItemEntity(level(), getX(), getEyePosition().y() - 0.3, getZ(), stack.copy());
		stack.setCount(0);
		level().addFreshEntity(item);
		return item;
	}

	public void sendOverlayMessage(Component message) {
	}

	/**
	 * Plays nothing in this stub; Minecraft's player plays the sound at its own position.
	 */
	public void playSound(SoundEvent sound, float volume, float pitch) {
	}

	/** Host action: the player hits TARGET with the main-hand item. */
	public boolean attack(Entity target) {
		if (!(level() instanceof ServerLevel server) || isSpectator())
			return false;
		// Deals 1 plus the item's bonus, with no cooldown, critical hit, enchantment or knockback,
		// unlike Minecraft's attack.
		return target.hurtServer(server, server.damageSources().playerAttack(this), 1f + getMainHandItem().getItem().getAttackDamageBonus());
	}
}
