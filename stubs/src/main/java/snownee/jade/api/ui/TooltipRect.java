// Stand-in for Jade's TooltipRect.
package snownee.jade.api.ui;

import net.minecraft.client.renderer.*;

public class TooltipRect {
    public final Rect2i rect;

    public TooltipRect(Rect2i rect) {
        this.rect = rect;
    }
}
