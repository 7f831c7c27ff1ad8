// Stand-in for the singleplayer player, the server's and the client's at once.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(Level level, double x, double y, double z) { super(level, x, y, z); }

    /**
     * Records the message instead of sending it to a client.
     */
    @Override public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }

    @Override
    public OptionalInt openMenu(MenuProvider menu, BlockPos pos) {
        // The container id is always 1, whereas Minecraft increments it for each menu.
        containerMenu = menu.createMenu(1, getInventory(), this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        buf.writeBlockPos(pos);
        // What the client does with the open-screen packet.
        MenuType type = containerMenu.getType();
        Minecraft.getInstance().setScreen(MenuScreens.getConstructor(type).create(type.create(1, getInventory(), buf), getInventory(), menu.getDisplayName()));
        return OptionalInt.of(1);
    }
}
