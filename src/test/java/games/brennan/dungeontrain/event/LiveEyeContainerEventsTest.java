/*
 * Drives Jade server-data requests through the host and checks what LiveEyeContainerEvents.SEEN
 * records for each player UUID.
 */
package games.brennan.dungeontrain.event;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.entity.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

import standin.Host;

class LiveEyeContainerEventsTest {

    @Test
    void jadeRequestsRecordTheServerPlayersContainer(@TempDir Path dir) throws Exception {
        Host host = new Host("--gameDir", dir.toString());
        // Uses a nether dimension, so the recorded Seen must carry this level's own key.
        ServerLevel level = new ServerLevel(new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "nether")));
        // An anonymous subclass gives a container block entity at 1, 2, 3.
        BlockEntity chest = new BaseContainerBlockEntity(new BlockPos(1, 2, 3)) { };
        UUID id = UUID.randomUUID();
        host.requestServerData(new ServerPlayer(id), level, chest);
        assertEquals(new LiveEyeContainerEvents.Seen(level.dimension(), new BlockPos(1, 2, 3)),
                LiveEyeContainerEvents.SEEN.get(id));
        // A second report for the same UUID, here a decorated pot, replaces the first.
        host.requestServerData(new ServerPlayer(id), level, new DecoratedPotBlockEntity(new BlockPos(4, 5, 6)));
        assertEquals(new BlockPos(4, 5, 6), LiveEyeContainerEvents.SEEN.get(id).pos());
        UUID client = UUID.randomUUID();
        // A Player that is not a ServerPlayer leaves no entry for its UUID.
        host.requestServerData(new Player(client) { }, level, chest);
        assertFalse(LiveEyeContainerEvents.SEEN.containsKey(client));
    }
}
