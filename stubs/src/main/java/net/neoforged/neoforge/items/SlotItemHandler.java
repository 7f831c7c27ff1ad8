// Stand-in for NeoForge's SlotItemHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final ItemStackHandler itemHandler;
    private final int index;

    public SlotItemHandler(ItemStackHandler itemHandler, int index, int xPosition, int yPosition) {
        super(null, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    @Override public ItemStack getItem() { return itemHandler.getStackInSlot(index); }
    @Override public void set(ItemStack stack) { itemHandler.setStackInSlot(index, stack); }
    @Override public boolean mayPlace(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(index, stack); }
    /**
     * Takes the smaller of the slot limit and the stack size, whereas NeoForge simulates an
     * insert.
     */
    @Override public int getMaxStackSize(ItemStack stack) { return Math.min(itemHandler.getSlotLimit(index), stack.getMaxStackSize()); }
}
