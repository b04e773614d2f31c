// Stand-in for Minecraft (net.minecraft): a player on the server: permission level, game mode, connection, open menu; every message it is sent is kept and printed to the console.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;

/**
 * Game mode, connection and permission level live in objects and fields of its own, and openMenu
 * closes any open menu other than the inventory before asking the provider for a new one. No
 * packet reaches the connection here when a menu opens or closes or a message is sent, unlike
 * Minecraft, which sends each of these to the client.
 */
public class ServerPlayer extends Player {
	public record PlayedSound(SoundEvent sound, float volume, float pitch) {}

	private final MinecraftServer server;
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	public final List<Component> systemMessages = new ArrayList<>();
	public final List<Component> overlayMessages = new ArrayList<>();
	public final List<PlayedSound> soundsPlayed = new ArrayList<>();
	private int permissionLevel;
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, profile);
		this.server = server;
	}

	/** The UUID an offline-mode server gives NAME. */
	public static UUID offlineUUID(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) level;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public int getPermissionLevel() {
		return permissionLevel;
	}

	public void setPermissionLevel(int permissionLevel) {
		this.permissionLevel = permissionLevel;
	}

	public CommandSourceStack createCommandSourceStack() {
		return CommandSourceStack.forPlayer(this);
	}

	@Override
	public boolean isCreative() {
		return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
	}

	@Override
	public boolean isSpectator() {
		return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
	}

	public boolean setGameMode(GameType type) {
		return gameMode.changeGameModeForPlayer(type);
	}

	@Override
	public void sendSystemMessage(Component message) {
		systemMessages.add(message);
		server.printToConsole(getScoreboardName() + ": " + message.getString());
	}

	@Override
	public void sendOverlayMessage(Component message) {
		overlayMessages.add(message);
		server.printToConsole(getScoreboardName() + " [overlay]: " + message.getString());
	}

	@Override
	public void playSound(SoundEvent sound, float volume, float pitch) {
		soundsPlayed.add(new PlayedSound(sound, volume, pitch));
	}

	@Override
	public OptionalInt openMenu(MenuProvider provider) {
		if (provider == null)
			return OptionalInt.empty();
		if (containerMenu != inventoryMenu)
			closeContainer();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null)
			return OptionalInt.empty();
		containerMenu = menu;
		return OptionalInt.of(containerCounter);
	}

	@Override
	public void closeContainer() {
		containerMenu.removed(this);
		super.closeContainer();
	}

	/** Counts the tick; a menu that is no longer valid (too far, trader gone) closes. */
	@Override
	public void tick() {
		super.tick();
		containerMenu.broadcastChanges();
		if (containerMenu != inventoryMenu && !containerMenu.stillValid(this))
			closeContainer();
	}
}
