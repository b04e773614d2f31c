// Stand-in for Minecraft (net.minecraft): the type of a data component on stacks and block entities, with its save codec.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
	private final Codec<T> codec;

	private DataComponentType(Codec<T> codec) {
		this.codec = codec;
	}

	public static <T> Builder<T> builder() {
		return new Builder<>();
	}

	/** Null when the component is not saved. */
	public Codec<T> codec() {
		return codec;
	}

	@Override
	public String toString() {
		Object id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this);
		return id == null ? "DataComponentType[unregistered]" : id.toString();
	}

	public static final class Builder<T> {
		private Codec<T> codec;

		public Builder<T> persistent(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		public Builder<T> networkSynchronized(StreamCodec<?, T> streamCodec) {
			return this;
		}

		public DataComponentType<T> build() {
			return new DataComponentType<>(codec);
		}
	}
}
