// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_ALL = 3;
    private final BlockState defaultBlockState = new BlockState(this);

    public Block(Properties properties) { super(properties); }

    public final BlockState defaultBlockState() { return defaultBlockState; }
    public static void popResource(Level level, BlockPos pos, ItemStack stack) { if (!level.isClientSide && !stack.isEmpty()) level.drops.add(stack); }
    /**
     * Null without a BlockItem; Minecraft gives air.
     */
    @Override public Item asItem() { return Item.BY_BLOCK.get(this); }
}
