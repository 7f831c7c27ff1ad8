// Stand-in for NeoForge's ItemStackHandler.
package net.neoforged.neoforge.items;

import java.util.Arrays;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    public int getSlotLimit(int slot) { return 99; }
    public boolean isItemValid(int slot, ItemStack stack) { return true; }
    protected void onContentsChanged(int slot) { }

    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        // Stores stack copies, not the Slot-indexed item tags and Size that NeoForge writes.
        tag.put("Items", Arrays.stream(stacks).map(ItemStack::copy).toArray(ItemStack[]::new));
        return tag;
    }

    /**
     * onLoad is not called here, whereas NeoForge calls it after reading.
     */
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) { stacks = Arrays.stream((ItemStack[]) nbt.get("Items")).map(ItemStack::copy).toArray(ItemStack[]::new); }
}
