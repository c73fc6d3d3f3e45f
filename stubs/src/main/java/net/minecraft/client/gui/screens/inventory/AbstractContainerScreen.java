// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.*;

public abstract class AbstractContainerScreen extends Screen {
}
