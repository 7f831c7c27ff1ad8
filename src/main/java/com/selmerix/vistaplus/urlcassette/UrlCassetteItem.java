/*
 * Cassette item whose whole state lives in item data components: a linked URL, a colour and two
 * boolean play options. The static readers let any code query a stack without an item instance.
 * isLinked is the shared test for a usable URL, and the tooltip, the analog signal and the
 * client-side colour and model code all reuse it. A missing boolean component reads as false.
 */
package com.selmerix.vistaplus.urlcassette;

import com.selmerix.vistaplus.registry.ModDataComponents;

import java.util.List;

import net.mehvahdjukaar.vista.common.cassette.ITvCassette;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 幻灯片卡带。一张卡带对应一个外部媒体 URL，URL、染色与播放选项存在物品组件中。
 */
public class UrlCassetteItem extends Item implements ITvCassette {

    public UrlCassetteItem(Properties p) {
        super(p);
    }

    /** 卡带绑定的 URL，未刻时为 {@code null}。 */
    @Nullable
    public static String getUrl(ItemStack stack) {
        // Returns null when the component is absent, but a blank string comes back as is, so
        // callers that need a usable URL should use isLinked instead.
        return stack.get(ModDataComponents.LINKED_URL.get());
    }

    /** 画面是否保持原始纵横比。 */
    public static boolean fitAspect(ItemStack stack) {
        Boolean v = stack.get(ModDataComponents.FIT_ASPECT.get());
        // A missing component counts as false, which also avoids unboxing a null Boolean.
        return v != null && v;
    }

    /** 是否播放声音。 */
    public static boolean playAudio(ItemStack stack) {
        Boolean v = stack.get(ModDataComponents.PLAY_AUDIO.get());
        return v != null && v;
    }

    /** 已刻有非空白的 URL。 */
    public static boolean isLinked(ItemStack stack) {
        String url = getUrl(stack);
        return url != null && !url.isBlank();
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext ctx,
                                @NotNull List<Component> tip, @NotNull TooltipFlag flag) {
        String url = getUrl(stack);
        // This is the same test as isLinked, so a blank URL falls through to the empty-cassette
        // line.
        if (url != null && !url.isBlank()) {
            // URL 可能很长，提示框只露个头，免得被撑爆屏幕。
            String shown = url.length() <= 40 ? url : url.substring(0, 37) + "...";
            tip.add(Component.literal(shown).withStyle(ChatFormatting.AQUA));
            if (fitAspect(stack)) {
                tip.add(Component.translatable("tooltip.vista_plus.url_cassette.fit_aspect")
                        .withStyle(ChatFormatting.GRAY));
            }
            if (playAudio(stack)) {
                tip.add(Component.translatable("tooltip.vista_plus.url_cassette.play_audio")
                        .withStyle(ChatFormatting.GRAY));
            }
        } else {
            tip.add(Component.translatable("tooltip.vista_plus.url_cassette.empty")
                    .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        }
    }

    @Override
    public int getAnalogSignalStrength(ItemStack stack) {
        // Gives 15 when linked and 0 when the URL is missing or blank, with nothing in between.
        return isLinked(stack) ? 15 : 0;
    }
}
