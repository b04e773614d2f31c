// Stand-in for Minecraft (net.minecraft): a merchant's offers, in order.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
}
