// Stand-in for Vista's TvBlockEntityRenderer: a square quad and its bounding box.
package net.mehvahdjukaar.vista.client.renderer;

import com.mojang.blaze3d.vertex.*;

import net.mehvahdjukaar.vista.common.tv.TVBlockEntity;
import net.minecraft.client.renderer.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public class TvBlockEntityRenderer {
    public void render(TVBlockEntity tile, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        float half = tile.getScreenPixelWidth() / 32f;
        addQuad(buffer.getBuffer(RenderType.solid()), poseStack, -half, -half, half, half, light);
    }

    public static void addQuad(VertexConsumer consumer, PoseStack poseStack, float x0, float y0, float x1, float y1, int light) {
        consumer.addVertex(x0, y0, 0);
        consumer.addVertex(x1, y0, 0);
        consumer.addVertex(x1, y1, 0);
        consumer.addVertex(x0, y1, 0);
    }

    public AABB getRenderBoundingBox(TVBlockEntity tile) {
        BlockPos pos = tile.getBlockPos();
        int width = tile.getConnectedCount(), height = tile.getConnectedCount();
        return new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + width, pos.getY() + height, pos.getZ() + 1);
    }
}
