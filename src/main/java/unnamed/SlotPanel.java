/*
 * Holds one player's seat at the card table and paints it in one of four screen slots: name,
 * money, avatar, turn countdown, status marker, message box and four card groups (top, bottom,
 * owned hand, held). Each group is kept as a Vector of decimal id strings and is rebuilt into its
 * int array after every change, so the arrays are what painting reads. place or setPosition fixes
 * the slot geometry, using layout for slots 1 to 3, which also writes each slot's card origin into
 * GameClient.board.scores. moveTo, addOwned, addTop, addHeld and setCards then position their
 * cards from that geometry. update, called per frame, advances the countdown and the message
 * timer, while handleKey moves the selection and raises cards that getSelected later collects.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class SlotPanel extends BaseComponent {
    /**
     * Top-row card ids as strings. addTop skips duplicates, removeCard deletes, and topCards is
     * rebuilt from this Vector after each change.
     */
    private Vector topIds = new Vector();
    /**
     * Bottom-row ids. setCards merges into it without clearing it first, so bottom cards
     * accumulate until reset empties the Vector.
     */
    private Vector bottomIds = new Vector();
    /**
     * Ids of the owned hand. moveTo replaces them, addOwned adds one, removeCards deletes some,
     * and ownedCards is rebuilt after each change.
     */
    private Vector ownedIds = new Vector();
    /**
     * Held ids. clearHeld, setCards and reset empty them so a later addHeld starts from nothing.
     */
    private Vector heldIds = new Vector();
    /**
     * When false, raising a card with key 12 first lowers the card at lastIndex, so only one card
     * stays up; when true, raised cards accumulate. reset sets it back to false.
     */
    boolean singleSelect = false;
    /**
     * Counter stepped by each paintPointer call, bouncing between 0 and 5.
     */
    private int pulsePhase = 0;
    /**
     * Flips between 1 and -1 at the ends of pulsePhase; this value, not the phase, shifts the
     * pointer by one pixel.
     */
    private int pulseDirection = 1;
    /**
     * The name shortened by ScreenLayout.truncateText with a limit of 40; paint draws this, not
     * the full name.
     */
    String displayLabel;
    /**
     * Parsed from the constructor's count text; a non-numeric text makes the constructor throw
     * NumberFormatException.
     */
    int initialCount;
    /** Screen slot 0 to 3; 0 is the local player at the bottom. */
    int layoutMode;
    /**
     * Alignment passed to the text draws: 0 for the left-side slots 0 and 3, 1 for the right-side
     * slots 1 and 2.
     */
    int align;
    /**
     * Position recorded by place; reset moves a visible panel back here before recentering it.
     */
    int homeX, homeY;
    // Avatar spot, name text, money text.
    int bgX, bgAnchor;
    /**
     * Where paint draws displayLabel; countY is inherited.
     */
    int countX;
    /**
     * Where paint draws the money value.
     */
    int captionX, captionY;
    /**
     * Row of GameCanvas.avatarImage used for this seat. Each row is avatarScale pixels tall, so
     * row 2 with avatarScale 30 starts at y 60.
     */
    int iconIndex;
    /**
     * bubbleX/bubbleY place shadowImage for the owner in paint; altBubbleX/altBubbleY place marker
     * image 7 in paintMarker.
     */
    int bubbleX, bubbleY, altBubbleX, altBubbleY;
    /**
     * Origin of the top row. Side slots stack those cards downward from listY, and in slot 2 listY
     * also places the owned cards.
     */
    int listY, topX;
    /**
     * Origin of the owned cards when paintOwned draws them; set by moveTo per slot.
     */
    int ownedX, ownedY;
    int[] bottomCards;
    /**
     * bottomRows is the bottom card count divided by 3, rounded up.
     */
    int bottomX, bottomY, bottomRows;
    /**
     * Origin of the held cards; set by addHeld for slots 1 to 3 only.
     */
    int heldX, heldY;
    /**
     * messageTimer counts down in update; at zero the message lines are dropped.
     */
    int messageX, messageTextY, messageTimer;
    /**
     * Recomputed from messageLines each time paintMessageBox runs.
     */
    boolean hasMessage;
    /** The first amount added after a reset. */
    String markText = "";
    /**
     * Pixel width of markText, measured when markText is recorded.
     */
    int amountWidth;
    /**
     * Slot raised most recently by key 12; it is lowered when another card is raised and
     * singleSelect is false.
     */
    int lastIndex;
    /**
     * Card id outlined in paint; -1 outlines none.
     */
    int highlightedCard = -1;
    /**
     * While true handleKey ignores all keys. In slots 0 and 2, paintOwned draws the owned cards
     * only while it is true.
     */
    boolean isBusy;
    /**
     * Time of the last countdown step; update lowers countdown once at least 1000 ms have passed
     * since it.
     */
    long lastTickMs;
    /**
     * Emptied by reset, and only for visible panels.
     */
    Vector pendingItems = new Vector();

    static {
        TextRenderer.stringWidth("99");
    }

    /**
     * Builds a seat from a player name, a money string and a count string; positions stay unset
     * until place is called.
     */
    public SlotPanel(String label, String value, String countText) {
        this.name = label;
        this.displayLabel = ScreenLayout.truncateText(this.name, 40);
        TextRenderer.stringWidth(this.displayLabel);
        this.value = value;
        this.initialCount = Integer.parseInt(countText);
        this.boxWidth = 30;
        this.boxHeight = 32;
        this.contentSize = this.slotCount * (PhomGameScreen.cardGap << 1);
        // Falls back to the shared background image so later layout math on iconImage has an image
        // to measure.
        if (iconImage == null) {
            iconImage = ImageCache2.backgroundImage;
        }

        // For the logged-in user the avatar is cut as a full-width strip avatarScale pixels tall
        // at row currentPage, and iconIndex is set so paintIcon uses the same row.
        if (label.equals(LoginScreen.savedUser)) {
            this.iconIndex = ImageCache2.currentPage;
            iconImage = Image.createImage(GameCanvas.avatarImage, 0, ImageCache2.currentPage * GameCanvas.avatarScale, GameCanvas.avatarImage.getWidth(), GameCanvas.avatarScale, 0);
        }

        this.slotCount = 13;
    }

    public SlotPanel() {
    }

    /**
     * Slot 0 ignores the posX, posY and visible arguments: it computes its own bottom-of-screen
     * geometry and forces the panel visible. Any other slot stores the arguments as position and
     * home and then calls layout.
     */
    public final void place(int posX, int posY, int layoutMode, boolean visible) {
        if (layoutMode == 0) {
            this.align = 0;
            if (this.ownedCards != null) {
                // Centers a hand spaced 2*cardGap per card. For example, halfWidth 120, 10 cards
                // and cardGap 8 give posX 120 - 80 = 40.
                this.posX = GameCanvas.halfWidth - this.ownedCards.length * PhomGameScreen.cardGap;
            } else {
                // Without a hand yet, the row starts 10 pixels right of the avatar.
                this.posX = iconImage.getWidth() + 10;
            }

            // Compact mode reserves cardWidth plus 3 pixels at the bottom instead of cardHeight
            // plus 7.
            if (!CardSize.compact) {
                this.posY = GameCanvas.screenHeight - CardSize.cardHeight - 7;
            } else {
                this.posY = GameCanvas.screenHeight - CardSize.cardWidth - 3;
            }

            this.centerX = this.boxWidth / 2;
            this.homeX = this.posX;
            this.homeY = this.posY;
            this.visible = true;
            // The top row sits one card height above the hand, or three quarters of a card width
            // in compact mode.
            if (!CardSize.compact) {
                this.listY = this.posY - CardSize.cardHeight;
            } else {
                this.listY = this.posY - CardSize.cardWidth * 3 / 4;
            }

            this.bgX = 1;
            this.bgY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 5 - 32;
            this.countX = 3;
            this.countY = this.bgY + 3;
            this.captionX = 3;
            this.captionY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 20;
            // Anchor 36 is Graphics.BOTTOM | Graphics.LEFT, so the avatar's bottom-left corner
            // sits at (bgX, bgY).
            this.bgAnchor = 36;
            // Messages open above the avatar, clear of the box height plus 17 pixels.
            this.messageY = this.bgY - this.boxHeight - 17;
            this.iconX = 1;
            this.iconY = this.bgY - iconImage.getHeight() - 2;
            this.iconAnchor = 36;
            // Puts the owner bubble over the avatar's middle, shifted 8 pixels left.
            this.bubbleX = 1 + iconImage.getWidth() / 2 - 8;
            this.bubbleY = this.bgY - 34;
            this.altBubbleX = 1 + iconImage.getWidth() / 2 - 8;
            this.altBubbleY = this.bgY - 34;
        } else {
            this.posX = posX;
            this.posY = posY;
            this.homeX = this.posX;
            this.homeY = this.posY;
            this.visible = visible;
            this.layoutMode = layoutMode;
            this.layout();
        }
    }

    /**
     * Clears the held ids as well as the base-class state, so a later addHeld does not bring back
     * cards cleared here.
     */
    public final void clearHeld() {
        super.clearHeld();
        this.heldIds.removeAllElements();
    }

    /**
     * Finds the first entry by numeric value, so an id string with a different spelling but the
     * same number still matches.
     */
    public final void removeCard(int cardId) {
        for(int i = 0; i < this.topIds.size(); ++i) {
            int id = Integer.parseInt((String)this.topIds.elementAt(i));
            if (id == cardId) {
                this.topIds.removeElementAt(i);
                break;
            }
        }

        // A further exact-string entry for the same id is removed too, so up to two entries go per
        // call.
        if (this.topIds.contains(cardId + "")) {
            this.topIds.removeElement(cardId + "");
        }

        this.topCards = PhomRules.toIntArray(this.topIds);
    }

    /**
     * Re-runs place with the current slot and visibility, then repositions the message box for the
     * new geometry. When visible, it also recomputes the hand width.
     */
    public final void setPosition(int posX, int posY) {
        this.place(posX, posY, this.layoutMode, this.visible);
        this.layoutMessage();
        if (this.visible) {
            this.measureHand();
        }

    }

    /**
     * Hand width in pixels: for example, 13 slots with cardGap 8 give 13 * 16 = 208.
     */
    public final void measureHand() {
        this.contentSize = this.slotCount * (PhomGameScreen.cardGap << 1);
    }

    /**
     * Draws row iconIndex of the avatar sheet at (bgX, bgY) with bgAnchor; iconImage itself is
     * only checked for null. Nothing is drawn while the board is hidden.
     */
    public final void paintIcon(Graphics g) {
        if (iconImage != null && !GameClient.board.hidden) {
            g.drawRegion(GameCanvas.avatarImage, 0, this.iconIndex * GameCanvas.avatarScale, GameCanvas.avatarImage.getWidth(), GameCanvas.avatarScale, 0, this.bgX, this.bgY, this.bgAnchor);
        }

    }

    public final void paintBackground(Graphics g) {
    }

    /**
     * Slots 0 and 2 lay the owned cards out in a row spaced 2*cardGap, and only while isBusy.
     * Slots 1 and 3 stack them in a column that starts 10 pixels above ownedY and steps cardGap+15
     * per card.
     */
    public final void paintOwned(Graphics g) {
        if (this.layoutMode % 2 == 0) {
            if (this.ownedCards != null && this.isBusy) {
                for(int i = 0; i < this.ownedCards.length; ++i) {
                    int cardX = this.ownedX + i * (PhomGameScreen.cardGap << 1);
                    int cardY = this.ownedY;
                    if (this.layoutMode == 1 || this.layoutMode == 3) {
                        cardX = this.ownedX;
                        cardY = this.ownedY + i * ((PhomGameScreen.cardGap << 1) + 5);
                    }

                    CardSize.drawCard(g, this.ownedCards[i], cardX, cardY);
                }
            }
        } else if (this.ownedCards != null) {
            for(int i = 0; i < this.ownedCards.length; ++i) {
                int cardX = this.ownedX;
                CardSize.drawCard(g, this.ownedCards[i], cardX, this.ownedY - 10 + i * (PhomGameScreen.cardGap + 15));
            }
        }

    }

    public final void moveTo(int[] cards) {
        // Any error, for example a null cards array, is swallowed; by then ownedIds is already
        // empty while ownedCards keeps its previous value.
        try {
            this.ownedIds.removeAllElements();
            for(int i = 0; i < cards.length; ++i) {
                if (!this.ownedIds.contains(cards[i] + "")) {
                    this.ownedIds.addElement(cards[i] + "");
                }
            }

            this.ownedCards = PhomRules.toIntArray(this.ownedIds);
            // Keeps slotCount equal to the hand length so paint's slot loop stays inside
            // ownedCards.
            this.slotCount = this.ownedCards.length;
            switch (this.layoutMode) {
                case 0:
                    this.posX = GameCanvas.halfWidth - this.ownedCards.length * PhomGameScreen.cardGap;
                    this.contentSize = this.slotCount * (PhomGameScreen.cardGap << 1);
                    break;
                case 1:
                    // Centers the column vertically and clamps it below the top bar. For example,
                    // halfHeight 160, 6 cards, cardGap 8 and cardHeight 40 give 160 - 48 - 40 - 7
                    // = 65.
                    this.ownedY = GameCanvas.halfHeight - cards.length * PhomGameScreen.cardGap - CardSize.cardHeight - 7;
                    if (this.ownedY < 35) {
                        this.ownedY = 35;
                    }

                    // The right-hand column sits one card width in from the right edge.
                    this.ownedX = GameCanvas.screenWidth - CardSize.cardWidth;
                    break;
                case 2:
                    this.ownedX = GameCanvas.halfWidth - this.ownedCards.length * PhomGameScreen.cardGap;
                    this.ownedY = this.listY;
                    break;
                case 3:
                    this.ownedY = GameCanvas.halfHeight - cards.length * PhomGameScreen.cardGap - CardSize.cardHeight - 7;
                    if (this.ownedY < 35) {
                        this.ownedY = 35;
                    }

                    // The left-hand column starts half a card width in from the left edge.
                    this.ownedX = CardSize.cardWidth / 2;
            }
        } catch (Throwable e) {
        }

    }

    /**
     * Draws the top row 20 pixels above listY; slots 1 and 3 instead stack it from 10 above listY,
     * stepping cardGap+15.
     */
    public void paintTop(Graphics g) {
        if (this.topCards != null) {
            for(int i = 0; i < this.topCards.length; ++i) {
                int cardX = this.topX + i * (PhomGameScreen.cardGap << 1);
                int cardY = this.listY - 20;
                if (this.layoutMode == 1 || this.layoutMode == 3) {
                    cardX = this.topX;
                    cardY = this.listY - 10 + i * (PhomGameScreen.cardGap + 15);
                }

                CardSize.drawCard(g, this.topCards[i], cardX, cardY);
            }
        }

    }

    /**
     * Slots 0 and 2 draw the bottom cards as a row spaced 2*cardGap; slots 1 and 3 draw them as a
     * column stepping cardGap+15.
     */
    public void paintBottom(Graphics g) {
        if (this.bottomCards != null) {
            if (this.layoutMode % 2 == 0) {
                for(int i = 0; i < this.bottomCards.length; ++i) {
                    int cardX = this.bottomX + i * (PhomGameScreen.cardGap << 1);
                    int cardY = this.bottomY;
                    CardSize.drawCard(g, this.bottomCards[i], cardX, cardY);
                }
            } else if (this.bottomCards != null) {
                for(int i = 0; i < this.bottomCards.length; ++i) {
                    int cardX = this.bottomX;
                    CardSize.drawCard(g, this.bottomCards[i], cardX, this.bottomY - 10 + i * (PhomGameScreen.cardGap + 15));
                }
            }
        }

    }

    /**
     * Draws held cards in a column stepping 2*cardGap+5, except in slot 2, which uses a row
     * stepping cardGap+5.
     */
    private void paintHeld(Graphics g) {
        if (this.heldCards != null) {
            for(int i = 0; i < this.heldCards.length; ++i) {
                int cardX = this.heldX;
                int cardY = this.heldY + i * ((PhomGameScreen.cardGap << 1) + 5);
                if (this.layoutMode == 2) {
                    cardX = this.heldX + i * (PhomGameScreen.cardGap + 5);
                    cardY = this.heldY;
                }

                CardSize.drawCard(g, this.heldCards[i], cardX, cardY);
            }
        }

    }

    /**
     * Later draws overlap earlier ones. The order is owner bubble, name, money, then held cards
     * for slots 2 and 3 that have no bottom cards, the top row, the visible hand with its markers,
     * the countdown, the extra groups of slot 2, the groups of non-visible panels, and last the
     * held cards of slot 1.
     */
    public final void paint(Graphics g) {
        if (this.isOwner && !GameClient.board.hidden) {
            g.drawImage(shadowImage, this.bubbleX, this.bubbleY, 36);
        }

        FontUtil.drawText(g, this.displayLabel, this.countX, this.countY, this.align);
        if (!GameClient.board.hidden) {
            TextRenderer.drawText(g, this.value, this.captionX, this.captionY, this.align);
        }

        if (this.layoutMode != 0 && this.layoutMode != 1 && this.bottomCards == null) {
            this.paintHeld(g);
        }

        if (this.layoutMode != 1) {
            this.paintTop(g);
        }

        if (this.visible) {
            this.paintTop(g);
            if (this.ownedCards != null) {
                // Iterates slotCount, so slotCount must not exceed ownedCards.length or
                // slotOffsets.length; moveTo, addOwned and removeCards set it to the hand length.
                for(int i = 0; i < this.slotCount; ++i) {
                    int cardX = this.posX + i * (PhomGameScreen.cardGap << 1);
                    int cardY = this.posY - this.slotOffsets[i] - 15;
                    if (this.layoutMode == 2) {
                        // Slot 2 centers the row. For example, halfWidth 120, 5 cards, cardGap 8
                        // and scoreTotal 30 put card 0 at 120 - (64 + 30) / 2 = 73.
                        cardX = GameCanvas.halfWidth - (((this.slotCount - 1) * PhomGameScreen.cardGap << 1) + GameClient.board.scoreTotal >> 1) + (i * PhomGameScreen.cardGap << 1);
                    }

                    CardSize.drawCard(g, this.ownedCards[i], cardX, cardY);
                    if (this.visible) {
                        if (this.selectedIndex == i) {
                            this.paintPointer(g);
                        }

                        int card = this.ownedCards[i];
                        boolean isHeld = false;
                        // A card that also appears among the held cards gets an outline in one
                        // colour; highlightedCard gets a second colour below.
                        if (this.heldCards != null) {
                            for(int h = 0; h < this.heldCards.length; ++h) {
                                if (card == this.heldCards[h]) {
                                    isHeld = true;
                                    break;
                                }
                            }
                        }

                        if (isHeld) {
                            g.setColor(15015907);
                            // Compact mode outlines a fixed 30 by 25 box instead of the full card
                            // size.
                            g.drawRect(cardX, cardY, CardSize.compact ? 30 : CardSize.cardWidth, CardSize.compact ? 25 : CardSize.cardHeight);
                        }

                        if (this.ownedCards[i] == this.highlightedCard) {
                            g.setColor(46345);
                            g.drawRect(cardX, cardY, CardSize.compact ? 30 : CardSize.cardWidth, CardSize.compact ? 25 : CardSize.cardHeight);
                        }
                    }
                }
            }

            this.paintBottom(g);
        }

        // Draws the remaining seconds only while the countdown runs and is above zero.
        if (this.countingDown && this.countdown > 0) {
            TextRenderer.drawCount(g, this.countdown + "", this.centerX, this.messageY, 2);
        }

        if (this.layoutMode == 2) {
            this.paintBottom(g);
            this.paintOwned(g);
            this.paintTop(g);
        }

        // Non-visible panels draw their groups here. Slot 1 draws owned, top, then bottom, so the
        // bottom cards end up over the others.
        if (!this.visible) {
            if (this.layoutMode != 1) {
                this.paintBottom(g);
                this.paintOwned(g);
                if (this.layoutMode == 3) {
                    this.paintTop(g);
                }
            } else {
                this.paintOwned(g);
                this.paintTop(g);
                this.paintBottom(g);
            }
        }

        // Slot 1 draws its held cards last, and only when it has no bottom cards.
        if (this.layoutMode == 1 && this.bottomCards == null) {
            this.paintHeld(g);
        }

        if (this.highlighted) {
        }

    }

    /**
     * markIndex -1 draws nothing. Indices above 7 draw numberImages at the icon spot, and 7 draws
     * it at the alternate bubble spot. Lower indices cut a 28 by 15 frame from markSheet at y = 15
     * * markIndex, so index 3 starts at y 45. An owner in slot 0 or 1 gets that frame 14 pixels
     * higher. Drawing errors are swallowed.
     */
    public final void paintMarker(Graphics g) {
        if (this.markIndex != -1) {
            try {
                if (this.markIndex > 7) {
                    g.drawImage(numberImages[this.markIndex], this.iconX, this.iconY, this.iconAnchor);
                } else if (this.markIndex == 7) {
                    g.drawImage(numberImages[this.markIndex], this.altBubbleX, this.altBubbleY, this.iconAnchor);
                }  else if ((this.layoutMode == 0 || this.layoutMode == 1) && this.isOwner) {
                    g.drawRegion(markSheet, 0, 15 * this.markIndex, 28, 15, 0, this.iconX, this.iconY - 14, this.iconAnchor);
                }  else {
                    g.drawRegion(markSheet, 0, 15 * this.markIndex, 28, 15, 0, this.iconX, this.iconY, this.iconAnchor);
                }
            } catch (Exception e) {
            }
        }

        if (!this.markText.equals("")) {
        }

    }

    public final void paintMessageBox(Graphics g) {
        // hasMessage ends true if any line is non-blank and false if all are blank; with null
        // lines it keeps its old value, but nothing is drawn then.
        if (this.messageLines != null) {
            for(int i = 0; i < this.messageLines.length; ++i) {
                if (!this.messageLines[i].trim().equals("")) {
                    this.hasMessage = true;
                    break;
                } else {
                    this.hasMessage = false;
                }
            }
        }

        // Draws only while the timer runs. Slots 0 and 1 raise the box 20 pixels above
        // messageTextY.
        if (this.hasMessage && this.messageLines != null && this.messageTimer > 0) {
            this.paintMessageBox(g, this.messageX, this.messageTextY - (this.layoutMode != 1 && this.layoutMode != 0 ? 0 : 20));
        }

    }

    // Keys: 14 = previous card, 15 = next card, 12 = raise card, 13 = lower card.
    public final void handleKey(int key) {
        // Without a hand no key has an effect; while isBusy all keys are ignored too.
        if (this.ownedCards == null) {
            return;
        }

        if (this.ownedCards != null && !this.isBusy) {
            if (key == 14) {
                // Moving left past slot 0 wraps to the last card.
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = this.ownedCards.length - 1;
                    return;
                }
            } else if (key == 15) {
                // Wraps right from the last card back to 0; with 4 cards, index 3 goes to 0.
                this.selectedIndex = (this.selectedIndex + 1) % this.ownedCards.length;
                return;
            } else {
                if (key == 12) {
                    // Raising only acts on a card that is still down.
                    if (this.slotOffsets[this.selectedIndex] == 0) {
                        // When singleSelect is false, the previously raised card is lowered so
                        // just one stays up.
                        if (!this.singleSelect) {
                            this.slotOffsets[this.lastIndex] = 0;
                        }

                        this.slotOffsets[this.selectedIndex] = 10;
                        this.lastIndex = this.selectedIndex;
                        return;
                    }
                } else if (key == 13 && this.slotOffsets[this.selectedIndex] != 0) {
                    this.slotOffsets[this.selectedIndex] = 0;
                    return;
                }

            }
        }
    }

    /**
     * Sets text, avatar, marker, bubble and card-origin geometry for slots 1 to 3, and leaves slot
     * 0 untouched because place has already set it. Each slot writes its card origin into
     * GameClient.board.scores at its own index. iconImage must be non-null here.
     */
    public final void layout() {
        switch (this.layoutMode) {
            case 0:
            default:
                break;
            case 1:
                this.align = 1;
                this.centerX = GameCanvas.screenWidth - this.boxWidth / 2;
                // Anchor 40 is Graphics.BOTTOM | Graphics.RIGHT, so this slot's images hang from
                // their bottom-right corner at the right edge.
                this.iconAnchor = 40;
                this.bgAnchor = 40;
                this.topX = GameCanvas.halfWidth + CardSize.cardWidth;
                this.bgY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 5 - iconImage.getWidth();
                this.bgX = GameCanvas.screenWidth - 1;
                // Right-aligns the name so it ends 3 pixels from the screen edge.
                this.countX = GameCanvas.screenWidth - TextRenderer.stringWidth(this.name) - 3;
                this.countY = this.bgY + 3;
                this.captionX = GameCanvas.screenWidth - 3;
                this.captionY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 20;
                this.messageY = this.bgY - this.boxHeight - 17;
                GameClient.board.scores[1] = this.topX;
                this.iconX = GameCanvas.screenWidth - 3;
                this.iconY = this.bgY - iconImage.getHeight() - 3;
                this.bubbleX = GameCanvas.screenWidth - 1 - iconImage.getWidth() / 2 - 8;
                this.bubbleY = this.iconY + 2;
                this.altBubbleX = GameCanvas.screenWidth - 1 - iconImage.getWidth() / 2 + 8;
                this.altBubbleY = this.iconY - 2;
                this.posY = ScreenLayout.topBarHeight + iconImage.getHeight() + 5;
                break;
            case 2:
                this.align = 1;
                // Anchor 24 is Graphics.TOP | Graphics.RIGHT, placing images below the top bar
                // against the right edge.
                this.iconAnchor = 24;
                this.bgAnchor = 24;
                this.centerX = GameCanvas.screenWidth - this.boxWidth / 2;
                this.listY = ScreenLayout.topBarHeight + 2 + this.boxHeight / 2;
                this.bgX = GameCanvas.screenWidth - 1;
                this.bgY = ScreenLayout.topBarHeight + 2;
                this.countX = GameCanvas.screenWidth - TextRenderer.stringWidth(this.name) - 3;
                this.countY = this.bgY + iconImage.getHeight() + 3;
                this.captionX = GameCanvas.screenWidth - 3;
                this.captionY = this.countY + 15;
                this.messageY = 3;
                GameClient.board.scores[2] = this.listY;
                this.iconX = GameCanvas.screenWidth - 1;
                this.iconY = this.bgY + iconImage.getHeight() + 8 + TextRenderer.lineHeight;
                this.bubbleX = GameCanvas.screenWidth - iconImage.getWidth() / 2 - 8 - 1;
                this.bubbleY = this.bgY - 1;
                this.altBubbleX = GameCanvas.screenWidth - iconImage.getWidth() / 2 + 8 - 1;
                this.altBubbleY = this.bgY - 16;
                break;
            case 3:
                this.align = 0;
                // Anchor 20 is Graphics.TOP | Graphics.LEFT.
                this.iconAnchor = 20;
                this.bgAnchor = 20;
                this.centerX = this.boxWidth / 2;
                this.topX = GameCanvas.halfWidth - (CardSize.cardWidth << 1);
                this.bgX = 1;
                this.bgY = ScreenLayout.topBarHeight + 2;
                this.countX = 3;
                this.countY = this.bgY + iconImage.getHeight();
                this.captionX = 3;
                this.captionY = this.countY + 13;
                this.messageY = 3;
                GameClient.board.scores[3] = this.topX;
                this.iconX = this.countX;
                this.iconY = this.countY + 6 + TextRenderer.lineHeight;
                // The hand row of slot 3 starts at the marker's y position.
                this.posY = this.iconY;
                iconImage.getWidth();
                iconImage.getHeight();
                this.bubbleX = 1 + iconImage.getWidth() / 2 - 8;
                this.bubbleY = this.bgY - 1;
                this.altBubbleX = 1 + iconImage.getWidth() / 2 - 8;
                this.altBubbleY = this.bgY - 16;
        }

    }

    /**
     * Each call moves the pulse one step, so the pointer's bob follows the paint rate. From phase
     * 0 it counts up to 5, flips direction, counts down to 0 and flips back. The pointer's y
     * shifts by the direction, a two-pixel swing.
     */
    public final void paintPointer(Graphics g) {
        if (this.pulsePhase < 5 && this.pulseDirection == 1) {
            ++this.pulsePhase;
        } else {
            if (this.pulseDirection == 1) {
                this.pulseDirection = -1;
            }

            --this.pulsePhase;
            if (this.pulsePhase == 0) {
                this.pulseDirection = 1;
            }
        }

        // The pointer's x follows the selected slot, posX + 2 * selectedIndex * cardGap, and its y
        // tracks that card's lift.
        g.drawImage(markerImage, this.posX + (this.selectedIndex * PhomGameScreen.cardGap << 1), this.posY - this.slotOffsets[this.selectedIndex] - this.pulseDirection - 13, 36);
    }

    public final void update() {
        // The countdown loses at most one unit per call, and only after a full second has passed
        // since the last step.
        if (this.countingDown && System.currentTimeMillis() - this.lastTickMs >= 1000L && this.countdown > 0) {
            this.lastTickMs = System.currentTimeMillis();
            --this.countdown;
        }

        if (this.messageTimer > 0) {
            // The message timer drops once every 20th frame, so showMessage's 10 ticks last about
            // 200 frames.
            if (GameClient.frameCounter % 20 == 0) {
                --this.messageTimer;
            }

            if (this.messageTimer <= 0) {
                this.messageLines = null;
            }
        }

    }

    /**
     * Removes the given ids from the hand, regroups it, drops all raised cards, resets the
     * selection and recenters the row. A null array does nothing, and errors are swallowed.
     */
    public final void removeCards(int[] cards) {
        try {
            if (cards != null) {
                int i = 0;

                for(int count = cards.length; i < count; ++i) {
                    if (this.ownedIds.contains(cards[i] + "")) {
                        this.ownedIds.removeElement(cards[i] + "");
                    }
                }

                this.ownedCards = PhomRules.toIntArray(this.ownedIds);

                // Lowers slots 0 to 12, so slotOffsets must hold at least 13 entries.
                for(i = 0; i < 13; ++i) {
                    this.slotOffsets[i] = 0;
                }

                if (this.ownedCards != null) {
                    this.slotCount = this.ownedCards.length;
                    // Rebuilds the hand from PhomRules.findBestMelds, with the held cards as
                    // input, merged back by mergeCards; slot positions follow this new order.
                    int[][] sortedCards = PhomRules.findBestMelds(this.ownedCards, this.heldCards);
                    this.ownedCards = PhomRules.mergeCards(this.ownedCards, sortedCards);
                } else {
                    this.slotCount = 0;
                }

                // Old slot indices no longer match the regrouped hand, so the selection restarts
                // at 0.
                this.selectedIndex = 0;
                this.posX = GameCanvas.halfWidth - this.ownedCards.length * PhomGameScreen.cardGap;
                this.contentSize = this.slotCount * (PhomGameScreen.cardGap << 1);
            }
        } catch (Exception e) {
        }

    }

    public final void clearSelection() {
        for(int i = 0; i < this.slotOffsets.length; ++i) {
            this.slotOffsets[i] = 0;
        }

    }

    /**
     * A visible panel also drops its hand, pending items and raised cards, then recenters for 13
     * empty slots. Every panel then clears all card groups, the countdown, the marker and the
     * flags.
     */
    public final void reset() {
        if (this.visible) {
            this.posX = this.homeX;
            this.posY = this.homeY;
            if (this.ownedCards != null) {
                this.ownedCards = null;
            }

            if (this.pendingItems.size() > 0) {
                this.pendingItems.removeAllElements();
            }

            this.clearSelection();
            this.slotCount = 13;
            // For example, halfWidth 120, cardGap 8 and scoreTotal 30 give 120 - (192 + 30) / 2 =
            // 9.
            this.posX = GameCanvas.halfWidth - (((this.slotCount - 1) * PhomGameScreen.cardGap << 1) + GameClient.board.scoreTotal >> 1);
            this.contentSize = this.slotCount * (PhomGameScreen.cardGap << 1);
        }

        this.highlightedCard = -1;
        if (this.ownedCards != null) {
            this.ownedCards = null;
        }

        this.topCards = null;
        this.heldCards = null;
        this.bottomCards = null;
        // The countdown returns to 30 but stays stopped until beginTurn.
        this.countdown = 30;
        this.countingDown = false;
        this.markIndex = -1;
        // Clearing markText lets the next addAmount record its delta as the mark.
        this.markText = "";
        this.isBusy = false;
        this.highlighted = false;
        this.singleSelect = false;
        this.heldIds.removeAllElements();
        this.bottomIds.removeAllElements();
        this.ownedIds.removeAllElements();
        this.topIds.removeAllElements();
    }

    /**
     * Starts a fresh 30-unit countdown timed from now and clears the marker.
     */
    public final void beginTurn() {
        this.countingDown = true;
        this.lastTickMs = System.currentTimeMillis();
        this.countdown = 30;
        this.markIndex = -1;
    }

    /**
     * Wraps the text to half the screen width, shows it for 10 timer ticks and positions its box
     * for the current slot.
     */
    public final void showMessage(String text) {
        this.setMessage(TextRenderer.wrapText(text, GameCanvas.halfWidth));
        this.messageTimer = 10;
        this.layoutMessage();
    }

    public final void layoutMessage() {
        // Each message line is 15 pixels tall. Slots 0 and 1 stack the box upward from messageY,
        // and slots 2 and 3 place it below the avatar.
        if (this.messageLines != null) {
            switch (this.layoutMode) {
                case 0:
                    this.messageX = 5;
                    // For example, 3 lines with messageY 200 put the text top at 200 - 45 = 155.
                    this.messageTextY = this.messageY - this.messageLines.length * 15;
                    break;
                case 1:
                    // Right-aligns the box so its widest line ends 10 pixels from the edge.
                    this.messageX = GameCanvas.screenWidth - this.maxMessageWidth() - 10;
                    this.messageTextY = this.messageY - this.messageLines.length * 15 - 2;
                    break;
                case 2:
                    this.messageX = GameCanvas.screenWidth - this.maxMessageWidth() - 10;
                    this.messageTextY = this.bgY + iconImage.getHeight() + 2;
                    break;
                case 3:
                    this.messageX = 3;
                    this.messageTextY = this.bgY + iconImage.getHeight() + 2;
            }

        }
    }

    /**
     * Fills and outlines a box 6 pixels wider than the widest line and lines*15+6 tall at
     * (offsetX-2, offsetY). The text itself is drawn at messageX, so it lines up with the box when
     * offsetX equals messageX, as the one-argument overload passes.
     */
    public final void paintMessageBox(Graphics g, int offsetX, int offsetY) {
        if (this.messageLines != null) {
            int maxWidth = 0;

            for(int i = 0; i < this.messageLines.length; ++i) {
                int lineWidth = TextRenderer.stringWidth(this.messageLines[i]);
                if (maxWidth < lineWidth) {
                    maxWidth = lineWidth;
                }
            }

            g.setColor(13107);
            g.fillRect(offsetX - 2, offsetY, maxWidth + 6, this.messageLines.length * 15 + 6);
            g.setColor(16747520);
            g.drawRect(offsetX - 2, offsetY, maxWidth + 6, this.messageLines.length * 15 + 6);

            for(int i = 0; i < this.messageLines.length; ++i) {
                if (this.messageLines[i] != null) {
                    TextRenderer.drawMessageLine(g, this.messageLines[i], this.messageX, offsetY + i * 15 + 2, 0);
                }
            }

        }
    }

    /**
     * Replaces the current lines. The width pass throws NullPointerException when lines is null.
     */
    public final void setMessage(String[] lines) {
        this.messageLines = null;
        this.messageLines = lines;
        this.maxMessageWidth();
    }

    /**
     * Returns the pixel width of the widest message line; messageLines must be non-null.
     */
    public final int maxMessageWidth() {
        int max = 0;

        for(int i = 0; i < this.messageLines.length; ++i) {
            int width;
            if ((width = TextRenderer.stringWidth(this.messageLines[i])) > max) {
                max = width;
            }
        }

        return max;
    }

    /**
     * Cuts row iconIndex of the avatar sheet into iconImage and moves the owner bubble beside the
     * new icon for slots 1 to 3. Slot 0 keeps its bubble.
     */
    public final void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
        iconImage = Image.createImage(GameCanvas.avatarImage, 0, iconIndex * GameCanvas.avatarScale, GameCanvas.avatarImage.getWidth(), GameCanvas.avatarScale, 0);
        switch (this.layoutMode) {
            case 1:
                this.bubbleX = GameCanvas.screenWidth - 28 - iconImage.getWidth();
                this.bubbleY = this.iconY + 8;
                break;
            case 2:
                this.bubbleX = GameCanvas.screenWidth - 28 - iconImage.getWidth();
                this.bubbleY = this.bgY + 8;
                break;
            case 3:
                this.bubbleX = iconImage.getWidth() + 4;
                this.bubbleY = this.bgY + 8;
        }

    }

    /**
     * Swaps the icon image and repositions the bubble like setIconIndex, but leaves iconIndex, so
     * paintIcon still draws the old sheet row.
     */
    public final void setIcon(Image img) {
        iconImage = img;
        switch (this.layoutMode) {
            case 1:
                this.bubbleX = GameCanvas.screenWidth - 28 - iconImage.getWidth();
                this.bubbleY = this.iconY + 8;
                break;
            case 2:
                this.bubbleX = GameCanvas.screenWidth - 28 - iconImage.getWidth();
                this.bubbleY = this.bgY + 8;
                break;
            case 3:
                this.bubbleX = iconImage.getWidth() + 4;
                this.bubbleY = this.bgY + 8;
        }

    }

    /**
     * Only the first delta after a reset is kept in markText. value must parse as a long, and the
     * total is floored at zero: value "500" with delta -800 becomes "0".
     */
    public final void addAmount(long delta) {
        long newValue;
        if (this.markText.equals("")) {
            this.markText = delta + "";
            this.amountWidth = measureText(delta + "");
        }

        if ((newValue = Long.parseLong(this.value) + delta) < 0L) {
            newValue = 0L;
        }

        this.value = newValue + "";
    }

    // Splits a card index into {index / 13, index % 13}.
    public static int[] splitIndex(int baseIndex) {
        // For example, 27 gives {2, 1}. A negative index gives non-positive parts because Java
        // division truncates toward zero.
        int[] result = new int[]{baseIndex / 13, baseIndex % 13};
        return result;
    }

    /**
     * Collects raised cards in slot order and returns them sorted by GameClient.sortByRank, or
     * null when none are raised.
     */
    public final int[] getSelected() {
        int[] selected = null;

        for(int i = 0; i < this.slotCount; ++i) {
            if (this.slotOffsets[i] != 0) {
                selected = PhomRules.appendCard(selected, this.ownedCards[i]);
            }
        }

        if (selected != null) {
            selected = GameClient.sortByRank(selected);
        }

        return selected;
    }

    public final void addOwned(int card) {
        try {
            // Acts only on a visible panel that already has a hand; it adds the id if missing,
            // regroups through the same meld functions as removeCards and recenters the row.
            if (this.ownedCards != null && this.visible) {
                if (!this.ownedIds.contains(card + "")) {
                    this.ownedIds.addElement(card + "");
                }

                int[] result = PhomRules.toIntArray(this.ownedIds);
                int[][] sortedCards = PhomRules.findBestMelds(result, this.heldCards);
                this.ownedCards = PhomRules.mergeCards(result, sortedCards);
                this.slotCount = this.ownedCards.length;
                this.posX = GameCanvas.halfWidth - this.ownedCards.length * PhomGameScreen.cardGap;
                this.contentSize = this.slotCount * (PhomGameScreen.cardGap << 1);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Adds a held id if missing and positions the held group for slots 1 to 3; slot 0 keeps its
     * previous held position.
     */
    public final void addHeld(int card) {
        if (!this.heldIds.contains(card + "")) {
            this.heldIds.addElement(card + "");
        }

        this.heldCards = PhomRules.toIntArray(this.heldIds);
        switch (this.layoutMode) {
            case 1:
                this.heldX = GameCanvas.screenWidth - CardSize.cardWidth / 2;
                // The slot-1 column ends above the avatar, rising by cardGap per held card.
                this.heldY = this.bgY - iconImage.getHeight() - 2 - this.heldCards.length * PhomGameScreen.cardGap - CardSize.cardHeight;
                break;
            case 2:
                this.heldX = GameCanvas.screenWidth - 2 - iconImage.getWidth() - this.heldCards.length * PhomGameScreen.cardGap - iconImage.getWidth();
                this.heldY = 1;
                break;
            case 3:
                this.heldX = 2;
                this.heldY = this.bgY + iconImage.getHeight() + 2;
        }

    }

    /**
     * Clears held cards, merges the given ids into the bottom group and positions it per slot. In
     * slot 0 the same cards also leave the hand through removeCards.
     */
    public final void setCards(int[] cards) {
        this.heldCards = null;
        this.heldIds.removeAllElements();
        if (cards != null) {
            for(int i = 0; i < cards.length; ++i) {
                if (!this.bottomIds.contains(cards[i] + "")) {
                    this.bottomIds.addElement(cards[i] + "");
                }
            }
        }

        this.bottomCards = PhomRules.toIntArray(this.bottomIds);
        // Rounds up to rows of 3: for example, 7 cards need 3 rows.
        this.bottomRows = this.bottomCards.length / 3;
        if (this.bottomCards.length % 3 != 0) {
            ++this.bottomRows;
        }

        switch (this.layoutMode) {
            case 0:
                this.bottomX = GameCanvas.halfWidth - this.bottomCards.length * PhomGameScreen.cardGap;
                this.bottomY = this.posY + 10;
                this.removeCards(cards);
                break;
            case 1:
                this.bottomX = GameCanvas.screenWidth - CardSize.cardWidth / 2;
                this.bottomY = GameCanvas.halfHeight - this.bottomCards.length * PhomGameScreen.cardGap - CardSize.cardHeight - 7;
                // Keeps the column below the top bar, as moveTo does.
                if (this.bottomY < 35) {
                    this.bottomY = 35;
                }
                break;
            case 2:
                this.bottomX = GameCanvas.halfWidth - this.bottomCards.length * PhomGameScreen.cardGap;
                this.bottomY = 1;
                break;
            case 3:
                this.bottomX = 2;
                this.bottomY = GameCanvas.halfHeight - this.bottomCards.length * PhomGameScreen.cardGap - CardSize.cardHeight - 7;
                if (this.bottomY < 35) {
                    this.bottomY = 35;
                }
        }

    }

    /**
     * Adds a top id if missing and positions the row or column for the current slot.
     */
    public final void addTop(int card) {
        if (!this.topIds.contains(card + "")) {
            this.topIds.addElement(card + "");
        }

        this.topCards = PhomRules.toIntArray(this.topIds);
        switch (this.layoutMode) {
            case 0:
                // For example, halfWidth 120, 3 cards, cardGap 8, scoreTotal 30 and cardWidth 20
                // give 120 - (48 + 30) / 2 - 10 + 5 = 76.
                this.topX = GameCanvas.halfWidth - ((this.topCards.length * PhomGameScreen.cardGap << 1) + GameClient.board.scoreTotal >> 1) - CardSize.cardWidth / 2 + 5;
                break;
            case 1:
                // The column rises with the card count and starts 20 pixels lower in compact mode.
                this.listY = GameCanvas.halfHeight - this.topCards.length * PhomGameScreen.cardGap - CardSize.cardHeight - 7 + (CardSize.compact ? 20 : 0);
                break;
            case 2:
                this.topX = GameCanvas.halfWidth - ((this.topCards.length * PhomGameScreen.cardGap << 1) + GameClient.board.scoreTotal >> 1) - CardSize.cardWidth / 2 + 7;
                break;
            case 3:
                // Slot 3 keeps the topX set by layout and only lifts a negative value to 1.
                if (this.topX < 0) {
                    this.topX = 1;
                }

                this.listY = GameCanvas.halfHeight - this.topCards.length * PhomGameScreen.cardGap - CardSize.cardHeight - 7 + (CardSize.compact ? 20 : 0);
        }

    }
}
