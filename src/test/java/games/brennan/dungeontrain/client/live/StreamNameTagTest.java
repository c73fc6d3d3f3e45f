/*
 * Checks StreamNameTag both through rendered frames and through its static helpers. A Host whose
 * user is Alex renders the frames, and a local link server answers the Discord-link fetch from
 * links.txt. The frame helper rewrites both client TOML files and ticks until a condition holds,
 * so every test shares one host, one link file and the URL property set in start.
 */
package games.brennan.dungeontrain.client.live;

import static org.junit.jupiter.api.Assertions.*;

import games.brennan.dungeontrain.client.credits.DiscordAccountState;
import games.brennan.dungeontrain.config.LiveFeedClientConfig.NameTag;

import java.awt.image.*;
import java.nio.file.*;
import java.util.function.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

import standin.Host;
import standin.LinkServer;

class StreamNameTagTest {

    /**
     * Passed as --uuid and written into links.txt, so the link server's entry matches the user's
     * profile id.
     */
    static final String UUID = "00000000-0000-0000-0000-000000000001";

    /**
     * Static, so this directory and its links and config files are shared by every test in the
     * class.
     */
    @TempDir
    static Path dir;
    static Host host;

    @BeforeAll
    static void start() throws Exception {
        Files.writeString(dir.resolve("links.txt"), "");
        int port = LinkServer.start(0, dir.resolve("links.txt")).getAddress().getPort();
        // CommunityLinkClient reads this property on each fetch; if it is unset, the fetch
        // completes with null and DiscordAccountState stores nothing.
        System.setProperty("dungeontrain.community.url", "http://127.0.0.1:" + port);
        Files.createDirectories(dir.resolve("config"));
        host = new Host("--gameDir", dir.toString(), "--username", "Alex", "--uuid", UUID);
    }

    /** Writes both configs, ticks until {@code done} (100 ticks at most) and returns the frame. */
    static BufferedImage frame(String liveFeed, String display, BooleanSupplier done) throws Exception {
        Files.writeString(dir.resolve("config/dungeontrain-live-feed-client.toml"), liveFeed);
        Files.writeString(dir.resolve("config/dungeontrain-display-client.toml"), display);
        // Always at least two ticks and at most 100: with () -> true the loop ticks exactly twice.
        for (int i = 0; i < 100 && (i < 2 || !done.getAsBoolean()); i++) {
            host.tick();
        }
        return host.save(dir).get(0);
    }

    @Test
    void pillOutlineAndDotTopCentreButNoneInKidMode() throws Exception {
        BufferedImage frame = frame("", "", () -> true);
        // GUI scale 2: the pill's top edge at y 8, white from y 10; "Live: Alex" puts the dot at 359-369.
        assertEquals(0xFF000000, frame.getRGB(427, 8));
        assertEquals(0xFFFFFFFF, frame.getRGB(427, 11));
        int dot = frame.getRGB(364, 22);
        assertTrue((dot >> 8 & 255) > (dot & 255) + 20 && (dot >> 16 & 255) < 200);
        BufferedImage kid = frame("", "kidMode = true", () -> true);
        // In kid mode the top-centre pixel matches one far from the tag, so no pill is drawn.
        assertEquals(kid.getRGB(10, 100), kid.getRGB(427, 11));
    }

    @Test
    void discordNameOnlyOnceLinked() throws Exception {
        // Waits until the first fetch has stored a status; with the link file still empty, the tag
        // text is empty.
        frame("streamNameTag = \"DISCORD\"", "", () -> DiscordAccountState.status() != null);
        assertFalse(DiscordAccountState.status().linked());
        assertEquals("", StreamNameTag.currentText());
        Files.writeString(dir.resolve("links.txt"), UUID + "=Alex the Streamer");
        // Setting liveChat to false still leaves the Discord name on the tag once the account is
        // linked.
        frame("streamNameTag = \"DISCORD\"\nliveChat = false", "", () -> DiscordAccountState.status().linked());
        assertEquals("Alex the Streamer", StreamNameTag.currentText());
    }

    @Test
    void labelStale() {
        // With gap = second minus first, 19 is fresh and 20 is stale; int subtraction would wrap
        // both extreme pairs to gaps under 20 (MIN_VALUE and 2), yet they must read stale.
        assertTrue(StreamNameTag.labelStale(Integer.MIN_VALUE, 0));
        assertFalse(StreamNameTag.labelStale(100, 119));
        assertTrue(StreamNameTag.labelStale(100, 120));
        assertTrue(StreamNameTag.labelStale(Integer.MAX_VALUE, Integer.MIN_VALUE + 1));
    }

    @Test
    void textKidModeAndChatOff() {
        // Names are trimmed and a null name gives empty text; with DISCORD, a false third argument
        // empties the text, and otherwise the trimmed fourth argument is used.
        assertEquals("Alex", StreamNameTag.text(NameTag.MINECRAFT, " Alex ", true, "Bob"));
        assertEquals("", StreamNameTag.text(NameTag.MINECRAFT, null, true, "Bob"));
        assertEquals("", StreamNameTag.text(NameTag.DISCORD, "Alex", false, "Bob"));
        assertEquals("Bob", StreamNameTag.text(NameTag.DISCORD, "Alex", true, " Bob "));
        assertEquals(NameTag.NONE, StreamNameTag.effective(NameTag.DISCORD, true));
        // chatOff is false only when the first argument is true and the second is false.
        assertFalse(StreamNameTag.chatOff(true, false));
        assertTrue(StreamNameTag.chatOff(false, false));
        assertTrue(StreamNameTag.chatOff(true, true));
    }

    @Test
    void pulseAndPillShape() {
        // Dot alpha is 1 at 0, PULSE_MIN at -600, and equal at 300 and 1500, which are 1200 apart;
        // the pill's inset is 4 at row 0 of 14 and 0 at the middle row, 7.
        assertEquals(1.0, StreamNameTag.dotAlpha(0), 1e-9);
        assertEquals(StreamNameTag.PULSE_MIN, StreamNameTag.dotAlpha(-600), 1e-9);
        assertEquals(StreamNameTag.dotAlpha(300), StreamNameTag.dotAlpha(1500), 1e-9);
        assertEquals(4, StreamNameTag.pillInset(0, 14));
        assertEquals(0, StreamNameTag.pillInset(7, 14));
    }
}
