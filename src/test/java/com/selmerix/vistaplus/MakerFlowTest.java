package com.selmerix.vistaplus;

import static org.junit.jupiter.api.Assertions.*;

import com.selmerix.vistaplus.network.ConfirmUrlCassettePayload;
import com.selmerix.vistaplus.registry.ModBlocks;
import com.selmerix.vistaplus.registry.ModDataComponents;
import com.selmerix.vistaplus.registry.ModItems;
import com.selmerix.vistaplus.urlcassette.UrlCassetteMakerBlockEntity;
import com.selmerix.vistaplus.urlcassette.client.HueValueGradient;
import com.selmerix.vistaplus.urlcassette.client.UrlCassetteMakerScreen;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 2, 3 and 6: use the maker, burn a cassette through its screen, and what the screen draws. */
class MakerFlowTest {

    static final BlockPos POS = new BlockPos(0, 64, 2);
    static UrlCassetteMakerBlockEntity maker;

    @BeforeAll
    static void boot() throws Exception {
        ModLoader.load();
        ModLoader.LEVEL.setBlock(POS, ModBlocks.URL_CASSETTE_MAKER.get().defaultBlockState(), 3);
        maker = (UrlCassetteMakerBlockEntity) ModLoader.LEVEL.getBlockEntity(POS);
    }

    static UrlCassetteMakerScreen use() {
        ModLoader.LEVEL.getBlockState(POS).useWithoutItem(ModLoader.LEVEL, ModLoader.PLAYER, new BlockHitResult(null, Direction.UP, POS, false));
        return (UrlCassetteMakerScreen) Minecraft.getInstance().screen;
    }

    @Test
    void usingMakerOpensItsMenu() {
        maker.setCassette(ItemStack.EMPTY);
        var inv = ModLoader.PLAYER.getInventory();
        inv.setItem(0, new ItemStack(new Item(new Item.Properties())));
        inv.setItem(1, new ItemStack(ModItems.URL_CASSETTE.get()));
        inv.setItem(2, new ItemStack(ModItems.URL_CASSETTE.get()));
        UrlCassetteMakerScreen screen = use();
        assertEquals(POS, screen.getMenu().pos);
        AbstractContainerMenu menu = ModLoader.PLAYER.containerMenu;
        assertTrue(menu.stillValid(ModLoader.PLAYER));
        assertTrue(menu.quickMoveStack(ModLoader.PLAYER, 28).isEmpty()); // not a cassette
        assertFalse(menu.quickMoveStack(ModLoader.PLAYER, 29).isEmpty());
        assertTrue(menu.quickMoveStack(ModLoader.PLAYER, 30).isEmpty()); // the slot holds one
        assertSame(ModItems.URL_CASSETTE.get(), maker.getCassette().getItem());
        assertTrue(inv.getItem(1).isEmpty());
        assertFalse(menu.quickMoveStack(ModLoader.PLAYER, 0).isEmpty());
        assertTrue(maker.getCassette().isEmpty());
    }

    @Test
    void burningWritesTheCassette() {
        maker.setCassette(new ItemStack(ModItems.URL_CASSETTE.get()));
        UrlCassetteMakerScreen screen = use();
        int gx = screen.getGuiLeft() + 12, gy = screen.getGuiTop() + 70;
        ((EditBox) screen.children().get(0)).setValue("https://drive.google.com/file/d/F1/view");
        screen.mouseClicked(gx + 40, gy + 12, 0);
        screen.mouseClicked(screen.getGuiLeft() + 100, screen.getGuiTop() + 130, 0); // Confirm
        ItemStack cassette = maker.getCassette();
        assertEquals("https://drive.google.com/uc?export=download&id=F1", cassette.get(ModDataComponents.LINKED_URL.get()));
        assertEquals(HueValueGradient.colorAt(40, 12) & 0xFFFFFF, cassette.get(ModDataComponents.CASSETTE_COLOR.get()));
        assertTrue(cassette.get(ModDataComponents.FIT_ASPECT.get()) && cassette.get(ModDataComponents.PLAY_AUDIO.get()));

        screen = use();
        assertEquals("https://drive.google.com/uc?export=download&id=F1", ((EditBox) screen.children().get(0)).getValue());
        BufferedImage image = new BufferedImage(480, 270, BufferedImage.TYPE_INT_ARGB);
        screen.render(new GuiGraphics(image), 0, 0, 0);
        int[] marker = HueValueGradient.reverse(HueValueGradient.colorAt(40, 12) & 0xFFFFFF);
        assertEquals(0xFFFFFFFF, image.getRGB(gx + marker[0] - 3, gy + marker[1]));
        assertEquals(0xFF000000, image.getRGB(gx + marker[0] - 2, gy + marker[1]));
        assertEquals(HueValueGradient.colorAt(150, 40), image.getRGB(gx + 150, gy + 40));
        assertEquals(HueValueGradient.colorAt(0, 0), image.getRGB(gx, gy));
    }

    @Test
    void serverRefusesBadInput() {
        maker.setCassette(new ItemStack(ModItems.URL_CASSETTE.get()));
        assertRefused("ftp://x.org/v.mp4", "The URL must start with http:// or https://.");
        assertRefused("https://youtu.be/abc", "YouTube links are not supported.");
        assertRefused("https://imgur.com/a/abc", "Imgur albums can't be played: link one image or video.");
        assertRefused(" ", "That is not a usable URL.");
        maker.setCassette(ItemStack.EMPTY);
        assertRefused("https://x.org/v.mp4", "Put a URL Cassette in the slot first.");

        maker.setCassette(new ItemStack(ModItems.URL_CASSETTE.get()));
        UrlCassetteMakerScreen screen = use();
        ModLoader.PLAYER.messages.clear();
        screen.mouseClicked(screen.getGuiLeft() + 100, screen.getGuiTop() + 130, 0); // blank field: nothing sent
        assertTrue(ModLoader.PLAYER.messages.isEmpty());
        ServerPlayer far = new ServerPlayer(ModLoader.LEVEL, 0.5, 64, 20);
        Minecraft.getInstance().player = far;
        PacketDistributor.sendToServer(new ConfirmUrlCassettePayload(POS, "https://x.org/v.mp4", true, true, 0));
        Minecraft.getInstance().player = ModLoader.PLAYER;
        PacketDistributor.sendToServer(new ConfirmUrlCassettePayload(POS.offset(5, 0, 0), "https://x.org/v.mp4", true, true, 0));
        assertNull(maker.getCassette().get(ModDataComponents.LINKED_URL.get()));
        assertTrue(far.messages.isEmpty());
    }

    static void assertRefused(String url, String message) {
        ModLoader.PLAYER.messages.clear();
        PacketDistributor.sendToServer(new ConfirmUrlCassettePayload(POS, url, false, false, 0));
        assertEquals(message, ModLoader.PLAYER.messages.get(0).getString());
        assertNull(maker.getCassette().get(ModDataComponents.LINKED_URL.get()));
    }
}
