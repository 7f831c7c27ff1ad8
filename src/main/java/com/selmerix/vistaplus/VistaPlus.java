/*
 * Entry point of the mod, whose constructor receives the mod event bus and attaches each deferred
 * register to it so their entries are created when registration runs. It then hooks up networking
 * and logs startup. The creative tab is declared here and lists the maker block and the cassette
 * item.
 */
package com.selmerix.vistaplus;

import com.selmerix.vistaplus.network.ModNetwork;
import com.selmerix.vistaplus.registry.ModBlockEntities;
import com.selmerix.vistaplus.registry.ModBlocks;
import com.selmerix.vistaplus.registry.ModDataComponents;
import com.selmerix.vistaplus.registry.ModItems;
import com.selmerix.vistaplus.registry.ModMenuTypes;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Mod entry: registers the deferred registries, builds the creative tab, wires the network. */
@Mod(VistaPlus.MOD_ID)
public class VistaPlus {

    /**
     * Namespace for every register in the mod and the prefix of its translation keys, such as
     * "itemGroup.vista_plus" for the tab title.
     */
    public static final String MOD_ID = "vista_plus";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);

    /**
     * The icon and item list are lambdas, so the block and item suppliers are resolved only when
     * the tab is built or shown, after their registers have run.
     */
    public static final Supplier<CreativeModeTab> MAIN_TAB = CREATIVE_TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup." + MOD_ID))
                    .icon(() -> new ItemStack(ModBlocks.URL_CASSETTE_MAKER.get()))
                    .displayItems((params, output) -> {
                        // Accepting the block here shows its block item, registered in ModItems.
                        output.accept(ModBlocks.URL_CASSETTE_MAKER.get());
                        output.accept(ModItems.URL_CASSETTE.get());
                    })
                    .build());

    public VistaPlus(IEventBus modBus) {
        // Each register must be attached here in the constructor, before the bus fires
        // registration; entries of a register never attached are never created, and their
        // suppliers fail when read.
        ModDataComponents.DATA_COMPONENTS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModMenuTypes.MENU_TYPES.register(modBus);
        CREATIVE_TABS.register(modBus);
        // ModNetwork.register has an empty body; the payload handler is attached by its annotated
        // onRegister listener instead.
        ModNetwork.register(modBus);
        LOGGER.info("Vista Plus initialised");
    }
}
