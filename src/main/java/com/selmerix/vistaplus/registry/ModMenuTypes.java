/*
 * Registers the menu type used by the URL cassette maker's screen.
 */
package com.selmerix.vistaplus.registry;

import com.selmerix.vistaplus.VistaPlus;
import com.selmerix.vistaplus.urlcassette.UrlCassetteMakerMenu;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

/** MenuType registrations. */
public final class ModMenuTypes {

    /**
     * The maker menu is created through IMenuTypeExtension.create, whose factory also receives the
     * buffer sent when the menu opens. This lets the client-side UrlCassetteMakerMenu constructor
     * read extra data from that buffer.
     */
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(Registries.MENU, VistaPlus.MOD_ID);

    /** Created through IMenuTypeExtension so the client-side menu can read extra data from the opening buffer. */
    public static final Supplier<MenuType<UrlCassetteMakerMenu>> URL_CASSETTE_MAKER =
            MENU_TYPES.register("url_cassette_maker",
                    () -> IMenuTypeExtension.create(UrlCassetteMakerMenu::new));

    private ModMenuTypes() {
    }
}
