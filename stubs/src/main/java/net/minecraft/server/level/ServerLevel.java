// Stand-in for Minecraft (net.minecraft): a level run by the server: game rules, saved data, recipes, players, and the particles and entity events it sends (recorded).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	private DimensionDataStorage dataStorage;
	private RecipeManager recipes;
	/** Particles sent from here, in order. */
	public final List<SentParticles> particles = new ArrayList<>();
	/** Entity events broadcast from here (such as 35, a totem's pop), in order. */
	public final List<EntityEvent> entityEvents = new ArrayList<>();

	public record SentParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

	public record EntityEvent(Entity entity, byte event) {}

	/** The overworld reaches from -64 up 384 blocks, the nether from 0 up 256. */
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(server, dimension, dimension.equals(NETHER) ? 0 : -64, dimension.equals(NETHER) ? 256 : 384);
	}

	public GameRules getGameRules() {
		return server.getGameRules();
	}

	/** Saved data kept in <world>/<dimension>/data. */
	public DimensionDataStorage getDataStorage() {
		if (dataStorage == null)
			dataStorage = new DimensionDataStorage(server.getWorldPath().resolve(dimension().identifier().getPath()).resolve("data"));
		return dataStorage;
	}

	public RecipeManager recipeAccess() {
		if (recipes == null)
			recipes = new RecipeManager();
		return recipes;
	}

	public List<ServerPlayer> players() {
		List<ServerPlayer> out = new ArrayList<>();
		for (Entity e : getAllEntities())
			if (e instanceof ServerPlayer p && !p.isRemoved())
				out.add(p);
		return out;
	}

	public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(new SentParticles(particle, x, y, z, count, dx, dy, dz, speed));
		return players().size();
	}

	public void broadcastEntityEvent(Entity entity, byte event) {
		entityEvents.add(new EntityEvent(entity, event));
	}
}
