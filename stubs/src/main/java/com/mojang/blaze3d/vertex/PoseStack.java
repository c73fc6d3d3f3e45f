// Stand-in for Blaze3D's PoseStack.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public class PoseStack {
    private final Matrix4fStack pose = new Matrix4fStack(16);

    /**
     * No normal matrix, unlike Blaze3D's Pose.
     */
    public record Pose(Matrix4f pose) {
    }

    public Pose last() {
        return new Pose(pose);
    }

    public void pushPose() {
        pose.pushMatrix();
    }

    public void popPose() {
        pose.popMatrix();
    }

    public void translate(float x, float y, float z) {
        pose.translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        pose.scale(x, y, z);
    }
}
