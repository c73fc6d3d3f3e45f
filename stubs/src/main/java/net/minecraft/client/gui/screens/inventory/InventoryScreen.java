// Stand-in for Minecraft's InventoryScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.recipebook.*;

public class InventoryScreen extends AbstractContainerScreen implements RecipeUpdateListener {
    private final RecipeBookComponent recipeBookComponent = new RecipeBookComponent();

    @Override
    public RecipeBookComponent getRecipeBookComponent() {
        return recipeBookComponent;
    }
}
