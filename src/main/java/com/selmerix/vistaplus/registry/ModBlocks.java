/*
 * Declares the mod's block register and its URL cassette maker block, made from default
 * properties. The block exists only after BLOCKS is registered on the mod bus and registration
 * runs; URL_CASSETTE_MAKER.get() must wait until then.
 */
package com.selmerix.vistaplus.registry;

import com.selmerix.vistaplus.VistaPlus;
import com.selmerix.vistaplus.urlcassette.UrlCassetteMakerBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Block registrations. */
public final class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(VistaPlus.MOD_ID);

    public static final DeferredBlock<UrlCassetteMakerBlock> URL_CASSETTE_MAKER =
            BLOCKS.registerBlock("url_cassette_maker", UrlCassetteMakerBlock::new, BlockBehaviour.Properties.of());

    private ModBlocks() {
    }
}
