/*
 * Lays out the five gameNames entries as an icon grid, with columns taken from the screen width
 * and rows from the entry count. Arrow keys and taps set columnIndex and rowIndex, derive the
 * static selectedIndex7 as row * columnCount + column, and set targetY. Each handleInput call then
 * moves posY one eased step toward targetY, within the range 0 to maxY that onOpen computes.
 * onLayoutChanged reruns the width-based sizing after a resize.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

// ============================================================================
// ItemGridScreen.java - Grid layout of items/features
// ============================================================================

/**
 * Grid screen listing the games as icons:
 * - Multi-column, multi-row grid with vertical scrolling
 * - Item selection with one action handler per item
 */
public final class ItemGridScreen extends BaseScreen {

    // ---- Layout ----
    private int columnCount = 3;         // number of columns in grid
    private int rowCount = 3;            // number of rows in grid
    private int pageCount = 0;
    private int dotCount = 0;
    private int cellWidth2;
    private int cellSizeHint = 70;       // cell size reference
    private int columnIndex = 0;  // selected column index
    private int rowIndex = 0;     // selected row index

    // ---- Custom ----
    private static String[] gameNames = {
        "Phỏm", "Tiến Lên", "Xì Tố", "TLMB", "Ba cây"
    };

    /** Index of the selected game. */
    public static int selectedIndex7;
    /** Action handlers, one per item. */
    static Action[] gameActions;
    /** Sprite sheet for the grid icons. */
    private static Image iconImage;
    static {
        // An exception while loading is dropped, leaving iconImage null.
        try {
            if (iconImage == null) {
                for (int i = 0; i < gameNames.length; i++) {
                    iconImage = ImageLoader.loadImage(24);
                }
            }
        } catch (Exception e) {
        }
    }

    public ItemGridScreen() {
        String[] labels = {
            "Phỏm", "Tiến lên", "Xì tố", "TLM.Bắc", "Ba cây"
        };

        this.title = "Cao Thủ ";
        this.statusText = "Cao Thủ";
        // With screenWidth 240: pageCount = 240 / 70 + 1 = 4 and cellWidth2 = 240 / 4 - 40 = 20.
        // Needs screenWidth of at least 70 so the divisor pageCount - 1 below is nonzero.
        this.pageCount = GameCanvas.screenWidth / this.cellSizeHint + 1;
        this.cellWidth2 = GameCanvas.screenWidth / this.pageCount - 40;
        this.selectedIndex7 = 0;
        // Ceiling of 3 / (pageCount - 1): pageCount 3 gives 3 / 2 = 1, plus 1 for the remainder,
        // so 2.
        this.dotCount = 3 / (this.pageCount - 1);
        if (3 % (this.pageCount - 1) != 0) {
            this.dotCount++;
        }

        // One column per 60 pixels. Width 240 gives 4 columns, and for five items 5 / 4 = 1 plus 1
        // for the remainder, so 2 rows. Needs a width of 60 or more so columnCount is nonzero for
        // the modulo.
        this.columnCount = GameCanvas.screenWidth / 60;
        if (gameNames.length % this.columnCount == 0) {
            this.rowCount = gameNames.length / this.columnCount;
        } else {
            this.rowCount = gameNames.length / this.columnCount + 1;
        }

        // Create action handlers if not already initialized
        if (gameActions == null) {
            // Only the first instance builds these, since gameActions is static; later grids reuse
            // handlers bound to that first screen. Slots follow the order of gameNames.
            gameActions = new Action[gameNames.length];
            gameActions[0] = new RankOption0Command(this, labels);
            gameActions[1] = new RankOption1Command(this, labels);
            gameActions[2] = new RankOption2Command(this, labels);
            gameActions[3] = new RankOption3Command(this, labels);
            gameActions[4] = new ShowStatusAction(this, labels);
        }

        // Setup soft key commands
        this.leftCommand = new Command2(Labels.getSelect(), new ListAdvanceAction(this));
        this.rightCommand = new Command2(Labels.getExit(), new MainMenuAction(this));
        this.centerCommand = new Command2("", new ScreenTickAction(this));

        this.onOpen();
    }

    public final void onOpen() {
        this.targetX = 0;
        this.posX = 0;
        this.targetY = 0;
        this.posY = 0;
        // Rows count as 80 pixels here. With 2 rows, screenHeight 320 and topBarHeight 20: 160 -
        // 320 + 40 + 17 = -103, clamped to 0, so the grid does not scroll.
        this.maxY = this.rowCount * 80 - GameCanvas.screenHeight + (ScreenLayout.topBarHeight << 1) + 17;
        if (this.maxY < 0) {
            this.maxY = 0;
        }
    }

    public final void paintBubble(Graphics g) {
        // Tiles bubbleImage every 10 pixels across the width. The next two draws pin copies at the
        // left edge with TOP|LEFT (20) and at the right edge with TOP|RIGHT (24).
        for (int i = 0; i < GameCanvas.screenWidth / 10 + 1; i++) {
            g.drawImage(this.bubbleImage, i * 10, this.posY, 20);
        }
        g.drawImage(this.bubbleImage, 0, this.posY, 20);
        g.drawImage(this.bubbleImage, GameCanvas.screenWidth, this.posY, 24);

        TextPainter.drawText(g, this.title, GameCanvas.halfWidth - TextRenderer.stringWidth(this.title) / 2, this.posY + 15, Colors.titleText, Colors.borderColor, 2);
    }

    public final void paint(Graphics g) {
        super.paint(g);
    }

    protected final void paintContent(Graphics g) {
        this.dialogOpen = false;
        g.setClip(this.posX, this.posY + 32, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Drops any existing translation, then shifts by -posX, -posY so items drawn at fixed grid
        // positions scroll with posY.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-this.posX, -this.posY);
        int colStep = 60;
        int rowStep = 75;
        int startCol = 0;
        int startRow = 0;
        // Centres the grid. Icons are 36 wide on a 60-pixel step, so half the grid width is
        // columnCount * 18 + (columnCount - 1) * 12. With 4 columns and halfWidth 120: 120 - 72 -
        // 36 = 12.
        int startX = GameCanvas.halfWidth - this.columnCount * 18 - (this.columnCount - 1) * 12;
        int startY = ScreenLayout.topBarHeight;

        for (int i = 0; i < gameNames.length; i++) {
            // Frame i is the 36 by 41 region at y = i * 41 of the sheet.
            g.drawRegion(iconImage, 0, i * 41, 36, 41, 0, startX + startCol * colStep, startY + startRow * rowStep + 20, 20);
            if (i == selectedIndex7) {
                g.drawImage(ImageCache2.cursorImage, startX + startCol * colStep - 3, startY + 20 + startRow * rowStep - 3, 20);
            }

            TextRenderer.drawLabel(g, gameNames[i], startX + startCol * colStep + 21, startY + 20 + startRow * rowStep + 45, 2);

            // Wraps after columnCount cells, matching the row * columnCount + column numbering
            // used for selection.
            startCol++;
            if (startCol >= this.columnCount) {
                startCol = 0;
                startRow++;
            }
        }
    }

    public final void handleInput(boolean[] pressed, boolean[] held, int[] codes) {
        // Keys act only while no dialog or popup is open. Each handled flag is cleared so that
        // super.handleInput below does not act on it too.
        if (!this.dialogOpen && !this.popupOpen) {
            if (pressed[15]) {
                // RIGHT
                pressed[15] = false;
                // The column wraps to 0 after the last one. Past the last item in a short row, the
                // selection clamps to that item and the column steps back. With 4 columns on row
                // 1, moving from column 0 to 1 gives index 5, which is clamped to 4 with column 0.
                this.columnIndex = (this.columnIndex + 1) % this.columnCount;
                this.selectedIndex7 = this.rowIndex * this.columnCount + this.columnIndex;
                if (this.selectedIndex7 > gameNames.length - 1) {
                    this.selectedIndex7 = gameNames.length - 1;
                    this.columnIndex--;
                }
            } else if (pressed[14]) {
                // LEFT
                pressed[14] = false;
                this.columnIndex--;
                if (this.columnIndex < 0) {
                    this.columnIndex = this.columnCount - 1;
                }
                this.selectedIndex7 = this.rowIndex * this.columnCount + this.columnIndex;
                if (this.selectedIndex7 > gameNames.length - 1) {
                    this.selectedIndex7 = gameNames.length - 1;
                    this.columnIndex = this.selectedIndex7 - this.rowIndex * this.columnCount;
                }
            } else if (pressed[12]) {
                // UP
                pressed[12] = false;
                this.rowIndex--;
                if (this.rowIndex < 0) {
                    this.rowIndex = this.rowCount - 1;
                }
                this.selectedIndex7 = this.rowIndex * this.columnCount + this.columnIndex;
                if (this.selectedIndex7 > gameNames.length - 1) {
                    this.selectedIndex7 = gameNames.length - 1;
                    this.columnIndex = this.selectedIndex7 - this.rowIndex * this.columnCount;
                }
                // Aims to put the row near mid-screen; negative targets end at 0 through
                // animatePosition. Row 2 with halfHeight 160 and topBarHeight 20 gives 160 - 160 +
                // 20 = 20.
                this.targetY = this.rowIndex * 80 - GameCanvas.halfHeight + ScreenLayout.topBarHeight;
            } else if (pressed[13]) {
                // DOWN
                pressed[13] = false;
                this.rowIndex = (this.rowIndex + 1) % this.rowCount;
                this.selectedIndex7 = this.rowIndex * this.columnCount + this.columnIndex;
                if (this.selectedIndex7 > gameNames.length - 1) {
                    this.selectedIndex7 = gameNames.length - 1;
                    this.columnIndex = this.selectedIndex7 - this.rowIndex * this.columnCount;
                }
                this.targetY = this.rowIndex * 80 - GameCanvas.halfHeight + ScreenLayout.topBarHeight;
            }
        }

        super.handleInput(pressed, held, codes);
        this.animatePosition();
    }

    public final void animatePosition() {
        if (this.posX != this.targetX || this.posY != this.targetY) {
            // Shift binds looser than subtraction, so speedX = (targetX - posX) * 32 and speedY =
            // (targetY - posY) * 4.
            this.speedX = this.targetX - this.posX << 5;
            this.speedY = this.targetY - this.posY << 2;
            this.fracX += this.speedX;
            this.posX += this.fracX >> 10;
            this.fracX &= 0xF;
            // posY moves by fracY / 16, about a quarter of the gap, and the low 4 bits are kept
            // for the next step. From 0 toward 100: 400 >> 4 = 25; then a gap of 75 gives 300 >> 4
            // = 18, with 12 carried.
            this.fracY += this.speedY;
            this.posY += this.fracY >> 4;
            this.fracY &= 0xF;
            if (this.posX < 0) {
                this.posX = 0;
            }
            if (this.posX > this.maxX) {
                this.posX = this.maxX;
            }
            if (this.posY < 0) {
                this.posY = 0;
            }
            if (this.posY > this.maxY) {
                this.posY = this.maxY;
            }
        }
    }

    public final void onPointerPressed(int x, int y) {
        super.onPointerPressed(x, y);
        if (!this.popupOpen && !this.dialogOpen) {
            int startY = ScreenLayout.topBarHeight + 4;
            int startX = GameCanvas.halfWidth - this.columnCount * 30 + 10;
            // Taps on the top bar, or on the bottom band of topBarHeight + 2 pixels, are ignored.
            if (y < startY || y >= GameCanvas.screenHeight - ScreenLayout.topBarHeight - 2) {
                return;
            }
            // Columns are 60 pixels from startX and rows 75 pixels, with posY added for scrolling.
            // Width 240 with 4 columns gives startX = 120 - 120 + 10 = 10, so x = 100 maps to
            // column 1.
            this.columnIndex = (x - startX) / 60;
            this.rowIndex = (y + this.posY - startY) / 75;
            // A tap below the last row keeps the current selection; a tap past the last item in a
            // short row selects that item.
            if (this.rowIndex <= this.rowCount - 1) {
                this.selectedIndex7 = this.rowIndex * this.columnCount + this.columnIndex;
                if (this.selectedIndex7 >= gameNames.length) {
                    this.selectedIndex7 = gameNames.length - 1;
                }
                this.targetY = this.rowIndex * 80 - GameCanvas.halfHeight + ScreenLayout.topBarHeight;
            }
            // The cursor follows the selection, also after a tap on an empty cell or below the grid.
            this.columnIndex = this.selectedIndex7 % this.columnCount;
            this.rowIndex = this.selectedIndex7 / this.columnCount;
        }
    }

    /**
     * Recomputes the sizes that depend on width, the grid's columnCount and rowCount among them,
     * puts the cursor on the selected item's cell and resets the scroll.
     */
    public final void onLayoutChanged(int width, int height) {
        super.onLayoutChanged(width, height);
        ScreenLayout.truncateText(this.statusText, (GameCanvas.screenWidth - 40) / 3);
        this.pageCount = GameCanvas.screenWidth / this.cellSizeHint + 1;
        this.cellWidth2 = GameCanvas.screenWidth / this.pageCount - 40;
        this.dotCount = 3 / (this.pageCount - 1);
        if (3 % (this.pageCount - 1) != 0) {
            this.dotCount++;
        }

        this.columnCount = GameCanvas.screenWidth / 60;
        // Ceiling division, with the same result as the constructor: (5 + 4 - 1) / 4 = 2.
        this.rowCount = (gameNames.length + this.columnCount - 1) / this.columnCount;
        // Item 4 with 2 columns lands on row 2, column 0.
        this.columnIndex = this.selectedIndex7 % this.columnCount;
        this.rowIndex = this.selectedIndex7 / this.columnCount;
        this.onOpen();
    }
}
