// Stand-in for Minecraft (net.minecraft): what clicking a chat component does.
package net.minecraft.network.chat;

public interface ClickEvent {
	record RunCommand(String command) implements ClickEvent {}
}
