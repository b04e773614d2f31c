// Stand-in for Fabric Loader: the client entrypoint (never called by this server-only stand-in).
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
	void onInitializeClient();
}
