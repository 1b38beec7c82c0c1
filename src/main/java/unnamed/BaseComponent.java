package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

/**
 * Most hook methods here do nothing unless a subclass overrides them. The class also holds card
 * and selection state.
 */
public class BaseComponent {
	public String text = "";
	public String subtitle = "";
	public String title;
	public long startTime = 0;
	int width;
	int height;
	int spacing;
	int gapX;
	int gapY;
	int rowSpacing;
	int colSpacing;
	int anchorX;
	int anchorY;
	int markerX;
	int markerY;
	int markerWidth;
	public int maxValue;
	public int minValue;
	public static int slotHeight = 30;
	public static int slotWidth = 32;
	public int mode = 0;
	public int pageCount;
	public int viewOffset = 0;
	public Vector items = new Vector();
	public boolean isOwner;
	public int[] values;
	int tickCount;
	private static String digits = "0123456789-";
	/**
	 * charWidths is indexed by position in digits (ten digits, then '-'), so both must keep their
	 * 11 entries in step.
	 */
	private static int[] charWidths = { 9, 3, 9, 9, 9, 9, 9, 9, 9, 9, 8 };
	public static Image[] numberImages;
	private static Image headerSprite;
	public static Image shadowImage;
	public static Image markerImage;
	public static Image cardBack;
	public static Image markSheet;
	public Image icon;
	public boolean valuesSet;
	public boolean dirty;
	public boolean visible;
	/**
	 * markedCards has 13 slots, and getSelectedText reads it up to count, so count must not exceed
	 * 13.
	 */
	int[] slotOffsets = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public int[] cards = null;
	public int[] extraCards = null;
	public int[] pendingCards = null;
	public int dealIndex;
	int lastSelected;
	int cursorPos;
	public boolean needsRepaint = false;
	public boolean active;
	int frameCounter;
	int drawX;
	int drawY;
	int drawAnchor;
	public int bonus = 0;
	public int extra = 0;
	public int count = 0;
	public String hint = "";
	public boolean closed = false;
	public int counter = 0;
	public int focusX;
	public int focusY;
	public int markIndex = -1;
	public int iconAnchor = 36;
	public int offsetAdjust = 0;
	public String[] messageLines = null;
	public int hoverIndex = -1;
	public int pressIndex = -1;
	public int lastMark = 0;
	public int iconX, iconY, infoX, infoY, labelX, labelY, cardX, cardY;
	// Seat state that the tables and GameClient reach through a BaseComponent reference.
	public String name = "";
	/** The balance shown under the name; it must parse as a long. */
	public String value = "";
	/** The player's seat number on the server; the screen slot is the index in seats[]. */
	public int seatIndex;
	public int panelHeight = 36;
	public int rightX, rightY;
	public boolean countingDown;
	public int countdown = 30;
	public long lastTick;
	public int selectedIndex;
	public boolean actionReady;
	public int boxWidth;
	public int boxHeight;
	public Image iconImage;
	public int[] ownedCards;
	public int slotCount;
	public int[] topCards;
	public int[] heldCards;
	public boolean highlighted;
	public int posX, posY, contentSize;
	public int[] itemIds;
	public int itemCount;
	public int startX, startY, itemsWidth;
	public int cardCount;
	public int handX, handY, totalWidth;
	/** Xì tố: the player folded; the hand is drawn face down. */
	public boolean faceDown;
	public int rowCount;
	/** Cards outlined in the hand: the hole card in Xì tố. */
	public int selectedCard = -1, firstMarked = -1;
	// Layout spots the tables set on the local seat before moving it.
	public int centerX, bgY, messageY, baseY, countY, messageBottom;

	public void paintTop(Graphics g) {
	}

	public void paintBottom(Graphics g) {
	}

	public void paintBackground(Graphics g) {
	}

    public void paintOverlay(Graphics g) {
    }

    public void paintLabel(Graphics g) {
    }

    public void paintBorder(Graphics g) {
    }

	public void paintIcon(Graphics g) {
		if (icon != null) {
			g.drawImage(this.icon, this.drawX, this.drawY, this.drawAnchor);
		}
	}

	/**
	 * activeIndex -1 draws nothing. Values 8 and 9 draw numberImages at iconX/iconY, and 7 draws
	 * at anchorY/markerX. Lower values draw a row of markSheet, raised 14 pixels when selected in
	 * mode 0 or 1. numberImages holds 10 entries.
	 */
	public void paintMarker(Graphics g) {
		if (this.markIndex != -1) {
			if (this.markIndex > 7) {
				g.drawImage(numberImages[this.markIndex], this.labelX, this.labelY, this.panelHeight);
				return;
			}
			if (this.markIndex == 7) {
				g.drawImage(numberImages[this.markIndex], this.rightX, this.rightY, this.panelHeight);
				return;
			}
			if (this.mode == 0 || this.mode == 1) {
				if (this.isOwner) {
					// Row n of markSheet starts at y = 15*n and is 28x15; e.g. index 3 reads from
					// y 45.
					g.drawRegion(markSheet, 0, 15 * this.markIndex, 28, 15, 0, this.labelX, this.labelY - 14,
							this.panelHeight);
					return;
				}
			}
			g.drawRegion(markSheet, 0, 15 * this.markIndex, 28, 15, 0, this.labelX, this.labelY, this.panelHeight);
		}
	}

	public void paintContent(Graphics g) {
	}

	public void setCount(int count) {
	}

	public void refresh() {
	}

	public void applyValue(int cardValue) {
		// Ignored until values is non-null and setMode with mode 0 has set valuesSet.
		if (this.values == null || !this.valuesSet) {
			return;
		}
		int[] newCards = PhomRules.insertCard(this.values, cardValue);
		int[][] melded = PhomRules.findBestMelds(newCards, this.cards);
		this.values = PhomRules.mergeCards(newCards, melded);
		this.count = this.values.length;
		// tickCount is twice cardSpacing times count; e.g. spacing 10 and 5 values give 100.
		this.tickCount = PhomGameScreen.cardGap * this.count << 1;
	}

	public void onSelect(int cardId) {
	}

	public void onReset() {
		this.cards = null;
	}

	public void addValue(int value) {
		// After appending, the card spot is placed by mode; other modes leave cardX and cardY
		// unchanged. Modes 1 to 3 need icon to be set.
		this.cards = PhomRules.appendCard(this.cards, value);
		switch (this.mode) {
		case 1:
			this.cardX = GameCanvas.screenWidth - 2 - this.icon.getWidth();
			// Mode 1 moves the spot up by cardSpacing for each card held.
			this.cardY = this.drawY - this.icon.getHeight() - 2 - this.cards.length * PhomGameScreen.cardGap
					- CardSize.cardHeight;
			return;
		case 2:
			this.cardX = GameCanvas.screenWidth - 2 - this.icon.getWidth()
					- this.cards.length * PhomGameScreen.cardGap - this.icon.getWidth();
			this.cardY = ScreenLayout.topBarHeight + 1;
			return;
		case 3:
			this.cardX = 2;
			this.cardY = this.drawY + this.icon.getHeight() + 2;
			break;
		}
	}

	public void setCards(int[] cardIds) {
	}

	public void setIcon(Image image) {
	}

	public void setViewOffset(int offset) {
		this.viewOffset = offset;
	}

	public void setLevel(int level) {
	}

	public void paintHighlight(Graphics g) {
	}

	public void paint(Graphics g, int x, int y) {
	}

	public void onEvent() {
	}

	public void markSelected(int index) {
		// Only the first mark is kept until activeIndex returns to -1, e.g. through restart. A
		// repaint is requested either way.
		if (this.markIndex == -1) {
			this.markIndex = index;
		}
		this.needsRepaint = true;
	}

	public void onActivate() {
	}

	public void setValues(int[] values) {
		this.values = values;
	}

	public void setMode(int markedCard, int count, int mode, boolean matched) {
		// Mode 0 only enables applyValue and leaves mode unchanged. Other values set mode and call
		// refresh.
		if (mode == 0) {
			this.valuesSet = true;
			return;
		}
		this.mode = mode;
		refresh();
	}

	public void onTouch(int x, int y) {
	}

	// Seat hooks; each seat panel overrides the ones its table uses.
	public void paint(Graphics g) {
	}

	public void paintCardRow(Graphics g) {
	}

	public void paintHand(Graphics g) {
	}

	public void paintMessageBox(Graphics g) {
	}

	/** Ba cây: the hand as a row with the cursor. */
	public void drawItemSlots(Graphics g) {
	}

	/** Ba cây: the hand in rows of three. */
	public void drawItemIcons(Graphics g) {
	}

	public void place(int x, int y, int slot, boolean visible) {
	}

	public void setPosition(int x, int y) {
	}

	public void update() {
	}

	public void handleKey(int key) {
	}

	/** Replaces the hand. */
	public void moveTo(int[] cards) {
	}

	public void removeCards(int[] cards) {
	}

	public void addCard(int card) {
	}

	/** Phỏm: adds a card to the discard row. */
	public void addTop(int card) {
	}

	/** Phỏm: adds a drawn or eaten card to the hand. */
	public void addOwned(int card) {
	}

	/** Phỏm: adds an eaten card. */
	public void addHeld(int card) {
	}

	/** Phỏm: takes a card off the discard row. */
	public void removeCard(int card) {
	}

	public void clearHeld() {
	}

	public void setIconIndex(int index) {
	}

	public void addAmount(long amount) {
	}

	/** Nothing to prepare; the card images are all loaded by CardSize.loadImages. */
	public void prepareCard(int card) {
	}

	/**
	 * Sets the mark. States 5 and 6 also show a message and are then kept as 9 and 8.
	 */
	public void setSpecialState(int state) {
		this.markIndex = state;
		if (this.markIndex == 5) {
			showMessage("B\u1ecb ch\u00e1y r\u1ed3i, hu hu");
			this.markIndex = 9;
		} else if (this.markIndex == 6) {
			showMessage("\u0102n tr\u1eafng r\u1ed3i, he he");
			this.markIndex = 8;
		}
	}

	public void hide() {
	}

	// Pixel width of a string in the digit font; unknown characters count as '0'.
	public static int measureText(String text) {
		int totalWidth = 0;
		try {
			for (int i = 0; i < text.length(); i++) {
				int charIndex = digits.indexOf(text.charAt(i));
				if (charIndex < 0) {
					charIndex = 0;
				}
				totalWidth += charWidths[charIndex];
			}
		} catch (Exception exception) {
		}
		return totalWidth;
	}

	/**
	 * Splits a value into value/13 and value%13; e.g. 40 gives {3, 1}.
	 */
	public static int[] decodeCard(int cardValue) {
		int[] decoded = new int[2];
		decoded[0] = cardValue / 13;
		decoded[1] = cardValue % 13;
		return decoded;
	}

	/**
	 * Returns only the first marked card's value as text, or empty if none is marked. Also resets
	 * counter to 0.
	 */
	public final String getSelectedText() {
		String result = "";
		this.counter = 0;
		for (int i = 0; i < this.slotCount; i++) {
			if (this.slotOffsets[i] != 0) {
				return new StringBuffer().append(result).append(this.ownedCards[i]).toString();
			}
		}
		return "";
	}

	public int[] getSelected() {
		return null;
	}

	public void showMessage(String message) {
		// Wraps to half the screen width, then sets counter to 10.
		String[] lines = TextRenderer.wrap(message, GameCanvas.halfWidth);
		setMessage(lines);
		this.counter = 10;
	}

	public final void clearItems() {
		if (this.items != null) {
			this.items.removeAllElements();
			clearSelection();
		}
	}

	public void setMessage(String[] options) {
		this.messageLines = null;
		this.messageLines = options;
		maxMessageWidth();
	}

	public int maxMessageWidth() {
		int maxWidth = 0;
		// options must be non-null here.
		for (int i = 0; i < this.messageLines.length; i++) {
			int w = TextRenderer.measure(this.messageLines[i]);
			if (w > maxWidth) {
				maxWidth = w;
			}
		}
		return maxWidth;
	}

	public void setBets(int[] bets) {
	}

	public void clearSelection() {
		for (int i = 0; i < this.slotOffsets.length; i++) {
			this.slotOffsets[i] = 0;
		}
	}

	public void reset() {
		clearSelection();
	}

	public void beginTurn() {
		this.countingDown = true;
		this.countdown = 30;
		// Clearing activeIndex lets markSelected take a new mark.
		this.markIndex = -1;
		this.lastTick = System.currentTimeMillis();
	}

	public void tick(long elapsed) {
	}

	static {
		// Images load once per class. A failed load is swallowed and leaves every image after it
		// null.
		try {
			if (BaseComponent.cardBack == null) {
				BaseComponent.cardBack = ImageLoader.loadImage(17);
			}
			if (BaseComponent.shadowImage == null) {
				BaseComponent.shadowImage = ImageLoader.loadImage(10);
			}
			if (BaseComponent.numberImages == null) {
				BaseComponent.numberImages = new Image[10];
				int i = 0;
				// numberImages uses loader ids 0 to 9 in order.
				while (i < BaseComponent.numberImages.length) {
					BaseComponent.numberImages[i] = ImageLoader.loadImage(i);
					++i;
				}
			}
			if (BaseComponent.markSheet == null) {
				BaseComponent.markSheet = ImageLoader.loadImage(48);
			}
			if (BaseComponent.headerSprite == null) {
				BaseComponent.headerSprite = ImageLoader.loadImage(31);
			}
			if (BaseComponent.markerImage == null) {
				BaseComponent.markerImage = ImageLoader.loadImage(47);
			}
		} catch (Exception exception) {
		}
		String[] levels = { "V\u1ec1 nh\u1ea5t", "V\u1ec1 nh\u00ec", "V\u1ec1 ba", "V\u1ec1 b\u00e9t" };
	}
}
