// Stand-in for Minecraft (net.minecraft): which point of an entity to look from (its feet or its eyes).
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
	public enum Anchor { FEET, EYES }
}
