// Stand-in for Vista's TVBlock: a placed TV joins the TVs beside it into one square.
package net.mehvahdjukaar.vista.common.tv;

import net.mehvahdjukaar.moonlight.api.util.math.*;
import net.mehvahdjukaar.vista.common.tv.connection.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TVBlock extends Block implements EntityBlock {
    public TVBlock(Properties properties) { super(properties); }

    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new TVBlockEntity(pos, state); }

    public void enlargeConnection(Level level, BlockPos pos) {
        TVGridAccess access = new TVGridAccess();
        access.level = level;
        access.origin = pos;
        access.finalTileRect = RectFinder.findMaxRect(access, new Vec2i(0, 0), true);
        access.applyChanges();
    }

    private static class TVGridAccess implements GridAccessor {
        private Level level;
        private BlockPos origin;
        private Rect2D finalTileRect;

        @Override public boolean canConnect(Vec2i cell) { return level.getBlockEntity(origin.offset(cell.x(), cell.y(), 0)) instanceof TVBlockEntity; }

        // The master is the rect's lowest, leftmost tile.
        void applyChanges() {
            var master = (TVBlockEntity) level.getBlockEntity(origin.offset(finalTileRect.x(), finalTileRect.y(), 0));
            master.setConnectionSize(Math.min(finalTileRect.width(), finalTileRect.height()));
        }
    }
}
