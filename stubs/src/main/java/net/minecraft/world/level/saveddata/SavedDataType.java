// Stand-in for Minecraft (net.minecraft): names a kind of saved data, how to make an empty one and its codec.
package net.minecraft.world.level.saveddata;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.resources.Identifier;

// The last part (data fixing) is kept only for the callers' shape; nothing is fixed here.
public record SavedDataType<T extends SavedData>(Identifier id, Supplier<T> constructor, Codec<T> codec, Object dataFixType) {
}
