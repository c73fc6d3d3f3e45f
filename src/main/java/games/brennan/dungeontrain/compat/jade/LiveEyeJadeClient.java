package games.brennan.dungeontrain.compat.jade;

import games.brennan.dungeontrain.client.live.StreamTagObstruction;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.Rect2i;

import snownee.jade.api.Accessor;
import snownee.jade.api.callback.JadeAfterRenderCallback;
import snownee.jade.api.ui.IBoxElement;
import snownee.jade.api.ui.TooltipRect;

/**
 * Client-side half of the Jade integration: after each Jade tooltip is
 * drawn, reports the tooltip's screen rectangle to
 * {@link StreamTagObstruction}.
 */
enum LiveEyeJadeClient implements JadeAfterRenderCallback {
    INSTANCE;

    @Override
    public void afterRender(IBoxElement box, TooltipRect rect, GuiGraphics graphics, Accessor<?> accessor) {
        Rect2i r = rect.rect;
        // Passes the left, right and bottom edges plus a wall-clock timestamp; the top edge is not
        // reported. A rect at x=10, y=5, 100 wide and 40 tall gives report(10, 110, 45, now).
        StreamTagObstruction.report(r.getX(), r.getX() + r.getWidth(), r.getY() + r.getHeight(), System.currentTimeMillis());
    }
}
