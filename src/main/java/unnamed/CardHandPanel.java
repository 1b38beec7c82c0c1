/*
 * Draws one player's seat at a card table: avatar strip, name, money, countdown, a timed message
 * bubble and the player's cards. It also handles cursor keys that raise or lower the local
 * player's cards. `place` (directly or via `setPosition`) and `layout` turn the seat number in
 * `mode` (0 is the local bottom seat, 1 to 3 are the others) into the screen coordinates that
 * every paint method reads. So a panel must be placed, with a non-null `icon`, before it is drawn.
 * Key handling writes `slotOffsets`, which `paintCardRow` uses to lift cards and `getSelected`
 * reads back, and `update` runs the countdown and message timers that the paint methods check.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

public final class CardHandPanel extends BaseComponent {

	/**
	 * Stepped between 0 and 5 and back by `paintCursor`, one step per call.
	 */
	private int bounceOffset = 0;
	String displayName;
	/**
	 * Parsed from the constructor's third argument with `Integer.parseInt`, so non-numeric text
	 * makes the constructor throw `NumberFormatException`.
	 */
	int initialCount;
	/** Row of the avatar sheet. */
	int currentPage;
	int align;
	int anchor;
	// Name text, money text, countdown text and host icon spots.
	int titleX, titleY;
	int scoreX, scoreY;
	int countX;
	int leftX, leftY;
	/**
	 * `messageTimer` starts at 10 in `showMessage` and drops by one every 20 frames in `update`;
	 * at zero the message lines are cleared.
	 */
	int messageX, messageTimer;
	/**
	 * Recomputed on each `paintMessageBox` call: true when at least one message line has non-blank
	 * text.
	 */
	boolean hasMessage;
	/** The first amount added after a reset. */
	String valueKey = "";
	int scoreWidth;
	/**
	 * Only its length is read, in `paintTurnMarker`, to place the marker just past the last marker
	 * slot.
	 */
	int[] markers;
	boolean showTurnMarker;
	/**
	 * -1 means no card; a card equal to this value gets a second outline colour in seat 0.
	 */
	int yellowCard = -1;
	/**
	 * Only ever emptied, in `reset` for the active panel.
	 */
	Vector pending = new Vector();


	public CardHandPanel() {}

	public CardHandPanel(final String label, final String amount, final String avatarUrl) {
		name = label;
		displayName = ScreenLayout.truncateText(name, 40);
		TextRenderer.textWidth(displayName);

		value = amount;

		initialCount = Integer.parseInt(avatarUrl);

		// Two gaps per card; for example 13 cards with a gap of 5 give 130.
		totalWidth = cardCount * (PhomGameScreen.cardGap << 1);

		// Falls back to the shared background image so later `getWidth`/`getHeight` calls on
		// `icon` have an image to measure.
		if (icon == null) {
			icon = ImageCache2.backgroundImage;
		}

		boxWidth = 30;
		boxHeight = 32;

		faceDown = false;


		// For the logged-in user, cuts one avatar row out of the sheet: the strip starts at y =
		// row × `avatarScale` and is `avatarScale` high, so row 2 with a scale of 30 starts at y
		// 60.
		if (label.equals(LoginScreen.savedUser)) {
			currentPage = ImageCache2.currentPage;
			icon = Image.createImage(GameCanvas.avatarImage, 0, ImageCache2.currentPage * GameCanvas.avatarScale, GameCanvas.avatarImage.getWidth(), GameCanvas.avatarScale, 0);
		}
	}

	/**
	 * Paints in layer order: base, avatar, host icon (anchor 36 is BOTTOM|LEFT), name, then money.
	 * Money, avatar and host icon are skipped while the board is hidden.
	 */
	public final void paint(final Graphics g) {
		super.paint(g);

		paintBackdrop(g);

		if (isOwner && !GameClient.board.hidden) {
			g.drawImage(shadowImage, leftX, leftY, 36);
		}

		FontUtil.drawText(g, displayName, titleX, titleY, align);

		if (!GameClient.board.hidden) {
			TextRenderer.drawText(g, value, scoreX, scoreY, align);
		}
	}

	public final void paintBackdrop(final Graphics g) {
		// `icon` only gates the draw; the picture comes straight from the sheet row in
		// `currentPage`, anchored by the per-seat `anchor` value.
		if (icon != null && !GameClient.board.hidden) {
			g.drawRegion(GameCanvas.avatarImage, 0, currentPage * GameCanvas.avatarScale, GameCanvas.avatarImage.getWidth(), GameCanvas.avatarScale, 0, anchorX, baseY, anchor);
		}
	}

	public final void paintMessageBox(final Graphics g) {

		// Stops at the first non-blank line; if every line is blank the flag ends false.
		if (messageLines != null) for (int i = 0; i < messageLines.length; ++i)
			if (!messageLines[i].trim().equals("")) { hasMessage = true; break; } else hasMessage = false;

		if (hasMessage && messageLines != null && messageTimer > 0) {
			int w = 0;

			for (int j = 0; j < messageLines.length; ++j) {
				final int width = TextRenderer.textWidth(messageLines[j]);
				if (w < width) w = width;
			}

			g.setColor(13107);
			// The box is the widest line plus 6 wide and 15 px per line plus 6 high; two lines
			// give a 36 px tall box.
			g.fillRect(messageX - 2, messageY, w + 6, messageLines.length * 15 + 6);
			g.setColor(16777215);
			g.drawRect(messageX - 2, messageY, w + 6, messageLines.length * 15 + 6);

			for (int h = 0; h < messageLines.length; ++h) if (messageLines[h] != null) TextRenderer.drawMessageLine(g, messageLines[h], messageX, messageY + h * 15 + 2, 0);
		}

		if (valueKey.equals("") == false) {
		}
	}

	public final void paintTurnMarker(final Graphics g) {
		if (markers != null) {
			// Horizontal seats put the marker past the centre of the last marker slot: with 3
			// markers, a gap of 6 and a card width of 20, x = markerX + 24 + 10.
			int x = markerX + (markers.length - 1) * (PhomGameScreen.cardGap << 1) + (CardSize.cardWidth >> 1);
			int y = markerY + (CardSize.cardWidth >> 1);

			// Seats 1 and 3 stack vertically, so the marker goes down instead, with each step two
			// gaps plus 5 px.
			if (mode == 1 || mode == 3) {
				x = markerX + (CardSize.cardWidth >> 1);
				y = markerY + (markers.length - 1) * ((PhomGameScreen.cardGap << 1) + 5) + (CardSize.cardWidth >> 1);
			}

			// Adding `frameCounter % 2` makes the marker jiggle by one pixel on alternate frames;
			// anchor 3 centres it on x, y.
			g.drawRegion(markerImage, 0, 0, 12, 12, 1, x, y + GameClient.frameCounter % 2, 3);
		}
	}

	public final int[] getSelected() {
		int[] result = null;

		// A card counts as chosen when its lift offset is non-zero; with none lifted the result
		// stays null.
		for (int i = 0; i < cardCount; ++i) if (slotOffsets[i] != 0) result = PhomRules.appendCard(result, cards[i]); 

		return result;
	}

	private void paintCardCount(final Graphics g) {
		if (countingDown && countdown > 0) {
			final String text = countdown + "";

			TextRenderer.drawCounterText(g, text, countX, countY, 2);
		}
	}

	public final void paintHand(final Graphics g) {
		paintCardCount(g);

		if (cards != null) {
			// Cards are drawn in rows of three, `rowCount` rows in all.
			for (int i = 0; i < rowCount; ++i) {
				int x = handX + i * (PhomGameScreen.cardGap << 1);
				int y = handY;

				// Side seats pin x to the right (seat 1) or left (seat 3) edge and stack rows 20
				// px apart. The stack is centred on the avatar's middle and lifted a further card
				// width on screens under 170 px tall.
				if (mode == 1) {
					x = GameCanvas.screenWidth - (PhomGameScreen.cardGap << 1) - 2 - CardSize.cardWidth;
					y = handY + (icon.getHeight() >> 1) - (totalWidth >> 1) + i * 20;

					if (GameCanvas.screenHeight < 170) y -= CardSize.cardWidth;
				} else if (mode == 3) {
					x = 2;
					y = handY + (icon.getHeight() >> 1) - (totalWidth >> 1) + i * 20;

					if (GameCanvas.screenHeight < 170) y -= CardSize.cardWidth;
				}

				for (int j = 0; j < 3; ++j) if (j + i * 3 < cards.length) {
					// -1 marks an empty slot and ends the row.
					if (cards[j + i * 3] == -1) break;

					if (faceDown) {
						g.drawImage(cardBack, x + j * (PhomGameScreen.cardGap << 1), y, 20);
						// Face-down hands show a single card back per row.
						break;
					} else {
						prepareCard(cards[j + i * 3]);
						CardSize.drawCard(g, cards[j + i * 3], x + j * (PhomGameScreen.cardGap << 1), y);
					}
				}
			}
		}
	}

	public final void paintCardRow(final Graphics g) {
		paintCardCount(g);

		if (showTurnMarker) paintTurnMarker(g);

		if (cards != null) {

			// Screens narrower than 208 px shift the whole row 8 px left.
			final int offset = GameCanvas.screenWidth < 208 ? 8 : 0;

			for (int i = 0; i < cardCount; ++i) {

				if (cards[i] == -1) break;

				int x = handX + i * (PhomGameScreen.cardGap << 1) - offset;
				int y = handY - slotOffsets[i];

				if (mode == 2) {
					// Shifts bind looser than arithmetic, so this centres the row: with halfWidth
					// 88, 5 cards and a gap of 6, the first card sits at 88 − 24 = 64 and each
					// next one 12 px further right.
					x = GameCanvas.halfWidth - ((cardCount - 1) * PhomGameScreen.cardGap << 1 >> 1) + (i * PhomGameScreen.cardGap << 1) - offset;

					if (GameCanvas.screenHeight < 170) y = 3;
				}

				if (faceDown && mode == 2) {
					g.drawImage(cardBack, x, y, 20);
				} else {
					CardSize.drawCard(g, cards[i], x, y);

					// Outlines for the selected card and `yellowCard` appear only in the local
					// seat.
					if (mode == 0) {
						if (cards[i] == selectedCard) {
							g.setColor(14645504);
							g.drawRect(x, y, CardSize.cardWidth, CardSize.cardHeight);
						}

						if (cards[i] == yellowCard) {
							g.setColor(15015907);
							g.drawRect(x, y, CardSize.cardWidth, CardSize.cardHeight);
						}
					}

					if (selectedIndex == i && active) paintCursor(g);

				}
			}
		}
	}

	private int bounceDirection = 1;

	public final void paintCursor(final Graphics g) {

		// Rises to 5, then flips direction and falls back to 0 before rising again.
		if (bounceOffset < 5 && bounceDirection == 1) ++bounceOffset; else {
			if (bounceDirection == 1) 
				bounceDirection = -1; 

			--bounceOffset;

			if (bounceOffset == 0) bounceDirection = 1; 
		}

		// x matches the seat-0 card position without the narrow-screen offset; the cursor sits 3
		// px above the card's lifted top, and anchor 36 is BOTTOM|LEFT.
		g.drawImage(markerImage, handX + (selectedIndex * PhomGameScreen.cardGap << 1), handY - slotOffsets[selectedIndex] - bounceDirection - 3, 36);
	}

	public final void paint(final Graphics g, final int x, final int y) {
		super.paint(g, x, y);
	}

	public final void moveTo(final int[] cards) {
		this.cards = cards;

		cardCount = this.cards.length;
		// Rounds up to whole rows of three: 10 cards give 4 rows.
		rowCount = cardCount / 3;

		if (cardCount % 3 != 0) ++rowCount;

		switch (mode) {
			default: break;

			case 1: 
				return;

			case 0:
				// Centres the hand at two gaps per card, but never closer than 4 px to the left
				// edge.
				handX = GameCanvas.halfWidth - this.cards.length * PhomGameScreen.cardGap;

				if (handX < 4) handX = 4;

				totalWidth = cardCount * (PhomGameScreen.cardGap << 1);
				return;

			case 2: 
				totalWidth = this.cards.length * (PhomGameScreen.cardGap << 1);
		}
	}

	public final void addCard(final int card) {
		// Puts the card in the first -1 slot; if there is none, or no hand, the card is dropped
		// without notice.
		if (cards != null) {
			for (int i = 0; i < cards.length; ++i) {
				if (cards[i] == -1) {
					cards[i] = card;
					return;
				}
			}
		}
	}

	public final void sortCards() {
		if (cards != null) {
			// Sorts the existing array in place, highest second component first; components 3, 9
			// and 5 end up in the order 9, 5, 3.
			final int[] array = cards;
			final int length = array.length;

			// selection sort, descending by the second component of each card
			for (int i = 0; i < length - 1; ++i) {
				int n = i;
				for (int j = i + 1; j < length; ++j) {
					if (SlotPanel.splitIndex(array[j])[1] > SlotPanel.splitIndex(array[n])[1]) n = j;
				}

				final int tmp = array[i];
				array[i] = array[n];
				array[n] = tmp;
			}

			cards = array;
		}
	}

	public final void removeCards(final int[] array) {
		super.removeCards(array);

		if (array == null) return;

		final int n = array.length;
		// Every removed card must be present among the first `cardCount` cards; otherwise fewer
		// are skipped than `n` and writing into the shorter array throws.
		final int[] array2 = new int[cardCount - n];
		int j = 0;
		for (int i = 0; i < cardCount; ++i) {
			boolean found = false;
			for (int k = 0; k < n; ++k) {
				if (cards[i] == array[k]) {
					found = true;
					break;
				}
			}
			if (!found) 
				array2[j++] = cards[i];
		}

		// Drops every lift, which needs `slotOffsets` to hold at least 13 entries.
		for (int h = 0; h < 13; ++h)slotOffsets[h] = 0;

		cards = array2;
		cardCount -= n;
		selectedIndex = 0;
		// Re-centres the remaining hand around the screen middle.
		handX = GameCanvas.halfWidth - ((cardCount - 1) * PhomGameScreen.cardGap << 1 >> 1);
		totalWidth = cardCount * (PhomGameScreen.cardGap << 1);
	}

	public final void reset() {
		super.reset();

		// Only the active (local) panel returns to its start spot and is re-centred for a full
		// 13-card hand.
		if (active) {
			handX = startX;
			handY = startY;

			if (cards != null) cards = null;

			if (pending.size() > 0) pending.removeAllElements();

			clearSelection();

			cardCount = 13;
			handX = GameCanvas.halfWidth - ((cardCount - 1) * PhomGameScreen.cardGap << 1 >> 1);
			totalWidth = cardCount * (PhomGameScreen.cardGap << 1);
		}

		if (cards != null) cards = null;

		// Every panel gets a stopped 30-second countdown. `valueKey` is cleared so the next
		// `addAmount` records its amount again.
		countdown = 30;
		countingDown = false;
		markIndex = -1;
		valueKey = "";
		faceDown = false;

		selectedCard = yellowCard = -1;
	}

	public final void update() {
		super.update();

		// Counts down by wall-clock time rather than frames: one step once at least 1000 ms have
		// passed since `lastTick`.
		if (countingDown && countdown > 0 && System.currentTimeMillis() - lastTick >= 1000L) {
			if (countdown > 0) --countdown;
			lastTick = System.currentTimeMillis();
		}

		if (messageTimer > 0) {
			if (GameClient.frameCounter % 20 == 0) --messageTimer;
			if (messageTimer <= 0) messageLines = null;
		}
	}

	public final void setIconIndex(final int index) {
		currentPage = index;
		// Cuts the chosen avatar row, then moves the host-icon spot beside it for seats 1 to 3;
		// seat 0 keeps its spot.
		icon = Image.createImage(GameCanvas.avatarImage, 0, index * GameCanvas.avatarScale, GameCanvas.avatarImage.getWidth(), GameCanvas.avatarScale, 0);

		switch (mode) {
			default: break;

			case 1:
				leftX = GameCanvas.screenWidth - 28 - icon.getWidth();
				leftY = labelY + 8;
				break;
			case 2:
				leftX = GameCanvas.screenWidth - 28 - icon.getWidth();
				leftY = baseY + 8;
				break;
			case 3:
				leftX = icon.getWidth() + 4;
				leftY = baseY + 8;
		}
	}

	/**
	 * For seats 1 to 3, `i` must not be null, because its width is read at once.
	 */
	public final void setIcon(final Image i) {
		icon = i;

		switch (mode) {
			default: break;

			case 1:
				leftX = GameCanvas.screenWidth - 28 - icon.getWidth();
				leftY = labelY + 8;
				break;
			case 2:
				leftX = GameCanvas.screenWidth - 28 - icon.getWidth();
				leftY = baseY + 8;
				break;
			case 3:
				leftX = icon.getWidth() + 4;
				leftY = baseY + 8;
		}
	}

	public final void handleKey(final int keyCode) {
		super.handleKey(keyCode);

		if (cards != null) {
			if (cards == null) return;

			// Keys 14 and 15 move the cursor with wrap-around (5 cards: 0 back to 4, 4 on to 0).
			// Key 12 lifts the card 15 px and key 13 lowers it.
			if (keyCode == 14) {
				--selectedIndex;
				if (selectedIndex < 0) selectedIndex = cards.length - 1; 
			} else if (keyCode == 15) {
				selectedIndex = ++selectedIndex % cards.length;
			} else if (keyCode == 12) {
				if (slotOffsets[selectedIndex] == 0) slotOffsets[selectedIndex] = 15;
			} else if (keyCode == 13) {
				if (slotOffsets[selectedIndex] != 0) slotOffsets[selectedIndex] = 0;
			}
		}
	}

	/**
	 * Sets seat-specific coordinates for seats 1 to 3 (seat 0 is set in `place`). It also writes
	 * the seat's marker coordinate into `GameClient.board.scores`, and it needs `icon` to be set.
	 */
	public final void layout() {
		switch (mode) {
			default: break;

			case 1:
				align = 1;
				countX = GameCanvas.screenWidth - boxWidth / 2;
				panelHeight = 40;
				anchor = 40;

				markerX = GameCanvas.halfWidth + CardSize.cardWidth;
				baseY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 5 - icon.getWidth();
				anchorX = GameCanvas.screenWidth - 1;
				titleX = GameCanvas.screenWidth - TextRenderer.textWidth(name) / 2 - 2;
				titleY = baseY + 3;
				scoreX = GameCanvas.screenWidth - 2;

				scoreY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 20;

				countY = baseY - boxHeight - 17;
				GameClient.board.scores[1] = markerX;
				labelX = GameCanvas.screenWidth - 3;
				labelY = baseY - icon.getHeight() - 3;

				leftX = GameCanvas.screenWidth - 1 - icon.getWidth() / 2 - 8;
				leftY = labelY + 2;
				rightX = GameCanvas.screenWidth - 1 - icon.getWidth() / 2 + 8;
				rightY = labelY - 2;
				handY = ScreenLayout.topBarHeight + icon.getHeight() + 5;

				break;

			case 2:
				align = 1;
				panelHeight = 24;
				anchor = 24;
				countX = GameCanvas.screenWidth - boxWidth / 2;

				if (!CardSize.compact) {
					markerY = ScreenLayout.topBarHeight + 2 + boxHeight / 2;
				}

				anchorX = GameCanvas.screenWidth - 1;
				baseY = ScreenLayout.topBarHeight + 2;
				titleX = GameCanvas.screenWidth - TextRenderer.textWidth(name) - 3;
				titleY = baseY + icon.getHeight() + 3;
				scoreX = GameCanvas.screenWidth - 3;
				scoreY = titleY + 15;
				countY = 3;
				GameClient.board.scores[2] = markerY;
				labelX = GameCanvas.screenWidth - 1;
				labelY = baseY + icon.getHeight() + 8 + TextRenderer.lineHeight;

				leftX = GameCanvas.screenWidth - 1 - icon.getWidth() / 2 - 8;
				leftY = baseY - 1;
				rightX = GameCanvas.screenWidth - 1 - icon.getWidth() / 2 + 8;
				rightY = baseY - 16;

				break;

			case 3:
				align = 0;
				panelHeight = 20;
				anchor = 20;
				countX = boxWidth / 2;

				markerX = GameCanvas.halfWidth - (CardSize.cardWidth << 1);

				anchorX = 1;
				baseY = ScreenLayout.topBarHeight + 2;
				titleX = 3;
				titleY = baseY + icon.getHeight();
				scoreX = 3;
				scoreY = titleY + 13;
				countY = 3;
				GameClient.board.scores[3] = markerX;
				labelX = titleX;

				labelY = titleY + 6 + TextRenderer.lineHeight;
				icon.getWidth();
				icon.getHeight();
				leftX = 1 + icon.getWidth() / 2 - 8;
				leftY = baseY - 1;

				handY = labelY;
				rightX = 1 + icon.getWidth() / 2 - 8;
				rightY = baseY - 16;
		}
	}

	public final void setPosition(final int x, final int y) {
		// Re-places the panel with its current seat and active flag, then rebuilds the message and
		// hand layout.
		this.place(x, y, this.mode, active);
		layoutMessage();

		if (active) {

			measureHand();
		}
	}

	/** Re-measures the hand after a move; as SlotPanel.measureHand. */
	private void measureHand() {
		totalWidth = cardCount * (PhomGameScreen.cardGap << 1);
	}

	public final void place(final int x, final int y, final int position, final boolean active) {
		// Seat 0 ignores x and y and computes its own spot near the bottom of the screen; it
		// always marks the panel active.
		if (position == 0) {
			align = 0;

			if (cards != null) {
				handX = GameCanvas.halfWidth - cards.length * PhomGameScreen.cardGap;
			} else {
				handX = 4;
			}

			if (!CardSize.compact)
				handY = GameCanvas.screenHeight - CardSize.cardHeight * 3 / 2 + 5;
			else
				handY = GameCanvas.screenHeight - CardSize.cardWidth * 3 / 2;

			countX = SlotPanel.slotWidth / 2;

			startX = handX;
			startY = handY;

			this.active = true;

			markerY = GameCanvas.screenHeight / 2;
			anchorX = 1;
			baseY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 5 - 32;
			titleX = 3;
			titleY = baseY + 3;
			scoreX = 3;

			scoreY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 20;

			anchor = 36;

			countY = baseY - SlotPanel.slotHeight - 17;
			labelX = 1;

			labelY = baseY - icon.getHeight() - 2;
			panelHeight = 36;
			leftX = 1 + icon.getWidth() / 2 - 8;
			leftY = baseY - 34;

			rightX = 1 + icon.getWidth() / 2 - 8;
			rightY = baseY - 34;

		} else {
			// Other seats take x and y as the hand origin, remember the seat in `mode` and derive
			// the rest in `layout`.
			this.handX = x;
			this.handY = y;

			startX = handX;
			startY = handY;

			this.active = active;
			this.mode = position;

			layout();
		}
	}

	public final void showMessage(final String text) {
		setMessage(TextRenderer.wrapText(text, GameCanvas.halfWidth));

		// 10 ticks at one tick per 20 frames keep the bubble up for about 200 frames.
		messageTimer = 10;

		layoutMessage();
	}

	public final void layoutMessage() {
		if (messageLines != null) {
			// Seats 0 and 1 stack the bubble above the countdown text at 15 px per line; seats 2
			// and 3 put it just under the avatar.
			switch (mode) {
				default: break;

				case 0:
					messageX = 5;
					messageY = countY - messageLines.length * 15;
					break;
				case 1:
					messageX = GameCanvas.screenWidth - maxMessageWidth() - 10;
					messageY = countY - messageLines.length * 15 - 2;
					break;
				case 2:
					messageX = GameCanvas.screenWidth - maxMessageWidth() - 10;
					messageY = baseY + icon.getHeight() + 2;
					break;
				case 3:
					messageX = 2;
					messageY = baseY + icon.getHeight() + 2;
			}
		}
	}

	public final void setSpecialState(final int specialState) {
		markIndex = specialState;

		// States 5 and 6 show a fixed message and are remapped to 9 and 8.
		if (markIndex == 5) {
			showMessage("B\u1ecb ch\u00e1y r\u1ed3i, hu hu");
			markIndex = 9;
		} else if (markIndex == 6) {
			showMessage("\u0102n tr\u1eafng r\u1ed3i, he he");
			markIndex = 8;
		}
	}

	public final void addAmount(final long val) {
		// Only the first amount after a reset is stored, along with its text width.
		if (valueKey.equals("")) {
			valueKey = val + "";
			scoreWidth = measureText(val + "");
		}

		// `value` must hold digits or `Long.parseLong` throws. The total is floored at zero, so
		// "100" plus −250 becomes "0".
		long n = Long.parseLong(value) + val;
		if (n < 0L) n = 0L;

		value = n + "";
	}
}
