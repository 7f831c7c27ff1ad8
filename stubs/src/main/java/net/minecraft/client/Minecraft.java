// Stand-in for the game client.
package net.minecraft.client;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public Player player;
    public Screen screen;
    private final TextureManager textureManager = new TextureManager();
    private final ItemColors itemColors = new ItemColors();

    public static Minecraft getInstance() { return INSTANCE; }
    public TextureManager getTextureManager() { return textureManager; }
    public ItemColors getItemColors() { return itemColors; }

    // A 1920×1080 window at GUI scale 4.
    public void setScreen(Screen screen) {
        // Minecraft also calls `removed()` on the outgoing screen. This stub only swaps the field.
        this.screen = screen;
        if (screen != null) screen.init(this, 480, 270);
    }
}
