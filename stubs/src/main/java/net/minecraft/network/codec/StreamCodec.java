// Stand-in for Minecraft (net.minecraft): writes a value to a network buffer and reads it back.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
	V decode(B buffer);

	void encode(B buffer, V value);
}
