/*
 * Registers the single client-to-server payload and applies it. The handler defers to the server
 * thread, checks the URL, passes it through UrlRewriter, checks distance and the block entity,
 * then writes the values as data components onto the cassette in the maker's slot. Every rejection
 * returns early, so nothing is written unless all checks pass.
 */
package com.selmerix.vistaplus.network;

import com.selmerix.vistaplus.VistaPlus;
import com.selmerix.vistaplus.registry.ModDataComponents;
import com.selmerix.vistaplus.urlcassette.UrlCassetteMakerBlockEntity;
import com.selmerix.vistaplus.urlcassette.UrlRewriter;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Network for the URL-cassette flow. One payload; server re-validates everything. */
@EventBusSubscriber(modid = VistaPlus.MOD_ID)
public final class ModNetwork {

    /**
     * Limit on the URL after trimming; a longer URL is rejected as invalid_url.
     */
    private static final int MAX_URL_LEN = 2048;

    private ModNetwork() {
    }

    public static void register(IEventBus modBus) {
        // handlers registered via the event below
    }

    @SubscribeEvent
    public static void onRegister(RegisterPayloadHandlersEvent event) {
        // "1" is the protocol version string for payloads registered through this registrar.
        PayloadRegistrar r = event.registrar("1");
        r.playToServer(ConfirmUrlCassettePayload.TYPE, ConfirmUrlCassettePayload.STREAM_CODEC,
                (ConfirmUrlCassettePayload msg, IPayloadContext ctx) -> ctx.enqueueWork(() -> {
                    if (ctx.player() instanceof ServerPlayer sp) {
                        handleConfirm(msg, sp);
                    }
                }));
    }

    private static void handleConfirm(ConfirmUrlCassettePayload msg, ServerPlayer player) {
        // A null URL is treated as empty, and trimming first means surrounding whitespace counts
        // toward neither blankness nor length.
        String url = msg.url() == null ? "" : msg.url().trim();
        if (url.isBlank() || url.length() > MAX_URL_LEN) {
            player.displayClientMessage(Component.translatable("message." + VistaPlus.MOD_ID + ".url_cassette.invalid_url"), true);
            return;
        }
        // Player-facing scheme check.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            player.displayClientMessage(Component.translatable("message." + VistaPlus.MOD_ID + ".url_cassette.bad_scheme"), true);
            return;
        }
        // Provider rewrite runs server-side, before the URL is stored on the cassette.
        UrlRewriter.Result rewrite = UrlRewriter.rewrite(url);
        if (!rewrite.ok()) {
            // The rewriter's error string is used as the last part of the translation key, under
            // message.vista_plus.url_cassette.
            player.displayClientMessage(Component.translatable("message." + VistaPlus.MOD_ID + ".url_cassette." + rewrite.error()), true);
            return;
        }
        // Logged only when the rewrite changed the URL.
        if (!rewrite.url().equals(url)) {
            VistaPlus.LOGGER.info("URL rewritten: {} -> {}", url, rewrite.url());
            url = rewrite.url();
        }
        // Distance is re-checked here from the packet's BlockPos
        BlockPos pos = msg.pos();
        // The squared limit 64 means 8 blocks from the block's center; a player 8 blocks east and
        // 1 up gives 64 + 1 = 65 and is ignored without a message.
        if (player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > 64D) {
            return; // out of range; ignore
        }
        // The URL checks above run first, so a player out of range or aimed at another block can
        // still get URL error messages.
        if (!(player.level().getBlockEntity(pos) instanceof UrlCassetteMakerBlockEntity be)) {
            return;
        }
        // Write the confirmed values onto the cassette stack in the maker's slot.
        ItemStack inSlot = be.getCassette();
        if (inSlot.isEmpty()) {
            player.displayClientMessage(Component.translatable("message." + VistaPlus.MOD_ID + ".url_cassette.no_cassette"), true);
            return;
        }
        // The stack from getCassette is edited in place and then passed back through setCassette,
        // so the block entity receives the updated stack.
        inSlot.set(ModDataComponents.LINKED_URL.get(), url);
        inSlot.set(ModDataComponents.FIT_ASPECT.get(), msg.fitAspect());
        inSlot.set(ModDataComponents.PLAY_AUDIO.get(), msg.playAudio());
        // Keeps only the low 24 bits, so 0xFF123456 is stored as 0x123456, matching the 0xRRGGBB
        // format.
        inSlot.set(ModDataComponents.CASSETTE_COLOR.get(), msg.color() & 0xFFFFFF);
        be.setCassette(inSlot);
    }
}
