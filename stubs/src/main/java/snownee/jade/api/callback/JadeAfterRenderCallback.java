// Stand-in for Jade's JadeAfterRenderCallback.
package snownee.jade.api.callback;

import net.minecraft.client.gui.*;
import snownee.jade.api.*;
import snownee.jade.api.ui.*;

public interface JadeAfterRenderCallback {
    void afterRender(IBoxElement rootElement, TooltipRect rect, GuiGraphics guiGraphics, Accessor<?> accessor);
}
