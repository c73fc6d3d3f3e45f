// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.events.*;

public abstract class Screen {
    private GuiEventListener focused;

    public GuiEventListener getFocused() {
        return focused;
    }

    public void setFocused(GuiEventListener focused) {
        // Minecraft also flags listeners' focus.
        this.focused = focused;
    }
}
