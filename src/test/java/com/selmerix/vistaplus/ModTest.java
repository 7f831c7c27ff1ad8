package com.selmerix.vistaplus;

import static org.junit.jupiter.api.Assertions.*;

import com.selmerix.vistaplus.network.ConfirmUrlCassettePayload;
import com.selmerix.vistaplus.registry.ModDataComponents;
import com.selmerix.vistaplus.registry.ModItems;
import com.selmerix.vistaplus.registry.ModMenuTypes;
import com.selmerix.vistaplus.urlcassette.UrlRewriter;
import com.selmerix.vistaplus.urlcassette.client.HueValueGradient;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mehvahdjukaar.vista.client.video_source.IVideoSource;
import net.mehvahdjukaar.vista.client.video_source.WebUrlVideoSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 1 and 4 to 7: loading, link rules, a cassette's looks, the gradient, the TV's video source. */
class ModTest {

    @BeforeAll
    static void boot() throws Exception {
        ModLoader.load();
    }

    static ItemStack cassette(String url, Integer color) {
        ItemStack stack = new ItemStack(ModItems.URL_CASSETTE.get());
        stack.set(ModDataComponents.LINKED_URL.get(), url);
        stack.set(ModDataComponents.FIT_ASPECT.get(), true);
        stack.set(ModDataComponents.PLAY_AUDIO.get(), true);
        stack.set(ModDataComponents.CASSETTE_COLOR.get(), color);
        return stack;
    }

    @Test
    void loadingRegistersEverything() {
        assertEquals(List.of("[vista_plus:linked_url, vista_plus:fit_aspect, vista_plus:play_audio, vista_plus:cassette_color]",
                "[vista_plus:url_cassette_maker]", "[vista_plus:url_cassette_maker, vista_plus:url_cassette]",
                "[vista_plus:url_cassette_maker]", "[vista_plus:url_cassette_maker]", "[vista_plus:main]"),
                ModLoader.REGISTRIES.stream().map(r -> r.keySet().toString()).toList());
        assertEquals(List.of(ModItems.URL_CASSETTE_MAKER.get(), ModItems.URL_CASSETTE.get()),
                VistaPlus.MAIN_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertTrue(PayloadRegistrar.SERVERBOUND.containsKey(ConfirmUrlCassettePayload.TYPE));
        assertNotEquals(-1, Minecraft.getInstance().getItemColors().getColor(new ItemStack(ModItems.URL_CASSETTE.get()), 1));
        assertTrue(MenuScreens.getScreenFactory(ModMenuTypes.URL_CASSETTE_MAKER.get()).isPresent());
    }

    @Test
    void rewriterRules() {
        String drive = "https://drive.google.com/uc?export=download&id=abc-1";
        assertEquals(drive, UrlRewriter.rewrite(" https://drive.google.com/file/d/abc-1/view?usp=sharing ").url());
        assertEquals(drive, UrlRewriter.rewrite("https://drive.google.com/open?id=abc-1").url());
        assertEquals(drive, UrlRewriter.rewrite("http://www.drive.google.com/uc?foo=1&id=abc-1").url());
        assertEquals("https://dl.dropboxusercontent.com/s/x1/a.mp4", UrlRewriter.rewrite("https://www.dropbox.com/s/x1/a.mp4?dl=0").url());
        assertEquals("https://dl.dropboxusercontent.com/scl/fi/k/v.mp4", UrlRewriter.rewrite("https://dropbox.com/scl/fi/k/v.mp4?rlkey=z").url());
        assertEquals("https://i.imgur.com/Ab1.mp4", UrlRewriter.rewrite("https://imgur.com/Ab1/").url());
        assertEquals("imgur_gallery", UrlRewriter.rewrite("https://imgur.com/a/Ab1").error());
        assertEquals("imgur_gallery", UrlRewriter.rewrite("https://imgur.com/gallery/Ab1").error());
        assertEquals("youtube_unsupported", UrlRewriter.rewrite("https://www.youtube.com/watch?v=x").error());
        assertEquals("youtube_unsupported", UrlRewriter.rewrite("https://youtu.be/x").error());
        assertEquals("invalid_url", UrlRewriter.rewrite("   ").error());
        assertEquals("https://example.com/v.mp4", UrlRewriter.rewrite("https://example.com/v.mp4").url());
    }

    @Test
    void cassetteShowsItsLink() {
        ItemStack linked = cassette("https://example.com/" + "a".repeat(40), 0x123456);
        ItemStack blank = new ItemStack(ModItems.URL_CASSETTE.get());
        assertEquals(List.of("https://example.com/aaaaaaaaaaaaaaaaa...", "Keeps its aspect ratio", "Plays audio"), tooltip(linked));
        assertEquals(List.of("Blank: burn a URL in a URL Cassette Maker"), tooltip(blank));
        var colors = Minecraft.getInstance().getItemColors();
        assertEquals(0xFF123456, colors.getColor(linked, 1));
        assertEquals(0xFFFFFFFF, colors.getColor(cassette("https://x.org", null), 1));
        assertEquals(0, colors.getColor(blank, 1));
        assertEquals(-1, colors.getColor(linked, 0));
        var linkedKey = ResourceLocation.fromNamespaceAndPath("vista_plus", "linked");
        assertEquals(1F, ItemProperties.getProperty(linked, linkedKey).call(linked, null, null, 0));
        assertEquals(0F, ItemProperties.getProperty(blank, linkedKey).call(blank, null, null, 0));
        assertEquals(15, ModItems.URL_CASSETTE.get().getAnalogSignalStrength(linked));
        assertEquals(0, ModItems.URL_CASSETTE.get().getAnalogSignalStrength(blank));
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void gradientColoursAndReverse() {
        for (int[] p : new int[][] {{0, 0}, {60, 10}, {150, 30}, {120, 40}}) {
            int rgb = HueValueGradient.colorAt(p[0], p[1]);
            assertEquals(0xFF, rgb >>> 24);
            assertArrayEquals(p, HueValueGradient.reverse(rgb & 0xFFFFFF));
        }
        assertEquals(0xFFFF0000, HueValueGradient.colorAt(0, 0));
    }

    @Test
    void tvPlaysBurnedCassette() {
        String url = "https://example.com/a.mp4?x=1";
        IVideoSource source = IVideoSource.create(cassette(url, 0));
        assertEquals(URI.create(url), ((WebUrlVideoSource) source).getUri());
        assertEquals(new UUID(url.hashCode(), 3), ((WebUrlVideoSource) source).getId());
        assertSame(IVideoSource.EMPTY, IVideoSource.create(new ItemStack(ModItems.URL_CASSETTE.get())));
        assertSame(IVideoSource.EMPTY, IVideoSource.create(cassette("https://bad\0url", 0)));
    }
}
