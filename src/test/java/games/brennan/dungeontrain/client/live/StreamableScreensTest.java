/*
 * Checks which open screens the stream may show: a pause screen with and without a focused edit
 * box, the class lineage StreamableScreens matches against, and an inventory's recipe-book search
 * box.
 */
package games.brennan.dungeontrain.client.live;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.gui.screens.recipebook.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

import standin.Host;

class StreamableScreensTest {

    @Test
    void pauseScreenStreamsButNotWhileTyping(@TempDir Path dir) throws Exception {
        Host host = new Host("--gameDir", dir.toString());
        // A first tick with no screen open gives the stream a frame to keep.
        host.tick();
        PauseScreen pause = new PauseScreen();
        // A focused edit box counts as typing, so this frame is not captured and the previous one
        // stays.
        pause.setFocused(new EditBox());
        host.mc.screen = pause;
        host.tick();
        // The game frame has the screen's panel at its centre; the stream keeps the sky.
        BufferedImage frame = host.save(dir).get(0);
        assertEquals(frame.getRGB(10, 470), frame.getRGB(427, 240));
        pause.setFocused(null);
        host.tick();
        frame = host.save(dir).get(0);
        assertNotEquals(frame.getRGB(10, 470), frame.getRGB(427, 240));
    }

    @Test
    void typingBeatsVetoBeatsGrantAndLineageRunsUpwardWithoutInterfaces() {
        // The lineage runs from the class up through its superclasses to Object;
        // RecipeUpdateListener, which InventoryScreen implements, is left out.
        assertEquals(List.of(InventoryScreen.class.getName(), AbstractContainerScreen.class.getName(),
                Screen.class.getName(), "java.lang.Object"),
                List.copyOf(StreamableScreens.lineage(InventoryScreen.class)));
        Set<String> pause = StreamableScreens.lineage(PauseScreen.class);
        // Typing vetoes a screen that would otherwise show; AnvilScreen is refused, and a lineage
        // of Object alone shows nothing.
        assertTrue(StreamableScreens.shown(pause, false));
        assertFalse(StreamableScreens.shown(pause, true));
        assertFalse(StreamableScreens.shown(StreamableScreens.lineage(AnvilScreen.class), false));
        assertFalse(StreamableScreens.shown(Set.of("java.lang.Object"), false));
    }

    @Test
    void recipeBookSearch() throws Exception {
        InventoryScreen screen = new InventoryScreen();
        RecipeBookComponent book = screen.getRecipeBookComponent();
        // searchBox is private and has no getter, so it is reached by reflection.
        Field field = RecipeBookComponent.class.getDeclaredField("searchBox");
        field.setAccessible(true);
        EditBox search = (EditBox) field.get(book);
        // Search text hides the screen only while the book is visible; a focused box hides it even
        // when empty, and a null screen is never shown.
        search.setValue("oak");
        assertTrue(StreamableScreens.shown(screen));
        book.toggleVisibility();
        assertFalse(StreamableScreens.shown(screen));
        search.setValue("");
        assertTrue(StreamableScreens.shown(screen));
        search.setFocused(true);
        assertFalse(StreamableScreens.shown(screen));
        assertFalse(StreamableScreens.shown(null));
    }
}
