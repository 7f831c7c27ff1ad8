// Stand-in for Vista's ITvCassette.
package net.mehvahdjukaar.vista.common.cassette;

import net.minecraft.world.item.ItemStack;

public interface ITvCassette {
    int getAnalogSignalStrength(ItemStack stack);
}
