package games.brennan.dungeontrain.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** The live eye: which container each player is looking at, as Jade reports it on the server. */
public final class LiveEyeContainerEvents {

    /** A container seen: its level's dimension and its position. */
    record Seen(ResourceKey<Level> dimension, BlockPos pos) {
    }

    /** The newest report per player UUID. */
    static final Map<UUID, Seen> SEEN = new HashMap<>();

    private LiveEyeContainerEvents() {
    }

    /** Records that the player is looking at the container at {@code pos}. */
    public static void see(ServerPlayer player, ServerLevel level, BlockPos pos) {
        SEEN.put(player.getUUID(), new Seen(level.dimension(), pos.immutable()));
    }
}
