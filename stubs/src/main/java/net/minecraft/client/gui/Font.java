// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import net.minecraft.network.chat.*;

public class Font {
    public int width(Component text) {
        return 6 * text.getString().length();
    }
}
