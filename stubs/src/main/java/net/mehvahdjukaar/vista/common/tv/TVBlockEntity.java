// Stand-in for Vista's TVBlockEntity.
package net.mehvahdjukaar.vista.common.tv;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec2;

public class TVBlockEntity extends BlockEntity {
    private int connectedCount = 1;

    public TVBlockEntity(BlockPos pos, BlockState state) { super(null, pos, state); }

    public int getConnectedCount() { return connectedCount; }
    public void setConnectionSize(int size) { connectedCount = size; }
    public int getScreenPixelWidth() { return connectedCount * 16 - 4; }
    public int getScreenPixelHeight() { return connectedCount * 16 - 4; }
    public Vec2 getScreenBlockCenter() { return new Vec2(0.5f * (connectedCount - 1), 0.5f * (connectedCount - 1)); }
    @Override protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { tag.putInt("ConnectedCount", connectedCount); }
    @Override protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { connectedCount = Math.max(1, tag.getInt("ConnectedCount")); }
}
