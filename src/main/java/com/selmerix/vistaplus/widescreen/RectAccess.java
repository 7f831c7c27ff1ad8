package com.selmerix.vistaplus.widescreen;

/**
 * Interface añadida por el mixin a {@code TVBlockEntity} para exponer el alto
 * conectado (en bloques) y fijarlo desde {@code TVGridAccess}.
 */
public interface RectAccess {

    /**
     * Returns at least 1, even if a smaller height was stored.
     */
    int vistaplus$getConnectedHeight();

    /**
     * Sets only the height; a later setConnectionSize call overwrites it with the width.
     */
    void vistaplus$setConnectedHeight(int height);

    /**
     * Fija ambos ejes del rectángulo final en un único método.
     */
    void vistaplus$setConnectionRect(int width, int height);
}
