// Stand-in for Minecraft's GuiGraphics: draws into a BufferedImage; text is not drawn.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final BufferedImage image;

    public GuiGraphics(BufferedImage image) { this.image = image; }

    /**
     * Returns x unchanged, whereas Minecraft returns the x where the text ends.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { return x; }

    /**
     * Overwrites pixels without alpha blending and draws nothing for reversed corners, whereas
     * Minecraft blends and swaps the corners.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        for (int y = Math.max(minY, 0); y < Math.min(maxY, image.getHeight()); y++)
            for (int x = Math.max(minX, 0); x < Math.min(maxX, image.getWidth()); x++) image.setRGB(x, y, color);
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y, x + 1, y + height, color);
        fill(x + width - 1, y, x + width, y + height, color);
    }

    public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        var img = Minecraft.getInstance().getTextureManager().getTexture(atlasLocation).getPixels();
        for (int dy = 0; dy < height; dy++)
            for (int dx = 0; dx < width; dx++) {
                int abgr = img.getPixelRGBA((int) uOffset + dx, (int) vOffset + dy);
                fill(x + dx, y + dy, x + dx + 1, y + dy + 1, abgr & 0xFF00FF00 | (abgr & 0xFF) << 16 | abgr >> 16 & 0xFF);
            }
    }
}
