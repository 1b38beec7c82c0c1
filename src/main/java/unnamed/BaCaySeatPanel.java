/*
 * Keeps one player's seat at a card table: the avatar, the name, a money balance, a timed speech
 * box and a hand of card ids, drawn for one of four screen positions picked by mode. place is the
 * entry point: mode 0 is the bottom seat worked by the keys, while the others store the given
 * point and call layoutByMode, which sets every text, avatar and marker coordinate and writes the
 * seat's card origin into GameClient.board.scores. update ticks the turn countdown and the message
 * lifetime, the paint and draw methods read the coordinates that layout left behind, and moveTo,
 * addItem, removeCards and reset change the hand between frames. The layout code reads icon, so a
 * non-null icon (the constructor supplies a default) must exist before place runs.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

/**
 * A Ba cây seat: it shows the player and lays out the hand in rows of three.
 */
public final class BaCaySeatPanel extends BaseComponent
{
    /**
     * Steps up to 5 and back down to 0 in drawBlinkCursor; the paired pulseDirection is 1 while
     * rising and -1 while falling.
     */
    private int pulseCounter = 0;
    private int pulseDirection = 1;
    /**
     * Name cut to at most 40 by ScreenLayout.truncateText; this is what paint draws, while the
     * layout code measures the full name.
     */
    String displayName;
    /**
     * Set from the constructor's third argument through Integer.parseInt, so a non-numeric string
     * there throws.
     */
    int amountValue;
    /** Row of the avatar sheet. */
    int iconIndex;
    /** The local hand: laid out at the bottom and driven by the keys. */
    boolean enabled;
    /**
     * Anchor handed to the name and money text calls: layoutByMode sets 1 for modes 1 and 2 and 0
     * for mode 3, and place sets 0 for mode 0.
     */
    int alignment;
    /**
     * Hand origin saved by place and put back by reset on the enabled seat.
     */
    int homeX, homeY;
    // Avatar spot, name text, money text and countdown text.
    int regionX, regionAnchor;
    int textX, textY;
    int amountX, amountY;
    int iconCenterX;
    int firstX, firstY;
    /**
     * messageTimer counts down once every 20 frames in update, and the lines are dropped when it
     * reaches 0.
     */
    int messageX, messageTimer;
    /**
     * Recomputed by drawMessageBox on each call: true once a line has text left after trim, false
     * when every line is blank.
     */
    boolean hasMessage;
    /** The first amount added after a reset. */
    String amountDisplay = "";
    /**
     * Width of amountDisplay from measureText, taken once in addAmount.
     */
    int amountWidth;
    /** The hand is drawn face down. */
    boolean hidden;
    /**
     * Only the length of this array is read, in drawArrow, to choose which card position gets the
     * marker.
     */
    int[] selectionIds;
    boolean showArrow;
    /**
     * -1 means no second marked card; drawItemSlots compares card ids against it, and reset puts
     * it back to -1.
     */
    int secondMarked = -1;
    /**
     * Emptied by reset for the enabled seat only.
     */
    Vector pendingList = new Vector();

    public BaCaySeatPanel()
    {
    }

    /**
     * The third argument is parsed as an int into amountValue, and balance becomes the value
     * string that addAmount later parses as a long, so both must be numeric text.
     */
    public BaCaySeatPanel(String playerName, String balance, String avatar)
    {
        this.name = playerName;
        this.displayName = ScreenLayout.truncateText(this.name, 40);
        TextRenderer.textWidth(this.displayName);
        this.value = balance;
        this.amountValue = Integer.parseInt(avatar);
        // Sized from whatever itemCount already holds: each card takes 2 * cardGap of width.
        this.itemsWidth = this.itemCount * (PhomGameScreen.cardGap << 1);

        // Default icon, so the layout code, which reads icon's width and height, has an image
        // before any avatar is set.
        if (this.icon == null) {
            this.icon = ImageCache2.backgroundImage;
        }

        this.boxWidth = 30;
        this.boxHeight = 32;
        this.hidden = false;

        // Only the logged-in user's seat takes its avatar row from ImageCache2.currentPage; its
        // icon is that row of the avatar sheet, avatarScale pixels tall, cut out with
        // Image.createImage.
        if (playerName.equals(LoginScreen.savedUser)) {
            this.iconIndex = ImageCache2.currentPage;
            this.icon = Image.createImage(GameCanvas.avatarImage, 0, ImageCache2.currentPage * GameCanvas.avatarScale, GameCanvas.avatarImage.getWidth(), GameCanvas.avatarScale, 0);
        }
    }

    /**
     * Draws the avatar, then the owner's shadow image anchored bottom-left (36) at iconX/iconY;
     * the name is drawn in every case, while the shadow and the money only appear when the board
     * is not hidden.
     */
    public final void paint(Graphics g)
    {
        super.paint(g);
        this.drawSelector(g);

        if (this.isOwner && !GameClient.board.hidden) {
            g.drawImage(shadowImage, this.iconX, this.iconY, 36);
        }

        FontUtil.drawText(g, this.displayName, this.textX, this.textY, this.alignment);
        if (!GameClient.board.hidden) {
            TextRenderer.drawText(g, this.value, this.amountX, this.amountY, this.alignment);
        }
    }

    /**
     * Draws avatar row iconIndex straight from the shared sheet at regionX/baseY with the per-mode
     * anchor regionAnchor, so a changed iconIndex shows at once without a new icon image.
     */
    public final void drawSelector(Graphics g)
    {
        if (this.icon != null && !GameClient.board.hidden) {
            g.drawRegion(GameCanvas.avatarImage, 0, this.iconIndex * GameCanvas.avatarScale, GameCanvas.avatarImage.getWidth(), GameCanvas.avatarScale, 0, this.regionX, this.baseY, this.regionAnchor);
        }
    }

    /**
     * Sizes the box to the widest line: width is that width plus 6, height is 15 px per line plus
     * 6, so 2 lines give a box 36 px tall, drawn with a white border at messageX/messageY.
     */
    public final void paintMessageBox(Graphics g)
    {
        if (this.messageLines != null && this.messageTimer > 0) {
            int maxWidth = 0;

            int i;
            for (i = 0; i < this.messageLines.length; ++i) {
                int tw = TextRenderer.textWidth(this.messageLines[i]);
                if (maxWidth < tw) {
                    maxWidth = tw;
                }
            }

            g.setColor(13107);
            g.fillRect(this.messageX - 2, this.messageY, maxWidth + 6, this.messageLines.length * 15 + 6);
            g.setColor(16777215);
            g.drawRect(this.messageX - 2, this.messageY, maxWidth + 6, this.messageLines.length * 15 + 6);

            for (i = 0; i < this.messageLines.length; ++i) {
                if (this.messageLines[i] != null) {
                    // Anchor 0 passes no flags; MIDP treats 0 as TOP|LEFT.
                    TextRenderer.drawOutlined(g, this.messageLines[i], this.messageX, this.messageY + i * 15 + 2, 0);
                }
            }
        }

        this.amountDisplay.equals("");
    }

    /**
     * Puts the marker on the last card of a fanned run: horizontal by default, vertical in modes 1
     * and 3, where each step also adds 5 px. With 3 ids and cardGap 10 the horizontal x is firstX
     * + 40 + cardWidth / 2.
     */
    public final void drawArrow(Graphics g)
    {
        if (this.selectionIds != null) {
            int x = this.firstX + (this.selectionIds.length - 1) * (PhomGameScreen.cardGap << 1) + (CardSize.cardWidth >> 1);
            int y = this.firstY + CardSize.cardHeight / 2;
            if (this.mode == 1 || this.mode == 3) {
                x = this.firstX + CardSize.cardWidth / 2;
                y = this.firstY + (this.selectionIds.length - 1) * ((PhomGameScreen.cardGap << 1) + 5) + CardSize.cardHeight / 2;
            }

            // The 12x12 marker is drawn with transform 1 (TRANS_MIRROR_ROT180) and centre anchor
            // 3, and frameCounter % 2 makes it move 1 px every other frame.
            g.drawRegion(this.markerImage, 0, 0, 12, 12, 1, x, y + GameClient.frameCounter % 2, 3);
        }
    }

    /**
     * Lays out the hand in rows of three: card index col + row * 3, so row 1, column 2 reads
     * itemIds[5].
     */
    public final void drawItemIcons(Graphics g)
    {
        if (this.itemIds != null) {
            for (int row = 0; row < this.rowCount; ++row) {
                // Default layout shifts each row right by 2 * cardGap; modes 1 and 3 instead pin
                // the rows to the right or left edge and stack them down by 4 * cardGap, starting
                // from a point centred near halfHeight.
                int startXPos = this.startX + row * (PhomGameScreen.cardGap << 1);
                int startYPos = this.startY;
                if (this.mode == 1) {
                    startXPos = GameCanvas.screenWidth - (PhomGameScreen.cardGap << 1) - 2 - CardSize.cardWidth;
                    startYPos = GameCanvas.halfHeight - 20 - CardSize.cardHeight / 2 + (this.icon.getHeight() >> 1) - (this.itemsWidth >> 1) + row * (PhomGameScreen.cardGap << 2);
                } else if (this.mode == 3) {
                    startXPos = 2;
                    startYPos = GameCanvas.halfHeight - 20 - CardSize.cardHeight / 2 + (this.icon.getHeight() >> 1) - (this.itemsWidth >> 1) + row * (PhomGameScreen.cardGap << 2);
                }

                for (int col = 0; col < 3; ++col) {
                    if (col + row * 3 < this.itemIds.length) {
                        // A -1 id ends the current row; the following rows are still tried.
                        if (this.itemIds[col + row * 3] == -1) {
                            break;
                        }

                        // Face-down drawing puts one back image at the first filled column of the
                        // row and then leaves the row.
                        if (this.hidden) {
                            g.drawImage(cardBack, startXPos + col * (PhomGameScreen.cardGap << 1), startYPos, 20);
                            break;
                        }

                        this.prepareCard(this.itemIds[col + row * 3]);
                        CardSize.drawCard(g, this.itemIds[col + row * 3], startXPos + col * (PhomGameScreen.cardGap << 1), startYPos);
                    }
                }
            }
        }
    }

    /**
     * Draws the hand in a single line, stopping at itemCount or at the first -1 id; each card is
     * lifted by its slotOffsets entry.
     */
    public final void drawItemSlots(Graphics g)
    {
        if (this.showArrow) {
            this.drawArrow(g);
        }

        if (this.itemIds != null) {
            for (int i = 0; i < this.itemCount && this.itemIds[i] != -1; ++i) {
                int x = this.startX + i * (PhomGameScreen.cardGap << 1);
                int y = this.startY - this.slotOffsets[i];
                // Mode 2 recentres every card on halfWidth with the same spread that removeCards
                // and moveTo use for startX.
                if (this.mode == 2) {
                    x = GameCanvas.halfWidth - (((this.itemCount - 1) * PhomGameScreen.cardGap << 1) + GameClient.board.scoreTotal >> 1) + (i * PhomGameScreen.cardGap << 1);
                }

                // A hidden hand is skipped only in mode 2; other modes draw faces even when hidden
                // is set.
                if (!this.hidden || this.mode != 2) {
                    this.prepareCard(this.itemIds[i]);
                    CardSize.drawCard(g, this.itemIds[i], x, y);
                    // Only in mode 0 do the two marked cards get an outline, each in its own
                    // color, sized to one card.
                    if (this.mode == 0) {
                        if (this.itemIds[i] == this.firstMarked) {
                            g.setColor(14645504);
                            g.drawRect(x, y, CardSize.cardWidth, CardSize.cardHeight);
                        }

                        if (this.itemIds[i] == this.secondMarked) {
                            g.setColor(15015907);
                            g.drawRect(x, y, CardSize.cardWidth, CardSize.cardHeight);
                        }
                    }

                    if (this.selectedIndex == i && this.enabled) {
                        this.drawBlinkCursor(g);
                    }
                }
            }
        }
    }

    /**
     * The counter rises to 5 with direction 1, then direction turns to -1 and the counter falls to
     * 0 before turning back. Only the direction enters the y offset, so the marker sits 4 px above
     * the lifted card while rising and 2 px above while falling.
     */
    public final void drawBlinkCursor(Graphics g)
    {
        if (this.pulseCounter < 5 && this.pulseDirection == 1) {
            ++this.pulseCounter;
        } else {
            if (this.pulseDirection == 1) {
                this.pulseDirection = -1;
            }

            --this.pulseCounter;
            if (this.pulseCounter == 0) {
                this.pulseDirection = 1;
            }
        }

        // x uses (selectedIndex * cardGap) << 1, the same spacing drawItemSlots uses for the
        // default layout.
        g.drawImage(this.markerImage, this.startX + (this.selectedIndex * PhomGameScreen.cardGap << 1), this.startY - this.slotOffsets[this.selectedIndex] - this.pulseDirection - 3, 36);
    }

    /**
     * Like paintMessageBox, but at a caller-given point, with 11 px of extra width and plain text;
     * it draws nothing when every line is blank.
     */
    public final void drawMessageBox(Graphics g, int x, int y)
    {
        int line;
        if (this.messageLines != null) {
            for (line = 0; line < this.messageLines.length; ++line) {
                if (!this.messageLines[line].trim().equals("")) {
                    this.hasMessage = true;
                    break;
                } else {
                    this.hasMessage = false;
                }
            }
        }

        if (this.hasMessage && this.messageLines != null && this.messageTimer > 0) {
            int maxWidth = 0;

            for (line = 0; line < this.messageLines.length; ++line) {
                final int width = TextRenderer.textWidth(this.messageLines[line]);
                if (maxWidth < width) {
                    maxWidth = width;
                }
            }

            g.setColor(13107);
            g.fillRect(x - 2, y, maxWidth + 11, this.messageLines.length * 15 + 6);
            g.setColor(16777215);
            g.drawRect(x - 2, y, maxWidth + 11, this.messageLines.length * 15 + 6);

            for (line = 0; line < this.messageLines.length; ++line) {
                if (this.messageLines[line] != null) {
                    TextRenderer.drawText(g, this.messageLines[line], x, y + line * 15 + 2, 0);
                }
            }
        }
    }

    /**
     * Puts the card into the first -1 slot; with no free slot, or no hand at all, the card is
     * dropped without notice.
     */
    public final void addItem(int item)
    {
        if (this.itemIds != null) {
            for (int i = 0; i < this.itemIds.length; ++i) {
                if (this.itemIds[i] == -1) {
                    this.itemIds[i] = item;
                    return;
                }
            }
        }
    }

    /**
     * Rebuilds the hand without the given ids. Hand {4, 9, 12} minus {9} gives {4, 12} and
     * itemCount 2. The new array is sized itemCount minus the number of ids passed, so every
     * passed id must be in the first itemCount entries.
     */
    public final void removeCards(int[] items)
    {
        super.removeCards(items);
        if (items != null) {
            final int removed = items.length;
            final int[] newIds = new int[this.itemCount - removed];
            int newIndex = 0;

            for (int i = 0; i < this.itemCount; ++i) {
                int removedFlag;
                final int itemId = this.itemIds[i];
                int id = itemId;
                final int[] removedItems = items;
                labels: {
                    int length;
                    if (removedItems != null && (length = removedItems.length) > 0) {
                        for (int j = 0; j < length; ++j) {
                            if (id == removedItems[j]) {
                                removedFlag = 1;
                                break labels;
                            }
                        }
                    }

                    removedFlag = 0;
                }

                if (removedFlag == 0) {
                    newIds[newIndex++] = this.itemIds[i];
                }
            }

            // Clears the lift of all 13 slots, so no card stays raised after the hand shrinks.
            for (int i = 0; i < 13; ++i) {
                this.slotOffsets[i] = 0;
            }

            this.itemIds = newIds;
            this.itemCount -= removed;
            // The cursor goes back to the first card, because the old index may now be past the
            // end.
            this.selectedIndex = 0;
            // Recentres the shortened hand: with 3 cards, cardGap 10 and scoreTotal 30, (40 + 30)
            // >> 1 = 35, so startX = halfWidth - 35.
            this.startX = GameCanvas.halfWidth - (((this.itemCount - 1) * PhomGameScreen.cardGap << 1) + GameClient.board.scoreTotal >> 1);
            this.itemsWidth = this.itemCount * (PhomGameScreen.cardGap << 1);
        }
    }

    public final void reset()
    {
        super.reset();
        // The enabled seat gets its home origin back and is measured for a full 13-card hand; the
        // itemIds and the marks are cleared for every seat.
        if (this.enabled) {
            this.startX = this.homeX;
            this.startY = this.homeY;
            if (this.itemIds != null) {
                this.itemIds = null;
            }

            if (this.pendingList.size() > 0) {
                this.pendingList.removeAllElements();
            }

            this.clearItems();
            this.itemCount = 13;
            this.startX = GameCanvas.halfWidth - (((this.itemCount - 1) * PhomGameScreen.cardGap << 1) + GameClient.board.scoreTotal >> 1);
            this.itemsWidth = this.itemCount * (PhomGameScreen.cardGap << 1);
        }

        if (this.itemIds != null) {
            this.itemIds = null;
        }

        // The turn countdown restarts at 30 and stays paused until countingDown is set.
        this.countdown = 30;
        this.countingDown = false;
        this.markIndex = -1;
        this.amountDisplay = "";
        this.hidden = false;
        this.firstMarked = -1;
        this.secondMarked = -1;
    }

    public final void update()
    {
        super.update();
        // Takes one second off at most per call, so a slow frame rate can make the countdown run
        // late.
        if (this.countingDown && this.countdown > 0 && System.currentTimeMillis() - this.lastTick >= 1000L && this.countdown > 0) {
            --this.countdown;
            this.lastTick = System.currentTimeMillis();
        }

        // With the 10 set by showMessage this keeps a message on screen for about 200 frames.
        if (this.messageTimer > 0) {
            if (GameClient.frameCounter % 20 == 0) {
                --this.messageTimer;
            }

            if (this.messageTimer <= 0) {
                this.messageLines = null;
            }
        }
    }

    /**
     * On a hand, key 14 moves the cursor left and wraps from 0 to the last card; key 15 moves
     * right with modulo wrap, so with 3 cards index 2 goes to 0.
     */
    public final void handleKey(int key)
    {
        super.handleKey(key);
        if (this.itemIds != null) {
            if (this.itemIds == null) {
                return;
            }

            if (key == 14) {
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = this.itemIds.length - 1;
                    return;
                }
            } else if (key == 15) {
                this.selectedIndex = (this.selectedIndex + 1) % this.itemIds.length;
            }
        }
    }

     /**
      * Cuts avatar row index from the sheet and places iconX/iconY by mode: modes 1 and 2
      * right-aligned 28 px from the edge, mode 3 on the left, mode 1 below labelY, modes 2 and 3
      * below baseY. Mode 0 keeps the old position.
      */
     public final void setIconIndex(int index)
     {
         this.iconIndex = index;
         this.icon = Image.createImage(GameCanvas.avatarImage, 0, index * GameCanvas.avatarScale, GameCanvas.avatarImage.getWidth(), GameCanvas.avatarScale, 0);
         switch (this.mode) {
             case 0:
                 break;
             case 1:
                 this.iconX = GameCanvas.screenWidth - 28 - this.icon.getWidth();
                 this.iconY = this.labelY + 8;
                 break;
             case 2:
                 this.iconX = GameCanvas.screenWidth - 28 - this.icon.getWidth();
                 this.iconY = this.baseY + 8;
                 break;
             case 3:
                 this.iconX = this.icon.getWidth() + 4;
                 this.iconY = this.baseY + 8;
                 break;
         }
     }

    /**
     * Same placement rules as setIconIndex, but for a supplied image, and iconIndex is left
     * unchanged.
     */
    public final void setIcon(Image img)
    {
        this.icon = img;
        switch (this.mode) {
            case 0:
                break;
            case 1:
                this.iconX = GameCanvas.screenWidth - 28 - img.getWidth();
                this.iconY = this.labelY + 8;
                break;
            case 2:
                this.iconX = GameCanvas.screenWidth - 28 - img.getWidth();
                this.iconY = this.baseY + 8;
                break;
            case 3:
                this.iconX = img.getWidth() + 4;
                this.iconY = this.baseY + 8;
                break;
        }
    }

    /**
     * Takes the array as the hand; rowCount is the number of three-card rows, rounded up, so 7
     * cards give 3 rows.
     */
    public final void moveTo(int[] items)
    {
        this.itemIds = items;
        this.itemCount = this.itemIds.length;
        this.rowCount = this.itemCount / 3;
        if (this.itemCount % 3 != 0) {
            ++this.rowCount;
        }

        // Mode 0 recentres and re-measures and then falls through to case 1's break; mode 2 only
        // re-measures; other modes keep the old startX and width.
        switch (this.mode) {
            case 0:
                this.startX = GameCanvas.halfWidth - (((this.itemCount - 1) * PhomGameScreen.cardGap << 1) + GameClient.board.scoreTotal >> 1);
                this.itemsWidth = this.itemCount * (PhomGameScreen.cardGap << 1);
            case 1:
                break;
            case 2:
                this.itemsWidth = this.itemIds.length * (PhomGameScreen.cardGap << 1);
        }
    }

    /**
     * Layout is done before the message is moved, because updateMessagePosition reads
     * messageBottom and baseY, which place sets.
     */
    public final void setPosition(int i, int j)
    {
        this.place(i, j, this.mode, this.enabled);
        this.updateMessagePosition();
        if (this.enabled) {
            this.refreshLayout();
        }
    }

    /** Re-measures the hand after a move; as SlotPanel.measureHand. */
    private void refreshLayout()
    {
        this.itemsWidth = this.itemCount * (PhomGameScreen.cardGap << 1);
    }

    /**
     * Sets the layout of the three other seats: mode 1 on the right edge near the bottom, mode 2
     * on the right edge under the top bar, mode 3 on the left edge under the top bar. Mode 0 is
     * laid out inside place, so it returns here.
     */
    public final void layoutByMode()
    {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                this.alignment = 1;
                this.panelHeight = 40;
                this.regionAnchor = 40;
                this.iconCenterX = GameCanvas.screenWidth - this.boxWidth / 2;
                this.firstX = GameCanvas.halfWidth + CardSize.cardWidth;
                this.baseY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 5 - this.icon.getWidth();
                this.regionX = GameCanvas.screenWidth - 1;
                this.textX = GameCanvas.screenWidth - TextRenderer.textWidth(this.name) - 3;
                this.textY = this.baseY + 3;
                this.amountX = GameCanvas.screenWidth - 3;
                this.amountY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 20;
                this.messageBottom = this.baseY - this.boxHeight - 17;
                // Shares this seat's card origin with the board through scores[1]; modes 2 and 3
                // fill scores[2] and scores[3] the same way.
                GameClient.board.scores[1] = this.firstX;
                this.labelX = GameCanvas.screenWidth - 3;
                this.labelY = this.baseY - this.icon.getHeight() - 3;
                this.iconX = GameCanvas.screenWidth - 1 - this.icon.getWidth() / 2 - 8;
                this.iconY = this.labelY + 2;
                this.rightX = GameCanvas.screenWidth - 1 - this.icon.getWidth() / 2 + 8;
                this.rightY = this.labelY - 2;
                this.startY = ScreenLayout.topBarHeight + this.icon.getHeight() + 5;
                break;
            case 2:
                this.alignment = 1;
                this.panelHeight = 24;
                this.regionAnchor = 24;
                this.iconCenterX = GameCanvas.screenWidth - this.boxWidth / 2;
                this.firstY = ScreenLayout.topBarHeight + 2 + this.boxHeight / 2;
                this.regionX = GameCanvas.screenWidth - 1;
                this.baseY = ScreenLayout.topBarHeight + 2;
                this.textX = GameCanvas.screenWidth - TextRenderer.textWidth(this.name) - 3;
                this.textY = this.baseY + this.icon.getHeight() + 3;
                this.amountX = GameCanvas.screenWidth - 3;
                this.amountY = this.textY + 15;
                this.messageBottom = 3;
                GameClient.board.scores[2] = this.firstY;
                this.labelX = GameCanvas.screenWidth - 1;
                this.labelY = this.baseY + this.icon.getHeight() + 8 + TextRenderer.lineSpacing;
                this.iconX = GameCanvas.screenWidth - 1 - this.icon.getWidth() / 2 - 8;
                this.iconY = this.baseY - 1;
                this.rightX = GameCanvas.screenWidth - 1 - this.icon.getWidth() / 2 + 8;
                this.rightY = this.baseY - 16;
                break;
            case 3:
                this.alignment = 0;
                this.panelHeight = 20;
                this.regionAnchor = 20;
                this.iconCenterX = this.boxWidth / 2;
                this.firstX = GameCanvas.halfWidth - (CardSize.cardWidth << 1);
                this.regionX = 1;
                this.baseY = ScreenLayout.topBarHeight + 2;
                this.textX = 3;
                this.textY = this.baseY + this.icon.getHeight();
                this.amountX = 3;
                this.amountY = this.textY + 13;
                this.messageBottom = 3;
                GameClient.board.scores[3] = this.firstX;
                this.labelX = this.textX;
                this.labelY = this.textY + 6 + TextRenderer.lineSpacing;
                this.icon.getWidth();
                this.icon.getHeight();
                this.iconX = 1 + this.icon.getWidth() / 2 - 8;
                this.iconY = this.baseY - 1;
                this.startY = this.labelY;
                this.rightX = 1 + this.icon.getWidth() / 2 - 8;
                this.rightY = this.baseY - 16;
        }
    }

    /**
     * Mode 0 ignores x, y and the enabled argument: it becomes the enabled bottom seat with its
     * hand centred at halfWidth - length * cardGap, or just right of the icon when there is no
     * hand yet. Other modes store the point as home and run layoutByMode.
     */
    public final void place(int x, int y, int mode, boolean enabled)
    {
                if (mode == 0) {
                    this.alignment = 0;
                    if (this.itemIds != null) {
                        this.startX = GameCanvas.halfWidth - this.itemIds.length * PhomGameScreen.cardGap;
                    }
                    else {
                        this.startX = this.icon.getWidth() + 10;
            }
                    // The hand's bottom sits 7 px above the screen bottom, using the height of
                    // back image 0, or back image 1 in compact mode.
                    if(!CardSize.compact)
                    {
                        this.startY = GameCanvas.screenHeight  - CardSize.imageCardback[0].getHeight() - 7;
                    }
                    else
                        this.startY = GameCanvas.screenHeight  - CardSize.imageCardback[1].getHeight() - 7;

                    this.iconCenterX = SlotPanel.slotWidth / 2;
                    this.homeX = this.startX;
                    this.homeY = this.startY;
                    this.enabled = true;
                    this.firstY = this.startY - CardSize.cardHeight;
                    this.regionX = 1;
                    this.baseY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 5 - 32;
                    this.textX = 3;
                    this.textY = this.baseY + 3;
                    this.amountX = 3;
                    this.amountY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 20;
                    this.regionAnchor = 36;

                    this.messageBottom = this.baseY - SlotPanel.slotHeight - 17;
                    this.labelX = 1;
                    this.labelY = this.baseY - this.icon.getHeight() - 2;
                    this.panelHeight = 36;
                    this.iconX = 1 + this.icon.getWidth() / 2 - 8;
                    this.iconY = this.baseY - 34;
                    this.rightX = 1 + this.icon.getWidth() / 2 - 8;
                    this.rightY = this.baseY - 34;
                }
                else {
                    this.startX = x;
                    this.startY = y;
                    this.homeX = this.startX;
                    this.homeY = this.startY;
                    this.enabled = enabled;
                    this.mode = mode;
                    this.layoutByMode();
                }
    }

    /**
     * Wraps the text to half the screen width and shows it for 10 message ticks at the position
     * for this seat's mode.
     */
    public final void showMessage(String text)
    {
        String[] result = TextRenderer.wrapText(text, GameCanvas.halfWidth);
        this.setMessage(result);
        this.messageTimer = 10;
        this.updateMessagePosition();
    }

    public final void updateMessagePosition()
    {
        if (this.messageLines != null) {
            switch (this.mode) {
                case 0:
                    this.messageX = 5;
                    // Modes 0 and 1 stack the box above messageBottom: 2 lines with messageBottom
                    // 100 put the top at 100 - 30 - 20 = 50.
                    this.messageY = this.messageBottom - this.messageLines.length * 15 - 20;
                    return;
                case 1:
                    // The right-side seats push the box in from the right edge by the widest line
                    // plus 10 px.
                    this.messageX = GameCanvas.screenWidth - this.maxMessageWidth() - 10;
                    this.messageY = this.messageBottom - this.messageLines.length * 15 - 20;
                    break;
                case 2:
                    this.messageX = GameCanvas.screenWidth - this.maxMessageWidth() - 10;
                    // Modes 2 and 3 put the box 2 px below the avatar.
                    this.messageY = this.baseY + this.icon.getHeight() + 2;
                    break;
                case 3:
                    this.messageX = 2;
                    this.messageY = this.baseY + this.icon.getHeight() + 2;
            }
        }
    }

    /**
     * Codes 5 and 6 each show a fixed message and are then stored as 9 and 8; any other code is
     * stored as given.
     */
    public final void setSpecialState(int code)
    {
        this.markIndex = code;
        if (this.markIndex == 5) {
            this.showMessage("Bị cháy rồi, hu hu");
            this.markIndex = 9;
        }
        else if (this.markIndex == 6) {
            this.showMessage("Ăn trắng rồi, he he");
            this.markIndex = 8;
        }
    }

    /**
     * Only the first amount after reset is kept as text with its width. The balance in value is
     * parsed as a long, changed by the amount and floored at 0: "500" with -800 gives "0".
     */
    public final void addAmount(long amount)
    {
        if (this.amountDisplay.equals(""))
        {
            this.amountDisplay = amount + "";
            this.amountWidth = this.measureText(amount + "");
        }

        long i = Long.parseLong(this.value);
        i += amount;
        if(i < 0)
            i = 0;
        this.value = i + "";

    }
}
