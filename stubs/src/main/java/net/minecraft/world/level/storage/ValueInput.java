// Stand-in for Minecraft (net.minecraft): where a block entity reads its saved values, backed by a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.nbt.CompoundTag;

/**
 * read decodes JSON kept under the key straight through codec.decode, where Minecraft's decodes
 * NBT through the codec.
 */
public class ValueInput {
	private final CompoundTag tag;

	public ValueInput(CompoundTag tag) {
		this.tag = tag;
	}

	public CompoundTag tag() { return tag; }

	public Optional<String> getString(String key) { return tag.getString(key); }
	public Optional<Integer> getInt(String key) { return tag.getInt(key); }
	public String getStringOr(String key, String fallback) { return tag.getStringOr(key, fallback); }
	public int getIntOr(String key, int fallback) { return tag.getIntOr(key, fallback); }
	public long getLongOr(String key, long fallback) { return tag.getLongOr(key, fallback); }
	public float getFloatOr(String key, float fallback) { return tag.getFloatOr(key, fallback); }
	public double getDoubleOr(String key, double fallback) { return tag.getDoubleOr(key, fallback); }
	public boolean getBooleanOr(String key, boolean fallback) { return tag.getBooleanOr(key, fallback); }

	public <T> Optional<T> read(String key, Codec<T> codec) {
		return tag.getJson(key).map(codec::decode);
	}

	public Optional<ValueInput> child(String key) {
		return tag.getCompound(key).map(ValueInput::new);
	}

	public ValueInput childOrEmpty(String key) {
		return new ValueInput(tag.getCompoundOrEmpty(key));
	}
}
