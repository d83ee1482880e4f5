/*
 * Shows a scrollable eight-column grid of a fixed set of blocks, with a search box that filters it
 * and OK and Cancel buttons, then hands the chosen block to a callback and goes back to the parent
 * screen. method_25426 fills plantBlocks from getPlantBlocks and builds the layout.
 * onSearchTextChanged rebuilds filteredBlocksCache and passes it to the inner
 * ScrollableBlockPanel. The panel draws that list, handles wheel scrolling, scroll-bar dragging
 * and clicks, and writes the outer selectedBlock field. onConfirm passes selectedBlock to the
 * callback, if there is one, and then calls method_25419, which switches back to parent.
 */
package com.lanvevel.ui.screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6381;
import net.minecraft.class_6382;

/**
 * 植物选择界面
 */
public class PlantSelectionScreen extends class_437 {

    /**
     * Screen shown again by method_25419 when this one closes, whether by OK, Cancel or a double
     * click.
     */
    private final class_437 parent;
    /**
     * Called at most once per confirm, and only with a non-null block; confirming with nothing
     * selected just closes.
     */
    private final Consumer<class_2248> onBlockSelected;
    /**
     * Full list in display order. It stays empty until method_25426 runs with field_22787 and its
     * field_1687 both set.
     */
    private final List<class_2248> plantBlocks;
    /**
     * Either plantBlocks itself, when the search text is empty, or a new filtered list. This is
     * the list the panel draws and hit-tests.
     */
    private List<class_2248> filteredBlocksCache;
    /**
     * Stored in lower case so the contains checks in updateFilteredBlocks ignore case. It is also
     * put back into the search box whenever method_25426 rebuilds it.
     */
    private String currentSearchText = "";
    /**
     * Null until method_25426 has run, which is why onSearchTextChanged checks it before pushing a
     * new list.
     */
    private ScrollableBlockPanel scrollPanel;
    /**
     * Written by the panel on click and read by the render pass, the panel's border and tick
     * drawing, and onConfirm. It is kept even when filtering hides the block.
     */
    private class_2248 selectedBlock = null;

    // 常量定义
    private static final int BLOCKS_PER_ROW = 8;
    /**
     * Each cell is 20 pixels square. With BLOCK_SPACING, rows and columns repeat every 24 pixels,
     * and the layout, scroll and hit-test maths all use that step.
     */
    private static final int BLOCK_SIZE = 20;
    private static final int BLOCK_SPACING = 4;
    private static final int BUTTON_HEIGHT = 20;
    /**
     * The scroll bar strip is taken from the right edge of the panel's width, so grid content is
     * computed from the width minus this value.
     */
    private static final int SCROLL_BAR_WIDTH = 4;
    private static final int PANEL_PADDING = 5;
    private static final int ELEMENT_SPACING = 5;

    // 颜色常量
    private static final int PANEL_BACKGROUND_COLOR = 0x40000000;

    /**
     * An ARGB value drawn as a full square under each cell's inner fill, so only a 1-pixel frame
     * of it stays visible.
     */
    private static final int BLOCK_BORDER_COLOR = 0xFF8B8B8B;
    private static final int BLOCK_BACKGROUND_COLOR = 0xFF373737;
    private static final int BLOCK_HOVER_COLOR = 0xFF555555;

    private static final int SCROLL_BAR_BACKGROUND_COLOR = 0x33FFFFFF;
    private static final int SCROLL_BAR_COLOR = 0xFFAAAAAA;
    private static final int SCROLL_BAR_HIGHLIGHT_COLOR = 0xFFFFFFFF;
    private static final int SCROLL_BAR_SHADOW_COLOR = 0xFF555555;

    /**
     * Replaces BLOCK_BORDER_COLOR for the frame of the cell whose block equals selectedBlock.
     */
    private static final int SELECTED_BLOCK_BORDER_COLOR = 0xFFFFFFFF;

    /**
     * The title comes from a translation key, and the block list is left empty here because
     * getPlantBlocks needs field_22787, which this constructor never sets.
     */
    public PlantSelectionScreen(class_437 parent, Consumer<class_2248> onBlockSelected) {
        super(class_2561.method_43471("lanvevel.screen.plant_selection.title"));
        this.parent = parent;
        this.onBlockSelected = onBlockSelected;
        this.plantBlocks = new ArrayList<>();
        // Starts as the same list object as plantBlocks, so the panel sees the blocks once
        // method_25426 fills them in place.
        this.filteredBlocksCache = this.plantBlocks;
    }

    /**
     * Builds all widgets from field_22789 (horizontal extent) and field_22790 (vertical extent),
     * placing the grid at the top and the search box and buttons at the bottom.
     */
    @Override
    protected void method_25426() {
        super.method_25426();

        // The list is filled only while empty, so a later call does not add the blocks twice. If
        // getPlantBlocks returned nothing, a later call tries again.
        if (plantBlocks.isEmpty()) {
            plantBlocks.addAll(getPlantBlocks());
            filteredBlocksCache = plantBlocks;
        }

        // 计算布局参数
        final int BUTTON_WIDTH = 80;
        final int BUTTON_SPACING = 10;
        // Two 80-pixel buttons with a 10-pixel gap make a 170-pixel row. At field_22789 = 854 it
        // starts at x = (854 - 170) / 2 = 342.
        final int TOTAL_BUTTON_WIDTH = BUTTON_WIDTH * 2 + BUTTON_SPACING;
        final int BUTTONS_START_X = (field_22789 - TOTAL_BUTTON_WIDTH) / 2;
        // 40% of the width, held between 200 and 400 pixels. For example, 854 gives 341, 400 gives
        // 160, which is raised to 200, and 1200 gives 480, which is capped at 400.
        final int SEARCH_BOX_WIDTH = Math.min(Math.max((int)(field_22789 * 0.4), 200), 400);
        final int SEARCH_BOX_X = (field_22789 - SEARCH_BOX_WIDTH) / 2;
        // Buttons sit 20 pixels above the bottom edge, and the search box sits one 20-pixel row
        // plus 5 pixels above them. At field_22790 = 480 that puts the buttons at y = 440 and the
        // box at y = 415.
        final int BUTTONS_Y = field_22790 - BUTTON_HEIGHT - 20;
        final int SEARCH_BOX_Y = BUTTONS_Y - ELEMENT_SPACING - BUTTON_HEIGHT;

        final int SCROLL_PANEL_TOP_MARGIN = 40;
        // The space from the search box to the bottom plus 5 pixels always works out to 70 pixels,
        // whatever the height, because SEARCH_BOX_Y is field_22790 - 65.
        final int SCROLL_PANEL_BOTTOM_MARGIN = field_22790 - SEARCH_BOX_Y + ELEMENT_SPACING;

        // 计算方块面板宽度
        final int BLOCK_PANEL_CONTENT_WIDTH = BLOCKS_PER_ROW * (BLOCK_SIZE + BLOCK_SPACING) - BLOCK_SPACING;
        // 8 × 24 - 4 = 188 pixels of cells, plus the 4-pixel bar and 5 pixels of padding on each
        // side, gives a panel 202 pixels wide.
        final int BLOCK_PANEL_WIDTH = BLOCK_PANEL_CONTENT_WIDTH + SCROLL_BAR_WIDTH + PANEL_PADDING * 2;
        final int PANEL_X = (field_22789 - BLOCK_PANEL_WIDTH) / 2;
        // field_22790 - 40 - 70, but never below 100 pixels; at 480 that is 370. On very short
        // screens the 100-pixel floor lets the panel overlap the search box.
        final int PANEL_HEIGHT = Math.max(100, field_22790 - SCROLL_PANEL_TOP_MARGIN - SCROLL_PANEL_BOTTOM_MARGIN);

        // The panel gets the current filteredBlocksCache reference. Later changes reach it only
        // through updateBlocks.
        scrollPanel = new ScrollableBlockPanel(PANEL_X, SCROLL_PANEL_TOP_MARGIN,
                BLOCK_PANEL_WIDTH, PANEL_HEIGHT, filteredBlocksCache);
        method_37063(scrollPanel);

        class_342 searchBox = new class_342(
                this.field_22793,
                SEARCH_BOX_X, SEARCH_BOX_Y, SEARCH_BOX_WIDTH, BUTTON_HEIGHT,
                class_2561.method_43473()
        );
        // Input is capped at 50 characters, and the stored search text is put back so a rebuilt
        // screen keeps the filter the user typed.
        searchBox.method_1880(50);
        searchBox.method_1858(true);
        searchBox.method_1862(true);
        searchBox.method_1888(true);
        searchBox.method_1852(currentSearchText);
        // Each edit goes to onSearchTextChanged, which refilters and resets the panel's scroll.
        searchBox.method_1863(this::onSearchTextChanged);
        searchBox.method_47404(class_2561.method_43471("lanvevel.screen.plant_selection.search_hint"));
        method_37063(searchBox);

        // OK goes through onConfirm, so the callback fires only when a block is selected.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.ok"), button -> this.onConfirm())
                .method_46434(BUTTONS_START_X, BUTTONS_Y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());

        // Cancel calls method_25419 directly and skips the callback entirely.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> this.method_25419())
                .method_46434(BUTTONS_START_X + BUTTON_WIDTH + BUTTON_SPACING, BUTTONS_Y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());
    }

    @Override
    public void method_25393() {
        super.method_25393();
    }

    /**
     * Runs from the OK button and from a double click in the panel. In both cases the screen
     * closes after the optional callback.
     */
    private void onConfirm() {
        if (selectedBlock != null) {
            onBlockSelected.accept(selectedBlock);
        }
        this.method_25419();
    }

    /**
     * The incoming text is compared against the stored lowercase copy, so typing "Rose" stores
     * "rose" and refilters. The panel then gets the new list with its scroll reset to 0.
     */
    private void onSearchTextChanged(String text) {
        if (!text.equals(currentSearchText)) {
            currentSearchText = text.toLowerCase();
            updateFilteredBlocks();
            if (scrollPanel != null) {
                scrollPanel.updateBlocks(filteredBlocksCache);
            }
        }
    }

    private void updateFilteredBlocks() {
        // An empty search reuses the same plantBlocks object rather than copying it.
        if (currentSearchText.isEmpty()) {
            filteredBlocksCache = plantBlocks;
        } else {
            // Builds a new list from stream toList, so a filtered cache is a separate object from
            // plantBlocks. A block is kept when either its translated name or its raw key contains
            // the search text.
            filteredBlocksCache = plantBlocks.stream()
                    .filter(block -> {
                        // method_63499 serves as a translation key. Translating it gives the name
                        // shown to the player, and the key itself is also matched, so typing part
                        // of a key also finds blocks.
                        String blockName = class_2561.method_43471(block.method_63499()).getString().toLowerCase();
                        String blockKey = block.method_63499().toLowerCase();
                        return blockName.contains(currentSearchText) || blockKey.contains(currentSearchText);
                    })
                    .toList();
        }
    }

    /**
     * Draws the widgets, then the title centred at y = 10 and, when something is selected, its
     * translated name at y = 25, above the panel, which starts at y = 40.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
        if (selectedBlock != null) {
            String selectedBlockName = class_2561.method_43471(selectedBlock.method_63499()).getString();
            context.method_27534(this.field_22793, class_2561.method_43470("选中: " + selectedBlockName),
                    this.field_22789 / 2, 25, 0xFFFFFF);
        }
    }

    /**
     * Leaves by showing parent instead of simply closing. Nothing happens when field_22787 is
     * null.
     */
    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    /**
     * Grid widget over the outer screen's lists. It keeps its own scroll offset in pixels plus
     * drag and double-click state, and reads and writes the outer selectedBlock.
     */
    private class ScrollableBlockPanel extends class_339 {
        /**
         * Replaced, never modified, by updateBlocks. It can be the shared plantBlocks list or a
         * filtered copy.
         */
        private List<class_2248> blocks;
        /**
         * Pixels scrolled from the top of the grid. Wheel and drag keep it between 0 and
         * (totalRows - visibleRows) × 24.
         */
        private int scrollOffset = 0;
        private class_2248 lastClickedBlock = null;
        /**
         * Time of the last single click in milliseconds, paired with lastClickedBlock to detect a
         * double click.
         */
        private long lastClickTime = 0;
        private boolean isDraggingScrollBar = false;
        private int dragStartY = 0;
        /**
         * Offset captured when a drag starts. Drag movement is applied relative to this value, not
         * added step by step.
         */
        private int dragStartScrollOffset = 0;

        public ScrollableBlockPanel(int x, int y, int width, int height, List<class_2248> blocks) {
            super(x, y, width, height, class_2561.method_43473());
            this.blocks = blocks;
        }

        /**
         * Resetting to 0 keeps the offset valid when the new list is shorter than the old one.
         */
        public void updateBlocks(List<class_2248> newBlocks) {
            this.blocks = newBlocks;
            this.scrollOffset = 0;
        }

        /**
         * Draws background, visible cells, hover fill, item icons and the selection mark inside
         * the content area, then the scroll bar and a tooltip for the hovered block.
         */
        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            class_2248 hoveredBlock = null;
            int hoveredX = 0;
            int hoveredY = 0;

            final int CONTENT_X = method_46426() + PANEL_PADDING;
            final int CONTENT_Y = method_46427() + PANEL_PADDING;
            // Width minus the bar strip and both paddings. For the 202-pixel panel that is 188,
            // which equals the grid width, so OFFSET_X is 0.
            final int CONTENT_WIDTH = field_22758 - SCROLL_BAR_WIDTH - PANEL_PADDING * 2;
            final int CONTENT_HEIGHT = field_22759 - PANEL_PADDING * 2;

            // The background stops short of the scroll-bar strip, which drawScrollBar paints
            // separately.
            context.method_25294(method_46426(), method_46427(), method_46426() + field_22758 - SCROLL_BAR_WIDTH,
                    method_46427() + field_22759, PANEL_BACKGROUND_COLOR);
            // The rectangle passed here is the content area widened by 1 pixel on each side, and
            // method_44380 after the loop closes it.
            context.method_44379(CONTENT_X - 1, CONTENT_Y - 1,
                    CONTENT_X + CONTENT_WIDTH + 1, CONTENT_Y + CONTENT_HEIGHT + 1);

            final int BLOCK_GRID_WIDTH = BLOCKS_PER_ROW * (BLOCK_SIZE + BLOCK_SPACING) - BLOCK_SPACING;
            final int OFFSET_X = (CONTENT_WIDTH - BLOCK_GRID_WIDTH) / 2;

            for (int i = 0; i < blocks.size(); i++) {
                // Index to cell. For example, i = 10 gives row 1 and column 2, so the cell is
                // drawn 48 pixels right and 24 pixels down from the content origin, minus
                // scrollOffset.
                int row = i / BLOCKS_PER_ROW;
                int col = i % BLOCKS_PER_ROW;

                int blockX = CONTENT_X + OFFSET_X + col * (BLOCK_SIZE + BLOCK_SPACING);
                int blockY = CONTENT_Y + row * (BLOCK_SIZE + BLOCK_SPACING) - scrollOffset;

                // Skips cells that lie fully above or start below the content area. Partly visible
                // cells are still drawn.
                if (blockY + BLOCK_SIZE < CONTENT_Y || blockY >= CONTENT_Y + CONTENT_HEIGHT) {
                    continue;
                }

                int borderColor = (blocks.get(i) == selectedBlock) ? SELECTED_BLOCK_BORDER_COLOR : BLOCK_BORDER_COLOR;
                context.method_25294(blockX, blockY, blockX + BLOCK_SIZE, blockY + BLOCK_SIZE, borderColor);
                context.method_25294(blockX + 1, blockY + 1, blockX + BLOCK_SIZE - 1, blockY + BLOCK_SIZE - 1,
                        BLOCK_BACKGROUND_COLOR);

                // Hover needs the pointer inside both the widget and this cell. The last hovered
                // cell's block and pointer position are kept for the tooltip drawn after the loop.
                if (this.method_25405(mouseX, mouseY) &&
                        mouseX >= blockX && mouseX < blockX + BLOCK_SIZE &&
                        mouseY >= blockY && mouseY < blockY + BLOCK_SIZE) {

                    context.method_25294(blockX + 1, blockY + 1, blockX + BLOCK_SIZE - 1, blockY + BLOCK_SIZE - 1,
                            BLOCK_HOVER_COLOR);
                    hoveredBlock = blocks.get(i);
                    hoveredX = mouseX;
                    hoveredY = mouseY;
                }

                // Starts from the block itself, and the chain below swaps in a fixed item for
                // certain blocks. Both field_10376 and field_10238 get field_8158.
                class_1799 itemStack = new class_1799(blocks.get(i));

                // Some blocks have no item of their own, so show a related item instead
                if (blocks.get(i) == class_2246.field_10293) {
                    itemStack = new class_1799(class_1802.field_8317);
                } else if (blocks.get(i) == class_2246.field_10609) {
                    itemStack = new class_1799(class_1802.field_8179);
                } else if (blocks.get(i) == class_2246.field_10247) {
                    itemStack = new class_1799(class_1802.field_8567);
                } else if (blocks.get(i) == class_2246.field_10341) {
                    itemStack = new class_1799(class_1802.field_8309);
                } else if (blocks.get(i) == class_2246.field_46287) {
                    itemStack = new class_1799(class_1802.field_46250);
                } else if (blocks.get(i) == class_2246.field_46286) {
                    itemStack = new class_1799(class_1802.field_46249);
                } else if (blocks.get(i) == class_2246.field_16999) {
                    itemStack = new class_1799(class_1802.field_16998);
                } else if (blocks.get(i) == class_2246.field_10302) {
                    itemStack = new class_1799(class_1802.field_8116);
                } else if (blocks.get(i) == class_2246.field_10463) {
                    itemStack = new class_1799(class_1802.field_17532);
                } else if (blocks.get(i) == class_2246.field_10376) {
                    itemStack = new class_1799(class_1802.field_8158);
                } else if (blocks.get(i) == class_2246.field_10238) {
                    itemStack = new class_1799(class_1802.field_8158);
                }

                // Draws the icon only when the stack is not empty, inset by 2 pixels inside the
                // 20-pixel cell.
                if (!itemStack.method_7960()) {
                    context.method_51427(itemStack, blockX + 2, blockY + 2);
                }

                // The selected cell gets a translucent white overlay and a black tick in its
                // lower-right corner, drawn over the icon.
                if (blocks.get(i) == selectedBlock) {
                    context.method_25294(blockX + 1, blockY + 1, blockX + BLOCK_SIZE - 1, blockY + BLOCK_SIZE - 1,
                            0x80FFFFFF);
                    context.method_51439(field_22793, class_2561.method_43470("☑"),
                            blockX + BLOCK_SIZE - 8, blockY + BLOCK_SIZE - 9, 0xFF000000, false);
                }
            }

            // The clip region ends here, so the scroll bar and tooltip are drawn after it closes.
            context.method_44380();
            drawScrollBar(context);
            if (hoveredBlock != null) {
                context.method_51438(field_22793, class_2561.method_43471(hoveredBlock.method_63499()),
                        hoveredX, hoveredY);
            }
        }

        /**
         * Draws the strip at the right edge and, only when rows overflow, a thumb whose size and
         * position follow visibleRows, totalRows and scrollOffset.
         */
        private void drawScrollBar(class_332 context) {
            int scrollBarX = method_46426() + field_22758 - SCROLL_BAR_WIDTH;
            int contentHeight = field_22759 - PANEL_PADDING * 2;

            context.method_25294(scrollBarX, method_46427(), scrollBarX + SCROLL_BAR_WIDTH,
                    method_46427() + field_22759, SCROLL_BAR_BACKGROUND_COLOR);

            // Rows that fit fully, rounded down. With a height of 200, contentHeight is 190 and
            // visibleRows is 7.
            int visibleRows = contentHeight / (BLOCK_SIZE + BLOCK_SPACING);
            // Rows rounded up. The 84 blocks from getPlantBlocks give 11 rows.
            int totalRows = (blocks.size() + BLOCKS_PER_ROW - 1) / BLOCKS_PER_ROW;

            if (totalRows > visibleRows) {
                // The thumb shows the visible share of the rows, with a 20-pixel minimum. For 7 of
                // 11 rows with contentHeight 190, it is 190 × 7 / 11 = 120 pixels.
                int scrollBarHeight = Math.max(20, (contentHeight * visibleRows) / totalRows);
                // Moves the thumb over contentHeight minus its own height as scrollOffset goes
                // from 0 to its maximum. With 120 and a maximum of 4 × 24 = 96, an offset of 48
                // puts it 70 × 48 / 96 = 35 pixels below the widget's top.
                int scrollBarY = method_46427() + (int) ((float) (contentHeight - scrollBarHeight) * scrollOffset /
                        ((totalRows - visibleRows) * (BLOCK_SIZE + BLOCK_SPACING)));
                context.method_25294(scrollBarX, scrollBarY, scrollBarX + SCROLL_BAR_WIDTH,
                        scrollBarY + scrollBarHeight, SCROLL_BAR_COLOR);
                // Light lines on the top and left and dark lines on the right and bottom give the
                // thumb a raised edge.
                context.method_25294(scrollBarX, scrollBarY, scrollBarX + SCROLL_BAR_WIDTH - 1, scrollBarY + 1,
                        SCROLL_BAR_HIGHLIGHT_COLOR);
                context.method_25294(scrollBarX, scrollBarY, scrollBarX + 1, scrollBarY + scrollBarHeight - 1,
                        SCROLL_BAR_HIGHLIGHT_COLOR);
                context.method_25294(scrollBarX + SCROLL_BAR_WIDTH - 1, scrollBarY,
                        scrollBarX + SCROLL_BAR_WIDTH, scrollBarY + scrollBarHeight,
                        SCROLL_BAR_SHADOW_COLOR);
                context.method_25294(scrollBarX, scrollBarY + scrollBarHeight - 1,
                        scrollBarX + SCROLL_BAR_WIDTH, scrollBarY + scrollBarHeight,
                        SCROLL_BAR_SHADOW_COLOR);
            }
        }

        /**
         * Wheel input inside the widget scrolls 10 pixels per unit; a positive verticalAmount
         * moves toward the top. For example, an offset of 0 with -1 becomes 10, clamped to between
         * 0 and maxScroll. Input outside the widget returns false.
         */
        @Override
        public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
            if (this.method_25405(mouseX, mouseY)) {
                int contentHeight = field_22759 - PANEL_PADDING * 2;
                int visibleRows = contentHeight / (BLOCK_SIZE + BLOCK_SPACING);
                int totalRows = (blocks.size() + BLOCKS_PER_ROW - 1) / BLOCKS_PER_ROW;
                // Zero when every row fits, so the clamp below then pins the offset to 0.
                int maxScroll = Math.max(0, (totalRows - visibleRows) * (BLOCK_SIZE + BLOCK_SPACING));
                this.scrollOffset = Math.max(0, Math.min(this.scrollOffset - (int) (verticalAmount * 10),
                        maxScroll));
                return true;
            }
            return false;
        }

        /**
         * Only left clicks inside the widget are handled. A click in the bar strip starts a drag;
         * otherwise the click is hit-tested against the same cell layout and culling used in
         * drawing.
         */
        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            if (this.method_25405(mouseX, mouseY)) {
                if (button == 0) {
                    int scrollBarX = method_46426() + field_22758 - SCROLL_BAR_WIDTH;
                    // The whole right-hand strip starts a drag, not just the thumb, and no jump to
                    // the click position happens.
                    if (mouseX >= scrollBarX && mouseX < scrollBarX + SCROLL_BAR_WIDTH) {
                        this.isDraggingScrollBar = true;
                        this.dragStartY = (int) mouseY;
                        this.dragStartScrollOffset = this.scrollOffset;
                        return true;
                    }
                    // These values must match the geometry in method_48579; if they differ, clicks
                    // land on cells other than the ones drawn.
                    final int CONTENT_X = method_46426() + PANEL_PADDING;
                    final int CONTENT_Y = method_46427() + PANEL_PADDING;
                    final int CONTENT_WIDTH = field_22758 - SCROLL_BAR_WIDTH - PANEL_PADDING * 2;
                    final int CONTENT_HEIGHT = field_22759 - PANEL_PADDING * 2;
                    final int BLOCK_GRID_WIDTH = BLOCKS_PER_ROW * (BLOCK_SIZE + BLOCK_SPACING) - BLOCK_SPACING;
                    final int OFFSET_X = (CONTENT_WIDTH - BLOCK_GRID_WIDTH) / 2;

                    for (int i = 0; i < blocks.size(); i++) {
                        int row = i / BLOCKS_PER_ROW;
                        int col = i % BLOCKS_PER_ROW;

                        int blockX = CONTENT_X + OFFSET_X + col * (BLOCK_SIZE + BLOCK_SPACING);
                        int blockY = CONTENT_Y + row * (BLOCK_SIZE + BLOCK_SPACING) - scrollOffset;
                        if (blockY + BLOCK_SIZE < CONTENT_Y || blockY >= CONTENT_Y + CONTENT_HEIGHT) {
                            continue;
                        }

                        if (mouseX >= blockX && mouseX < blockX + BLOCK_SIZE &&
                                mouseY >= blockY && mouseY < blockY + BLOCK_SIZE) {

                            // Block selection goes straight into the outer screen's selectedBlock,
                            // so the title line and the cell border update on the next frame.
                            class_2248 clickedBlock = blocks.get(i);
                            long currentTime = System.currentTimeMillis();

                            // A second click on the same block within 500 ms confirms the selection
                            if (clickedBlock == lastClickedBlock && currentTime - lastClickTime < 500) {
                                // The second click also selects the block before onConfirm, which
                                // sends it to the callback and closes the screen.
                                selectedBlock = clickedBlock;
                                onConfirm();
                            } else {
                                // A first click, or a click on a different block or too late,
                                // selects the block and starts a new 500 ms window.
                                selectedBlock = clickedBlock;
                                lastClickedBlock = clickedBlock;
                                lastClickTime = currentTime;
                            }
                            return true;
                        }
                    }
                }
            }
            // Clicks on padding, on empty grid space, or with other buttons return false.
            return false;
        }

        /**
         * While a left-button drag that began in the bar strip is active, the pointer's travel
         * since the press maps onto the scroll range. It returns true even when nothing can
         * scroll.
         */
        @Override
        public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
            if (this.isDraggingScrollBar && button == 0) {
                int contentHeight = field_22759 - PANEL_PADDING * 2;
                int visibleRows = contentHeight / (BLOCK_SIZE + BLOCK_SPACING);
                int totalRows = (blocks.size() + BLOCKS_PER_ROW - 1) / BLOCKS_PER_ROW;
                int maxScroll = Math.max(0, (totalRows - visibleRows) * (BLOCK_SIZE + BLOCK_SPACING));
                if (maxScroll > 0) {
                    int dragDistance = (int) mouseY - this.dragStartY;
                    int scrollBarHeight = Math.max(20, (contentHeight * visibleRows) / totalRows);
                    int scrollableHeight = contentHeight - scrollBarHeight;
                    // Travel is measured against the thumb's free range. With 70 free pixels and
                    // maxScroll 96, dragging 35 pixels down adds 0.5 × 96 = 48 to the starting
                    // offset, then clamps.
                    float scrollRatio = (float) dragDistance / scrollableHeight;
                    int newScrollOffset = this.dragStartScrollOffset + (int) (scrollRatio * maxScroll);
                    this.scrollOffset = Math.max(0, Math.min(newScrollOffset, maxScroll));
                }
                return true;
            }
            return false;
        }

        /**
         * Releasing the left button ends any drag. It always returns false, reporting the release
         * as not handled.
         */
        @Override
        public boolean method_25406(double mouseX, double mouseY, int button) {
            if (button == 0) {
                this.isDraggingScrollBar = false;
            }
            return false;
        }

        /**
         * Adds one narration entry from a fixed translation key.
         */
        @Override
        protected void method_47399(class_6382 builder) {
            builder.method_37034(class_6381.field_33788, class_2561.method_43471("lanvevel.narrator.plant_panel"));
        }
    }

    /**
     * Returns the fixed block set in display order, or an empty list when field_22787 or its
     * field_1687 is null. The order of the groups below sets the order of the grid.
     */
    private List<class_2248> getPlantBlocks() {
        if (this.field_22787 != null && this.field_22787.field_1687 != null) {
            List<class_2248> plantBlocks = new ArrayList<>();

            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_10394,
                    class_2246.field_10217,
                    class_2246.field_10575,
                    class_2246.field_10276,
                    class_2246.field_10385,
                    class_2246.field_10160,
                    class_2246.field_37544,
                    class_2246.field_42727
            ));

            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_10182,
                    class_2246.field_10449,
                    class_2246.field_10086,
                    class_2246.field_10226,
                    class_2246.field_10573,
                    class_2246.field_10270,
                    class_2246.field_10048,
                    class_2246.field_10156,
                    class_2246.field_10315,
                    class_2246.field_10554,
                    class_2246.field_9995,
                    class_2246.field_10548,
                    class_2246.field_10606,
                    class_2246.field_42734,
                    class_2246.field_43229
            ));

            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_10583,
                    class_2246.field_10378,
                    class_2246.field_10430,
                    class_2246.field_10003
            ));

            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_10479,
                    class_2246.field_10112,
                    class_2246.field_10214,
                    class_2246.field_10313,
                    class_2246.field_10428
            ));

            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_10251,
                    class_2246.field_10559,
                    class_2246.field_22121,
                    class_2246.field_22114
            ));

            // Several entries in this group and the next are the blocks whose icons method_48579
            // replaces with a different item.
            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_10293,
                    class_2246.field_10609,
                    class_2246.field_10247,
                    class_2246.field_10341,
                    class_2246.field_46287,
                    class_2246.field_46286,
                    class_2246.field_16999,
                    class_2246.field_10302,
                    class_2246.field_10424,
                    class_2246.field_10211,
                    class_2246.field_10029,
                    class_2246.field_43228,
                    class_2246.field_42749
            ));

            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_9993,
                    class_2246.field_10463,
                    class_2246.field_10376,
                    class_2246.field_10238,
                    class_2246.field_10476,
                    class_2246.field_10588
            ));

            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_10125,
                    class_2246.field_10339,
                    class_2246.field_10134,
                    class_2246.field_10618,
                    class_2246.field_10169
            ));

            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_10053,
                    class_2246.field_10079,
                    class_2246.field_10427,
                    class_2246.field_10551,
                    class_2246.field_10005
            ));

            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_22125,
                    class_2246.field_22116,
                    class_2246.field_22117,
                    class_2246.field_22123,
                    class_2246.field_23078
            ));

            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_28686,
                    class_2246.field_28675,
                    class_2246.field_28676,
                    class_2246.field_28677,
                    class_2246.field_28678,
                    class_2246.field_28679,
                    class_2246.field_28682,
                    class_2246.field_28684,
                    class_2246.field_28680,
                    class_2246.field_28681
            ));

            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_10597,
                    class_2246.field_28411
            ));

            plantBlocks.addAll(Arrays.asList(
                    class_2246.field_10021,
                    class_2246.field_10528
            ));

            return plantBlocks;
        }
        // Nothing is cached on this path, so plantBlocks stays empty and the next method_25426
        // call tries again.
        return new ArrayList<>();
    }
}
