// Stand-in for Minecraft (net.minecraft): a sound, by id.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
