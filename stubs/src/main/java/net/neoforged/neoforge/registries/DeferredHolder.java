// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    R value;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    /**
     * Gives null before registration, whereas NeoForge throws.
     */
    @Override public T get() { return (T) value; }
    public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
}
