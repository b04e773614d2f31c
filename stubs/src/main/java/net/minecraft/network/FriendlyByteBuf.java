// Stand-in for Minecraft (net.minecraft): a byte buffer with the game's extra reads and writes (block positions, var-ints).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public static FriendlyByteBuf create() {
		return new FriendlyByteBuf(Unpooled.buffer());
	}

	public FriendlyByteBuf markReaderIndex() { source.markReaderIndex(); return this; }
	public FriendlyByteBuf resetReaderIndex() { source.resetReaderIndex(); return this; }
	public int readableBytes() { return source.readableBytes(); }
	public int readInt() { return source.readInt(); }
	public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }

	public BlockPos readBlockPos() {
		return new BlockPos(source.readInt(), source.readInt(), source.readInt());
	}

	// Seven bits per byte, low bits first; the high bit says more bytes follow.
	public static int readVarInt(ByteBuf buf) {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte b = buf.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return value;
		}
		throw new IllegalStateException("VarInt too big");
	}

	public static void writeVarInt(ByteBuf buf, int value) {
		while ((value & ~0x7F) != 0) {
			buf.writeByte((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buf.writeByte(value);
	}
}
