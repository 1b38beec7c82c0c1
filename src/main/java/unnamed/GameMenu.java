/*
 * Game selection grid: a title image above one icon per entry of gameNames, on a 60 px column and
 * 75 px row pitch. The selection lives in the static selectedIndex6, columnIndex and rowIndex,
 * which SelectGameAction and the top-list action also read. Keys and taps move the selection and
 * set targetY, and animatePosition eases the scroll after every handleInput call. SelectGameAction
 * runs gameActions[selectedIndex6], whose entries match gameNames index by index. Grid metrics
 * depend on the screen width and are recomputed in onLayoutChanged.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class GameMenu extends BaseScreen {

	static String[]	gameNames	= { "Phỏm", "Tiến Lên", "Xì Tố", "TLMB", "Ba cây" };
	static Action[] gameActions;
	/**
	 * Selected game index; each key or tap move caps it at gameNames.length − 1.
	 */
	public static int		selectedIndex6;
	public static int		columnIndex;
	public static int		rowIndex;
	private static Image		itemIcons;
	private static Image		titleImage;
	private int				columnCount	= 3;
	private int				rowCount		= 3;
	private int				pageCount	= 0;
	private int				pageOverlap	= 0;
	private int				pageOffset;
	private int				itemWidth		= 70;

	public GameMenu() {
		this.title = "Chọn game";
		// Example on a 176 px screen: pageCount 176 / 70 + 1 = 3, pageOffset 58 − 40 = 18,
		// pageOverlap 3 / 2 rounded up to 2, columnCount 2, rowCount 3.
		this.pageCount = GameCanvas.screenWidth / this.itemWidth + 1;
		this.pageOffset = GameCanvas.screenWidth / this.pageCount - 40;
		// 3 divided by pageCount − 1, rounded up; this needs pageCount of at least 2, that is a
		// screen at least 70 px wide.
		this.pageOverlap = 3 / (this.pageCount - 1);
		if (3 % (this.pageCount - 1) != 0) {
			++this.pageOverlap;
		}
		// One column per 60 px, and rowCount is the game count divided by it, rounded up; 240 px
		// gives 4 columns and 2 rows.
		this.columnCount = GameCanvas.screenWidth / 60;
		if (gameNames.length % this.columnCount == 0) {
			this.rowCount = gameNames.length / this.columnCount;
		} else {
			this.rowCount = gameNames.length / this.columnCount + 1;
		}
		// Created only once and shared; entry 0 is SkipAction, and entries 1 to 4 send bytes 1 to
		// 4.
		if (gameActions == null) {
			gameActions = new Action[gameNames.length];
			gameActions[0] = new SkipAction(this);
			gameActions[1] = new CommandOneAction(this);
			gameActions[2] = new CommandTwoAction(this);
			gameActions[3] = new CommandThreeAction(this);
			gameActions[4] = new CommandFourAction(this);
		}
		super.leftCommand = new Command2(Labels.getSelect(), new SelectGameAction(this));
		super.rightCommand = new Command2(Labels.getExit(), new ReloadAction2(this));
		super.centerCommand = new Command2("", new SelectGameAltAction(this));
		// onOpen reads titleImage, so the static block must have loaded it.
		this.onOpen();
	}

	public final void onOpen() {
		this.targetX = 0;
		super.posX = 0;
		this.targetY = 0;
		super.posY = 0;
		// Example: 3 rows, a 208 px screen, topBarHeight 20 and a 30 px title give 240 − 208 + 40
		// + 17 + 45 = 134.
		super.maxY = this.rowCount * 80 - GameCanvas.screenHeight + (ScreenLayout.topBarHeight << 1) + 17 + titleImage.getHeight() * 3 / 2;
		if (super.maxY < 0) {
			super.maxY = 0;
		}
	}

	public final void paintBubble(Graphics graphics) {

	}

	public final void paint(Graphics graphics) {
		super.paint(graphics);
	}

	protected final void paintContent(Graphics graphics) {
		int n = titleImage.getHeight() + 10;
		graphics.setClip(super.posX, super.posY + 2, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// Clears any translation, then shifts by −posX, −posY so the title and grid scroll;
		// anchors 17 and 20 are Graphics HCENTER|TOP and TOP|LEFT.
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.translate(-super.posX, -super.posY);
		graphics.drawImage(titleImage, GameCanvas.halfWidth, 10, 17);
		int n2 = 0;
		int n3 = 0;
		// Left edge that centres columnCount icons 36 px wide with 24 px gaps: 176 px with 2
		// columns gives 88 − 36 − 12 = 40, so icons sit at x 40 and 100.
		int n4 = GameCanvas.halfWidth - this.columnCount * 36 / 2 - (this.columnCount - 1) * 24 / 2;
		int n5 = ScreenLayout.topBarHeight;
		for (int i = 0; i < gameNames.length; ++i) {
			// Icon i is cell i of a vertical strip of 36 × 41 px cells.
			graphics.drawRegion(itemIcons, 0, i * 41, 36, 41, 0, n4 + n2 * 60, n + n5 + n3 * 75, 20);
			if (i == selectedIndex6) {
				// Cursor drawn 3 px up and left of the selected icon.
				graphics.drawImage(ImageCache2.cursorImage, n4 + n2 * 60 - 3, n + n5 + n3 * 75 - 3, 20);
			}
			TextRenderer.drawText(graphics, gameNames[i], n4 + n2 * 60 + 21, n + n5 + n3 * 75 + 45, 2);
			++n2;
			if (n2 >= this.columnCount) {
				n2 = 0;
				++n3;
			}
		}
		graphics.setClip(super.posX, super.posY + ScreenLayout.topBarHeight + 3, GameCanvas.screenWidth, n + GameCanvas.screenHeight + 50);
	}

	public final void handleInput(boolean[] array, boolean[] array2, int[] array3) {
		// Keys 15 and 14 step the column and 13 and 12 the row, each wrapping. The index is row ×
		// columnCount + column; past the last game it is capped and the column recomputed, so with
		// 3 columns, row 1, column 2 gives 5, capped to 4, column 1.
		if (!super.dialogOpen && !super.popupOpen) {
			if (array[15]) {
				array[15] = false;
				columnIndex = (columnIndex + 1) % this.columnCount;
				selectedIndex6 = rowIndex * this.columnCount + columnIndex;
				if (selectedIndex6 > gameNames.length - 1) {
					selectedIndex6 = gameNames.length - 1;
					columnIndex = selectedIndex6 - rowIndex * this.columnCount;
				}
			} else if (array[14]) {
				array[14] = false;
				if (--columnIndex < 0) {
					columnIndex = this.columnCount - 1;
				}
				selectedIndex6 = rowIndex * this.columnCount + columnIndex;
				if (selectedIndex6 > gameNames.length - 1) {
					selectedIndex6 = gameNames.length - 1;
					columnIndex = selectedIndex6 - rowIndex * this.columnCount;
				}
			} else if (array[12]) {
				array[12] = false;
				if (--rowIndex < 0) {
					rowIndex = this.rowCount - 1;
				}
				selectedIndex6 = rowIndex * this.columnCount + columnIndex;
				if (selectedIndex6 > gameNames.length - 1) {
					selectedIndex6 = gameNames.length - 1;
					columnIndex = selectedIndex6 - rowIndex * this.columnCount;
				}
				// Only row moves set targetY; it may exceed maxY, which animatePosition enforces.
				this.targetY = (rowIndex + 1) * 80 - GameCanvas.halfHeight + ScreenLayout.topBarHeight;
			} else if (array[13]) {
				array[13] = false;
				rowIndex = (rowIndex + 1) % this.rowCount;
				selectedIndex6 = rowIndex * this.columnCount + columnIndex;
				if (selectedIndex6 > gameNames.length - 1) {
					selectedIndex6 = gameNames.length - 1;
					columnIndex = selectedIndex6 - rowIndex * this.columnCount;
				}
				this.targetY = (rowIndex + 1) * 80 - GameCanvas.halfHeight + ScreenLayout.topBarHeight;
			}
		}
		super.handleInput(array, array2, array3);
		// Easing advances once per handleInput call.
		this.animatePosition();
	}

	public final void animatePosition() {
		// Y moves a quarter of the gap per call: a 100 px gap adds 400 to fracY and moves 25,
		// keeping the low 4 bits. X adds the gap × 32 and shifts by 10, about 1/32 of it, also
		// keeping the low 4 bits. Both are clamped into [0, max].
		if (super.posX != this.targetX || super.posY != this.targetY) {
			this.speedX = this.targetX - super.posX << 5;
			this.speedY = this.targetY - super.posY << 2;
			super.fracX += this.speedX;
			super.posX += super.fracX >> 10;
			super.fracX &= 0xF;
			super.fracY += this.speedY;
			super.posY += super.fracY >> 4;
			super.fracY &= 0xF;
			if (super.posX < 0) {
				super.posX = 0;
			}
			if (super.posX > super.maxX) {
				super.posX = super.maxX;
			}
			if (super.posY < 0) {
				super.posY = 0;
			}
			if (super.posY > super.maxY) {
				super.posY = super.maxY;
			}
		}
	}

	public final void onPointerPressed(int n, int n2) {
		super.onPointerPressed(n, n2);
		if (!super.popupOpen && !super.dialogOpen) {
			// Taps above the grid or on the bottom bar are ignored. The column is counted from a
			// left edge of halfWidth − 30 × columnCount + 10, and the row from y plus posY below
			// the title; 176 px with 2 columns gives edge 38, so x 110 is column 1.
			final int n3 = ScreenLayout.topBarHeight + 4 + titleImage.getHeight() + 10;
			final int n4 = GameCanvas.halfWidth - this.columnCount * 30 + 10;
			if (n2 < n3 || n2 >= GameCanvas.screenHeight - ScreenLayout.topBarHeight - 2) {
				return;
			}
			columnIndex = (n - n4) / 60;
			rowIndex = (n2 + super.posY - n3) / 75;
			// Only a tap inside the rows changes the selection and scroll target, capped at the
			// last game.
			if (rowIndex <= this.rowCount - 1) {
				selectedIndex6 = rowIndex * this.columnCount + columnIndex;
				if (selectedIndex6 >= gameNames.length) {
					selectedIndex6 = gameNames.length - 1;
				}
				this.targetY = rowIndex * 80 - GameCanvas.halfHeight + ScreenLayout.topBarHeight;
			}
			// The cursor follows the selection, also after a tap on an empty cell or below the grid.
			columnIndex = selectedIndex6 % this.columnCount;
			rowIndex = selectedIndex6 / this.columnCount;
		}
	}

	public final void onLayoutChanged(final int n, final int n2) {
		super.onLayoutChanged(n, n2);
		// Repeats the constructor's page and grid metrics for the new size, puts the cursor on the
		// selected game's cell, then onOpen recomputes the scroll limit.
		ScreenLayout.truncateText(super.statusText, (GameCanvas.screenWidth - 40) / 3);
		this.pageCount = GameCanvas.screenWidth / this.itemWidth + 1;
		this.pageOffset = GameCanvas.screenWidth / this.pageCount - 40;
		this.pageOverlap = 3 / (this.pageCount - 1);
		if (3 % (this.pageCount - 1) != 0) {
			++this.pageOverlap;
		}
		this.columnCount = GameCanvas.screenWidth / 60;
		// Same rounded-up division as the constructor: 5 games in 2 columns give 6 / 2 = 3 rows.
		this.rowCount = (gameNames.length + this.columnCount - 1) / this.columnCount;
		columnIndex = selectedIndex6 % this.columnCount;
		rowIndex = selectedIndex6 / this.columnCount;
		this.onOpen();
	}

	static {
		// Loads the icon strip and title image once per class; an exception is caught and leaves
		// any image not yet loaded null.
		titleImage = null;
		try {
			if (itemIcons == null) {
				for (int i = 0; i < gameNames.length; ++i) {
					itemIcons = ImageLoader.loadImage(24);
				}
			}
			if (titleImage == null) {
				titleImage = ImageLoader.loadImage(28);
			}
		} catch (Exception ex) {
		}
	}
}
