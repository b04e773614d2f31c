// Stand-in for Minecraft (net.minecraft): the trade menu of a merchant (a villager).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
	private final Merchant trader;

	public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
		super(MenuType.MERCHANT, containerId);
		this.trader = trader;
		// Only the player's inventory gets slots, unlike Minecraft, whose trade menu also has two
		// payment slots and a result slot.
		addStandardInventorySlots(inventory, 108, 84);
	}

	public MerchantOffers getOffers() {
		return trader.getOffers();
	}

	@Override
	public boolean stillValid(Player player) {
		return trader.getTradingPlayer() == player;
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return ItemStack.EMPTY;
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		trader.setTradingPlayer(null);
	}
}
