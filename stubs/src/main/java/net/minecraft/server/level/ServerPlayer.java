// Stand-in for the singleplayer player, the server's and the client's: opens menus on both sides.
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

    @Override public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }

    @Override
    public OptionalInt openMenu(MenuProvider menu, BlockPos pos) {
        containerMenu = menu.createMenu(1, getInventory(), this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        buf.writeBlockPos(pos);
        openOnClient(containerMenu.getType(), buf, menu.getDisplayName());
        return OptionalInt.of(1);
    }

    // What the client does with the open-screen packet.
    private <T extends AbstractContainerMenu> void openOnClient(MenuType<T> type, RegistryFriendlyByteBuf buf, Component title) {
        T menu = type.create(1, getInventory(), buf);
        Minecraft.getInstance().setScreen(MenuScreens.getConstructor(type).create(menu, getInventory(), title));
    }
}
