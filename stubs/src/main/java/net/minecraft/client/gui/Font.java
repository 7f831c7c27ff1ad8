// Stand-in for Minecraft's Font: text is drawn with java.awt's default font.
package net.minecraft.client.gui;

public class Font {
}
