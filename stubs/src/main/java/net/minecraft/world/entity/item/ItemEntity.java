// Stand-in for Minecraft (net.minecraft): a stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends net.minecraft.world.entity.Entity {
	private ItemStack item = ItemStack.EMPTY;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		this(EntityTypes.ITEM, level);
		setPos(x, y, z);
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	/** An emptied stack leaves nothing to lie there. */
	@Override
	public void tick() {
		// Only an emptied stack removes it here; Minecraft's item entity also falls, merges with
		// others and despawns with age.
		super.tick();
		if (item.isEmpty())
			discard();
	}

	@Override
	public net.minecraft.network.chat.Component getName() {
		return item.getHoverName();
	}
}
