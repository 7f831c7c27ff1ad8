// Stand-in for Minecraft's EditBox: a line of text with a length limit.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int length) {
        this.maxLength = length;
        setValue(value);
    }

    public void setBordered(boolean bordered) { this.bordered = bordered; }
    public void setValue(String text) { this.value = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    public String getValue() { return value; }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (bordered) super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawString(font, Component.literal(value), x + 4, y + 5, 0xFFE0E0E0, false);
    }
}
