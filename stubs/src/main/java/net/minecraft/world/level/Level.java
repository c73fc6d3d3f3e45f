// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.resources.*;

public abstract class Level {
    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }
}
