/*
 * Checks StreamTagObstruction in two ways: through a rendered frame with a Jade tooltip over the
 * tag, and through target, which picks a lowered top or the rest top of 4, and next, which holds
 * and eases a placement over time.
 */
package games.brennan.dungeontrain.client.live;

import static org.junit.jupiter.api.Assertions.*;

import games.brennan.dungeontrain.client.live.StreamTagObstruction.Box;
import games.brennan.dungeontrain.client.live.StreamTagObstruction.Placement;

import java.awt.image.*;
import java.nio.file.*;

import net.minecraft.client.renderer.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

import standin.Host;

class StreamTagObstructionTest {

    @Test
    void jadeTooltipOverTheTagMovesItBelow(@TempDir Path dir) throws Exception {
        Host host = new Host("--gameDir", dir.toString());
        host.tooltip = new Rect2i(190, 0, 40, 20);
        host.tick();
        // GUI scale 2: the pill's outline starts at (20 + GAP) * 2, not at 4 * 2.
        BufferedImage frame = host.save(dir).get(0);
        assertEquals(0xFF000000, frame.getRGB(427, 46));
        assertEquals(0xFFFFFFFF, frame.getRGB(427, 49));
    }

    @Test
    void targetThenHoldAndCappedRise() {
        Box box = new Box(10, 20, 30, 1000);
        // Gives 33 only at time 1000 with arguments 15 and 25. Time 999 or 1251, a first argument
        // of 20, or a box with 0 in its third field each gives the rest top, 4.
        assertEquals(33F, StreamTagObstruction.target(box, 15, 25, 4, 1000));
        assertEquals(4F, StreamTagObstruction.target(box, 15, 25, 4, 1251));
        assertEquals(4F, StreamTagObstruction.target(box, 15, 25, 4, 999));
        assertEquals(4F, StreamTagObstruction.target(box, 20, 25, 4, 1000));
        assertEquals(4F, StreamTagObstruction.target(new Box(10, 20, 0, 1000), 15, 25, 4, 1000));
        // After a drop to 33 at time 0, asking for 4 at 1499 still gives 33; by 2000 the top has
        // risen only to 18, while a placement at 10 reaches 4 within 100.
        Placement held = StreamTagObstruction.next(StreamTagObstruction.next(null, 33F, 0), 4F, 1499);
        assertEquals(new Placement(33F, 1500, 1499), held);
        assertEquals(18F, StreamTagObstruction.next(held, 4F, 2000).top(), 1e-4);
        assertEquals(4F, StreamTagObstruction.next(new Placement(10F, 0, 0), 4F, 100).top());
    }
}
