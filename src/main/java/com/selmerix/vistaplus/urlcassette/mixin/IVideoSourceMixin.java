package com.selmerix.vistaplus.urlcassette.mixin;

import com.selmerix.vistaplus.VistaPlus;
import com.selmerix.vistaplus.urlcassette.UrlCassetteItem;

import java.util.UUID;

import net.mehvahdjukaar.vista.client.video_source.IVideoSource;
import net.mehvahdjukaar.vista.client.video_source.WebUrlVideoSource;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercepts {@link IVideoSource#create(ItemStack)} to route UrlCassetteItem URLs to
 * {@link WebUrlVideoSource}.
 */
@Mixin(value = IVideoSource.class, remap = false)
public interface IVideoSourceMixin {

    @Inject(method = "create(Lnet/minecraft/world/item/ItemStack;)Lnet/mehvahdjukaar/vista/client/video_source/IVideoSource;",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void vistaplus$routeUrlCassette(ItemStack stack, CallbackInfoReturnable<IVideoSource> cir) {
        // Every other item returns without setting a value, so the original create() runs
        // unchanged.
        if (!(stack.getItem() instanceof UrlCassetteItem)) return;

        String url = UrlCassetteItem.getUrl(stack);
        if (url == null || url.isBlank()) {
            // No URL set — let the original create() handle it
            return;
        }

        // Encode the URL hash and the cassette flags (bit 0: fit aspect, bit 1: play audio) into the id
        long mostSig  = url.hashCode();
        // Example: fitAspect on and playAudio off gives leastSig 1, and both on gives 3. The int
        // hash is sign-extended, so equal URLs with equal flags always yield the same UUID.
        long leastSig = (UrlCassetteItem.fitAspect(stack) ? 1L : 0L)
                      | (UrlCassetteItem.playAudio(stack) ? 2L : 0L);
        UUID projector = new UUID(mostSig, leastSig);

        // Catching Throwable keeps any error, not only exceptions, from escaping create().
        try {
            cir.setReturnValue(new WebUrlVideoSource(url, projector));
        } catch (Throwable t) {
            // Any failure constructing the source falls back to the empty source.
            VistaPlus.LOGGER.error("WebUrlVideoSource constructor threw for url='{}' — falling back to EMPTY", url, t);
            cir.setReturnValue(IVideoSource.EMPTY);
        }
    }
}
