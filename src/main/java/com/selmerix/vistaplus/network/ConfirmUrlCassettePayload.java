/*
 * Client-to-server message carrying the maker's block position, the URL the player entered, and
 * three cassette settings. The hand-written codec writes the fields in a fixed order and reads
 * them back in that same order. TYPE is the identifier the registrar in ModNetwork binds to this
 * codec and its handler.
 */
package com.selmerix.vistaplus.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/** Client -> server: the URL + per-cassette settings the player confirmed in the config screen. */
public record ConfirmUrlCassettePayload(BlockPos pos, String url, boolean fitAspect,
                                        boolean playAudio, int color) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ConfirmUrlCassettePayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("vista_plus", "confirm_url_cassette"));

    /**
     * Encode and decode must keep the same field order (pos, url, fitAspect, playAudio, color);
     * reordering one side misreads every later field.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ConfirmUrlCassettePayload> STREAM_CODEC =
            new StreamCodec<>() {
                @Override
                public @NotNull ConfirmUrlCassettePayload decode(@NotNull RegistryFriendlyByteBuf buf) {
                    BlockPos pos = BlockPos.STREAM_CODEC.decode(buf);
                    // The decoded URL is not trimmed or length-limited here; ModNetwork applies
                    // those checks on the server.
                    String url = ByteBufCodecs.STRING_UTF8.decode(buf);
                    boolean fit = buf.readBoolean();
                    boolean audio = buf.readBoolean();
                    // Color travels as a raw 4-byte int, so high bits may arrive set; the server
                    // masks them off before storing.
                    int color = buf.readInt();
                    return new ConfirmUrlCassettePayload(pos, url, fit, audio, color);
                }

                @Override
                public void encode(@NotNull RegistryFriendlyByteBuf buf, @NotNull ConfirmUrlCassettePayload p) {
                    BlockPos.STREAM_CODEC.encode(buf, p.pos);
                    ByteBufCodecs.STRING_UTF8.encode(buf, p.url);
                    buf.writeBoolean(p.fitAspect);
                    buf.writeBoolean(p.playAudio);
                    buf.writeInt(p.color);
                }
            };

    @Override
    public CustomPacketPayload.Type<ConfirmUrlCassettePayload> type() {
        return TYPE;
    }
}
