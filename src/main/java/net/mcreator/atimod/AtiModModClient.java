/*
 * Client-side entry point: when Fabric initializes the client, it runs the armor model loading
 * step and nothing else.
 */
package net.mcreator.atimod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.mcreator.atimod.init.AtiModModArmorModels;

@Environment(EnvType.CLIENT)
public class AtiModModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		AtiModModArmorModels.clientLoad();
	}
}
