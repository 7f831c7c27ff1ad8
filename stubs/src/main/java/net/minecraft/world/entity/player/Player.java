// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player {
    /**
     * Starts null, not on the inventory menu as in Minecraft.
     */
    public AbstractContainerMenu containerMenu;
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    /**
     * Fixed once built; the player never moves.
     */
    private final double x, y, z;

    protected Player(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level level() { return level; }
    public Inventory getInventory() { return inventory; }
    public double distanceToSqr(double x, double y, double z) { return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z); }
    public void displayClientMessage(Component message, boolean actionBar) { }
    public OptionalInt openMenu(MenuProvider menu, BlockPos pos) { return OptionalInt.empty(); }
}
