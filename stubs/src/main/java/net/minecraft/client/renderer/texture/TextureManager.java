// Stand-in for Minecraft's TextureManager.
package net.minecraft.client.renderer.texture;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> byPath = new HashMap<>();

    public void register(ResourceLocation path, DynamicTexture texture) { byPath.put(path, texture); }
    /**
     * An unregistered path gives null, whereas Minecraft creates and registers a SimpleTexture.
     */
    public DynamicTexture getTexture(ResourceLocation path) { return byPath.get(path); }
}
