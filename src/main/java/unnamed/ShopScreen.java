/*
 * Shows PlayerInfo entries as a grid of avatars and moves a selection over them with keys,
 * labelling the selected cell with name and chips. After entries changes, layout sets columns from
 * columnCount and rows from the entry count, and onOpen then resets the scroll range. Cells are 50
 * pixels apart across and 60 down, and the player's money is drawn at the top right.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ShopScreen extends BaseScreen {
    public Vector entries = new Vector();
    public BaseScreen parent;
    /**
     * Index in entries of the highlighted cell; it equals row * columns + column except where
     * clamped to the last entry.
     */
    int selectedIndex10 = 0;
    public int scrollX = 0;
    public int scrollY = 0;
    public int rowCount;
    int columns = 3;
    int rows = 3;
    int rowHeight = 40;
    private int column = 0;
    private int row = 0;
    public int columnCount, itemWidth, itemsPerPage, pageCount;
    public int margin = 80;

    /**
     * Sizes the grid for the entries just received: columnCount columns and as many rows as the
     * entries fill (at least one), then rescrolls.
     */
    public final void layout() {
        columns = columnCount;
        // Ceiling division: 7 entries in 3 columns give 3 rows; no entries give 0, raised to 1.
        rows = (entries.size() + columns - 1) / columns;
        if (rows < 1) {
            rows = 1;
        }
        onOpen();
    }

    public final void onOpen() {
        // Scroll limit is the 60-pixel rows less the screen height plus cellSize and 40; 3 rows on
        // a 320-pixel screen with cellSize 20 give 180 - 320 + 60 = -80, clamped to 0.
        maxY = rows * 60 - GameCanvas.screenHeight + GameClient.cellSize + 30 + 10;
        if (maxY < 0) {
            maxY = 0;
        }
        posY = 0;
    }

    protected final void paintContent(Graphics graphics) {
        graphics.setClip(posX, posY + 30 + 2, GameCanvas.screenWidth,
                GameCanvas.screenHeight - ScreenLayout.topBarHeight - 30 - 2);
        int col = 0;
        int rowIdx = 0;
        // Left edge of the first column: columns * 16 plus (columns - 1) * 9 left of centre, so 3
        // columns on a 240-pixel screen start at 120 - 48 - 18 = 54.
        int startX = GameCanvas.halfWidth - (columns << 4) - (columns - 1) * 9;
        for (int index = 0; index < entries.size(); index++) {
            PlayerInfo info = (PlayerInfo) entries.elementAt(index);
            // The button image is drawn 7 pixels up and left of the selected cell before its
            // avatar, and the label goes below the button image.
            if (index == selectedIndex10) {
                graphics.drawImage(ImageCache2.buttonImage, startX + col * 50 - 7, 40 + rowIdx * 60 - 7, 20);
                String label = new StringBuffer().append(info.name).append(": ").append(info.chips)
                        .append(" Win").toString();
                int labelX;
                // The label is shifted back inside the screen when it would start left of 0 or end
                // past the right edge.
                if ((labelX = startX + col * 50 - 15) < 0) {
                    labelX = 0;
                }
                if (labelX + TextRenderer.measure(label) > GameCanvas.screenWidth) {
                    labelX = GameCanvas.screenWidth - TextRenderer.measure(label);
                }
                TextRenderer.drawText(graphics, label, labelX, 40 + rowIdx * 60 - 7 + ImageCache2.buttonImage.getHeight(), 0);
            }
            // Each level selects an avatarScale-high strip of the avatar sheet; anchor 20 is
            // TOP|LEFT.
            graphics.drawRegion(GameCanvas.avatarImage, 0, info.level * GameCanvas.avatarScale,
                    GameCanvas.avatarImage.getWidth(), GameCanvas.avatarScale, 0, startX + col * 50,
                    40 + rowIdx * 60, 20);
            // Cells fill left to right and wrap to a new row after columns cells.
            col++;
            if (col >= columns) {
                col = 0;
                rowIdx++;
            }
        }
        // The clip is widened so drawing after the grid is not confined to the list area.
        graphics.setClip(posX, posY + ScreenLayout.topBarHeight + 3, GameCanvas.screenWidth, GameCanvas.screenHeight + 50);
    }

    public final void paint(Graphics graphics) {
        super.paint(graphics);
        // The translation is undone so the balance is drawn at fixed screen coordinates whatever
        // the scroll position.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        TextRenderer.drawRight(graphics, new StringBuffer().append(GameCanvas.gameData.money).append("")
                .toString(), GameCanvas.screenWidth - 10, 2, 1);
    }

    public final void handleInput(boolean[] held, boolean[] pressed, int[] codes) {
        if (!dialogOpen && !popupOpen) {
            // Each branch clears its flag, so one press moves the selection by one cell.
            if (held[15]) {
                held[15] = false;
                // Column wraps forward; stepping past the last entry of a short last row clamps to
                // it, so 7 entries in 3 columns at row 2, column 0 step to index 7, clamped to 6
                // with column back to 0.
                column = (column + 1) % columns;
                selectedIndex10 = row * columns + column;
                if (selectedIndex10 > entries.size() - 1) {
                    selectedIndex10 = entries.size() - 1;
                    column--;
                }
            } else if (held[14]) {
                held[14] = false;
                column--;
                if (column < 0) {
                    column = columns - 1;
                }
                selectedIndex10 = row * columns + column;
                if (selectedIndex10 > entries.size() - 1) {
                    selectedIndex10 = entries.size() - 1;
                    // Column is recomputed from the clamped index so it points at the last entry.
                    column = selectedIndex10 - row * columns;
                }
            } else if (held[12]) {
                held[12] = false;
                row--;
                if (row < 0) {
                    row = rows - 1;
                }
                selectedIndex10 = row * columns + column;
                if (selectedIndex10 > entries.size() - 1) {
                    selectedIndex10 = entries.size() - 1;
                    column = selectedIndex10 - row * columns;
                }
                // targetY is the row's 60-pixel offset less half the screen height plus the top
                // bar height.
                targetY = row * 60 - GameCanvas.halfHeight + ScreenLayout.topBarHeight;
            } else if (held[13]) {
                held[13] = false;
                row = (row + 1) % rows;
                selectedIndex10 = row * columns + column;
                if (selectedIndex10 > entries.size() - 1) {
                    selectedIndex10 = entries.size() - 1;
                    column = selectedIndex10 - row * columns;
                }
                targetY = row * 60 - GameCanvas.halfHeight + ScreenLayout.topBarHeight;
            }
        }
        // The parent still handles the input, even while a dialog or popup is open.
        super.handleInput(held, pressed, codes);
        animatePosition();
    }
}
