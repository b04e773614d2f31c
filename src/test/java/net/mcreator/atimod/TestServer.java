package net.mcreator.atimod;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Loads the mod through fabric.mod.json as the host does and runs a stand-in server on a world
 * folder, playing its players as the console does.
 */
public final class TestServer implements AutoCloseable {
	public final MinecraftServer server;

	static {
		FabricLoaderImpl.loadMods();
	}

	public TestServer(Path worldDir) {
		server = new MinecraftServer(worldDir);
		server.setConsole(line -> {});
		server.start();
	}

	public ServerPlayer join(String name) {
		return server.joinPlayer(name);
	}

	/** Runs a typed command and returns the texts of the system messages it sent the player. */
	public List<String> run(ServerPlayer player, String command) {
		int before = player.systemMessages.size();
		server.runCommand(player, command);
		List<String> sent = new ArrayList<>();
		for (Component message : player.systemMessages.subList(before, player.systemMessages.size()))
			sent.add(message.getString());
		return sent;
	}

	/** The stacks lying in LEVEL as item entities, such as a broken block's drops. */
	public static List<ItemStack> droppedItems(ServerLevel level) {
		return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tickServer();
	}

	@Override
	public void close() {
		server.stop();
	}
}
