// Stand-in for Blaze3D's RenderSystem.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.*;
import org.joml.*;

public final class RenderSystem {
    private static final Matrix4f projectionMatrix = new Matrix4f();
    private static VertexSorting vertexSorting = VertexSorting.ORTHOGRAPHIC_Z;
    private static final Matrix4fStack modelViewStack = new Matrix4fStack(16);
    private static final Matrix4f modelViewMatrix = new Matrix4f();

    private RenderSystem() {
    }

    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static VertexSorting getVertexSorting() {
        return vertexSorting;
    }

    /**
     * Applies at once on any thread; Blaze3D defers calls made off the render thread.
     */
    public static void setProjectionMatrix(Matrix4f matrix, VertexSorting sorting) {
        projectionMatrix.set(matrix);
        vertexSorting = sorting;
    }

    public static Matrix4fStack getModelViewStack() {
        return modelViewStack;
    }

    public static Matrix4f getModelViewMatrix() {
        return modelViewMatrix;
    }

    public static void applyModelViewMatrix() {
        modelViewMatrix.set(modelViewStack);
    }
}
