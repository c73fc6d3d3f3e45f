// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public class ModContainer {
    public final Map<String, ModConfigSpec> configs = new LinkedHashMap<>();

    /**
     * Ignores the type in this stub, where NeoForge uses it to choose where the file lives.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        configs.put(fileName, spec);
    }
}
