// Stand-in for Minecraft (net.minecraft): the server: levels, game rules, commands, scoreboard, players, ticks and saved data.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.server.players.PlayerList;
import net.minecraft.server.players.UserNameToIdResolver;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.scores.Scoreboard;

public class MinecraftServer {
	private final Path worldDir;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final Scoreboard scoreboard = new Scoreboard();
	private final Services services = new Services(new UserNameToIdResolver());
	private final RegistryAccess registryAccess = RegistryAccess.create();
	private PotionBrewing potionBrewing;
	private GameRules gameRules;
	private Commands commands;
	private Consumer<String> console = System.out::println;
	private boolean running;

	public MinecraftServer(Path worldDir) {
		this.worldDir = worldDir;
	}

	public Path getWorldPath() {
		return worldDir;
	}

	/** Makes the overworld and the nether, the game rules and the commands, then fires SERVER_STARTING and SERVER_STARTED. */
	public void start() {
		gameRules = new GameRules();
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
		levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
		commands = new Commands(this);
		potionBrewing = PotionBrewing.bootstrap();
		running = true;
		ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
		ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
	}

	public void tickServer() {
		ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
		for (ServerLevel level : getAllLevels())
			level.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	/** Fires SERVER_STOPPING, writes every level's saved data, then fires SERVER_STOPPED. */
	public void stop() {
		if (!running)
			return;
		running = false;
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
		for (ServerLevel level : getAllLevels())
			level.getDataStorage().save();
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
	}

	public ServerLevel getLevel(ResourceKey<Level> key) {
		return levels.get(key);
	}

	public ServerLevel overworld() {
		return levels.get(Level.OVERWORLD);
	}

	public Iterable<ServerLevel> getAllLevels() {
		return new ArrayList<>(levels.values());
	}

	public GameRules getGameRules() {
		return gameRules;
	}

	public Commands getCommands() {
		return commands;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public Services services() {
		return services;
	}

	/** The brewing recipes, built by start() (firing FabricPotionBrewingBuilder.BUILD); null before the server starts. */
	public PotionBrewing potionBrewing() {
		return potionBrewing;
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	public CommandSourceStack createCommandSourceStack() {
		return CommandSourceStack.forServer(this);
	}

	public void setConsole(Consumer<String> console) {
		this.console = console;
	}

	public void printToConsole(String line) {
		console.accept(line);
	}

	// Host actions: what a player does to the server.

	/** A player named NAME (an offline-mode account) joins. */
	public ServerPlayer joinPlayer(String name) {
		return joinPlayer(new GameProfile(ServerPlayer.offlineUUID(name), name));
	}

	/** The account PROFILE joins: placed at the overworld's spawn, sent the commands it may use, then JOIN fires. */
	public ServerPlayer joinPlayer(GameProfile profile) {
		ServerLevel level = overworld();
		ServerPlayer player = new ServerPlayer(this, level, profile);
		services.nameToIdCache().add(new NameAndId(profile.id(), profile.name()));
		BlockPos spawn = level.getRespawnData().pos();
		player.teleportTo(spawn.getX() + 0.5D, spawn.getY(), spawn.getZ() + 0.5D);
		level.addFreshEntity(player);
		playerList.add(player);
		commands.sendCommands(player);
		ServerPlayerEvents.JOIN.invoker().onJoin(player);
		return player;
	}

	/** The player types LINE (with or without the leading slash). */
	public void runCommand(ServerPlayer player, String line) {
		commands.performPrefixedCommand(player.createCommandSourceStack(), line);
	}

	/** The player leaves: gone from the player list and its level. */
	public void leave(ServerPlayer player) {
		playerList.remove(player);
		player.discard();
	}
}
