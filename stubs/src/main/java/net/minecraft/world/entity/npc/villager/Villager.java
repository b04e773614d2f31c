// Stand-in for Minecraft (net.minecraft): a villager: a profession, trade offers, and the player trading with it.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class Villager extends Mob implements Merchant {
	private VillagerData villagerData = new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.NONE), 1);
	private MerchantOffers offers = new MerchantOffers();
	private Player tradingPlayer;

	public Villager(EntityType<? extends Villager> type, Level level) {
		super(type, level);
	}

	public VillagerData getVillagerData() {
		return villagerData;
	}

	public void setProfession(ResourceKey<VillagerProfession> profession) {
		Holder<VillagerProfession> holder = BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(profession);
		villagerData = villagerData.withProfession(holder);
	}

	/**
	 * Gives only what setOffers stored; Minecraft fills a villager's offers from its profession
	 * when they are first asked for.
	 */
	@Override
	public MerchantOffers getOffers() {
		return offers;
	}

	public void setOffers(MerchantOffers offers) {
		this.offers = offers;
	}

	@Override
	public Player getTradingPlayer() {
		return tradingPlayer;
	}

	@Override
	public void setTradingPlayer(Player player) {
		if (player == null)
			offers.forEach(offer -> offer.setSpecialPriceDiff(0));
		this.tradingPlayer = player;
	}

	/** Host action: PLAYER right-clicks the villager; with offers and nobody else trading, the trade menu opens. */
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		if (!isAlive() || offers.isEmpty() || (tradingPlayer != null && tradingPlayer != player))
			return InteractionResult.PASS;
		setTradingPlayer(player);
		player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new MerchantMenu(id, inventory, this), getDisplayName()));
		return InteractionResult.SUCCESS;
	}

	/**
	 * The villager leaves the level at once; Minecraft keeps a dead villager for its death
	 * animation before removing it.
	 */
	@Override
	public void die(net.minecraft.world.damagesource.DamageSource source) {
		super.die(source);
		discard();
	}
}
