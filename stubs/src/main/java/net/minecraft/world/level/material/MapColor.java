// Stand-in for Minecraft (net.minecraft): a block's colour on maps and in dust.
package net.minecraft.world.level.material;

public final class MapColor {
	public static final MapColor NONE = new MapColor(0);
	public static final MapColor DIRT = new MapColor(9923917);
	public static final MapColor STONE = new MapColor(7368816);
	public static final MapColor WOOD = new MapColor(9402184);
	public final int col;

	public MapColor(int col) {
		this.col = col;
	}
}
