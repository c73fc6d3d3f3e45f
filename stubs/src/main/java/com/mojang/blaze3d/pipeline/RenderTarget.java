// Stand-in for Blaze3D's RenderTarget.
package com.mojang.blaze3d.pipeline;

import java.util.*;

public abstract class RenderTarget {
    /** Every live target, and the one that draws go to. */
    public static final List<RenderTarget> ALL = new ArrayList<>();
    public static RenderTarget bound;
    public int width;
    public int height;
    public final int[] pixels;

    protected RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
        ALL.add(this);
    }

    public void bindWrite(boolean setViewport) {
        bound = this;
    }

    public void destroyBuffers() {
        ALL.remove(this);
    }

    /** Copies the pixels, scaled to width x height, into the bound target. */
    public void blitToScreen(int width, int height, boolean disableBlend) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                bound.pixels[y * bound.width + x] = pixels[y * this.height / height * this.width + x * this.width / width];
            }
        }
    }
}
