package games.brennan.dungeontrain.client.live;

import com.mojang.logging.LogUtils;

import games.brennan.dungeontrain.mixin.client.CreativeModeInventoryScreenAccessor;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.world.item.CreativeModeTab;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Decides whether a screen may be shown on the stream. Opt-in only: a screen is shown when its
 * class or a superclass is in {@link #LISTED}, unless one is in {@link #UNLISTED} or the player
 * may be typing (a focused edit box, the creative search tab, or a visible recipe book whose
 * search box is focused, filled or unreadable).
 */
public final class StreamableScreens {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Stream policy precedence is: the typing guard, then {@link #UNLISTED}, then {@link #LISTED}.
     * Unlisted classes make their screens non-streamable even when the same lineage also
     * contains a listed superclass.
     */
    static final Set<String> LISTED = Set.of(
            "net.minecraft.client.gui.screens.inventory.AbstractContainerScreen",
            "net.minecraft.client.gui.screens.PauseScreen",
            "net.minecraft.client.gui.screens.advancements.AdvancementsScreen",
            "betteradvancements.common.gui.BetterAdvancementsScreen");

    /**
     * Vetoes are checked before grants, so this screen stays off stream even though a listed class
     * is in its lineage.
     */
    static final Set<String> UNLISTED = Set.of(
            "net.minecraft.client.gui.screens.inventory.AnvilScreen");

    /** The recipe book's search box field, reflected once. Null after resolution means typing
     * can't be seen, so a visible recipe book keeps its screen off stream. */
    @Nullable
    private static Field recipeSearchField;
    private static boolean recipeSearchResolved;

    private StreamableScreens() {
    }

    /** Whether the screen may be shown on the stream; null never is. */
    public static boolean shown(@Nullable Screen screen) {
        return screen != null
                && shown(lineage(screen.getClass()), typing(screen));
    }

    /** Typing wins unconditionally; then vetoes beat grants. */
    static boolean shown(Set<String> lineage, boolean typing) {
        if (typing) {
            return false;
        }
        for (String name : lineage) {
            if (UNLISTED.contains(name)) {
                return false;
            }
        }
        for (String name : lineage) {
            if (LISTED.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** Class names from concrete upward; interfaces never participate. */
    static Set<String> lineage(Class<?> type) {
        // Insertion order keeps the names from the concrete class upward, ending at
        // java.lang.Object.
        Set<String> names = new LinkedHashSet<>();
        // getSuperclass skips interfaces, so listing an interface name never matches.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            names.add(c.getName());
        }
        return names;
    }

    /** True when the player may be typing into the screen. */
    private static boolean typing(Screen screen) {
        if (screen.getFocused() instanceof EditBox) {
            return true;
        }
        // No known selected tab counts as typing, so an unknown state keeps the screen off stream.
        if (screen instanceof CreativeModeInventoryScreen && creativeSearchTab()) {
            return true;
        }
        // Every recipe-book screen is decided here alone, whether or not its book is open.
        if (screen instanceof RecipeUpdateListener listener) {
            return recipeSearchInUse(listener.getRecipeBookComponent());
        }
        return false;
    }

    /** True when the selected creative tab has a search bar, or no tab is known. */
    private static boolean creativeSearchTab() {
        CreativeModeTab tab = CreativeModeInventoryScreenAccessor.dungeontrain$getSelectedTab();
        return tab == null || tab.hasSearchBar();
    }

    /** A visible recipe book counts when its search box is focused, filled or unreadable. */
    private static boolean recipeSearchInUse(@Nullable RecipeBookComponent book) {
        if (book == null || !book.isVisible()) {
            return false;
        }
        EditBox box = recipeSearchBox(book);
        if (box == null) {
            // If the search box can't be read, assume typing and keep the screen hidden.
            return true;
        }
        return box.isFocused() || !box.getValue().isEmpty();
    }

    @Nullable
    private static EditBox recipeSearchBox(RecipeBookComponent book) {
        // Resolved only once, so a failure is logged once and never retried.
        if (!recipeSearchResolved) {
            recipeSearchResolved = true;
            try {
                // Looked up by its declared name; if no field has that name, resolution fails and
                // recipe-book screens stay hidden while the book is visible.
                Field f = RecipeBookComponent.class.getDeclaredField("searchBox");
                f.setAccessible(true);
                recipeSearchField = f;
            } catch (ReflectiveOperationException | RuntimeException e) {
                LOGGER.warn("[DungeonTrain] live: recipe book search box not readable; "
                        + "menus with a recipe book open stay off stream", e);
            }
        }
        if (recipeSearchField == null) {
            return null;
        }
        try {
            return (EditBox) recipeSearchField.get(book);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // A failed read counts as unreadable, which the caller treats as typing.
            return null;
        }
    }
}
