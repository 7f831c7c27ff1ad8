/*
 * Builds a hue-by-brightness colour picker texture at runtime and maps between texture pixels and
 * colours in both directions. colorAt defines each pixel, bake writes every pixel into a dynamic
 * texture, get uploads that texture on first use, and reverse maps a stored colour back to a
 * pixel. Saturation is fixed at full throughout.
 */
package com.selmerix.vistaplus.urlcassette.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * 梯度选色板贴图（hue×value）。贴图在运行时由 {@link #colorAt} 逐像素生成并注册为动态纹理，
 * 故显示的颜色与选取的颜色同源。
 */
@OnlyIn(Dist.CLIENT)
public final class HueValueGradient {

    public static final int WIDTH = 196;
    public static final int HEIGHT = 50;

    private static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("vista_plus", "gradient_hv");
    /**
     * Set only after the upload, so it stays false until get() is first called.
     */
    private static boolean registered = false;

    private HueValueGradient() {}

    /** 纹理资源位置；首次调用时上传动态纹理到 TextureManager（须在渲染线程）。 */
    public static ResourceLocation get() {
        if (!registered) bake();
        return ID;
    }

    /** 贴图坐标 (x,y)（0..195 / 0..49）→ 0xAARRGGBB；每列 hue 固定、value 自上而下渐变。 */
    public static int colorAt(int x, int y) {
        // Hue runs from 0 to 1 across the 196 columns, so x=0 and x=195 both render red, because
        // hue 1 wraps to 0.
        float h = clamp01(x / (float) (WIDTH - 1));
        float v = clamp01(1.0f - y / (float) (HEIGHT - 1)); // y=0 顶行最亮，y=HEIGHT-1 底行近黑
        return 0xFF000000 | (Color.HSBtoRGB(h, 1.0f, v) & 0xFFFFFF);
    }

    /** 反算：给定 0x00RRGGBB，返回最接近的梯度坐标 {x, y}。 */
    public static int[] reverse(int rgb) {
        // Saturation is discarded, so grey and white land in the hue-0 column at their brightness
        // row. White gives {0,0}; pure blue 0x0000FF has hue 2/3, which gives
        // x=round(0.667*195)=130 and y=0.
        float[] hsv = Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null);
        int x = Math.round(hsv[0] * (WIDTH - 1));
        int y = Math.round((1.0f - hsv[2]) * (HEIGHT - 1));
        return new int[]{ clamp(x, 0, WIDTH - 1), clamp(y, 0, HEIGHT - 1) };
    }

    private static void bake() {
        NativeImage img = new NativeImage(WIDTH, HEIGHT, false);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int argb = colorAt(x, y);
                int a = (argb >> 24) & 0xFF, r = (argb >> 16) & 0xFF,
                        g = (argb >> 8) & 0xFF, b = argb & 0xFF;
                int abgr = (a << 24) | (b << 16) | (g << 8) | r; // NativeImage 内部为 ABGR
                img.setPixelRGBA(x, y, abgr);
            }
        }
        DynamicTexture tex = new DynamicTexture(img);
        // Registering under the fixed ID lets the screen's blit find the texture by its location.
        Minecraft.getInstance().getTextureManager().register(ID, tex);
        registered = true;
    }

    private static float clamp01(float v) { return v < 0 ? 0 : (v > 1 ? 1 : v); }
    private static int clamp(int v, int lo, int hi) { return v < lo ? lo : (v > hi ? hi : v); }
}
