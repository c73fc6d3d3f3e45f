// Stand-in for Minecraft's RecipeBookComponent.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.gui.components.*;

public class RecipeBookComponent {
    /**
     * Minecraft creates this in initVisuals.
     */
    private EditBox searchBox = new EditBox();
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void toggleVisibility() {
        visible = !visible;
    }
}
