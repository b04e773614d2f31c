// Stand-in for Minecraft (net.minecraft): one trade: its base cost, a special price diff added to that cost, the result and uses.
package net.minecraft.world.item.trading;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
	private final ItemCost baseCostA;
	private int specialPriceDiff;

	public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
		this(baseCostA, Optional.empty(), result, maxUses, xp, priceMultiplier);
	}

	public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
		this.baseCostA = baseCostA;
	}

	public ItemCost getBaseCostA() {
		return baseCostA;
	}

	/** The first cost as asked now: the base count plus the special price diff, at least 1 and at most a stack. */
	public ItemStack getCostA() {
		ItemStack cost = baseCostA.itemStack();
		cost.setCount(Math.max(1, Math.min(cost.getMaxStackSize(), baseCostA.count() + specialPriceDiff)));
		return cost;
	}

	public int getSpecialPriceDiff() {
		return specialPriceDiff;
	}

	public void setSpecialPriceDiff(int diff) {
		this.specialPriceDiff = diff;
	}
}
