// Stand-in for Fabric API (content registries): how readily blocks burn and spread fire.
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public final class FlammableBlockRegistry {
	private static final FlammableBlockRegistry DEFAULT = new FlammableBlockRegistry();
	private final Map<Block, Entry> entries = new HashMap<>();

	public static FlammableBlockRegistry getDefaultInstance() {
		return DEFAULT;
	}

	public void add(Block block, int burnChance, int spreadChance) {
		entries.put(block, new Entry(burnChance, spreadChance));
	}

	/** The block's entry, or null when it does not burn. */
	public Entry get(Block block) {
		return entries.get(block);
	}

	public record Entry(int burnChance, int spreadChance) {}
}
