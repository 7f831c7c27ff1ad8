/*
 * Runs the cassette-burning block. `newBlockEntity` gives each placed block a
 * `UrlCassetteMakerBlockEntity`. When a player uses the block, the server opens that entity's
 * menu. Replacing the block with a different one drops the cassette held in its slot.
 */
package com.selmerix.vistaplus.urlcassette;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

/**
 * 刻录台方块：右键打开刻录界面，方块坐标随开界面的缓冲发给客户端。
 */
public class UrlCassetteMakerBlock extends Block implements EntityBlock {

    public UrlCassetteMakerBlock(Properties p) {
        super(p);
    }

    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new UrlCassetteMakerBlockEntity(pos, state);
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos,
                                                        @NotNull Player player, @NotNull BlockHitResult hit) {
        // Only the server side opens the menu. The pattern match also skips the call when the
        // entity at pos is missing or of another type.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof UrlCassetteMakerBlockEntity be) {
            player.openMenu(be, pos);
        }
        // `sidedSuccess` gives SUCCESS on the client, so the arm swings there, and CONSUME on the
        // server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    // 拆掉刻录台时掉出槽内卡带。
    @Override
    protected void onRemove(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean movedByPiston) {
        // A state change within the same block keeps the entity and its cassette, so only a real
        // replacement drops it. This must run before `super.onRemove`, which removes the block
        // entity. An empty slot drops nothing, because `popResource` skips empty stacks.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof UrlCassetteMakerBlockEntity be) {
            popResource(level, pos, be.getCassette());
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
