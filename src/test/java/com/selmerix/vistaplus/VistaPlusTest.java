/*
 * Drives the mod end to end through the host that `ModLoader` provides. `boot` loads it once,
 * places one maker at POS in the shared level and keeps its block entity in `maker`. The helpers
 * put a stack in that slot, use the block to open the maker screen, click at GUI-relative points
 * and send confirm payloads as the client player. The test methods share `maker` and `PLAYER`, so
 * each one sets the slot itself before acting. They check registration, the menu's quick-move
 * rules, burning through the screen, server refusals, URL rewriting, the cassette's tooltip and
 * tint, video-source creation and TV walls.
 */
package com.selmerix.vistaplus;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.selmerix.vistaplus.network.ConfirmUrlCassettePayload;
import com.selmerix.vistaplus.registry.*;
import com.selmerix.vistaplus.urlcassette.*;
import com.selmerix.vistaplus.urlcassette.client.*;

import java.awt.image.BufferedImage;
import java.net.URI;
import java.util.*;

import net.mehvahdjukaar.vista.client.renderer.TvBlockEntityRenderer;
import net.mehvahdjukaar.vista.client.video_source.*;
import net.mehvahdjukaar.vista.common.tv.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.*;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.*;

/** Each job, through the mod as the host loads it. */
class VistaPlusTest {
    /**
     * The only maker in the shared level. `serverRefusesBadInput` treats a player at z 20, 18
     * blocks from here, as out of range, and five blocks east as a spot with no maker.
     */
    static final BlockPos POS = new BlockPos(0, 64, 2);
    static final ServerPlayer PLAYER = ModLoader.PLAYER;
    /**
     * Set once in `boot`. Tests and helpers read and replace its slot directly, so its contents
     * carry over from one test to the next.
     */
    static UrlCassetteMakerBlockEntity maker;

    @BeforeAll
    static void boot() throws Exception {
        // The level, the player and the registries below all come from `ModLoader`, so it loads
        // before anything else runs.
        ModLoader.load();
        ModLoader.LEVEL.setBlock(POS, ModBlocks.URL_CASSETTE_MAKER.get().defaultBlockState(), Block.UPDATE_ALL);
        // The cast holds because placing the maker state creates the entity through
        // `UrlCassetteMakerBlock.newBlockEntity`.
        maker = (UrlCassetteMakerBlockEntity) ModLoader.LEVEL.getBlockEntity(POS);
    }

    static ItemStack blank() {
        return new ItemStack(ModItems.URL_CASSETTE.get());
    }

    /**
     * A null color is allowed. `cassetteShowsItsLink` expects such a cassette to tint white.
     */
    static ItemStack cassette(String url, Integer color) {
        ItemStack stack = blank();
        stack.set(ModDataComponents.LINKED_URL.get(), url);
        stack.set(ModDataComponents.FIT_ASPECT.get(), true);
        stack.set(ModDataComponents.PLAY_AUDIO.get(), true);
        stack.set(ModDataComponents.CASSETTE_COLOR.get(), color);
        return stack;
    }

    /**
     * Sets the slot, then runs the block's `useWithoutItem`, which opens the maker menu. The
     * result is whatever screen the client holds afterwards. The hit's location and face are null,
     * since `useWithoutItem` reads only pos.
     */
    static UrlCassetteMakerScreen use(ItemStack inSlot) {
        maker.setCassette(inSlot);
        ModLoader.LEVEL.getBlockState(POS).useWithoutItem(ModLoader.LEVEL, PLAYER, new BlockHitResult(null, null, POS, false));
        return (UrlCassetteMakerScreen) Minecraft.getInstance().screen;
    }

    /**
     * x and y are offsets from the GUI's top-left corner, sent as a left click (button 0).
     */
    static void click(UrlCassetteMakerScreen screen, int x, int y) {
        screen.mouseClicked(screen.getGuiLeft() + x, screen.getGuiTop() + y, 0);
    }

    /**
     * Only the position and the URL vary between tests. The two flags and the trailing 0 stay
     * fixed.
     */
    static void send(BlockPos pos, String url) {
        PacketDistributor.sendToServer(new ConfirmUrlCassettePayload(pos, url, true, true, 0));
    }

    @Test
    void loadingRegistersEverything() {
        // Each inner list holds one registry's keys in the order `ModLoader.REGISTRIES` keeps
        // them. The third list holds both items, and the last holds the creative tab `MAIN_TAB`.
        assertEquals("[[vista_plus:linked_url, vista_plus:fit_aspect, vista_plus:play_audio, vista_plus:cassette_color], "
                + "[vista_plus:url_cassette_maker], [vista_plus:url_cassette_maker, vista_plus:url_cassette], "
                + "[vista_plus:url_cassette_maker], [vista_plus:url_cassette_maker], [vista_plus:main]]",
                ModLoader.REGISTRIES.stream().map(r -> r.keySet()).toList().toString());
        // The tab lists the maker first, then the blank cassette.
        assertEquals(List.of(ModItems.URL_CASSETTE_MAKER.get(), ModItems.URL_CASSETTE.get()),
                VistaPlus.MAIN_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void usingMakerOpensItsMenu() {
        // Hotbar slot 0 gets an unrelated item, and slots 1 and 2 get one blank cassette each.
        // Menu slot 0 is the maker's slot, so menu slots 28 to 30 reach these hotbar slots, as the
        // check on inventory slot 1 below shows.
        for (int i = 0; i < 3; i++) PLAYER.getInventory().setItem(i, new ItemStack(i == 0 ? new Item(new Item.Properties()) : ModItems.URL_CASSETTE.get()));
        // With an empty slot, the menu's pos must equal the block position sent along when the
        // menu opened.
        assertEquals(POS, use(ItemStack.EMPTY).getMenu().pos);
        var menu = PLAYER.containerMenu;
        assertTrue(menu.quickMoveStack(PLAYER, 28).isEmpty()); // not a cassette
        // The cassette in hotbar slot 1 moves into the empty maker slot, so the result is not
        // empty.
        assertFalse(menu.quickMoveStack(PLAYER, 29).isEmpty());
        assertTrue(menu.quickMoveStack(PLAYER, 30).isEmpty()); // the slot takes one
        assertTrue(maker.getCassette().getItem() instanceof UrlCassetteItem && PLAYER.getInventory().getItem(1).isEmpty());
        // Quick-moving slot 0 returns the cassette to the player and empties the maker.
        assertFalse(menu.quickMoveStack(PLAYER, 0).isEmpty());
        assertTrue(maker.getCassette().isEmpty());
        // A separate level, so breaking a block here leaves the shared maker at POS alone.
        Level level = new Level(false);
        level.setBlock(POS, ModBlocks.URL_CASSETTE_MAKER.get().defaultBlockState(), Block.UPDATE_ALL);
        ((UrlCassetteMakerBlockEntity) level.getBlockEntity(POS)).setCassette(blank());
        // Setting a different block runs `onRemove` with a new block, which pops the slotted
        // cassette into this level's drops.
        level.setBlock(POS, new TVBlock(BlockBehaviour.Properties.of()).defaultBlockState(), Block.UPDATE_ALL); // broken
        assertEquals(ModItems.URL_CASSETTE.get(), level.drops.get(0).getItem());
    }

    @Test
    void burningWritesTheCassette() {
        UrlCassetteMakerScreen screen = use(blank());
        ((EditBox) screen.children().get(0)).setValue("https://drive.google.com/file/d/F1/view");
        screen.keyPressed(69, 0, 0); // E, typed into the URL field
        // `AbstractContainerScreen` closes on key 69. Because the same screen is still open, the
        // maker screen kept E for its focused field.
        assertSame(screen, Minecraft.getInstance().screen);
        // The gradient's top-left corner is at (12, 70), so this click picks gradient point (40,
        // 12).
        click(screen, 12 + 40, 70 + 12); // the gradient
        // Confirm sends the payload, and the server writes the rewritten URL, the color and both
        // flags.
        click(screen, 100, 130); // Confirm
        // The view link rewritten to its direct-download form, as `rewriterRules` also checks.
        String url = "https://drive.google.com/uc?export=download&id=F1";
        int color = HueValueGradient.colorAt(40, 12);
        assertEquals(url, UrlCassetteItem.getUrl(maker.getCassette()));
        // Tint index 1 carries the burned color.
        assertEquals(color, Minecraft.getInstance().getItemColors().getColor(maker.getCassette(), 1));
        assertTrue(UrlCassetteItem.fitAspect(maker.getCassette()) && UrlCassetteItem.playAudio(maker.getCassette()));

        // Reopening the maker with the burned cassette refills the URL field from it.
        screen = use(maker.getCassette());
        assertEquals(url, ((EditBox) screen.children().get(0)).getValue());
        // 480×270 matches the size the client passes to `init`, so image pixels line up with GUI
        // coordinates.
        BufferedImage image = new BufferedImage(480, 270, BufferedImage.TYPE_INT_ARGB);
        screen.render(new GuiGraphics(image), 0, 0, 0);
        // `reverse` maps the color, with alpha masked off, back to gradient point (40, 12), where
        // the marker must be drawn.
        assertArrayEquals(new int[] {40, 12}, HueValueGradient.reverse(color & 0xFFFFFF));
        int gx = screen.getGuiLeft() + 12, gy = screen.getGuiTop() + 70;
        assertEquals(0xFFFFFFFF, image.getRGB(gx + 40 - 3, gy + 12)); // the marker
        // One pixel closer to the picked point, the marker pixel is black.
        assertEquals(0xFF000000, image.getRGB(gx + 40 - 2, gy + 12));
        // Away from the marker, the drawn pixel equals `colorAt` for that point.
        assertEquals(HueValueGradient.colorAt(150, 40), image.getRGB(gx + 150, gy + 40)); // the baked gradient
    }

    @Test
    void serverRefusesBadInput() {
        ItemStack blank = blank();
        // Each call sends one URL and expects exactly one refusal message and an unwritten stack.
        assertRefused(blank, "ftp://x.org/v", "Use http:// or https://");
        assertRefused(blank, "https://youtu.be/x", "YouTube is not supported");
        assertRefused(blank, "https://imgur.com/a/x", "Imgur albums can't play");
        // Whitespace alone is not a usable URL.
        assertRefused(blank, " ", "Not a usable URL");
        // A valid URL is still refused when the slot is empty.
        assertRefused(ItemStack.EMPTY, "https://x.org/v", "No cassette in the slot");
        click(use(blank), 100, 130); // a blank field sends nothing
        // The blank-field click above must not have produced any message either.
        assertTrue(PLAYER.messages.isEmpty());
        // The client player is swapped, so this payload comes from a player 18 blocks from POS.
        Minecraft.getInstance().player = new ServerPlayer(ModLoader.LEVEL, 0.5, 64, 20); // out of range
        send(POS, "https://x.org/v");
        Minecraft.getInstance().player = PLAYER;
        send(POS.offset(5, 0, 0), "https://x.org/v"); // no maker there
        // None of the refused sends may write a URL onto the blank.
        assertNull(UrlCassetteItem.getUrl(blank));
    }

    static void assertRefused(ItemStack inSlot, String url, String message) {
        maker.setCassette(inSlot);
        send(POS, url);
        // Exactly one message, and it is the given refusal text.
        assertEquals(List.of(message), PLAYER.messages.stream().map(Component::getString).toList());
        // The stack in the slot stays unwritten.
        assertNull(UrlCassetteItem.getUrl(inSlot));
        // Cleared so that the next call sees only its own message.
        PLAYER.messages.clear();
    }

    @Test
    void rewriterRules() {
        // Each input maps to the output at the same index. A failed rewrite shows its error key
        // instead of a URL. Spaces are trimmed, the three Drive forms (including plain http) all
        // become the same download link, Dropbox's dl=0 query is dropped on the content host, a
        // single Imgur id becomes an .mp4 link, and an unknown host passes through unchanged.
        String drive = "https://drive.google.com/uc?export=download&id=a-1";
        assertEquals(List.of(drive, drive, drive, "https://dl.dropboxusercontent.com/s/x/a", "https://dl.dropboxusercontent.com/scl/fi/k/v",
                "https://i.imgur.com/Ab1.mp4", "imgur_gallery", "youtube_unsupported", "https://x.org/v"),
                List.of(" https://drive.google.com/file/d/a-1/view ", "https://drive.google.com/open?id=a-1", "http://drive.google.com/uc?x=1&id=a-1",
                        "https://www.dropbox.com/s/x/a?dl=0", "https://dropbox.com/scl/fi/k/v", "https://imgur.com/Ab1", "https://imgur.com/gallery/Ab1",
                        "https://youtu.be/x", "https://x.org/v").stream().map(UrlRewriter::rewrite).map(r -> r.ok() ? r.url() : r.error()).toList());
    }

    @Test
    void cassetteShowsItsLink() {
        // The linked URL is 60 characters long: 20 for the host part plus 40 letters.
        ItemStack linked = cassette("https://example.com/" + "a".repeat(40), 0x123456), blank = blank();
        // The tooltip keeps the first 37 characters (the host part plus 17 letters) and adds
        // "...".
        assertEquals(List.of("https://example.com/aaaaaaaaaaaaaaaaa...", "Fit aspect", "Audio"), tooltip(linked));
        assertEquals(List.of("Blank"), tooltip(blank));
        var colors = Minecraft.getInstance().getItemColors();
        var linkedKey = ResourceLocation.fromNamespaceAndPath("vista_plus", "linked");
        var cassetteItem = (UrlCassetteItem) blank.getItem();
        // In order: tint 1 of color 0x123456 gains full alpha, a null color tints white, a blank
        // tints 0, the "linked" property is 1 or 0, and the analog signal is 15 for linked and 0
        // for blank.
        assertEquals(List.of(0xFF123456, 0xFFFFFFFF, 0, 1F, 0F, 15, 0), List.of(colors.getColor(linked, 1), colors.getColor(cassette("https://x.org", null), 1),
                colors.getColor(blank, 1), ItemProperties.getProperty(linked, linkedKey).unclampedCall(linked, null, null, 0),
                ItemProperties.getProperty(blank, linkedKey).unclampedCall(blank, null, null, 0), cassetteItem.getAnalogSignalStrength(linked), cassetteItem.getAnalogSignalStrength(blank)));
    }

    static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void tvPlaysBurnedCassette() {
        String url = "https://example.com/a.mp4?x=1";
        WebUrlVideoSource source = (WebUrlVideoSource) IVideoSource.create(cassette(url, 0));
        // The expected id puts the URL's hash code in the high bits and 3 in the low bits.
        assertEquals(List.of(URI.create(url), new UUID(url.hashCode(), 3)), List.of(source.getUri(), source.getId()));
        // A blank cassette gives the shared EMPTY source.
        assertSame(IVideoSource.EMPTY, IVideoSource.create(blank()));
        assertSame(IVideoSource.EMPTY, IVideoSource.create(cassette("https://bad\0url", 0))); // the source throws
    }

    @Test
    void wallOfTvsFormsWidescreen() {
        // A separate level, so the wall does not touch the maker's level.
        Level level = new Level(false);
        TVBlock tv = new TVBlock(BlockBehaviour.Properties.of());
        // Six TVs form a wall three wide (x 0 to 2) and two high (y 0 to 1).
        for (int i = 0; i < 6; i++) level.setBlock(new BlockPos(i % 3, i / 3, 0), tv.defaultBlockState(), Block.UPDATE_ALL);
        // Enlarging starts from the top-right TV, and the master ends up at the bottom-left (0,
        // 0).
        tv.enlargeConnection(level, new BlockPos(2, 1, 0));
        TVBlockEntity master = (TVBlockEntity) level.getBlockEntity(new BlockPos(0, 0, 0));
        // Expected: 3 TVs wide, 3 × 16 − 4 = 44 pixels wide, 2 × 16 − 4 = 28 pixels high, and a
        // center at 1 block across and 0.5 up.
        assertEquals(List.of(3, 44, 28, 1F, 0.5F), List.of(master.getConnectedCount(), master.getScreenPixelWidth(),
                master.getScreenPixelHeight(), master.getScreenBlockCenter().x, master.getScreenBlockCenter().y));
        List<Float> quad = new ArrayList<>();
        new TvBlockEntityRenderer().render(master, 0, new PoseStack(), type -> (x, y, z) -> {
            quad.addAll(List.of(x, y));
            return null;
        }, 0, 0);
        // The quad's corners are at ± width / 32 and ± height / 32, that is ±1.375 and ±0.875
        // blocks.
        assertEquals(List.of(-44 / 32F, -28 / 32F, 44 / 32F, -28 / 32F, 44 / 32F, 28 / 32F, -44 / 32F, 28 / 32F), quad);
        AABB box = new TvBlockEntityRenderer().getRenderBoundingBox(master);
        // The render box should span the wall's 3 by 2 blocks.
        assertEquals(List.of(3.0, 2.0), List.of(box.maxX - box.minX, box.maxY - box.minY));
        var tag = master.saveWithoutMetadata(null);
        var loaded = new TVBlockEntity(master.getBlockPos(), master.getBlockState());
        loaded.loadWithComponents(tag, null);
        assertEquals(28, loaded.getScreenPixelHeight());
        // Removing the height key makes the load read as a save written without it.
        tag.remove("VistaPlusConnectedHeight");
        loaded.loadWithComponents(tag, null);
        assertEquals(44, loaded.getScreenPixelHeight()); // an old save reads as square
    }
}
