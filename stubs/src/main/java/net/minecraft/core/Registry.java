// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * A duplicate id replaces the old value here; Minecraft's registry throws instead.
     */
    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) { registry.entries.put(id, value); return value; }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public Set<ResourceLocation> keySet() { return entries.keySet(); }
    public T get(ResourceLocation id) { return entries.get(id); }
    public ResourceLocation getKey(T value) { return keySet().stream().filter(id -> entries.get(id) == value).findFirst().orElse(null); }
}
