// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.*;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf extends DuplicatedByteBuf {
    /**
     * Reads and writes move only this copy's indices, not the source's as in Minecraft.
     */
    public FriendlyByteBuf(ByteBuf source) { super(source); }
    public BlockPos readBlockPos() { return BlockPos.STREAM_CODEC.decode(this); }
    public void writeBlockPos(BlockPos pos) { BlockPos.STREAM_CODEC.encode(this, pos); }
}
