/*
 * Registers the maker's block item and the cassette item. The cassette stacks to one, so the URL
 * and settings components on a stack always describe a single cassette.
 */
package com.selmerix.vistaplus.registry;

import com.selmerix.vistaplus.VistaPlus;
import com.selmerix.vistaplus.urlcassette.UrlCassetteItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Item registrations. */
public final class ModItems {

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(VistaPlus.MOD_ID);

    /**
     * registerSimpleBlockItem takes the block holder from ModBlocks and gives the item the same
     * registry name.
     */
    public static final DeferredItem<BlockItem> URL_CASSETTE_MAKER =
            ITEMS.registerSimpleBlockItem(ModBlocks.URL_CASSETTE_MAKER, new Item.Properties());

    /** Stacks to one; its data lives in DataComponents. */
    public static final DeferredItem<UrlCassetteItem> URL_CASSETTE =
            ITEMS.register("url_cassette", () -> new UrlCassetteItem(new Item.Properties().stacksTo(1)));

    private ModItems() {
    }
}
