// Stand-in for Minecraft (net.minecraft): a few numbers a menu shows (a furnace's progress).
package net.minecraft.world.inventory;

public interface ContainerData {
	int get(int index);

	void set(int index, int value);

	int getCount();
}
