package com.selmerix.vistaplus.widescreen.mixin;

import com.selmerix.vistaplus.VistaPlus;
import com.selmerix.vistaplus.widescreen.RectAccess;

import net.mehvahdjukaar.moonlight.api.util.math.Rect2D;
import net.mehvahdjukaar.vista.common.tv.TVBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Captura el rectángulo real formado por el jugador al construir el TV. La llamada a
 * {@code setConnectionSize} dentro de {@code applyChanges} se redirige para fijar,
 * a partir de {@code finalTileRect}, tanto el ancho como el alto en cada tile.
 */
@Mixin(targets = "net.mehvahdjukaar.vista.common.tv.TVBlock$TVGridAccess", remap = false, priority = 1200)
public abstract class TVGridAccessMixin {

    /**
     * Read when applyChanges calls setConnectionSize, and may still be null at that point.
     */
    @Shadow private Rect2D finalTileRect;

    @Redirect(
            method = "applyChanges",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/mehvahdjukaar/vista/common/tv/TVBlockEntity;setConnectionSize(I)V"
            ),
            remap = false
    )
    private void vistaplus$captureBothDims(TVBlockEntity be, int size) {
        // Without a rect the size passes through unchanged, so the height mirrors it and the
        // screen stays square.
        if (this.finalTileRect != null) {
            // Both dimensions come from the rect rather than from size, so a 4x2 rect yields width
            // 4 and height 2.
            int w = this.finalTileRect.width();
            int h = this.finalTileRect.height();
            VistaPlus.LOGGER.info("[widescreen] TV rect formed: {}x{} at master {}", w, h, be.getBlockPos());
            ((RectAccess) be).vistaplus$setConnectionRect(w, h);
        } else {
            // Sin rect: mantener el comportamiento original.
            be.setConnectionSize(size);
        }
    }
}
