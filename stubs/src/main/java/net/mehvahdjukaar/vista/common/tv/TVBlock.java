// Stand-in for Vista's TVBlock: a placed TV joins the TVs beside it (a wall in the x-y plane) into one screen.
package net.mehvahdjukaar.vista.common.tv;

import net.mehvahdjukaar.moonlight.api.util.math.Rect2D;
import net.mehvahdjukaar.moonlight.api.util.math.Vec2i;
import net.mehvahdjukaar.vista.common.tv.connection.GridAccessor;
import net.mehvahdjukaar.vista.common.tv.connection.RectFinder;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TVBlock extends Block implements EntityBlock {

    public TVBlock(Properties properties) { super(properties); }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new TVBlockEntity(pos, state); }

    public void enlargeConnection(Level level, BlockPos pos) {
        TVGridAccess access = new TVGridAccess(level, pos);
        access.finalTileRect = RectFinder.findMaxRect(access, new Vec2i(0, 0), true);
        access.applyChanges();
    }

    private static class TVGridAccess implements GridAccessor {
        private final Level level;
        private final BlockPos origin;
        private Rect2D finalTileRect;

        TVGridAccess(Level level, BlockPos origin) {
            this.level = level;
            this.origin = origin;
        }

        @Override
        public boolean canConnect(Vec2i cell) { return level.getBlockEntity(origin.offset(cell.x(), cell.y(), 0)) instanceof TVBlockEntity; }

        // The master is the rect's lowest, leftmost tile.
        void applyChanges() {
            BlockPos master = origin.offset(finalTileRect.x(), finalTileRect.y(), 0);
            ((TVBlockEntity) level.getBlockEntity(master)).setConnectionSize(Math.min(finalTileRect.width(), finalTileRect.height()));
        }
    }
}
