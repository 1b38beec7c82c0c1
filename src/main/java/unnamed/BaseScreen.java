/*
 * Provides a base menu screen for a MIDP (J2ME lcdui) client. It holds a list of focusable
 * MenuItem rows and draws chrome over them: a title bar, three soft-key labels, a modal dialog, a
 * pop-up menu, an emoticon picker and a scrolling notification ticker. Each frame handleInput
 * sends keys to the topmost open layer, in the order emoticon panel, dialog, pop-up, then the
 * focused item. paint draws the same layers from bottom to top. The flags dialogOpen, popupOpen
 * and emoticonPanelOpen are the state the two share, while the ticker queue and the images are
 * static and shared by all screens.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public class BaseScreen {
	/**
	 * posX/posY is the scroll offset of the screen's content. animatePosition eases it toward
	 * targetX/targetY, carries sub-pixel remainders in fracX/fracY, and clamps it to 0..maxX and
	 * 0..maxY.
	 */
	public int targetX, targetY, speedX, speedY;
	public int fracX, fracY, posX, posY;
	public int maxX, maxY;
	/**
	 * Focusable rows in order. selectedIndex indexes into this list and is -1 while no row has
	 * focus.
	 */
	public Vector items = new Vector();
	public int selectedIndex = -1;
	/**
	 * Screen soft-key commands. A focused item's own commands take precedence over them in both
	 * paint and handleInput.
	 */
	public Command2 leftCommand, rightCommand, centerCommand;
	public boolean popupOpen;
	/**
	 * Set to true whenever key 18 runs the right command. activateSelected closes the pop-up after
	 * its action only while this is true.
	 */
	private boolean closeAfterAction = true;
	/**
	 * Pop-up box geometry in screen coordinates, computed by layoutPopup.
	 */
	private int popupWidth, popupHeight, popupX, popupY;
	public DialogBox inputState = new DialogBox();
	private String[] popupItems;
	private Action[] popupActions;
	/**
	 * Highlighted pop-up row, 0-based. It wraps around in handleInput and closePopup resets it to
	 * 0.
	 */
	private int popupSelected;
	private Command2 emoticonCommand, panelCloseCommand, popupLeftCommand, popupRightCommand;
	public boolean dialogOpen;
	public boolean emoticonPanelOpen;
	/**
	 * While either dialogBlocking or dialogNotice is set, the 3 second timer in paint does not
	 * close a non-waiting dialog.
	 */
	private boolean dialogBlocking;
	public boolean dialogNotice;
	private Command2 dialogLeftCommand, dialogRightCommand, dialogCommand;
	public String statusText = "";
	public static Image emoticonSheet;
	/**
	 * Current x of the ticker text. The notify* fields are static, so every screen shares one
	 * ticker position.
	 */
	public static int notifyX;
	private static int notifyTextY = 2;
	public static int defaultCellWidth = 20;
	public static int defaultCellHeight = 20;
	public static Vector notifyQueue = new Vector();
	public String title = "";
	public static Image bubbleImage;
	private static Image bubbleTailImage;
	public static Image softKeyBarImage;
	/**
	 * Number of extra bubbleImage copies drawn across the title bar, 10 px apart.
	 */
	public static int titleTileCount = 0;
	public boolean touchLocked;
	/**
	 * showWaiting sets dialogStartTime for the 40 s network timeout, and showConfirm sets
	 * notifyStartTime for the 3 s auto-close.
	 */
	private long dialogStartTime, notifyStartTime;
	private static long networkTimeoutMs = 40000L;
	private static long noticeTimeoutMs = 3000L;
	public static int notifyWidth = 0;
	public static int notifyTargetX = 0;
	/**
	 * Eased scroll state for paintPlayerInfo, handled like posY: each call closes a quarter of the
	 * gap, with 4 fraction bits.
	 */
	public int scrollOffset, targetScrollOffset, maxScrollOffset, scrollVelocity, scrollFraction;
	public int marker;
	/**
	 * Stays -1 until the first touch, then caches the y of the first item for hit-testing in
	 * onPointerPressed.
	 */
	private int firstItemY;
	private int popupTextStartY;
	/**
	 * Emoticon cursor. gridIndex runs 0..24 row by row and is kept in step with gridRow and
	 * gridCol, each 0..4.
	 */
	private int gridRow;
	public int gridIndex;
	private int gridCol;
	private int cellWidth, cellHeight;
	/**
	 * Added to the cursor frame's y in paint.
	 */
	public static int gridOffsetY;
	private static String notifyText = "";
	/**
	 * Starts scrolling at zero, leaves firstItemY at -1 until a touch caches it, and sets 20x20
	 * emoticon cells.
	 */
	public BaseScreen() {
		int[] palette = new int[]{16762482, 16767391, 16777127, 16755063};
		scrollOffset = 0;
		targetScrollOffset = 0;
		maxScrollOffset = 0;
		firstItemY = -1;
		gridRow = 0;
		cellWidth = 20;
		cellHeight = 20;
	}
	public void onOpen() {
	}
	/**
	 * Loads each shared image only while it is still null, so repeat calls reload nothing. An
	 * exception stops the sequence and leaves the failing image and any after it unloaded. The
	 * soft-key bar is the loaded image tiled to the screen width and 25 px high.
	 */
	public static void loadImages() {
		try {
			if (BaseScreen.emoticonSheet == null) BaseScreen.emoticonSheet = ImageLoader.loadImage(40);
			if (bubbleImage == null) bubbleImage = ImageLoader.loadImage(44);
			if (bubbleTailImage == null) bubbleTailImage = ImageLoader.loadImage(21);
			if (BaseScreen.softKeyBarImage == null) BaseScreen.softKeyBarImage = GameCanvas.tileImage(GameCanvas.screenWidth, 25, ImageLoader.loadImage(45), null);
		}
		catch (Exception e) {
			System.out.println("error load image Smiley");
		}
	}
	public void animatePosition() {
		if (posX != targetX || posY != targetY) {
			// X closes about an eighth of the remaining gap per call and Y about a quarter,
			// keeping the low 6 and 4 bits as fractions. Example: a gap of 100 gives speedX 800, so
			// posX moves 12, and speedY 400, so posY moves 25.
			speedX = targetX - posX << 3;
			speedY = targetY - posY << 2;
			fracX = fracX + speedX;
			posX = posX + (fracX >> 6);
			fracX = fracX & 0x3f;
			fracY = fracY + speedY;
			posY = posY + (fracY >> 4);
			fracY = fracY & 0xf;
			if (posX < 0) posX = 0;
			if (posX >= maxX) posX = maxX;
			if (posY < 0) posY = 0;
			if (posY > maxY) posY = maxY;
		}
	}
	/**
	 * Draws the title bar only when title is non-empty. The title text is centred horizontally,
	 * with its y 15 px below the bar's top.
	 */
	public void paintBubble(Graphics graphics) {
		if (!title.equals("")) {
			graphics.setClip(posX, posY, GameCanvas.screenWidth, 30);
			graphics.setColor(0);
			// Anchors 20 and 24 are TOP | LEFT and TOP | RIGHT. The image is drawn at both edges
			// and titleTileCount times at 10 px steps. The clip is narrowed to a 30 px band while
			// drawing and widened afterwards.
			for(int tile=0;tile < titleTileCount;tile++) graphics.drawImage(bubbleImage, posX + tile * 10, posY, 20);
			graphics.drawImage(bubbleImage, posX, posY, 20);
			graphics.drawImage(bubbleImage, posX + GameCanvas.screenWidth, posY, 24);
			TextPainter.drawText(graphics, title, posX + GameCanvas.halfWidth - TextRenderer.stringWidth(title) / 2, posY + 15, Colors.titleText, Colors.titleShadow, 2);
			graphics.setClip(posX, posY, GameCanvas.screenWidth, GameCanvas.screenHeight + 10);
		}
	}
	public void paintOverlay(Graphics graphics) {
	}
	/**
	 * Draws in layers, with later ones on top: overlay, items, title, subclass content, soft-key
	 * bar and labels, then dialog, pop-up, emoticon panel and ticker. resetTranslate shifts
	 * everything by -posX,-posY, so items drawn at their own y scroll. Chrome adds posX/posY back
	 * so it stays fixed on screen.
	 */
	public void paint(Graphics graphics) {
		resetTranslate(graphics);
		paintOverlay(graphics);
		paintItems(graphics);
		paintBubble(graphics);
		paintContent(graphics);
		Graphics softkeyGraphics = graphics;
		BaseScreen screen = this;
		MenuItem selectedItem = null;
		Graphics pointerGraphics = softkeyGraphics;
		BaseScreen pointerScreen = screen;
		// Anchor 20 is TOP | LEFT. The bar's top sits 23 px above the bottom edge, so 2 px of the
		// 25 px image fall below the screen.
		pointerGraphics.drawImage(softKeyBarImage, pointerScreen.posX, pointerScreen.posY + GameCanvas.screenHeight - 23, 20);
		if (screen.dialogOpen) {
			Graphics dialogGraphics = softkeyGraphics;
			BaseScreen dialogScreen = screen;
			// Label y is screenHeight - 10 - lineHeight/2; with lineHeight 14 that is screenHeight
			// - 17. TextRenderer anchors 0, 1 and 2 go with the left, right and centre x positions
			// used here.
			if (screen.dialogCommand != null) TextRenderer.drawAnchoredText(dialogGraphics, dialogScreen.dialogCommand.label, GameCanvas.halfWidth + dialogScreen.posX, GameCanvas.screenHeight - 9 - (TextRenderer.lineHeight >> 1) + dialogScreen.posY - 1, 2);
			if (dialogScreen.dialogLeftCommand != null) TextRenderer.drawAnchoredText(dialogGraphics, dialogScreen.dialogLeftCommand.label, 4 + dialogScreen.posX, GameCanvas.screenHeight - 9 - (TextRenderer.lineHeight >> 1) + dialogScreen.posY - 1, 0);
			if (dialogScreen.dialogRightCommand != null) TextRenderer.drawAnchoredText(dialogGraphics, dialogScreen.dialogRightCommand.label, GameCanvas.screenWidth - 4 + dialogScreen.posX, GameCanvas.screenHeight - 9 - (TextRenderer.lineHeight >> 1) + dialogScreen.posY - 1, 1);
		}
		else if (screen.popupOpen) {
			Graphics popupGraphics = softkeyGraphics;
			BaseScreen popupScreen = screen;
			if (screen.popupLeftCommand != null) TextRenderer.drawAnchoredText(popupGraphics, popupScreen.popupLeftCommand.label, 4 + popupScreen.posX, GameCanvas.screenHeight - 9 - (TextRenderer.lineHeight >> 1) + popupScreen.posY - 1, 0);
			if (popupScreen.popupRightCommand != null) TextRenderer.drawAnchoredText(popupGraphics, popupScreen.popupRightCommand.label, GameCanvas.screenWidth - 4 + popupScreen.posX, GameCanvas.screenHeight - 9 - (TextRenderer.lineHeight >> 1) + popupScreen.posY - 1, 1);
		}
		else {
			if (screen.selectedIndex >= 0) selectedItem = (MenuItem)screen.items.elementAt(screen.selectedIndex);
			if (selectedItem != null) {
				// The focused item's own commands take the place of the screen's soft keys
				if (selectedItem.leftCommand != null && !screen.popupOpen) {
					MenuItem item = selectedItem;
					Graphics itemGraphics = softkeyGraphics;
					BaseScreen itemScreen = screen;
					// An item's leftCommand is drawn in the right slot and its rightCommand in the
					// left slot. This matches handleInput, where key 18 prefers item.leftCommand
					// and key 17 prefers item.rightCommand.
					TextRenderer.drawAnchoredText(itemGraphics, item.leftCommand.label, GameCanvas.screenWidth - 4 + itemScreen.posX, GameCanvas.screenHeight - 9 - (TextRenderer.lineHeight >> 1) + itemScreen.posY - 1, 1);
				}
				else screen.paintRightCommand(softkeyGraphics);
				if (selectedItem.centerCommand != null && !screen.popupOpen) {
					MenuItem item = selectedItem;
					Graphics itemGraphics = softkeyGraphics;
					BaseScreen itemScreen = screen;
					if (item.centerCommand != null) TextRenderer.drawAnchoredText(itemGraphics, item.centerCommand.label, GameCanvas.halfWidth + itemScreen.posX, GameCanvas.screenHeight - 9 - (TextRenderer.lineHeight >> 1) + itemScreen.posY - 1, 2);
				}
				else screen.paintCenterCommand(softkeyGraphics);
				if (selectedItem.rightCommand != null && !screen.popupOpen) {
					MenuItem item = selectedItem;
					Graphics itemGraphics = softkeyGraphics;
					BaseScreen itemScreen = screen;
					TextRenderer.drawAnchoredText(itemGraphics, item.rightCommand.label, 4 + itemScreen.posX, GameCanvas.screenHeight - 9 - (TextRenderer.lineHeight >> 1) + itemScreen.posY - 1, 0);
				}
				else screen.paintLeftCommand(softkeyGraphics);
			}
			else {
				screen.paintRightCommand(softkeyGraphics);
				screen.paintCenterCommand(softkeyGraphics);
				screen.paintLeftCommand(softkeyGraphics);
			}
		}
		// A waiting dialog (cursorVisible, set by showWaiting) that lasts over 40 s is replaced by
		// an error confirm on the current screen. Other dialogs close 3 s after notifyStartTime
		// unless showMessage or showNotice flagged them.
		if (dialogOpen) {
			if (System.currentTimeMillis() - dialogStartTime > networkTimeoutMs && PopupMenu.cursorVisible) {
				dialogOpen = false;
				GameClient.currentScreen.showConfirm("M\u1ea1ng \u0111ang c\u00f3 s\u1ef1 c\u1ed1,vui l\u00f2ng th\u1eed l\u1ea1i sau");
			}
			if (System.currentTimeMillis() - notifyStartTime > noticeTimeoutMs && !PopupMenu.cursorVisible && !dialogBlocking && !dialogNotice) dialogOpen = false;
			PopupMenu.paint(graphics);
		}
		// The highlight bar tracks popupSelected in 20 px rows starting at popupY + 2. Text rows
		// start at popupTextStartY with the same 20 px pitch.
		if (popupOpen) {
			Graphics menuGraphics = graphics;
			BaseScreen menuScreen = this;
			menuGraphics.setColor(Colors.panelColor);
			menuGraphics.fillRoundRect(menuScreen.popupX + menuScreen.posX, menuScreen.popupY + menuScreen.posY, menuScreen.popupWidth, menuScreen.popupHeight, 15, 15);
			menuGraphics.setColor(Colors.borderColor);
			menuGraphics.drawRoundRect(menuScreen.popupX + menuScreen.posX, menuScreen.popupY + menuScreen.posY, menuScreen.popupWidth, menuScreen.popupHeight, 15, 15);
			Graphics highlightGraphics = menuGraphics;
			BaseScreen highlightScreen = menuScreen;
			highlightGraphics.setColor(0);
			highlightGraphics.fillRoundRect(highlightScreen.popupX + 4 + highlightScreen.posX, highlightScreen.popupY + highlightScreen.popupSelected * 20 + highlightScreen.posY + 2, highlightScreen.popupWidth - 8, TextRenderer.lineHeight + 1, 6, 6);
			highlightGraphics.setColor(3114888);
			highlightGraphics.drawRoundRect(highlightScreen.popupX + 4 + highlightScreen.posX, highlightScreen.popupY + highlightScreen.popupSelected * 20 + highlightScreen.posY + 2, highlightScreen.popupWidth - 8, TextRenderer.lineHeight + 2, 6, 6);
			for(int loopIndex=0;loopIndex < highlightScreen.popupItems.length;loopIndex++) TextRenderer.drawAnchoredText(highlightGraphics, highlightScreen.popupItems[loopIndex], highlightScreen.popupX + 10 + highlightScreen.posX, highlightScreen.popupTextStartY + loopIndex * 20 + highlightScreen.posY - 1, 0);
		}
		if (emoticonPanelOpen) {
			Graphics panelGraphics = graphics;
			BaseScreen panelScreen = this;
			panelGraphics.setColor(16641486);
			panelGraphics.fillRect(0 + panelScreen.posX, GameCanvas.screenHeight - 138 + panelScreen.posY, 122, 120);
			panelGraphics.setColor(16762482);
			panelGraphics.drawRect(0 + panelScreen.posX, GameCanvas.screenHeight - 138 + panelScreen.posY, 122, 120);
			panelGraphics.setColor(52224);
			// The cursor frame is 24 px square at x 2 + gridCol * 24, matching the 24 px icon
			// pitch.
			panelGraphics.drawRect(2 + panelScreen.gridCol * 24 + panelScreen.posX, panelScreen.posY + BaseScreen.gridOffsetY + panelScreen.gridRow * 24, 24, 24);
			// 5x5 grid of emoticons taken from one horizontal sprite sheet
			int firstIcon = 0;
			int gridTop = GameCanvas.screenHeight - 114;
			int row = 0;
			for(;firstIcon < 25;firstIcon += 5,row += 1) {
				// Icon n is the cellWidth-wide slice at x = n * cellWidth on the sheet. Anchor 36
				// is BOTTOM | LEFT, so gridTop + row * 24 is each icon's bottom edge. Example: row
				// 1, column 2 is icon 7, taken from sheet x 140 and drawn at x 52.
				for(int column=0;column < 5;column++) panelGraphics.drawRegion(BaseScreen.emoticonSheet, (column + firstIcon) * panelScreen.cellWidth, 0, panelScreen.cellWidth, panelScreen.cellHeight, 0, 4 + column * 24 + panelScreen.posX, gridTop + row * 24 + panelScreen.posY, 36);
			}
		}
		// The clip is reset to a wide area before the ticker pill is drawn at the top of the
		// screen. The pill is 17 px high, and its text starts 8 px right of the pill's left edge.
		if (notifyQueue.size() > 0) {
			graphics.setClip(posX, posY, 500, 500);
			Graphics notifyGraphics = graphics;
			BaseScreen notifyScreen = this;
			notifyGraphics.setColor(15143);
			notifyGraphics.fillRoundRect(notifyX - 5 + notifyScreen.posX, 1 + notifyScreen.posY, BaseScreen.notifyWidth, 17, 9, 9);
			notifyGraphics.setColor(3114888);
			notifyGraphics.drawRoundRect(notifyX - 5 + notifyScreen.posX, 1 + notifyScreen.posY, BaseScreen.notifyWidth, 17, 9, 9);
			TextRenderer.drawText(notifyGraphics, notifyText, notifyX + 3 + notifyScreen.posX, notifyScreen.posY + BaseScreen.notifyTextY, 0);
		}
	}
	protected void paintContent(Graphics graphics) {
	}
	/**
	 * Skips items lying wholly outside the band from posY - 10 to posY + screenHeight -
	 * topBarHeight. The focused item gets its border painted before its body.
	 */
	protected void paintItems(Graphics graphics) {
		if (items != null) {
			int count = items.size();
			for(int loopIndex=0;loopIndex < count;loopIndex++) {
				MenuItem item;
				if ((item = (MenuItem)items.elementAt(loopIndex)).y + item.getHeight() >= posY - 10 && item.y <= posY + GameCanvas.screenHeight - ScreenLayout.topBarHeight) {
					if (loopIndex == selectedIndex) item.paintBorder(graphics);
					item.paint(graphics);
				}
			}
		}
	}
	private void paintRightCommand(Graphics graphics) {
		if (rightCommand != null) TextRenderer.drawAnchoredText(graphics, rightCommand.label, GameCanvas.screenWidth - 4 + posX, GameCanvas.screenHeight - 9 - (TextRenderer.lineHeight >> 1) + posY - 1, 1);
	}
	private void paintLeftCommand(Graphics graphics) {
		if (leftCommand != null) TextRenderer.drawAnchoredText(graphics, leftCommand.label, 4 + posX, GameCanvas.screenHeight - 9 - (TextRenderer.lineHeight >> 1) + posY - 1, 0);
	}
	private void paintCenterCommand(Graphics graphics) {
		if (centerCommand != null) TextRenderer.drawAnchoredText(graphics, centerCommand.label, GameCanvas.halfWidth + posX, GameCanvas.screenHeight - 9 - (TextRenderer.lineHeight >> 1) + posY - 1, 2);
	}
	/**
	 * Sets the item's parent to this screen and appends it, so the item's index is its insertion
	 * position.
	 */
	public final void addItem(MenuItem item) {
		item.parent = this;
		items.addElement(item);
	}
	/**
	 * Compares the focused item with the argument using equals. Returns false while nothing has
	 * focus.
	 */
	public final boolean isSelected(MenuItem item) {
		MenuItem itemObj;
		if (selectedIndex != -1 && (itemObj = (MenuItem)items.elementAt(selectedIndex)).equals(item)) return true;
		return false;
	}
	/**
	 * Focuses the first equal item, and only if the passed item is enabled. The item losing focus
	 * gets enabled = true before onFocus runs on the new one. Returns false when no item matches.
	 */
	public final boolean selectItem(MenuItem item) {
		MenuItem previousItem;
		if (items != null) {
			int count = items.size();
			for(int loopIndex=0;loopIndex < count;loopIndex++) if (item.equals(items.elementAt(loopIndex)) && item.enabled) {
				if (selectedIndex != -1) ((MenuItem)(previousItem = (MenuItem)items.elementAt(selectedIndex))).enabled = true;
				selectedIndex = loopIndex;
				((MenuItem)items.elementAt(selectedIndex)).onFocus();
				return true;
			}
		}
		return false;
	}
	/**
	 * Both methods wrap an action that receives this screen in a new command.
	 */
	public final Command2 createActionCommand(String text) {return new Command2(text, new RunPopupItemAction(this));}
	public final Command2 createBackCommand(String text) {return new Command2(text, new ClosePopupAction(this));}
	public void onTick() {
	}
	/**
	 * Stores the pop-up rows and their actions. popupHeight must be set before layoutPopup runs,
	 * because layoutPopup reads it. activateSelected indexes popupActions by row, so each row
	 * needs an action. This method neither opens the pop-up nor resets popupSelected.
	 */
	public final void setup(String[] popupItems, Action[] popupActions, Command2 popupLeftCommand, Command2 popupRightCommand, int layout) {
		this.popupItems = popupItems;
		popupHeight = popupItems.length * 20 + 1;
		layoutPopup(layout, popupItems);
		this.popupActions = popupActions;
		this.popupLeftCommand = popupLeftCommand;
		this.popupRightCommand = popupRightCommand;
	}
	/**
	 * Width is the widest label plus 20 px. Mode 1 aligns the box right, mode 0 puts it at x 3,
	 * and any other mode centres it. The box ends 26 px above the bottom, clearing the 25 px
	 * soft-key bar. Example: three rows give height 61, popupY = screenHeight - 87, and text rows
	 * from screenHeight - 83.
	 */
	private void layoutPopup(int layoutMode, String[] items) {
		int maxWidth = 0;
		for(int loopIndex=0;loopIndex < items.length;loopIndex++) {
			int width;
			if ((width = TextRenderer.stringWidth(items[loopIndex]) + 20) > maxWidth) maxWidth = width;
		}
		popupWidth = maxWidth;
		if (layoutMode == 1) popupX = GameCanvas.screenWidth - maxWidth - 1;
		else if (layoutMode == 0) popupX = 3;
		else popupX = GameCanvas.halfWidth - popupWidth / 2 - 1;
		popupY = GameCanvas.screenHeight - 26 - popupHeight;
		popupTextStartY = popupY + popupHeight / 2 - items.length * 20 / 2 + 4;
	}
	/**
	 * Re-lays the pop-up right-aligned with mode 1, whatever mode it was set up with. It skips the
	 * layout while popupX is still 0, as before any setup.
	 */
	public void onLayoutChanged(int newWidth, int newHeight) {
		if (popupX != 0) layoutPopup(1, popupItems);
	}
	/**
	 * Keeps popupItems but drops the actions, so activateSelected can be used again only after a
	 * new setup.
	 */
	public final void closePopup() {
		popupOpen = false;
		popupSelected = 0;
		popupActions = null;
		popupRightCommand = null;
		popupLeftCommand = null;
	}
	/**
	 * Runs the action of the highlighted row, then closes the pop-up if closeAfterAction is set.
	 * closePopup nulls popupActions, so a fresh setup must come before the next call.
	 */
	public final void activateSelected() {
		popupActions[popupSelected].execute();
		if (closeAfterAction) closePopup();
	}
	/**
	 * Removes the first equal item and steps selectedIndex back by one. A null item is ignored.
	 */
	public final void removeItem(MenuItem item) {
		if (item != null) {
			items.removeElement(item);
			selectedIndex--;
		}
	}
	/**
	 * Closes an input box: it gets its idle state back, leaves the screen, and no item keeps focus.
	 */
	public final void closeInput(DialogBox d) {
		d.enabled = true;
		removeItem(d);
		selectedIndex = -1;
	}
	/**
	 * Leaves this screen for the login screen, as after a registration form is sent.
	 */
	public void close() {
		GameClient.getInstance().removeScreen(this);
		GameClient.getInstance().openLoginScreen();
	}
	/**
	 * Called once per frame. pressedKeys entries are cleared once handled, so each press acts only
	 * once. heldKeys reach the focused item's onKey every frame while set. inputState[0] carries a
	 * pending value for the focused item. While a dialog is open the method returns early, so the
	 * ticker and onUpdateFrame pause.
	 */
	public void handleInput(boolean[] pressedKeys, boolean[] heldKeys, int[] inputState) {
		animatePosition();
		if (emoticonPanelOpen) {
			// Keys 15 and 14 step through the 25 cells in reading order with wrap-around, and 12
			// and 13 move one row without wrapping. Key 16 or 17 runs emoticonCommand and key 18
			// runs the close command. Example: from gridIndex 4 (row 0, column 4), key 15 gives
			// index 5, row 1, column 0; from index 24 it wraps to 0, row 0.
			if (pressedKeys[15]) {
				gridIndex = (gridIndex + 1) % 25;
				gridCol += 1;
				if (gridIndex % 5 == 0) {
					gridRow = (gridRow + 1) % 5;
					gridCol = 0;
				}
			}
			else if (pressedKeys[14]) {
				// Example: from index 5 (row 1, column 0), key 14 gives row 0, column 4, index 4.
				// From index 0 it wraps to 24.
				if (gridIndex % 5 == 0 && gridRow > 0) gridRow -= 1;
				if (gridCol > 0) gridCol -= 1;
				else gridCol = 4;
				gridIndex -= 1;
				if (gridIndex < 0) {
					gridIndex = 24;
					gridRow = 4;
					gridCol = 4;
				}
			}
			else if (pressedKeys[12]) {
				if (gridRow > 0) {
					gridRow -= 1;
					gridIndex -= 5;
				}
			}
			else if (pressedKeys[13]) {
				if (gridRow < 4) {
					gridRow += 1;
					gridIndex += 5;
				}
			}
			else if (pressedKeys[16] || pressedKeys[17]) {
				if (emoticonCommand != null && emoticonCommand.action != null) emoticonCommand.action.execute();
			}
			else if (pressedKeys[18] && panelCloseCommand != null && panelCloseCommand.action != null) panelCloseCommand.action.execute();
			// After the panel has handled its key, control still continues to the dialog check
			// below.
			GameCanvas.clearKeyPressed();
		}
		// A dialog takes keys 17, 18 and 16 for its left, right and centre commands and swallows
		// every other key. A command that is set must carry an action, because the action is
		// called without a check.
		if (dialogOpen) {
			if (pressedKeys[17]) {
				if (dialogLeftCommand != null) dialogLeftCommand.action.execute();
				pressedKeys[17] = false;
				return;
			}
			if (pressedKeys[18]) {
				if (dialogRightCommand != null) dialogRightCommand.action.execute();
				pressedKeys[18] = false;
				return;
			}
			if (pressedKeys[16]) {
				if (dialogCommand != null) dialogCommand.action.execute();
				pressedKeys[16] = false;
			}
			return;
		}
		// Turns the waiting-cursor flag off once no dialog is open.
		if (PopupMenu.cursorVisible) PopupMenu.cursorVisible = false;
		inputBlock: {
			// Key 18 runs the pop-up's right command, 12 and 13 move the highlight with
			// wrap-around, and 17 or 16 activate the highlighted row. Only one of these keys is
			// handled per frame.
			if (popupOpen) {
				if (pressedKeys[18]) {
					if (popupRightCommand != null && popupRightCommand.action != null) popupRightCommand.action.execute();
					pressedKeys[18] = false;
				}
				else if (pressedKeys[12]) {
					popupSelected -= 1;
					if (popupSelected < 0) popupSelected = popupItems.length - 1;
					pressedKeys[12] = false;
				}
				else if (pressedKeys[13]) {
					popupSelected = (popupSelected + 1) % popupItems.length;
					pressedKeys[13] = false;
				}
				else if (pressedKeys[17] || pressedKeys[16]) {
					activateSelected();
					pressedKeys[16] = false;
					pressedKeys[17] = false;
				}
			}
			else {
				if (selectedIndex >= 0) {
					// A pending value in inputState[0] goes to the focused item alone. The key
					// loop and the item refresh are then skipped for this frame.
					if (inputState[0] > 0) {
						((MenuItem)items.elementAt(selectedIndex)).handleKey(inputState[0]);
						inputState[0] = 0;
						GameCanvas.clearKeyPressed();
						break inputBlock;
					}
					// Each key 0..20 is offered to the focused item. If handleKey returns true,
					// the screen acts on the key too; if it returns false, the key is dropped.
					// Keys 12 and 13 then try to move focus, and 17, 18 and 16 run the screen
					// command unless the item supplies its own.
					for(int keyCode=0;keyCode < 21;keyCode++) {
						if (pressedKeys[keyCode]) {
							if (selectedIndex >= 0 && ((MenuItem)items.elementAt(selectedIndex)).handleKey(keyCode)) {
								((MenuItem)items.elementAt(selectedIndex)).holdCount = 0;
								if (keyCode == 12) {
									// Move focus to the previous item accepting the key, or stay put
									int key = keyCode;
									BaseScreen screen = this;
									int candidate = selectedIndex;
									// Candidates are probed with handleKey(12). Reaching index -1
									// restores the current index, so focus stays put and onFocus
									// runs again on the same item.
									do {
										candidate -= 1;
										if (candidate == -1) {
											candidate = screen.selectedIndex;
											break;
										}
									}
									while (!((MenuItem)screen.items.elementAt(candidate)).handleKey(key));
									if (screen.selectedIndex != -1) {
										MenuItem previousItem;
										((MenuItem)(previousItem = (MenuItem)screen.items.elementAt(screen.selectedIndex))).enabled = true;
									}
									screen.selectedIndex = candidate;
									if (screen.selectedIndex != -1) ((MenuItem)screen.items.elementAt(screen.selectedIndex)).onFocus();
									pressedKeys[keyCode] = false;
								}
								else if (keyCode == 13) {
									// Move focus to the next item accepting the key, or stay put
									int key = keyCode;
									BaseScreen screen = this;
									int candidate = selectedIndex;
									// Reaching items.size() ends the search the same way, keeping
									// the current item.
									do {
										candidate += 1;
										if (candidate == screen.items.size()) {
											candidate = screen.selectedIndex;
											break;
										}
									}
									while (!((MenuItem)screen.items.elementAt(candidate)).handleKey(key));
									if (screen.selectedIndex != -1) {
										MenuItem previousItem;
										((MenuItem)(previousItem = (MenuItem)screen.items.elementAt(screen.selectedIndex))).enabled = true;
									}
									screen.selectedIndex = candidate;
									if (screen.selectedIndex != -1) {
										MenuItem nextItem;
										((MenuItem)(nextItem = (MenuItem)screen.items.elementAt(screen.selectedIndex))).onFocus();
									}
									pressedKeys[keyCode] = false;
								}
								else if (keyCode == 17) {
									// Key 17 falls back to the screen's leftCommand, and a focused
									// item's rightCommand overrides it.
									Action action = null;
									if (leftCommand != null) action = leftCommand.action;
									if (selectedIndex >= 0) {
										MenuItem item;
										if ((item = (MenuItem)items.elementAt(selectedIndex)).rightCommand != null) action = item.rightCommand.action;
									}
									if (action != null) action.execute();
									pressedKeys[keyCode] = false;
								}
								else if (keyCode == 18) {
									// Key 18 takes the screen's rightCommand, and the item's
									// leftCommand overrides it.
									Action action = null;
									if (rightCommand != null) {
										action = rightCommand.action;
										closeAfterAction = true;
									}
									if (selectedIndex >= 0) {
										MenuItem item;
										if ((item = (MenuItem)items.elementAt(selectedIndex)).leftCommand != null) action = item.leftCommand.action;
									}
									if (action != null) action.execute();
									pressedKeys[keyCode] = false;
								}
								else if (keyCode == 16) {
									Action action = null;
									if (centerCommand != null) action = centerCommand.action;
									if (selectedIndex >= 0) {
										MenuItem item;
										if ((item = (MenuItem)items.elementAt(selectedIndex)).centerCommand != null) action = item.centerCommand.action;
									}
									if (action != null) action.execute();
									pressedKeys[keyCode] = false;
								}
							}
							else pressedKeys[keyCode] = false;
						}
						// Held keys reach the focused item through onKey every frame, whether or
						// not handleKey accepted a press.
						if (heldKeys[keyCode] && selectedIndex >= 0) ((MenuItem)items.elementAt(selectedIndex)).onKey(keyCode);
					}
				}
				else if (pressedKeys[17]) {
					Action action = null;
					if (leftCommand != null) action = leftCommand.action;
					if (action != null) action.execute();
					pressedKeys[17] = false;
				}
				else if (pressedKeys[18]) {
					Action action = null;
					if (rightCommand != null) {
						action = rightCommand.action;
						closeAfterAction = true;
					}
					if (selectedIndex >= 0) {
						MenuItem item;
						if ((item = (MenuItem)items.elementAt(selectedIndex)).leftCommand != null) action = item.leftCommand.action;
					}
					if (action != null) action.execute();
					pressedKeys[18] = false;
				}
				else if (pressedKeys[16]) {
					if (centerCommand != null && centerCommand.action != null) centerCommand.action.execute();
					pressedKeys[16] = false;
				}
				int itemCount;
				// Every item refreshes once per frame while no pop-up is open and no pending
				// inputState value was consumed.
				if ((itemCount = items.size()) > 0) for(int loopIndex=0;loopIndex < itemCount;loopIndex++) {
					MenuItem item;
					(item = (MenuItem)items.elementAt(loopIndex)).refresh();
				}
			}
		}
		// The head of notifyQueue scrolls left 2 px per frame from past the right edge until it
		// drops to posX - notifyTargetX or below. It is then removed and the next message can
		// start. notifyX equal to notifyTargetX marks a message about to start, and the 1 px step
		// after resetNotify moves it off that mark.
		if (notifyQueue != null && notifyQueue.size() > 0) {
			BaseScreen screen = this;
			if (notifyQueue != null && notifyQueue.size() > 0) {
				// Scroll the current notification from the right edge until it leaves the screen
				notifyTargetX = GameCanvas.screenWidth + BaseScreen.notifyWidth / 2 + 20 + screen.posX;
				if (BaseScreen.notifyX == BaseScreen.notifyTargetX) {
					BaseScreen.notifyText = (String)BaseScreen.notifyQueue.elementAt(0);
					screen.resetNotify();
					BaseScreen.notifyX--;
				}
				else if (BaseScreen.notifyX > screen.posX - BaseScreen.notifyTargetX) BaseScreen.notifyX = BaseScreen.notifyX - 2;
				else {
					BaseScreen.notifyX = BaseScreen.notifyTargetX;
					BaseScreen.notifyQueue.removeElementAt(0);
					BaseScreen.notifyText = "";
				}
			}
			else {
				BaseScreen.notifyX = BaseScreen.notifyTargetX;
				BaseScreen.notifyText = "";
				BaseScreen.notifyTargetX = 0;
			}
		}
		onUpdateFrame();
	}
	/**
	 * Sizes the pill 10 px wider than notifyText and parks it just beyond the right edge. Call it
	 * after notifyText is set.
	 */
	public final void resetNotify() {
		BaseScreen.notifyWidth = TextRenderer.stringWidth(BaseScreen.notifyText) + 10;
		BaseScreen.notifyX = BaseScreen.notifyTargetX = GameCanvas.screenWidth + BaseScreen.notifyWidth / 2 + 20 + posX;
	}
	/**
	 * A touch becomes key 12, 16 or 13 by comparing the touched row with the focused one. This
	 * applies only above the bottom bar, with no pop-up or dialog open and some item focused. The
	 * focused item must accept the key first. A fire then goes to the touched item if it is
	 * clickable, and a move also needs the touched item to accept the key. onPointerTouch runs in
	 * every case.
	 */
	public void onPointerPressed(int pointerX, int pointerY) {
		if (!popupOpen && !dialogOpen && pointerY < GameCanvas.screenHeight - ScreenLayout.topBarHeight - 2) {
			int touchY = pointerY;
			int touchX = pointerX;
			BaseScreen screen = this;
			if (selectedIndex != -1) {
				if (screen.firstItemY == -1) screen.firstItemY = ((MenuItem)screen.items.elementAt(0)).y;
				int itemCount = screen.items.size();
				int lastItemBottom = ((MenuItem)screen.items.elementAt(itemCount - 1)).y + ((MenuItem)screen.items.elementAt(itemCount - 1)).getHeight();
				int touchedIndex;
				// itemIndexAt works in item coordinates, so the scroll offset posY is added to the
				// touch y.
				if (touchY >= screen.firstItemY && touchY <= lastItemBottom && (touchedIndex = screen.itemIndexAt(touchX, touchY + screen.posY)) != -1) {
					if (touchedIndex >= itemCount) touchedIndex = itemCount - 1;
					// Translate the touch into an up, down or fire key for the focused item
					int keyCode = 13;
					if (touchedIndex < screen.selectedIndex) keyCode = 12;
					else if (touchedIndex == screen.selectedIndex) keyCode = 16;
					if (((MenuItem)screen.items.elementAt(screen.selectedIndex)).handleKey(keyCode)) {
						if (keyCode == 16) {
							if (((MenuItem)screen.items.elementAt(touchedIndex)).clickable) {
								System.err.println(new StringBuffer().append("FIRE ").append(keyCode).toString());
								((MenuItem)screen.items.elementAt(touchedIndex)).fire();
								screen.selectedIndex = touchedIndex;
							}
						}
						else if (((MenuItem)screen.items.elementAt(touchedIndex)).handleKey(keyCode)) {
							MenuItem previousItem;
							((MenuItem)(previousItem = (MenuItem)screen.items.elementAt(screen.selectedIndex))).enabled = true;
							screen.selectedIndex = touchedIndex;
							((MenuItem)screen.items.elementAt(screen.selectedIndex)).onFocus();
						}
					}
				}
			}
		}
		onPointerTouch(pointerX, pointerY);
	}
	/**
	 * Soft-key zones from ScreenLayout set key 17, 18 or 16 in GameCanvas.keyPressedEvents for a
	 * later input pass. On an open pop-up, a first tap on a row highlights it and a second tap on
	 * the same row runs it. A tap right of the box and above its top closes it. Example: with
	 * popupTextStartY 200, y 245 hits row 2.
	 */
	public final void onPointerTouch(int touchX, int touchY) {
		if (ScreenLayout.getZone(touchX, touchY) == 1) GameCanvas.keyPressedEvents[17] = true;
		else if (ScreenLayout.getZone(touchX, touchY) == 2) GameCanvas.keyPressedEvents[18] = true;
		else if (ScreenLayout.getZone(touchX, touchY) == 0) GameCanvas.keyPressedEvents[16] = true;
		if (popupOpen && !dialogOpen) {
			if (touchX >= popupX && touchX <= popupX + popupWidth + 10 + posX) {
				System.out.println(new StringBuffer().append("y ").append(touchY).append(" beginY ").append(popupTextStartY).toString());
				int touchedRow;
				if (touchY >= popupTextStartY && touchY < popupTextStartY + popupItems.length * 20) {
					if ((touchedRow = (touchY - popupTextStartY) / 20) != popupSelected) popupSelected = touchedRow;
					else activateSelected();
				}
			}
			if (touchX > popupWidth + popupX && touchY < popupY) closePopup();
		}
	}
	/**
	 * Returns the first item whose range from y to y + height, both ends included, contains
	 * pointerY, or -1 if none does. At a shared edge the earlier item wins.
	 */
	public int itemIndexAt(int pointerX, int pointerY) {
		int count = items.size();
		for(int loopIndex=0;loopIndex < count;loopIndex++) {
			int top;
			int bottom = (top = ((MenuItem)items.elementAt(loopIndex)).y) + ((MenuItem)items.elementAt(loopIndex)).getHeight();
			if (pointerY >= top && pointerY <= bottom) return loopIndex;
		}
		return -1;
	}
	protected void onUpdateFrame() {
	}
	/**
	 * Shows the please-wait text with no commands and starts the 40 s timer checked in paint.
	 * cursorVisible marks this dialog as the waiting kind.
	 */
	public final void showWaiting() {
		String[] lines;
		PopupMenu.show(lines = TextRenderer.wrapWords(Labels.getPleaseWait(), GameCanvas.screenWidth - 20), true, 0);
		PopupMenu.cursorVisible = true;
		dialogOpen = true;
		dialogCommand = null;
		dialogLeftCommand = null;
		dialogRightCommand = null;
		dialogStartTime = System.currentTimeMillis();
	}
	/**
	 * Sets dialogBlocking, which keeps the 3 s auto-close in paint from applying. The three
	 * commands map to keys 17, 18 and 16.
	 */
	public final void showMessage(String message, Command2 leftCommand, Command2 rightCommand, Command2 centerCommand) {
		String[] lines;
		PopupMenu.show(lines = TextRenderer.wrapLines(message, GameCanvas.screenWidth - 20), true, 0);
		dialogBlocking = true;
		dialogLeftCommand = leftCommand;
		dialogRightCommand = rightCommand;
		dialogCommand = centerCommand;
		PopupMenu.cursorVisible = false;
		dialogOpen = true;
	}
	/**
	 * The close command is created once and reused on later openings. The passed command runs on
	 * key 16 or 17 while the panel is open.
	 */
	public final void openEmoticonPanel(Command2 command) {
		emoticonPanelOpen = true;
		emoticonCommand = command;
		if (panelCloseCommand == null) panelCloseCommand = new Command2(Labels.getClose(), new ClearTipFlagAction(this));
	}
	/**
	 * Starts notifyStartTime, so the box closes by itself after 3 s unless dialogBlocking or
	 * dialogNotice is set. paint also uses this for the network timeout message.
	 */
	public final void showConfirm(String message) {
		String[] lines;
		PopupMenu.show(lines = TextRenderer.wrapLines(message, GameCanvas.screenWidth - 20), true, 0);
		dialogRightCommand = null;
		dialogLeftCommand = null;
		notifyStartTime = System.currentTimeMillis();
		dialogCommand = new Command2(Labels.getClose(), new ResumeGameAction(this));
		PopupMenu.cursorVisible = false;
		dialogOpen = true;
	}
	/**
	 * Takes lines that are already split and sets dialogNotice, so the box stays open until key 16
	 * closes it.
	 */
	public final void showNotice(String[] message) {
		PopupMenu.show(message, true, 0);
		dialogRightCommand = null;
		dialogLeftCommand = null;
		dialogNotice = true;
		dialogCommand = new Command2(Labels.getClose(), new ResumeAfterPauseAction(this));
		PopupMenu.cursorVisible = false;
		dialogOpen = true;
	}
	/**
	 * Shows wrapped text with a single centre command on key 16.
	 */
	public final void showDialog(String message, Command2 command) {
		String[] lines;
		PopupMenu.show(lines = TextRenderer.wrapLines(message, GameCanvas.screenWidth - 20), true, 0);
		dialogRightCommand = null;
		dialogLeftCommand = null;
		dialogCommand = command;
		PopupMenu.cursorVisible = false;
		dialogOpen = true;
	}
	/**
	 * Undoes any current translation first, then shifts by -posX, -posY, so translations do not
	 * build up across frames.
	 */
	public void resetTranslate(Graphics graphics) {
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.translate(-posX, -posY);
	}
	/**
	 * Integer.MIN_VALUE comes back negative, because its negation overflows.
	 */
	public static int abs(int value) {
		if (value > 0) return value;
		return -value;
	}
	/**
	 * Sets the horizontal scroll target and resets posX to 0, so the next animatePosition calls
	 * ease toward initialX from the left.
	 */
	public final void setViewport(int maxWidth, int maxHeight, int initialX) {
		targetX = initialX;
		maxX = maxHeight;
		posX = 0;
	}
	/**
	 * Eases scrollOffset like posY and clamps it to 0..maxScrollOffset + 20. It then draws the
	 * profile as rows 19 px apart, shifted up by scrollOffset. Six fixed rows come first, with
	 * placeholder text for an empty message. Each name then adds a centred heading and four
	 * counters from board[i][0..3].
	 */
	public final void paintPlayerInfo(Graphics graphics, PlayerProfile playerInfo, int textX, int textY, int messageX) {
		if (scrollOffset != targetScrollOffset) {
			scrollVelocity = targetScrollOffset - scrollOffset << 2;
			scrollFraction += scrollVelocity;
			scrollOffset += scrollFraction >> 4;
			scrollFraction &= 0xf;
			if (scrollOffset < 0) scrollOffset = 0;
			if (scrollOffset > maxScrollOffset + 20) scrollOffset = maxScrollOffset + 20;
		}
		TextRenderer.drawText(graphics, new StringBuffer().append("T\u00ean: ").append(playerInfo.fullName).toString(), 3, textY - scrollOffset, 0);
		textY += 19;
		TextRenderer.drawText(graphics, playerInfo.message.equals("") ? "Ch\u01b0a \u0111\u1eb7t th\u00f4ng \u0111i\u1ec7p" : playerInfo.message, messageX + 4, textY - scrollOffset, 0);
		textY += 19;
		TextRenderer.drawText(graphics, new StringBuffer().append("T.kho\u1ea3n: ").append(playerInfo.account).toString(), 3, textY - scrollOffset, 0);
		textY += 19;
		TextRenderer.drawText(graphics, new StringBuffer().append("Ti\u1ec1n: ").append(playerInfo.money).toString(), 3, textY - scrollOffset, 0);
		textY += 19;
		TextRenderer.drawText(graphics, new StringBuffer().append("G.t\u00ednh: ").append(playerInfo.gender).toString(), 3, textY - scrollOffset, 0);
		textY += 19;
		TextRenderer.drawText(graphics, new StringBuffer().append("Lv: ").append(playerInfo.level).toString(), 3, textY - scrollOffset, 0);
		textY += 19;
		if (playerInfo.names != null) for (int loopIndex=0;loopIndex < playerInfo.names.length;loopIndex++) {
			TextRenderer.drawTextCentered(graphics, playerInfo.names[loopIndex], GameCanvas.halfWidth, textY - scrollOffset, 2);
			textY += 19;
			TextRenderer.drawText(graphics, new StringBuffer().append("Th\u1eafng: ").append(playerInfo.board[loopIndex][0]).toString(), 2, textY - scrollOffset, 0);
			textY += 19;
			TextRenderer.drawText(graphics, new StringBuffer().append("Thua: ").append(playerInfo.board[loopIndex][1]).toString(), 2, textY - scrollOffset, 0);
			textY += 19;
			TextRenderer.drawText(graphics, new StringBuffer().append("H\u00f2a: ").append(playerInfo.board[loopIndex][2]).toString(), 2, textY - scrollOffset, 0);
			textY += 19;
			TextRenderer.drawText(graphics, new StringBuffer().append("B\u1ecf cu\u1ed9c: ").append(playerInfo.board[loopIndex][3]).toString(), 2, textY - scrollOffset, 0);
			textY += 19;
		}
	}
}
