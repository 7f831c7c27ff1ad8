// Stand-in for the player in singleplayer, server's and client's at once: opens menus on both sides and keeps its messages.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(Level level, double x, double y, double z) { super(level, x, y, z); }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }

    @Override
    public OptionalInt openMenu(MenuProvider menu, BlockPos pos) {
        int id = ++containerCounter;
        containerMenu = menu.createMenu(id, getInventory(), this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), null);
        buf.writeBlockPos(pos);
        openOnClient(containerMenu.getType(), id, buf, menu.getDisplayName());
        return OptionalInt.of(id);
    }

    // What the client does with the open-screen packet.
    private <T extends AbstractContainerMenu> void openOnClient(MenuType<T> type, int id, RegistryFriendlyByteBuf buf, Component title) {
        T clientMenu = type.create(id, getInventory(), buf);
        MenuScreens.getScreenFactory(type).ifPresent(f -> Minecraft.getInstance().setScreen(f.create(clientMenu, getInventory(), title)));
    }
}
