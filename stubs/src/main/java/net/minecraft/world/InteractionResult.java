// Stand-in for Minecraft (net.minecraft): the outcome of a use or attack: PASS lets the next handler act.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, SUCCESS_SERVER, CONSUME, FAIL, PASS;
}
