// Stand-in for Minecraft (net.minecraft): where a block entity writes its saved values, backed by a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

/**
 * store writes the codec's JSON encoding into the tag, where Minecraft's encodes to NBT.
 */
public class ValueOutput {
	private final CompoundTag tag;

	public ValueOutput(CompoundTag tag) {
		this.tag = tag;
	}

	public CompoundTag tag() { return tag; }

	public void putString(String key, String value) { tag.putString(key, value); }
	public void putInt(String key, int value) { tag.putInt(key, value); }
	public void putLong(String key, long value) { tag.putLong(key, value); }
	public void putFloat(String key, float value) { tag.putFloat(key, value); }
	public void putDouble(String key, double value) { tag.putDouble(key, value); }
	public void putBoolean(String key, boolean value) { tag.putBoolean(key, value); }

	public <T> void store(String key, Codec<T> codec, T value) {
		tag.putJson(key, codec.encode(value));
	}

	public ValueOutput child(String key) {
		CompoundTag child = new CompoundTag();
		tag.put(key, child);
		return new ValueOutput(child);
	}
}
