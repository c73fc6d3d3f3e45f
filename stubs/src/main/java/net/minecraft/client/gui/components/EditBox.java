// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.*;

public class EditBox implements GuiEventListener {
    private boolean focused;
    private String value = "";

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Stored uncut; Minecraft trims it to maxLength.
        this.value = value;
    }
}
