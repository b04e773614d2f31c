// Stand-in for Minecraft (net.minecraft): stream codecs for plain values over a byte buffer.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
	private ByteBufCodecs() {}

	public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
		@Override
		public Integer decode(ByteBuf buffer) { return FriendlyByteBuf.readVarInt(buffer); }

		@Override
		public void encode(ByteBuf buffer, Integer value) { FriendlyByteBuf.writeVarInt(buffer, value); }
	};
}
