/*
 * Starts a TestServer on a temporary world and checks that loading the mod through fabric.mod.json
 * registers its items, blocks, potions, game rule, menu and commands under the ati_mod namespace.
 * It then joins a player and runs the home command to see that a saved home is listed.
 */
package net.mcreator.atimod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.mcreator.atimod.init.AtiModModBlocks;
import net.mcreator.atimod.init.AtiModModGameRules;
import net.mcreator.atimod.init.AtiModModItems;
import net.mcreator.atimod.init.AtiModModMenus;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

class StartTest {
	/**
	 * Builds an ati_mod identifier so each lookup below hits the mod's own namespace.
	 */
	private static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath("ati_mod", path);
	}

	@Test
	void modLoadsThroughFabricModJsonAndRegistersEverything(@TempDir Path world) {
		try (TestServer host = new TestServer(world)) {
			assertEquals(List.of("ati_mod"), FabricLoaderImpl.loadMods());
			assertEquals(AtiModModItems.BULK_TOTEM, BuiltInRegistries.ITEM.getValue(id("bulk_totem")));
			// asItem returns the block item registered for this block, so this fails if the item
			// was built for another block.
			assertEquals(AtiModModItems.WOODEN_FURNACE, AtiModModBlocks.WOODEN_FURNACE.asItem());
			assertEquals(AtiModModBlocks.FAKE_DIRT, BuiltInRegistries.BLOCK.getValue(id("fake_dirt")));
			assertNotNull(BuiltInRegistries.POTION.getValue(id("mining_potion")));
			assertNotNull(BuiltInRegistries.POTION.getValue(id("combat_potion")));
			assertEquals(AtiModModGameRules.HOME_ENABLE, BuiltInRegistries.GAME_RULE.getValue(id("home_enable")));
			assertEquals(AtiModModMenus.SELL_GUI, BuiltInRegistries.MENU.getValue(id("sell_gui")));
			// Each name must be a literal child of the command root; child names are matched case
			// sensitively, so SpawnOreOrBlock must keep its capitals.
			for (String command : List.of("home", "tpa", "locateblock", "SpawnOreOrBlock", "admin", "fakebase", "teleportnether"))
				assertNotNull(host.server.getCommands().getDispatcher().getRoot().getChild(command), command);

			ServerPlayer alex = host.join("Alex");
			// run collects only the messages sent during this command, so the list holds just the
			// save reply.
			assertEquals(List.of("Home 'base' has been saved."), host.run(alex, "/home save base"));
			// contains on a list tests for a whole message equal to [base], not a substring of a
			// longer line.
			assertTrue(host.run(alex, "/home teleport").contains("[base]"));
		}
	}
}
