package com.selmerix.vistaplus.widescreen.mixin;

import net.mehvahdjukaar.vista.common.tv.TVBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Patches the {@code RectFinder.findMaxRect} and {@code RectFinder.findMaxExpandedRect} calls in
 * {@link net.mehvahdjukaar.vista.common.tv.TVBlock#enlargeConnection} and {@code shrinkConnection}
 * to disable the square-only constraint, so connected screens may form any W×H rectangle.
 *
 * <p>The injections use {@code require = 0}, so missing call sites are skipped instead of failing.
 */
@Mixin(value = TVBlock.class, remap = false, priority = 1200)
public abstract class TVBlockMixin {

    // -------------------------------------------------------------------------
    // enlargeConnection / shrinkConnection — findMaxRect, index 2 = squareOnly
    // -------------------------------------------------------------------------

    @ModifyArg(
            method = {"enlargeConnection", "shrinkConnection"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/mehvahdjukaar/vista/common/tv/connection/RectFinder;findMaxRect(" +
                             "Lnet/mehvahdjukaar/vista/common/tv/connection/GridAccessor;" +
                             "Lnet/mehvahdjukaar/moonlight/api/util/math/Vec2i;Z)" +
                             "Lnet/mehvahdjukaar/moonlight/api/util/math/Rect2D;"),
            index = 2,
            remap = false,
            require = 0
    )
    private boolean vistaplus$nonSquareFindMaxRect(boolean squareOnly) {
        // The caller's squareOnly value is ignored, and both methods always get false. Index 2 is
        // the third argument of findMaxRect(GridAccessor, Vec2i, boolean). If that signature
        // changes, require = 0 lets the patch silently stop applying, and the original argument
        // passes through.
        return false;
    }

    // -------------------------------------------------------------------------
    // enlargeConnection / shrinkConnection — findMaxExpandedRect, index 3 = boolean flag
    // -------------------------------------------------------------------------

    @ModifyArg(
            method = {"enlargeConnection", "shrinkConnection"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/mehvahdjukaar/vista/common/tv/connection/RectFinder;findMaxExpandedRect(" +
                             "Lnet/mehvahdjukaar/vista/common/tv/connection/GridAccessor;" +
                             "Lnet/mehvahdjukaar/moonlight/api/util/math/Vec2i;IZ)" +
                             "Lnet/mehvahdjukaar/vista/common/tv/connection/RectSelection;"),
            index = 3,
            remap = false,
            require = 0
    )
    private boolean vistaplus$nonSquareFindMaxExpandedRect(boolean squareOnly) {
        // Index 3 is the boolean after the int in findMaxExpandedRect(GridAccessor, Vec2i, int,
        // boolean), and the int is left untouched. Both finder calls must be forced to false for
        // non-square rectangles to form through either path.
        return false;
    }
}
