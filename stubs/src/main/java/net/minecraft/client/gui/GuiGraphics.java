// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.*;
import com.mojang.blaze3d.systems.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.network.chat.*;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    /**
     * Both arguments are ignored; fills and strings paint straight into the bound target.
     */
    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
    }

    public PoseStack pose() {
        return pose;
    }

    /** Paints the rectangle, through the pose, model-view and projection, into the bound target. */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        Matrix4f m = new Matrix4f(RenderSystem.getProjectionMatrix()).mul(RenderSystem.getModelViewMatrix())
                .mul(pose.last().pose());
        Vector3f a = m.transformPosition(new Vector3f(minX, minY, 0F));
        Vector3f b = m.transformPosition(new Vector3f(maxX, maxY, 0F));
        RenderTarget t = RenderTarget.bound;
        int alpha = color >>> 24;
        for (int y = Math.max(0, px(-a.y, t.height)); y < Math.min(t.height, px(-b.y, t.height)); y++) {
            for (int x = Math.max(0, px(a.x, t.width)); x < Math.min(t.width, px(b.x, t.width)); x++) {
                int i = y * t.width + x;
                int blend = 0xFF000000;
                for (int shift = 0; shift < 24; shift += 8) {
                    blend |= ((color >> shift & 255) * alpha + (t.pixels[i] >> shift & 255) * (255 - alpha)) / 255 << shift;
                }
                t.pixels[i] = blend;
            }
        }
    }

    /** Normalized device coordinate to pixel edge. */
    private static int px(float ndc, int size) {
        return Math.round((ndc + 1F) / 2F * size);
    }

    /** A solid 5 x 7 cell for each character but spaces. */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        String s = text.getString();
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != ' ') {
                // dropShadow is ignored; Minecraft draws a shadow copy when it is true.
                fill(x + 6 * i, y, x + 6 * i + 5, y + 7, color);
            }
        }
        return x + font.width(text);
    }

    /** Fills paint at once. */
    public void flush() {
    }
}
