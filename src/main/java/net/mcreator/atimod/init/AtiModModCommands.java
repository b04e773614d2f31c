/*
 * Subscribes one listener to Fabric's command registration callback. The listener hands the
 * dispatcher, registry access and environment to seven command classes, and each class adds its
 * own commands through a static register method. load() only subscribes the listener; the commands
 * are added when the callback fires.
 */
package net.mcreator.atimod.init;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.mcreator.atimod.command.AdminCommand;
import net.mcreator.atimod.command.FakeBaseCommand;
import net.mcreator.atimod.command.HomeCmdCommand;
import net.mcreator.atimod.command.LocateBlockCommand;
import net.mcreator.atimod.command.SpawnBlockCommand;
import net.mcreator.atimod.command.TeleportNetherCommand;
import net.mcreator.atimod.command.TpaCommand;

public class AtiModModCommands {
    public static void load() {
        CommandRegistrationCallback.EVENT.register(
            (dispatcher, registryAccess, environment) -> {
                // Each firing of the callback repeats all seven calls against the dispatcher it is
                // given.
                HomeCmdCommand.register(dispatcher, registryAccess, environment);
                TpaCommand.register(dispatcher, registryAccess, environment);
                LocateBlockCommand.register(dispatcher, registryAccess, environment);
                SpawnBlockCommand.register(dispatcher, registryAccess, environment);
                AdminCommand.register(dispatcher, registryAccess, environment);
                FakeBaseCommand.register(dispatcher, registryAccess, environment);
                TeleportNetherCommand.register(dispatcher, registryAccess, environment);
            }
        );
    }
}
