// Stand-in for Minecraft's PoseStack (stubs/, not shipped with the mod): a stack of 2D scale and translation.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each pose is {scaleX, scaleY, translateX, translateY}. */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {1, 1, 0, 0});
    }

    public float[] last() {
        return poses.peek();
    }

    public void m_85836_() {
        poses.push(last().clone());
    }

    public void m_85849_() {
        poses.pop();
    }

    public void m_252880_(float x, float y, float z) {
        float[] pose = last();
        pose[2] += pose[0] * x;
        pose[3] += pose[1] * y;
    }

    public void m_85841_(float x, float y, float z) {
        float[] pose = last();
        pose[0] *= x;
        pose[1] *= y;
    }
}
