// Stand-in for Minecraft (net.minecraft): something that trades (a villager).
package net.minecraft.world.item.trading;

import net.minecraft.world.entity.player.Player;

public interface Merchant {
	MerchantOffers getOffers();

	Player getTradingPlayer();

	void setTradingPlayer(Player player);
}
