// Stand-in for Minecraft (net.minecraft): one trade: its base cost, a special price diff added to that cost, the result and uses.
package net.minecraft.world.item.trading;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
	private final ItemCost baseCostA;
	private final Optional<ItemCost> costB;
	private final ItemStack result;
	private final int maxUses;
	private final int xp;
	private final float priceMultiplier;
	private int uses;
	private int specialPriceDiff;

	public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
		this(baseCostA, Optional.empty(), result, maxUses, xp, priceMultiplier);
	}

	public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
		this.baseCostA = baseCostA;
		this.costB = costB;
		this.result = result;
		this.maxUses = maxUses;
		this.xp = xp;
		this.priceMultiplier = priceMultiplier;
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

	public ItemStack getCostB() {
		return costB.map(ItemCost::itemStack).orElse(ItemStack.EMPTY);
	}

	public ItemStack getResult() {
		return result;
	}

	public int getSpecialPriceDiff() {
		return specialPriceDiff;
	}

	public void setSpecialPriceDiff(int diff) {
		this.specialPriceDiff = diff;
	}

	public int getUses() {
		return uses;
	}

	public int getMaxUses() {
		return maxUses;
	}

	public int getXp() {
		return xp;
	}

	public float getPriceMultiplier() {
		return priceMultiplier;
	}

	public void increaseUses() {
		uses++;
	}

	public boolean isOutOfStock() {
		return uses >= maxUses;
	}
}
