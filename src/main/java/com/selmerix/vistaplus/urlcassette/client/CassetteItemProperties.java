/*
 * Registers the client model predicate that lets the cassette model switch to a different look
 * once a URL is linked. The predicate value is only ever 1.0 or 0.0.
 */
package com.selmerix.vistaplus.urlcassette.client;

import com.selmerix.vistaplus.registry.ModItems;
import com.selmerix.vistaplus.urlcassette.UrlCassetteItem;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * 注册客户端物品属性谓词 {@code vista_plus:linked}：刻了 URL 为 1，否则为 0，
 * 供模型据此切换外观。见 {@link UrlCassetteItem#isLinked}。
 */
@EventBusSubscriber(modid = "vista_plus", value = Dist.CLIENT)
public final class CassetteItemProperties {

    private static final ResourceLocation LINKED_KEY =
            ResourceLocation.fromNamespaceAndPath("vista_plus", "linked");

    private CassetteItemProperties() {}

    @SubscribeEvent
    @SuppressWarnings("deprecation")
    public static void onClientSetup(FMLClientSetupEvent e) {
        // enqueueWork defers the registration to the main thread instead of running it inside the
        // setup event. The level, entity and seed arguments are ignored.
        e.enqueueWork(() -> ItemProperties.register(ModItems.URL_CASSETTE.get(), LINKED_KEY,
                (stack, level, entity, seed) -> UrlCassetteItem.isLinked(stack) ? 1.0F : 0.0F));
    }
}
