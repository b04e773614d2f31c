// Stand-in for Minecraft (net.minecraft): a stored value of a compound or list tag.
package net.minecraft.nbt;

public interface Tag {
	Tag copy();
}
