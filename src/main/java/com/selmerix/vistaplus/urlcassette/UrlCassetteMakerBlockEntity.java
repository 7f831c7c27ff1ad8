/*
 * Block entity that holds one cassette slot and opens the maker menu for players. Any change to
 * the slot marks the entity dirty and, on the server, sends a block update so clients see the new
 * contents. The slot is saved and loaded under the "items" tag key. The menu receives this entity
 * directly, and getCassette and setCassette both work on slot 0.
 */
package com.selmerix.vistaplus.urlcassette;

import com.selmerix.vistaplus.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 刻录台方块实体：持有一张幻灯片卡带，并提供刻录界面。
 */
public class UrlCassetteMakerBlockEntity extends BlockEntity implements MenuProvider {

    /** 单格卡带槽：只收幻灯片卡带，每格限一张。 */
    public final ItemStackHandler items = new ItemStackHandler(1) {
        @Override protected void onContentsChanged(int slot) {
            // setChanged flags the entity for saving. The update is skipped on the client, and
            // also while level is still null before the entity is placed.
            setChanged();
            if (level != null && !level.isClientSide)
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
        @Override public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Any other item type is refused for inserts that go through this handler.
            return stack.getItem() instanceof UrlCassetteItem;
        }
        // Caps the slot at one item, even if the cassette item itself could stack higher.
        @Override public int getSlotLimit(int slot) { return 1; }
    };

    public UrlCassetteMakerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.URL_CASSETTE_MAKER.get(), pos, state);
    }

    /** 槽里的卡带，空则为 {@link ItemStack#EMPTY}。 */
    public ItemStack getCassette() {
        return items.getStackInSlot(0);
    }

    public void setCassette(ItemStack stack) {
        // Goes through the handler, so onContentsChanged runs and the save and sync follow.
        items.setStackInSlot(0, stack);
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.put("items", items.serializeNBT(provider));
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        // A tag without the key leaves the slot unchanged, which is empty for a fresh entity.
        if (tag.contains("items")) items.deserializeNBT(provider, tag.getCompound("items"));
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.translatable("block.vista_plus.url_cassette_maker");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int id, @NotNull Inventory inv, @NotNull Player player) {
        // Passes this entity so that the menu works on the same item handler.
        return new UrlCassetteMakerMenu(id, inv, this);
    }
}
