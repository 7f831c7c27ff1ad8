// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    /**
     * Writes an int length prefix, whereas Minecraft writes a VarInt and caps the length.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> buf.writeInt(s.getBytes(StandardCharsets.UTF_8).length)
            .writeCharSequence(s, StandardCharsets.UTF_8), buf -> buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString());
}
