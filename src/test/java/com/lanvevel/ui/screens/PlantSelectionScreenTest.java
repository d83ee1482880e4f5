/*
 * Exercises the plant selection screen through the launcher's act commands as a player would, then
 * checks it on frames rendered at chosen mouse positions. One game is shared by all tests, and
 * each test starts with no screen and an 854x480 window, the layout the tile helpers compute from.
 * Tile names come from hover tooltips, and search text is set straight on the text box.
 * openWithCallback puts a second screen over the key-opened one so that picks land in the chosen
 * list.
 */
package com.lanvevel.ui.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

/**
 * The screen's jobs, driven as a player drives them through the stand-in launcher, which loads the mod
 * from fabric.mod.json. The window is 854 wide, so the grid's first tile starts at (331, 45), the search
 * box spans y 415-435 at height 480, and OK and Cancel are centred at (382, 450) and (472, 450).
 */
class PlantSelectionScreenTest {
    /**
     * One game for every test: each construction runs the mod's entrypoint again, adding a second
     * O binding and tick listener, so one press would then open two screens.
     */
    private static Main game;
    /**
     * Filled by the callback of screens opened through openWithCallback; JUnit makes a new test
     * instance per test, so each test starts with it empty.
     */
    private final List<class_2248> chosen = new ArrayList<>();

    @BeforeAll
    static void startGame() throws Exception {
        game = new Main();
    }

    @BeforeEach
    void closeScreens() throws Exception {
        // Dropping the screen first means the resize below only sets the window size, since act
        // hands events to an open screen alone.
        game.client.method_1507(null);
        game.act("resize 854 480");
    }

    /** A frame rendered at the mouse, keeping the item stacks drawn and the tooltip shown. */
    private static final class Frame extends class_332 {
        final BufferedImage image;
        final List<class_1799> items = new ArrayList<>();
        String tooltip;

        Frame(BufferedImage image) {
            super(image);
            this.image = image;
        }

        /**
         * Records each stack the screen draws instead of painting it, so items holds exactly the
         * draw calls made, in their order.
         */
        @Override
        public void method_51427(class_1799 stack, int x, int y) {
            items.add(stack);
        }

        @Override
        public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
            tooltip = text.getString();
        }
    }

    private static Frame render(int mouseX, int mouseY) {
        Frame frame = new Frame(new BufferedImage(game.client.width, game.client.height, BufferedImage.TYPE_INT_ARGB));
        // Needs an open screen; with none this throws NullPointerException.
        game.client.field_1755.method_25394(frame, mouseX, mouseY, 0);
        return frame;
    }

    /**
     * At width 854 the grid's left edge is (854 - 202) / 2 + 5 = 331; tiles are 24 px apart and
     * the extra 10 lands inside one, so tile 13, column 5, is at x 331 + 120 + 10 = 461.
     */
    private static int tileX(int index) {
        return (game.client.width - 202) / 2 + 5 + 24 * (index % 8) + 10;
    }

    /**
     * Tile 13, row 1, gives y 45 + 24 + 10 = 79; the index counts positions from the panel's top
     * as drawn, not plants in the list.
     */
    private static int tileY(int index) {
        return 45 + 24 * (index / 8) + 10;
    }

    /** The names of the tiles the grid shows from its top, read off their tooltips. */
    private static List<String> tiles() {
        List<String> names = new ArrayList<>();
        // Each pass renders a new frame with the mouse on the next tile, so the first spot without
        // a tooltip ends the list; at a small height only the rows in view are read.
        for (String name; (name = render(tileX(names.size()), tileY(names.size())).tooltip) != null; ) {
            names.add(name);
        }
        return names;
    }

    private static void click(int x, int y) throws Exception {
        game.act("click " + x + " " + y);
    }

    /**
     * Picks the text box by position, 60 above the bottom, the middle of its 415-435 span at
     * height 480, and sets its text, which runs its change listener without needing focus or
     * keeping to the length limit.
     */
    private static void search(String text) {
        ((class_342) game.client.field_1755.childAt(427, game.client.height - 60)).method_1852(text);
    }

    /** Opens a screen with the test's own callback over one the key opened. */
    private class_437 openWithCallback() throws Exception {
        game.act("key o");
        class_437 parent = game.client.field_1755;
        // The key-opened screen keeps the logging callback; this one over it sends picks to
        // chosen, and the returned parent is the key-opened screen.
        game.client.method_1507(new PlantSelectionScreen(parent, chosen::add));
        return parent;
    }

    @Test
    void keyOpensTheScreenOverTheCurrentOneWithEveryPlantInAWorld() throws Exception {
        game.act("key o");
        class_437 first = assertInstanceOf(PlantSelectionScreen.class, game.client.field_1755);
        List<String> names = tiles();
        assertEquals(84, names.size());
        assertEquals(List.of("Oak Sapling", "Wheat Crops", "Chorus Flower"),
                List.of(names.get(0), names.get(36), names.get(83)));

        // With a screen open, act sends keys to the screen, so the press is counted on the binding
        // directly; the tick after move then opens a second screen over the first.
        class_304.press(GLFW.GLFW_KEY_O);
        game.act("move 0 0");
        assertInstanceOf(PlantSelectionScreen.class, game.client.field_1755);
        game.act("key esc");
        // Esc on the second screen goes back to the first, the one that was open when the key was
        // pressed.
        assertSame(first, game.client.field_1755);
    }

    @Test
    void outsideAWorldTheListIsEmptyUntilAnInitInAWorld() throws Exception {
        var world = game.client.field_1687;
        game.client.field_1687 = null;
        game.act("key o");
        assertEquals(List.of(), tiles());
        game.client.field_1687 = world;
        // The resize runs the screen's init again, which now finds the world and loads all 84
        // plants.
        game.act("resize 854 480");
        assertEquals(84, tiles().size());
    }

    @Test
    void searchMatchesNameOrKeyIgnoringCaseAndStartsAtTheTop() throws Exception {
        game.act("key o");
        // Clicking the box gives it focus, which typed characters need to reach it.
        click(427, 425);
        game.act("type Oak Sapling");
        assertEquals(List.of("Oak Sapling", "Dark Oak Sapling"), tiles());
        // Names have spaces rather than underscores, so these matches come from the keys.
        search("coral_fan");
        assertEquals(List.of("Tube Coral Fan", "Brain Coral Fan", "Bubble Coral Fan", "Fire Coral Fan",
                "Horn Coral Fan"), tiles());
        search("");
        assertEquals(84, tiles().size());

        // Scrolled to the end at height 300, a search still brings the list back to its top.
        game.act("resize 854 300");
        game.act("scroll 427 100 -100");
        search("o");
        assertEquals("Oak Sapling", tiles().get(0));
    }

    @Test
    void wheelAndBarDragScrollOnlyAnOverflowingListBetweenTopAndEnd() throws Exception {
        openWithCallback();
        // At height 480 all 11 rows (84 / 8, rounded up) fit, so neither the wheel nor a drag on
        // the bar at x 525 moves the list.
        game.act("scroll 427 100 -10");
        game.act("drag 525 50 525 300");
        assertEquals("Oak Sapling", tiles().get(0));

        // 300 high, the panel shows 7 of the 11 rows: it scrolls 96 px at the most
        game.act("resize 854 300");
        // A positive amount scrolls up, so at the top nothing moves.
        game.act("scroll 427 100 100");
        assertEquals("Oak Sapling", tiles().get(0));
        game.act("scroll 427 100 -100");
        List<String> end = tiles();
        assertEquals(List.of("Brown Mushroom", "Chorus Flower"), List.of(end.get(0), end.get(end.size() - 1)));
        game.act("scroll 427 100 100");
        game.act("drag 525 50 525 83");
        assertEquals("Pink Tulip", tiles().get(0));
        // A drag far past the bar's end stops at the last scroll position.
        game.act("drag 525 50 525 400");
        assertEquals("Brown Mushroom", tiles().get(0));

        game.act("scroll 427 100 100");
        game.act("scroll 427 100 -2.4");
        click(tileX(0), tileY(0));
        // OK sits 30 above the bottom, as 450 is at 480, so at height 300 it is at y 270.
        click(382, 270);
        assertEquals(List.of(class_2246.field_10182), chosen);
    }

    @Test
    void okHandsTheSelectedBlockOnceOrJustClosesWithNoneSelected() throws Exception {
        class_437 parent = openWithCallback();
        click(382, 450);
        assertSame(parent, game.client.field_1755);
        assertEquals(List.of(), chosen);
        parent = openWithCallback();
        // Tile 13 is the sixth tile of the second row, at (461, 79).
        click(tileX(13), tileY(13));
        click(382, 450);
        assertEquals(List.of(class_2246.field_10270), chosen);
        assertSame(parent, game.client.field_1755);
    }

    @Test
    void aSecondClickOnTheSameTileConfirms() throws Exception {
        class_437 parent = openWithCallback();
        click(tileX(0), tileY(0));
        // A click on a different tile only moves the selection.
        click(tileX(1), tileY(1));
        assertInstanceOf(PlantSelectionScreen.class, game.client.field_1755);
        assertTrue(chosen.isEmpty());
        click(tileX(1), tileY(1));
        assertEquals(List.of(class_2246.field_10217), chosen);
        assertSame(parent, game.client.field_1755);
    }

    @Test
    void cancelAndEscGoBackWithoutCallingBack() throws Exception {
        // Cancel at (472, 450) and Esc each run once, both after a tile is selected.
        for (String action : List.of("click 472 450", "key esc")) {
            class_437 parent = openWithCallback();
            click(tileX(0), tileY(0));
            game.act(action);
            assertSame(parent, game.client.field_1755);
        }
        assertEquals(List.of(), chosen);
    }

    @Test
    void tilesShowTheirItemsTheSelectionAndTheHoveredName() throws Exception {
        game.act("key o");
        click(tileX(0), tileY(0));
        Frame frame = render(tileX(1), tileY(1));
        // cave vines plant, tile 72, has no item and draws none
        assertEquals(83, frame.items.size());
        assertSame(class_1802.field_8317, frame.items.get(36).item);
        assertSame(class_1802.field_17532, frame.items.get(50).item);
        assertSame(class_2246.field_28677.method_8389(), frame.items.get(72).item);
        // (331, 45) is the top-left corner of the selected tile 0; (355, 45), 24 px on, is that of
        // tile 1.
        assertEquals(0xFFFFFFFF, frame.image.getRGB(331, 45));
        assertEquals(0xFF8B8B8B, frame.image.getRGB(355, 45));
        assertEquals("Spruce Sapling", frame.tooltip);
        // x 600 is right of the grid, whose 202 px span starts at 326 and ends at 528.
        assertNull(render(600, 100).tooltip);
    }

    @Test
    void panelNarratesItsTranslatedName() throws Exception {
        game.act("key o");
        // At (400, 100) the mouse is over the panel, the widget narrate asks; the text comes from
        // the mod's language file.
        game.act("move 400 100");
        assertEquals("Plant list", game.narrate());
    }

    @Test
    void resizeKeepsTheLoadedListAndTheFilter() throws Exception {
        game.act("key o");
        search("tulip");
        // The resize runs init again, and both the loaded plants and the search text survive it.
        game.act("resize 1000 600");
        assertEquals(List.of("Red Tulip", "Orange Tulip", "White Tulip", "Pink Tulip"), tiles());
        search("");
        assertEquals(84, tiles().size());
    }
}
