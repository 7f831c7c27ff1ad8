/*
 * Registers a client item colour handler for the cassette that tints only model layer 1 with the
 * stored colour. Every other layer gets opaque white, which leaves its texture as drawn.
 */
package com.selmerix.vistaplus.urlcassette.client;

import com.selmerix.vistaplus.registry.ModDataComponents;
import com.selmerix.vistaplus.registry.ModItems;
import com.selmerix.vistaplus.urlcassette.UrlCassetteItem;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

/**
 * 幻灯片卡带染色：
 * <ul>
 *   <li>tintIndex 1 染色层 → 选定的颜色（{@link ModDataComponents#CASSETTE_COLOR}，缺省为白）；
 *       未刻 URL 时返回 0（隐形）；</li>
 *   <li>其余层 → 不染色（{@code 0xFFFFFFFF}）。</li>
 * </ul>
 */
@EventBusSubscriber(modid = "vista_plus", value = Dist.CLIENT)
public final class CassetteColorHandler {

    private CassetteColorHandler() {}

    @SubscribeEvent
    public static void onRegister(RegisterColorHandlersEvent.Item e) {
        e.register((stack, tintIndex) -> {
            if (tintIndex == 0) return 0xFFFFFFFF;
            if (tintIndex == 1) {
                if (!UrlCassetteItem.isLinked(stack)) return 0x00000000;  // 未刻：染色层隐形
                Integer rgb = stack.get(ModDataComponents.CASSETTE_COLOR.get());
                // Any alpha bits in the stored value are dropped and opaque alpha is added back;
                // for example, a stored 0x12345678 becomes 0xFF345678, and a missing colour gives
                // opaque white.
                int c = rgb == null ? 0xFFFFFF : rgb & 0xFFFFFF;
                return 0xFF000000 | c;
            }
            return 0xFFFFFFFF;
        }, ModItems.URL_CASSETTE.get());
    }
}
