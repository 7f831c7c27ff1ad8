/*
 * Registers the block entity type for the URL cassette maker, bound to the maker block from
 * ModBlocks.
 */
package com.selmerix.vistaplus.registry;

import com.selmerix.vistaplus.VistaPlus;
import com.selmerix.vistaplus.urlcassette.UrlCassetteMakerBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Block-entity registrations. */
public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, VistaPlus.MOD_ID);

    /**
     * Builder.of lists the blocks this type may attach to, here only the maker block. The lambda
     * runs during registration, so the block supplier has a value by then. build(null) passes no
     * data-fixer type.
     */
    @SuppressWarnings("DataFlowIssue") // build(null): no data fixer type
    public static final Supplier<BlockEntityType<UrlCassetteMakerBlockEntity>> URL_CASSETTE_MAKER =
            BLOCK_ENTITIES.register("url_cassette_maker",
                    () -> BlockEntityType.Builder.of(UrlCassetteMakerBlockEntity::new,
                            ModBlocks.URL_CASSETTE_MAKER.get()).build(null));

    private ModBlockEntities() {
    }
}
