// Stand-in for Minecraft (net.minecraft): the sounds a block makes, known here by name.
package net.minecraft.world.level.block;

/**
 * Holds only a name, whereas Minecraft's SoundType carries volume, pitch and five sound events.
 */
public final class SoundType {
	public static final SoundType STONE = new SoundType("stone");
	public static final SoundType WOOD = new SoundType("wood");
	public static final SoundType GRAVEL = new SoundType("gravel");
	public static final SoundType GRASS = new SoundType("grass");
	public static final SoundType METAL = new SoundType("metal");
	public static final SoundType GLASS = new SoundType("glass");
	public static final SoundType LANTERN = new SoundType("lantern");
	public static final SoundType ANVIL = new SoundType("anvil");
	public static final SoundType AZALEA_LEAVES = new SoundType("azalea_leaves");
	private final String name;

	public SoundType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
