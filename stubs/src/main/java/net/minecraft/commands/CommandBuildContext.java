// Stand-in for Minecraft (net.minecraft): what command arguments may look up while the tree is built (block ids come from the block registry).
package net.minecraft.commands;

public final class CommandBuildContext {
}
