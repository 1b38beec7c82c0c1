/*
 * Shows a scrolling grid of TableEntry cards and lets the player pick one with keys or taps. The
 * key and pointer handlers move selectedIndex2 together with a cursor position and set targetY.
 * animatePosition then eases posY toward that target within 0..maxY, and paintOverlay draws the
 * rows that are visible. useSelected either sends a request for the chosen entry right away or
 * opens a DialogBox. The static fields selectedId, currentTable and tableLabel keep the last
 * choice.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Grid of TableEntry items with columns-1 tables per row. pageCount holds the number of rows.
 */
public final class PagedItemMenu extends BaseScreen {
    public static String selectedId = "";
    public Vector items2 = new Vector();
    private int columns = 0;
    private int pageCount = 0;
    private int startX;
    public static Vector pendingList = new Vector();
    public static Vector cache = new Vector();
    private boolean dialogOpen2 = false;
    public String tablePassword = "";
    public DialogBox dialog;
    private int cursorX;
    private int cursorY;
    private int itemHeight = 54;
    public int selectedIndex2 = 0;
    public static int currentTable = 0;
    public static String tableLabel = "Bàn: 1";

    public PagedItemMenu(String title, String s) {
        this.title = title;
        this.statusText = title;
        // Cards are 40 pixels wide with 14-pixel gaps, placed one every 54 pixels. On a 240-wide
        // screen, columns is 240 / 54 + 1 = 5, so there are 4 cards per row, and startX = (240 -
        // 4*40 - 3*14) / 2 = 19 centres the 202-pixel row.
        columns = GameCanvas.screenWidth / itemHeight + 1;
        startX = GameCanvas.screenWidth - (columns - 1) * 40 - (columns - 2) * 14;
        startX /= 2;
        cursorX = startX;
        cursorY = 47;
        recalcPages();
        this.leftCommand = new Command2("Menu", new OpenMainMenuCommand(this));
        this.centerCommand = new Command2("Vào", new ClosePanelCommand(this));
        this.rightCommand = new Command2("Thoát", new ResetDataCommand(this));
    }

    public final void recalcPages() {
        // Ceiling division: 9 entries at 4 per row give 2 full rows plus 1, so 3 rows. onOpen then
        // resets the scroll and recomputes maxY from the new count.
        pageCount = items2.size() / (columns - 1);
        if (items2.size() % (columns - 1) != 0) {
            ++pageCount;
        }

        onOpen();
    }

    public final void onLayoutChanged(int w, int h) {
        super.onLayoutChanged(w, h);
        ScreenLayout.truncateText(statusText, (GameCanvas.screenWidth - 40) / 3);
        // startX is centred again for the new width, but columns keeps the value it was given at
        // construction.
        startX = GameCanvas.screenWidth - (columns - 1) * 40 - (columns - 2) * 14;
        startX /= 2;
        maxY = pageCount * itemHeight - GameCanvas.screenHeight + ScreenLayout.topBarHeight + 30 + 17;
        if (maxY < 0) {
            maxY = 0;
        }

        pageCount = items2.size() / (columns - 1);
        if (items2.size() % (columns - 1) != 0) {
            ++pageCount;
        }

    }

    public final void useSelected() {
        if (items2.size() > 0) {
            TableEntry card;
            if ((card = (TableEntry) items2.elementAt(selectedIndex2)).isReady == 0) {
                // isReady 0 sends a request using the card name parsed as an int, so the name
                // must be a decimal integer or a NumberFormatException is thrown. currentTable is
                // 1-based.
                Text.sendIdText(Integer.parseInt(selectedId = card.name), tablePassword);
                showWaiting();
                currentTable = selectedIndex2 + 1;
                tableLabel = new StringBuffer().append(" Bàn: ").append(currentTable).toString();
            } else {
                // Any other isReady value opens a full-width input dialog, one bar high, above the
                // bottom bar. Adding and selecting the dialog routes input to it, and dialogOpen2
                // blocks tap selection until clearDialog resets it.
                PagedItemMenu self = this;
                dialogOpen2 = true;
                self.dialog = new DialogBox("", 30, 0);
                self.dialog.setSize(GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
                self.dialog.setPosition(2 + self.posX, GameCanvas.screenHeight - 25 - ScreenLayout.topBarHeight);
                self.dialog.centerCommand = new Command2(Labels.getSend(), new SelectBankCommand(self));
                self.dialog.rightCommand = new Command2(Labels.getClose(), new ResetPanelCommand(self));
                self.addItem(self.dialog);
                self.selectItem(self.dialog);
            }
        }
    }

    public final void onOpen() {
        targetX = 0;
        posX = 0;
        targetY = 0;
        posY = 0;
        // With 3 rows (162 pixels), a 320-pixel screen and a 25-pixel bar, this gives 162 - 320 +
        // 50 + 27 = -81, which is clamped to 0 so a short grid does not scroll.
        maxY = pageCount * itemHeight - GameCanvas.screenHeight + (ScreenLayout.topBarHeight << 1) + 27;
        if (maxY < 0) {
            maxY = 0;
        }

    }

    public final void animatePosition() {
        if (posX != targetX || posY != targetY) {
            speedX = targetX - posX << 5;
            // For Y, four times the remaining gap is added to fracY and fracY >> 4 pixels are
            // applied, so a 100-pixel gap moves 25 pixels and the low 4 bits carry over. X adds
            // the gap times 32 and applies >> 10.
            speedY = targetY - posY << 2;
            fracX += speedX;
            posX += fracX >> 10;
            fracX &= 15;
            fracY += speedY;
            posY += fracY >> 4;
            fracY &= 15;
            if (posX < 0) {
                posX = 0;
            }

            if (posX > maxX) {
                posX = maxX;
            }

            if (posY < 0) {
                posY = 0;
            }

            if (posY > maxY) {
                posY = maxY;
            }
        }
    }

    public final void paintOverlay(Graphics g) {
        // While cards are drawn, the clip leaves out the 30-pixel title strip and the bottom bar;
        // it is widened to the full screen again at the end.
        g.setClip(posX, posY + 30, GameCanvas.screenWidth, GameCanvas.screenHeight - ScreenLayout.topBarHeight - 30 - 2);
        if (items2.size() > 0) {
            int i = 0;
            int row = 0;
            int lastCol;
            // lastCol is the number of cards in the current row: columns - 1 at most, fewer for a
            // short last row.
            if ((lastCol = columns - 1) > items2.size()) {
                lastCol = items2.size();
            }

            while (i < items2.size()) {
                for (int j = 0; j < lastCol; ++j) {
                    int y;
                    // Card rows start at y = 47 + row * 54, and a card is painted only when it
                    // lies inside the visible band shifted by posY.
                    if ((y = 34 + row * itemHeight + 13) + TableEntry.cardSize >= posY + 34
                            && y + TableEntry.cardSize < 34 + posY + GameCanvas.screenHeight) {
                        ((TableEntry) items2.elementAt(j + i)).paintCard(g, startX + j * itemHeight + posX, y);
                        // Names are compared with ==, so the marker goes to any card whose name is
                        // the same String object as the selected card's name. The marker draws the
                        // back and then a status 35 pixels right and 12 pixels up.
                        if (((TableEntry) items2.elementAt(j + i)).name == ((TableEntry) items2.elementAt(selectedIndex2)).name) {
                            ((TableEntry) items2.elementAt(selectedIndex2)).paintBack(g, startX + j * itemHeight + posX, y);
                            ((TableEntry) items2.elementAt(selectedIndex2)).paintStatus(g, startX + j * itemHeight + posX + 35, y - 12);
                        }
                    }
                }

                ++row;
                i += lastCol;
                if ((lastCol = items2.size() - i) > columns - 1) {
                    lastCol = columns - 1;
                }
            }
        }

        g.setClip(posX, posY, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    public final void handleInput(boolean[] pressed, boolean[] released, int[] held) {
        // Arrow keys act only when no popup, child item or dialog is open: index 13 moves down a
        // row, 12 up a row, 14 left and 15 right.
        if (!popupOpen && items.size() == 0 && !dialogOpen) {
            if (pressed[13]) {
                if (cursorY < pageCount * itemHeight - 30 - 21) {
                    selectedIndex2 += columns - 1;
                    cursorY += itemHeight;
                    targetY = cursorY - GameCanvas.halfHeight;
                    // Moving down past the last entry clamps to the last entry and moves the
                    // cursor to that entry's column.
                    if (selectedIndex2 >= items2.size()) {
                        selectedIndex2 = items2.size() - 1;
                        cursorX = startX + selectedIndex2 % (columns - 1) * itemHeight;
                    }
                }
            } else if (pressed[12]) {
                if (cursorY > 51) {
                    selectedIndex2 -= columns - 1;
                    cursorY -= itemHeight;
                    targetY = cursorY - GameCanvas.halfHeight;
                    System.out.println("len");
                }
            } else if (pressed[14]) {
                if (selectedIndex2 > 0) {
                    // Moving left from column 0 wraps to the last column of the row above; with 4
                    // per row, index 4 goes to 3 and cursorX to startX + 3 * 54.
                    if (selectedIndex2 % (columns - 1) == 0 && cursorY > 43) {
                        cursorY -= itemHeight;
                        targetY = cursorY - GameCanvas.halfHeight;
                    }

                    if (cursorX > startX) {
                        cursorX -= itemHeight;
                    } else {
                        cursorX = startX + (columns - 2) * itemHeight;
                    }

                    --selectedIndex2;
                    // Clearing the flag consumes the press before super.handleInput sees it.
                    pressed[14] = false;
                }
            } else if (pressed[15] && selectedIndex2 < items2.size() - 1) {
                ++selectedIndex2;
                cursorX += itemHeight;
                // Landing on a multiple of the row length starts the next row at column 0, for
                // example index 3 to 4 with 4 per row.
                if (selectedIndex2 % (columns - 1) == 0) {
                    cursorY += itemHeight;
                    cursorX = startX;
                    targetY = cursorY - GameCanvas.halfHeight;
                }

                pressed[15] = false;
            }
        }

        super.handleInput(pressed, released, held);
    }

    public final void onPointerPressed(int x, int y) {
        onPointerTouch(x, y);
        if (!popupOpen && !dialogOpen && !dialogOpen2) {
            int top = ScreenLayout.topBarHeight + 4;
            if (y >= top && y < GameCanvas.screenHeight - ScreenLayout.topBarHeight - 2) {
                // The tap is mapped to a cell by dividing by the 54-pixel step. With startX 19, x
                // = 130 gives column 2; y = top + 60 with posY 0 gives row 1, so the index is 1 *
                // 4 + 2 = 6.
                int col = (x - startX) / itemHeight;
                int row = (y + posY - top) / itemHeight;
                if (col >= columns - 1) {
                    col = columns - 2;
                }

                if (row > pageCount) {
                    row = pageCount;
                }

                if (col < 0) {
                    col = 0;
                }

                if (row < 0) {
                    row = 0;
                }

                int index;
                if ((index = row * (columns - 1) + col) >= items2.size()) {
                    col -= index - items2.size() + 1;
                    if (col < 0) {
                        col = 0;
                    }
                }

                if (index < items2.size()) {
                    // Tapping the already selected item acts as the fire key.
                    if (selectedIndex2 != index) {
                        selectedIndex2 = index;
                    } else {
                        GameCanvas.keyPressedEvents[16] = true;
                    }

                    // The cursor is placed on the tapped cell and targetY scrolls to centre it.
                    cursorY = row * itemHeight + top + 13;
                    cursorX = col * itemHeight + startX;
                    targetY = cursorY - GameCanvas.halfHeight;
                }
            }
        }
    }

    /**
     * Linear search by equals on name that returns the first match, or null when the list is empty
     * or nothing matches.
     */
    public final TableEntry findItem(String s) {
        int size;
        if ((size = items2.size()) > 0) {
            for (int i = 0; i < size; ++i) {
                TableEntry card;
                if ((card = (TableEntry) items2.elementAt(i)).name.equals(s)) {
                    return card;
                }
            }
        }

        return null;
    }

    /**
     * Lets commands outside the class reset dialogOpen2; z is ignored and the result is always
     * false.
     */
    static boolean clearDialog(PagedItemMenu menu, boolean z) {
        menu.dialogOpen2 = false;
        return false;
    }
}
