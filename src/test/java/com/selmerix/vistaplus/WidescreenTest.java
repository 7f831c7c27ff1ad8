package com.selmerix.vistaplus;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.mehvahdjukaar.vista.client.renderer.TvBlockEntityRenderer;
import net.mehvahdjukaar.vista.common.tv.TVBlock;
import net.mehvahdjukaar.vista.common.tv.TVBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 8: a W×H wall of Vista TVs forms one W×H screen. */
class WidescreenTest {

    @BeforeAll
    static void boot() throws Exception {
        ModLoader.load();
    }

    @Test
    void wallOfTvsFormsWidescreen() {
        Level level = new Level(false);
        TVBlock tv = new TVBlock(BlockBehaviour.Properties.of());
        for (int x = 0; x < 3; x++)
            for (int y = 0; y < 2; y++) level.setBlock(new BlockPos(x, y, 0), tv.defaultBlockState(), 3);
        tv.enlargeConnection(level, new BlockPos(2, 1, 0));
        TVBlockEntity master = (TVBlockEntity) level.getBlockEntity(new BlockPos(0, 0, 0));
        assertEquals(3, master.getConnectedCount());
        assertEquals(44, master.getScreenPixelWidth());
        assertEquals(28, master.getScreenPixelHeight());
        assertEquals(1F, master.getScreenBlockCenter().x);
        assertEquals(0.5F, master.getScreenBlockCenter().y);

        List<Float> quad = new ArrayList<>();
        new TvBlockEntityRenderer().render(master, 0, new PoseStack(), type -> new VertexConsumer() {
            @Override
            public VertexConsumer addVertex(float x, float y, float z) {
                quad.addAll(List.of(x, y));
                return this;
            }
        }, 0, 0);
        assertEquals(List.of(-44 / 32F, -28 / 32F, 44 / 32F, -28 / 32F, 44 / 32F, 28 / 32F, -44 / 32F, 28 / 32F), quad);
        AABB box = new TvBlockEntityRenderer().getRenderBoundingBox(master);
        assertEquals(3, box.maxX - box.minX);
        assertEquals(2, box.maxY - box.minY);

        CompoundTag tag = master.saveWithoutMetadata(null);
        TVBlockEntity loaded = new TVBlockEntity(master.getBlockPos(), master.getBlockState());
        loaded.loadWithComponents(tag, null);
        assertEquals(28, loaded.getScreenPixelHeight());
        tag.remove("VistaPlusConnectedHeight");
        loaded.loadWithComponents(tag, null);
        assertEquals(44, loaded.getScreenPixelHeight());
    }
}
