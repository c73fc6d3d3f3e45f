// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;

public abstract class Player {
    /**
     * Fixed at construction in this stub; Minecraft entities can change theirs with setUUID.
     */
    private final UUID uuid;

    protected Player(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }
}
