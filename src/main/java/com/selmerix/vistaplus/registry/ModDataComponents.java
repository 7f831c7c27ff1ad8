/*
 * Declares the four data component types that ModNetwork writes onto cassette stacks: URL,
 * fit-aspect flag, play-audio flag and color. Each is persistent, so it is saved with the stack,
 * and network-synchronized, so clients receive it.
 */
package com.selmerix.vistaplus.registry;

import com.selmerix.vistaplus.VistaPlus;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredRegister;

/** DataComponents carried on the URL-cassette stack (holds PER-CASSETTE settings, not media). */
public final class ModDataComponents {

    /**
     * All four types register through this register, and their suppliers resolve only after
     * VistaPlus attaches it to the mod bus. The color component accepts any int, but the network
     * handler stores only values from 0 to 0xFFFFFF.
     */
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, VistaPlus.MOD_ID);

    /** URL linked to the cassette. */
    public static final Supplier<DataComponentType<String>> LINKED_URL =
            DATA_COMPONENTS.registerComponentType("linked_url", b -> b
                    .persistent(Codec.STRING)
                    .networkSynchronized(ByteBufCodecs.STRING_UTF8));

    /** Fit-aspect setting. */
    public static final Supplier<DataComponentType<Boolean>> FIT_ASPECT =
            DATA_COMPONENTS.registerComponentType("fit_aspect", b -> b
                    .persistent(Codec.BOOL)
                    .networkSynchronized(ByteBufCodecs.BOOL));

    /** Play-audio setting. */
    public static final Supplier<DataComponentType<Boolean>> PLAY_AUDIO =
            DATA_COMPONENTS.registerComponentType("play_audio", b -> b
                    .persistent(Codec.BOOL)
                    .networkSynchronized(ByteBufCodecs.BOOL));

    /** Cassette colour as 0xRRGGBB. */
    public static final Supplier<DataComponentType<Integer>> CASSETTE_COLOR =
            DATA_COMPONENTS.registerComponentType("cassette_color", b -> b
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.INT));

    private ModDataComponents() {
    }
}
