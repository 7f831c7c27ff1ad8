/*
 * Builds the cassette maker's container: menu slot 0 is the block entity's cassette slot, slots
 * 1–27 are the player's main inventory and slots 28–36 the hotbar. The server passes the block
 * entity in, while the client finds it from the block position in the open-screen buffer.
 * Shift-clicks move stacks between slot 0 and the player slots.
 */
package com.selmerix.vistaplus.urlcassette;

import com.selmerix.vistaplus.registry.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

/**
 * 刻录台菜单：卡带槽 + 玩家背包，槽位与界面上画的槽框对齐。
 */
public class UrlCassetteMakerMenu extends AbstractContainerMenu {

    private static final int CASSETTE_SLOTS = 1;

    public final BlockPos pos;

    /** 客户端：方块坐标从开界面的缓冲读出。 */
    public UrlCassetteMakerMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        // If the block entity is missing or of another type, construction fails.
        this(id, inv, (UrlCassetteMakerBlockEntity) inv.player.level().getBlockEntity(buf.readBlockPos()));
    }

    public UrlCassetteMakerMenu(int id, Inventory inv, UrlCassetteMakerBlockEntity be) {
        super(ModMenuTypes.URL_CASSETTE_MAKER.get(), id);
        this.pos = be.getBlockPos();
        addSlot(new SlotItemHandler(be.items, 0, 196, 18));
        // The inventory index is col + row * 9 + 9, so row 1, col 2 is inventory 20 at x 44, y
        // 172.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 154 + row * 18));
        for (int col = 0; col < 9; col++) addSlot(new Slot(inv, col, 8 + col * 18, 212));
    }

    /** 槽里的卡带，空则为 {@link ItemStack#EMPTY}。 */
    public ItemStack getCassette() {
        return slots.get(0).getItem();
    }

    /** Shift 点击：卡带槽 ↔ 玩家背包。 */
    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // A stack in slot 0 tries the player slots from the last hotbar slot backwards, and a
        // stack in any player slot tries only slot 0.
        boolean moved = index < CASSETTE_SLOTS
                ? moveItemStackTo(stack, CASSETTE_SLOTS, slots.size(), true)
                : moveItemStackTo(stack, 0, CASSETTE_SLOTS, false);
        if (!moved) return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        // The menu stays valid up to 8 blocks from the block centre (64 is 8 squared).
        return player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64D;
    }
}
