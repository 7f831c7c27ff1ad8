// Stand-in for Blaze3D's PoseStack: a stack of translations.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>(java.util.List.of(new float[3]));

    public void pushPose() { poses.push(poses.peek().clone()); }
    public void popPose() { poses.pop(); }

    public void translate(float x, float y, float z) {
        float[] t = poses.peek();
        t[0] += x;
        t[1] += y;
        t[2] += z;
    }

    public float[] last() { return poses.peek(); }
}
