package com.selmerix.vistaplus.urlcassette.mixin;

import java.net.URI;

import net.mehvahdjukaar.vista.client.video_source.WebUrlVideoSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Parses URLs given to {@link WebUrlVideoSource} directly with {@code URI.create()}.
 *
 * <p>The injection has {@code require = 0} so it is silently skipped if the target method is absent.
 */
@Mixin(value = WebUrlVideoSource.class, remap = false)
public abstract class WebUrlVideoSourceMixin {

    /**
     * Short-circuit {@code createUri(String)} for URLs that {@code URI.create()} accepts and that
     * have a non-null scheme; everything else falls through to the original logic.
     */
    @Inject(method = "createUri(Ljava/lang/String;)Ljava/net/URI;",
            at = @At("HEAD"), cancellable = true, require = 0, remap = false)
    private static void vistaplus$skipPathsGet(String url, CallbackInfoReturnable<URI> cir) {
        if (url == null) return;
        // The trimmed text is what gets returned as a URI. When this falls through, the original
        // logic still receives the untrimmed url.
        String trimmed = url.trim();
        if (trimmed.isEmpty()) return;
        try {
            URI u = URI.create(trimmed);
            // A string without a scheme, such as a bare relative path, parses but has a null
            // scheme here, so it is left to the original method.
            if (u.getScheme() != null) {
                cir.setReturnValue(u);
            }
        } catch (Throwable ignored) {
            // Not a valid URI — let the original logic handle it.
        }
    }
}
