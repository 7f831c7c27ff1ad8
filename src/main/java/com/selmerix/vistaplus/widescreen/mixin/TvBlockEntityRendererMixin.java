package com.selmerix.vistaplus.widescreen.mixin;

import com.selmerix.vistaplus.widescreen.RectAccess;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mehvahdjukaar.vista.client.renderer.TvBlockEntityRenderer;
import net.mehvahdjukaar.vista.common.tv.TVBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Aplica las dos dimensiones reales del rect final en el renderer de Vista, que
 * dimensiona el quad y el bounding box.
 *
 * Hooks:
 * <ul>
 *   <li>{@code render(TVBlockEntity, float, PoseStack, MultiBufferSource, int, int)}
 *       — reemplaza la llamada a {@code addQuad} por un quad w×h.</li>
 *   <li>{@code getRenderBoundingBox(TVBlockEntity)} — el segundo
 *       {@code getConnectedCount()} se sustituye por el alto.</li>
 * </ul>
 */
@Mixin(value = TvBlockEntityRenderer.class, remap = false, priority = 1200)
public abstract class TvBlockEntityRendererMixin {

    /**
     * Ignora las esquinas originales y dibuja un quad centrado con la mitad del ancho
     * y del alto reales en píxeles de pantalla (±halfW / ±halfH).
     */
    @Redirect(
            method = "render(Lnet/mehvahdjukaar/vista/common/tv/TVBlockEntity;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;II)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/mehvahdjukaar/vista/client/renderer/TvBlockEntityRenderer;addQuad(Lcom/mojang/blaze3d/vertex/VertexConsumer;Lcom/mojang/blaze3d/vertex/PoseStack;FFFFI)V"
            ),
            remap = false
    )
    private static void vistaplus$widescreenQuad(VertexConsumer consumer, PoseStack matrices,
                                                 float minU, float minV, float maxU, float maxV, int light,
                                                 @Local(argsOnly = true) TVBlockEntity tile) {
        // Divides screen pixels by 32, which is 16 pixels per block and then halved; a 44-pixel
        // height gives halfH 1.375.
        float halfW = tile.getScreenPixelWidth() / 32f;
        float halfH = tile.getScreenPixelHeight() / 32f;
        // The original corner arguments are ignored, and the quad is always centered on the
        // current pose.
        TvBlockEntityRenderer.addQuad(consumer, matrices, -halfW, -halfH, halfW, halfH, light);
    }

    @Redirect(
            method = "getRenderBoundingBox(Lnet/mehvahdjukaar/vista/common/tv/TVBlockEntity;)Lnet/minecraft/world/phys/AABB;",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/mehvahdjukaar/vista/common/tv/TVBlockEntity;getConnectedCount()I",
                    ordinal = 1
            ),
            remap = false
    )
    private int vistaplus$boundingBoxHeight(TVBlockEntity tile) {
        // ordinal = 1 replaces only the second getConnectedCount call, so the first still supplies
        // the width. The cast holds because TVBlockEntityMixin adds RectAccess.
        return ((RectAccess) tile).vistaplus$getConnectedHeight();
    }
}
