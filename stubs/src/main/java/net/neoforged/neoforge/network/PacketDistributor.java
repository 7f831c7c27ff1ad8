// Stand-in for NeoForge's PacketDistributor: the singleplayer server handles the payload.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        receive(payload);
        for (CustomPacketPayload p : payloads) receive(p);
    }

    private static <T extends CustomPacketPayload> void receive(T payload) {
        var reg = (PayloadRegistrar.Registration<T>) PayloadRegistrar.SERVERBOUND.get(payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        reg.codec().encode(buf, payload);
        Player player = Minecraft.getInstance().player;
        reg.handler().handle(reg.codec().decode(buf), new IPayloadContext() {
            @Override public Player player() { return player; }
            // Runs the task at once on the calling thread, whereas NeoForge queues it for the main
            // thread.
            @Override public CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, Runnable::run); }
        });
    }
}
