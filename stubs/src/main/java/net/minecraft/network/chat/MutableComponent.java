// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;

public class MutableComponent implements Component {
    /** The loaded language: translation key to format. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        // Drops the style; Minecraft applies it.
        return this;
    }

    @Override
    public String getString() {
        return args == null ? text : String.format(LANGUAGE.getOrDefault(text, text), Arrays.stream(args)
                .map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }
}
