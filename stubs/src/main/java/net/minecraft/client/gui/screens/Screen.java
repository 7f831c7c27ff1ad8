// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int width, height;
    protected Font font;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() { }
    protected <T extends AbstractWidget> T addRenderableWidget(T widget) { children.add(widget); return widget; }
    protected void setInitialFocus(AbstractWidget listener) { listener.setFocused(true); }
    public List<AbstractWidget> children() { return children; }
    public boolean mouseClicked(double mouseX, double mouseY, int button) { return children.stream().anyMatch(w -> w.mouseClicked(mouseX, mouseY, button)); }
    /**
     * Unlike in Minecraft, other keys never reach the focused widget, and Tab and arrow navigation
     * are absent.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { if (keyCode == 256) onClose(); return keyCode == 256; } // Esc
    public void onClose() { Minecraft.getInstance().setScreen(null); }
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { children.forEach(w -> w.render(graphics, mouseX, mouseY, partialTick)); }
}
