/*
 * Screen for the cassette maker: a URL box, a hue-by-brightness colour picker and a confirm button
 * above the player inventory. On init it prefills the URL and the picker marker from the cassette
 * in the slot. Clicks and drags on the picker update the chosen colour and the marker together.
 * Confirm sends the URL and the colour to the server in one payload, and this screen never writes
 * to the item itself.
 */
package com.selmerix.vistaplus.urlcassette.client;

import com.selmerix.vistaplus.network.ConfirmUrlCassettePayload;
import com.selmerix.vistaplus.registry.ModDataComponents;
import com.selmerix.vistaplus.urlcassette.UrlCassetteMakerMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

/**
 * 幻灯片卡带刻录台界面：URL 输入框 + hue×value 梯度调色板 + 敲定按钮。
 *
 * <p>URL 在编辑期纯本地（{@link #urlField}）；改写与校验尽数交给服务端，
 * 客户端只在 URL 框非空时才发送。
 */
@OnlyIn(Dist.CLIENT)
public class UrlCassetteMakerScreen extends AbstractContainerScreen<UrlCassetteMakerMenu> {

    /**
     * Created in init, and keyPressed dereferences it, so init must run before any key handling.
     */
    private EditBox urlField;
    // 界面配色。
    private static final int COLOR_BG = 0xFF202024;
    private static final int COLOR_BORDER = 0xFF7A7A7A;
    private static final int COLOR_SLOT_HI = 0xFF8B8B8B;
    private static final int COLOR_SLOT_LO = 0xFF373737;

    /** 梯度选色板在界面内的左上角偏移（相对 leftPos/topPos），URL 框下一排。 */
    private static final int PICK_X_OFF = 12;
    private static final int PICK_Y_OFF = 70;

    // ========= 梯度选色板（hue×value）=========
    /** 当前色（0x00RRGGBB）；未拾色前为白。 */
    private int chosenColor = 0x00FFFFFF;
    /** 选中点在梯度贴图内的坐标（0..WIDTH-1 / 0..HEIGHT-1），供标记框据此绘制。 */
    private int markerX = HueValueGradient.WIDTH - 1;
    /**
     * Starts on the top row, the brightest row of the gradient.
     */
    private int markerY = 0;

    public UrlCassetteMakerScreen(UrlCassetteMakerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // These sizes set the background area filled in renderBg and are used to centre leftPos
        // and topPos.
        this.imageWidth = 220;
        // 上半区放 URL 框与梯度选色板，玩家背包整体下移。
        this.imageHeight = 234;
        // Places the inventory label just above the inventory slot frames that start at y=153.
        this.inventoryLabelY = 144;
        this.titleLabelY = 6;
    }

    @Override
    protected void init() {
        super.init();
        int x = leftPos;
        int y = topPos;

        HueValueGradient.get();  // 触发动态纹理上传（须在渲染线程）。

        // 预填：槽内卡带已刻的 URL。
        ItemStack inSlot = menu.getCassette();
        // An empty slot or an unlinked cassette prefills an empty string.
        String prefilled = inSlot.getOrDefault(ModDataComponents.LINKED_URL.get(), "");
        // 染色预填：有已存颜色时，把选点移到对应的梯度坐标。
        Integer restoredColor = inSlot.get(ModDataComponents.CASSETTE_COLOR.get());
        // With no stored colour, chosenColor and the marker keep their current values, which are
        // the defaults or the last pick, since fields survive a re-init.
        if (restoredColor != null) {
            chosenColor = restoredColor & 0x00FFFFFF;
            // For example, a stored 0x0000FF puts the marker at (130, 0).
            int[] pos = HueValueGradient.reverse(chosenColor);
            markerX = pos[0];
            markerY = pos[1];
        }

        // URL 输入框。
        urlField = new EditBox(font, x + 12, y + 18, 176, 18, Component.translatable("gui.vista_plus.url_cassette.url_field"));
        urlField.setMaxLength(2048);
        urlField.setBordered(true);
        urlField.setValue(prefilled);
        addRenderableWidget(urlField);
        // Focusing the box lets typing go straight into the URL field.
        setInitialFocus(urlField);

        // 敲定按钮：URL 非空才发送，合法性由服务端校验。
        addRenderableWidget(Button.builder(
                Component.translatable("gui.vista_plus.url_cassette.confirm"),
                b -> confirm()
        ).bounds(x + 12, y + 124, 196, 16).build());
    }

    private void confirm() {
        String url = urlField.getValue();
        // Blank input sends nothing and shows no feedback.
        if (url == null || url.isBlank()) return;
        // The URL is trimmed before sending. Both booleans are always sent as true, so this screen
        // offers no way to turn them off. Rewriting and validation happen on the server.
        PacketDistributor.sendToServer(new ConfirmUrlCassettePayload(
                menu.pos, url.trim(), true, true, chosenColor));
    }

    /** 若 (mouseX,mouseY) 落在梯度板上则取色并返回 true（与 {@link #renderBg} 的绘制区一致）。 */
    private boolean pickAt(double mouseX, double mouseY) {
        // Converts the mouse position to pixel coordinates inside the gradient; for example, a
        // mouse at leftPos+22, topPos+75 gives (10, 5).
        int px = (int) (mouseX - leftPos - PICK_X_OFF);
        int py = (int) (mouseY - topPos - PICK_Y_OFF);
        // The upper bounds are exclusive, which matches the texture's pixel range of 0..195 by
        // 0..49.
        if (px < 0 || px >= HueValueGradient.WIDTH || py < 0 || py >= HueValueGradient.HEIGHT) return false;
        markerX = px;
        markerY = py;
        // Alpha is removed to keep the 0x00RRGGBB form that confirm and reverse use.
        chosenColor = HueValueGradient.colorAt(px, py) & 0x00FFFFFF;
        return true;
    }

    /** 左键命中梯度板即取色并吞事件（否则交给框/按钮常规处理）。 */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button picks a colour; other clicks, and clicks outside the gradient, fall
        // through so the box and the button receive them.
        if (button == 0 && pickAt(mouseX, mouseY)) return true;
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /** 按住左键在梯度板上拖动 = 连续取色；落在板外时交给父类。 */
    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button == 0 && pickAt(mouseX, mouseY)) return true;
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    /** URL 框聚焦时，背包键（E）不关界面。 */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The URL box gets the key first. While the box can take input, every key except 256 (the
        // GLFW escape key) is swallowed, so the inventory key and hotbar keys do nothing. Escape,
        // and any key when the box is unfocused, go to the parent.
        return urlField.keyPressed(keyCode, scanCode, modifiers) || urlField.canConsumeInput() && keyCode != 256 || super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    protected void renderBg(@NotNull GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, COLOR_BG);
        g.renderOutline(leftPos, topPos, imageWidth, imageHeight, COLOR_BORDER);

        // 卡带槽框：槽左上 (leftPos+196, topPos+18)。
        int sx = leftPos + 196, sy = topPos + 18;
        drawSlotFrame(g, sx - 1, sy - 1);

        // === 梯度选色板（hue×value）===
        // 外框 + 渐变贴图（1:1 绘制）。
        int gx = leftPos + PICK_X_OFF, gy = topPos + PICK_Y_OFF;
        // Filling a rectangle one pixel larger on each side and then drawing the texture over it
        // leaves a one-pixel border.
        g.fill(gx - 1, gy - 1, gx + HueValueGradient.WIDTH + 1, gy + HueValueGradient.HEIGHT + 1, COLOR_BORDER);
        // The texture size equals the drawn size, so the gradient maps 1:1 with pickAt's
        // coordinates.
        g.blit(HueValueGradient.get(), gx, gy, 0.0F, 0.0F,
                HueValueGradient.WIDTH, HueValueGradient.HEIGHT,
                HueValueGradient.WIDTH, HueValueGradient.HEIGHT);
        // 选中点标记框：外白内黑，任何底色上都看得清。
        int mx = gx + markerX, my = gy + markerY;
        // The 7×7 outline is centred on the picked pixel, spanning 3 pixels on each side.
        g.renderOutline(mx - 3, my - 3, 7, 7, 0xFFFFFFFF);
        g.renderOutline(mx - 2, my - 2, 5, 5, 0xFF000000);

        // 玩家背包槽框。
        int invX = leftPos + 7, invY = topPos + 153;
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) drawSlotFrame(g, invX + col * 18, invY + row * 18);
        int hotY = topPos + 211;
        for (int col = 0; col < 9; col++) drawSlotFrame(g, invX + col * 18, hotY);
    }

    private static void drawSlotFrame(GuiGraphics g, int x, int y) {
        // An 18×18 light square under a 16×16 dark inset leaves a one-pixel light rim.
        g.fill(x, y, x + 18, y + 18, COLOR_SLOT_HI);
        g.fill(x + 1, y + 1, x + 17, y + 17, COLOR_SLOT_LO);
    }

    @Override
    protected void renderLabels(@NotNull GuiGraphics g, int mouseX, int mouseY) {
        // These coordinates are relative to leftPos and topPos, not to the screen.
        g.drawString(font, title, 12, titleLabelY, 0xFFFFFFFF, false);
        g.drawString(font, playerInventoryTitle, 8, inventoryLabelY, 0xFFDDDDDD, false);
    }
}
