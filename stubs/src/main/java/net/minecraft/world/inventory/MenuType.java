// Stand-in for Minecraft (net.minecraft): a kind of menu, made by its supplier; the vanilla ones registered by id.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

public class MenuType<T extends AbstractContainerMenu> {
	public static final MenuType<FurnaceMenu> FURNACE = register("furnace", FurnaceMenu::new);
	public static final MenuType<MerchantMenu> MERCHANT = register("merchant", (id, inventory) -> new MerchantMenu(id, inventory, new Merchant() {
		private Player player;

		@Override
		public MerchantOffers getOffers() {
			return new MerchantOffers();
		}

		@Override
		public Player getTradingPlayer() {
			return player;
		}

		@Override
		public void setTradingPlayer(Player player) {
			this.player = player;
		}
	}));

	public interface MenuSupplier<T extends AbstractContainerMenu> {
		T create(int containerId, Inventory inventory);
	}

	private final MenuSupplier<T> constructor;

	/**
	 * Takes only the supplier, unlike Minecraft, whose constructor also takes the feature flags
	 * the menu type needs.
	 */
	public MenuType(MenuSupplier<T> constructor) {
		this.constructor = constructor;
	}

	/** Host side: a new menu of this type for the player owning INVENTORY. */
	public T create(int containerId, Inventory inventory) {
		return constructor.create(containerId, inventory);
	}

	private static <T extends AbstractContainerMenu> MenuType<T> register(String name, MenuSupplier<T> supplier) {
		return Registry.register(BuiltInRegistries.MENU, Identifier.withDefaultNamespace(name), new MenuType<>(supplier));
	}

	@Override
	public String toString() {
		Identifier id = BuiltInRegistries.MENU.getKey(this);
		return id == null ? "MenuType[unregistered]" : id.toString();
	}
}
