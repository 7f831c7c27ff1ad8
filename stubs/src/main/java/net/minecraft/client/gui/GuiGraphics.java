// Stand-in for Minecraft's GuiGraphics: draws into a java.awt BufferedImage instead of the game's renderer.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final BufferedImage image;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image) { this.image = image; }
    public PoseStack pose() { return pose; }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        for (int y = minY; y < maxY; y++)
            for (int x = minX; x < maxX; x++) set(x, y, color);
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset,
                     int width, int height, int textureWidth, int textureHeight) {
        NativeImage img = ((DynamicTexture) Minecraft.getInstance().getTextureManager().getTexture(atlasLocation)).getPixels();
        for (int dy = 0; dy < height; dy++)
            for (int dx = 0; dx < width; dx++) {
                int abgr = img.getPixelRGBA((int) uOffset + dx, (int) vOffset + dy);
                set(x + dx, y + dy, (abgr & 0xFF00FF00) | (abgr & 0xFF) << 16 | (abgr >> 16) & 0xFF);
            }
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(color, true));
        g.drawString(text.getString(), x + (int) pose.last()[0], y + (int) pose.last()[1] + 8);
        int end = x + g.getFontMetrics().stringWidth(text.getString());
        g.dispose();
        return end;
    }

    private void set(int x, int y, int argb) {
        x += (int) pose.last()[0];
        y += (int) pose.last()[1];
        if (x >= 0 && y >= 0 && x < image.getWidth() && y < image.getHeight()) image.setRGB(x, y, argb);
    }
}
