// Stand-in for Vista's IVideoSource.
package net.mehvahdjukaar.vista.client.video_source;

import net.minecraft.world.item.ItemStack;

public interface IVideoSource {
    IVideoSource EMPTY = new IVideoSource() { };

    static IVideoSource create(ItemStack stack) { return EMPTY; }
}
