/*
 * Binds the cassette maker menu type to UrlCassetteMakerScreen on the client only, so opening that
 * menu shows this screen. The binding is made when RegisterMenuScreensEvent fires, which the
 * annotation subscribes this class to.
 */
package com.selmerix.vistaplus.urlcassette.client;

import com.selmerix.vistaplus.registry.ModMenuTypes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * 把刻录台菜单类型与其界面 {@link UrlCassetteMakerScreen} 对上。
 */
@EventBusSubscriber(modid = "vista_plus", value = Dist.CLIENT)
public final class CassetteMenuScreens {

    private CassetteMenuScreens() {}

    @SubscribeEvent
    public static void onRegister(RegisterMenuScreensEvent e) {
        e.register(ModMenuTypes.URL_CASSETTE_MAKER.get(), UrlCassetteMakerScreen::new);
    }
}
