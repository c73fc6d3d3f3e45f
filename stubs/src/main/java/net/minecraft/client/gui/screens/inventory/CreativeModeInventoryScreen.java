// Stand-in for Minecraft's CreativeModeInventoryScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.item.*;

public class CreativeModeInventoryScreen extends AbstractContainerScreen {
    /**
     * Stays null here, unlike Minecraft's default tab.
     */
    private static CreativeModeTab selectedTab;
}
