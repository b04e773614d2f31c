/*
 * Registers the sell menu type at load and keeps it in SELL_GUI, and declares an interface for
 * menus that expose their slots by index and their state by name.
 */
package net.mcreator.atimod.init;

import java.util.Map;

import net.mcreator.atimod.world.inventory.SellGuiMenu;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

public class AtiModModMenus {
    public static MenuType<SellGuiMenu> SELL_GUI;

    /**
     * The sell menu is opened without extra data, so it gets the empty container.
     */
    public static void load() {
        // The factory gets only a window id and the player's inventory; StartTest expects the
        // entry under ati_mod:sell_gui to be this same instance.
        SELL_GUI = Registry.register(
            BuiltInRegistries.MENU,
            Identifier.fromNamespaceAndPath("ati_mod", "sell_gui"),
            new MenuType<>((id, inventory) -> new SellGuiMenu(id, inventory, (FriendlyByteBuf) null))
        );
    }

    public interface MenuAccessor {
        Map<Integer, Slot> getSlots();

        Map<String, Object> getMenuState();
    }
}
