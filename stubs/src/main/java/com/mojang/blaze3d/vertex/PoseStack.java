// Stand-in for Blaze3D's PoseStack: an untransformed pose.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private final float[] translation = new float[3];

    public float[] last() { return translation; }
}
