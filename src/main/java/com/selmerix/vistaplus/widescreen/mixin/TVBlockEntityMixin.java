package com.selmerix.vistaplus.widescreen.mixin;

import com.selmerix.vistaplus.widescreen.RectAccess;

import net.mehvahdjukaar.vista.common.tv.TVBlockEntity;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec2;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fuerza al {@code TVBlockEntity} de Vista a usar el <b>alto real</b> del rectángulo
 * conectado en vez de asumir que la grilla de conexión es cuadrada. El alto se guarda
 * en un campo propio y se persiste en NBT.
 */
@Mixin(value = TVBlockEntity.class, remap = false, priority = 1200)
public abstract class TVBlockEntityMixin implements RectAccess {

    /**
     * Starts at 1 block and is stored unclamped, so every reader applies Math.max(1, ...).
     */
    @Unique private int vistaplus$connectedHeight = 1;
    @Unique private static final String NBT_KEY = "VistaPlusConnectedHeight";

    @Shadow public abstract int getConnectedCount();
    @Shadow public abstract void setConnectionSize(int size);

    @Inject(method = "getScreenPixelHeight", at = @At("HEAD"), cancellable = true, remap = false)
    private void vistaplus$useHeightField(CallbackInfoReturnable<Integer> cir) {
        // Uses 16 pixels per block minus 4, so 3 blocks give 44; zero or negative counts as 1 and
        // gives 12.
        cir.setReturnValue(Math.max(1, this.vistaplus$connectedHeight) * 16 - 4);
    }

    @Inject(method = "getScreenBlockCenter", at = @At("HEAD"), cancellable = true, remap = false)
    private void vistaplus$useHeightForCenter(CallbackInfoReturnable<Vec2> cir) {
        int w = Math.max(1, this.getConnectedCount());
        int h = Math.max(1, this.vistaplus$connectedHeight);
        // Offset of the center from the master block is half a block per extra block, so a 3x2
        // screen gives (1.0, 0.5).
        cir.setReturnValue(new Vec2(0.5f * (w - 1), 0.5f * (h - 1)));
    }

    @Inject(method = "setConnectionSize", at = @At("TAIL"), remap = false)
    private void vistaplus$mirrorWidthToHeight(int size, CallbackInfo ci) {
        // Por defecto el alto sigue al ancho; setConnectionRect lo sobrescribe después.
        this.vistaplus$connectedHeight = size;
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    private void vistaplus$saveHeight(CompoundTag tag, HolderLookup.Provider registries, CallbackInfo ci) {
        tag.putInt(NBT_KEY, this.vistaplus$connectedHeight);
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"))
    private void vistaplus$loadHeight(CompoundTag tag, HolderLookup.Provider registries, CallbackInfo ci) {
        if (tag.contains(NBT_KEY)) {
            // The saved value is restored as is; values below 1 are clamped only when read.
            this.vistaplus$connectedHeight = tag.getInt(NBT_KEY);
        } else {
            // Sin altura guardada: asumir cuadrado.
            this.vistaplus$connectedHeight = this.getConnectedCount();
        }
    }

    @Override
    public int vistaplus$getConnectedHeight() {
        return Math.max(1, this.vistaplus$connectedHeight);
    }

    @Override
    public void vistaplus$setConnectedHeight(int height) {
        this.vistaplus$connectedHeight = height;
    }

    @Override
    public void vistaplus$setConnectionRect(int width, int height) {
        // Usa el setter de Vista + nuestro campo de alto.
        this.setConnectionSize(width);
        // Must come after setConnectionSize, whose TAIL hook resets the height to the width.
        this.vistaplus$connectedHeight = height;
    }
}
