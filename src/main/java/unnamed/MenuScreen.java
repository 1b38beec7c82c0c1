/*
 * A scrolling list screen with two modes. Normally it stacks ListRow entries from the inherited
 * items vector downward from startY with 2-pixel gaps, tracks unread rows (iconState 0) against
 * the client's messageCount and hasNewMessage, and derives the scroll limit maxY from the last
 * row. When expanded is set, it instead draws AccountInfo entries from items3 in fixed 40-pixel
 * bands, with selectedIndex3 as the selection. Key and pointer input only move targetY so the
 * chosen row sits near mid-screen, leaving the actual scrolling to BaseScreen. Constructing one
 * shows the waiting indicator on the current screen and sets the global paused flag.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

public final class MenuScreen extends BaseScreen {
   /**
    * Top of the first row; reset moves it just under the top bar.
    */
   int startY = 0;
   /**
    * Y for the next row addItem places; it grows by each row's height plus 2.
    */
   int nextY = 0;
   private String[] entries = null;
   private BaseScreen parent = null;
   /**
    * When true, paintContent draws the items3 account list, and keys 12 and 13 step selectedIndex3
    * instead of targeting the inherited selection.
    */
   public boolean expanded = false;
   /**
    * AccountInfo entries, the i-th drawn in the band starting at y = 40 + 40 * i.
    */
   public Vector items3 = new Vector();
   /**
    * Loaded once for the class; if loading throws, it stays null.
    */
   private static Image rowIcon = null;
   int selectedIndex3 = 0;
   String caption = "";
	static {
		try {
			rowIcon = ImageLoader.load(39);
		} catch (Exception e) {
		}
		String[] roomNames = new String[]{"Phòng sơ cấp", "Phòng trung cấp", "Phòng cao thủ", "Phòng đại gia"};
	}

   public MenuScreen(String caption) {
      super();
      new Vector();
      this.title = caption;
      this.caption = caption;
		this.title = this.caption;
		this.startY = 37;
		this.nextY = this.startY;
		this.rightCommand = new Command2(Labels.getClose(), new CloseDialogCommand(this));
		// The list is empty at this point, so onOpen only applies the caption-dependent viewport.
		this.onOpen();
		GameClient.currentScreen.showWaiting();
		GameClient.paused = true;
	}

   public final void setTitle(String text) {
		this.caption = text;
		this.title = this.caption;
	}

   /**
    * Empties the rows and selection, restarts stacking two pixels under the top bar, and
    * recomputes scrolling through onOpen.
    */
   public final void reset() {
      this.items.removeAllElements();
		this.selectedIndex = -1;
      this.startY = ScreenLayout.topBarHeight + 2;
		this.nextY = this.startY;
      this.onOpen();
   }

   public final void setParent(BaseScreen screen) {
		this.parent = screen;
	}

   public final BaseScreen getParent() {
		return this.parent;
	}

   public final void initCommands() {
		this.leftCommand = new Command2("Menu", new ItemMenuCommand(this));
		this.centerCommand = new Command2("Đọc", new ReadMailCommand(this));
   }

	/**
	 * Removes only the first row whose mail id matches. An unread row (iconState 0) also lowers
	 * the unread count, and the new-message flag drops at zero or below.
	 */
	public final void removeItem(int mailId) {
		if(this.items.size() > 0) {
			for(int i = 0; i < this.items.size(); ++i) {
				ListRow item;
				if((item = (ListRow)this.items.elementAt(i)).mailId == mailId) {
					if(item.iconState == 0) {
						GameClient.getInstance().messageCount--;
						if(GameClient.getInstance().messageCount <= 0) {
							GameClient.getInstance().hasNewMessage = false;
						}
					}

					this.removeItem(item);
					break;
				}
			}

			// Re-applies a selection to the remaining rows, choosing the first row when none was
			// selected.
			if(this.items.size() > 0) {
				if(this.selectedIndex < 0) {
					this.selectedIndex = 0;
				}

				this.selectItem((ListRow)this.items.elementAt(this.selectedIndex));
			}
		}

	}

   /**
    * Restacks every row from startY, each 2 pixels below the previous one's bottom: heights 30 and
    * 20 with startY 37 give y 37 and 69. maxY is then recomputed.
    */
   final void layoutItems() {
		int rowY = this.startY;
		if(this.items.size() > 0) {
			for(int i = 0; i < this.items.size(); ++i) {
				ListRow row;
				(row = (ListRow)this.items.elementAt(i)).y = rowY;
				rowY += row.getHeight() + 2;
			}

			this.updateScrollLimit();
		}
	}

	/**
	 * Unlike removeItem, every unread row with this id is marked read, and each one lowers the
	 * unread count, which is clamped at zero where the new-message flag is cleared.
	 */
	public final void markItemRead(int mailId) {
		if(this.items.size() > 0) {
			for(int i = 0; i < this.items.size(); ++i) {
				ListRow item;
				if((item = (ListRow)this.items.elementAt(i)).mailId == mailId && item.iconState == 0) {
					item.iconState = 1;
					GameClient.getInstance().messageCount--;
					if(GameClient.getInstance().messageCount <= 0) {
						GameClient.getInstance().messageCount = 0;
						GameClient.getInstance().hasNewMessage = false;
					}
				}
			}

		}
	}

   /**
    * A center command that already exists is kept; only a missing one gets this label with
    * BuyItemAction.
    */
   public final void ensureBackCommand(String label) {
		if(this.centerCommand == null) {
			this.centerCommand = new Command2(label, new BuyItemAction(this));
		}

	}

	/**
	 * maxY is the bottom of the last row minus the screen height plus rowHeight plus 5, floored at
	 * 0. A last row at y 300, height 30, on a 320-pixel screen with rowHeight 20 gives 300 + 30 -
	 * 320 + 20 + 5 = 35.
	 */
	private void updateScrollLimit() {
		if(this.items.size() > 0) {
			this.maxY = ((MenuItem)this.items.elementAt(this.items.size() - 1)).y + ((MenuItem)this.items.elementAt(this.items.size() - 1)).getHeight() - GameCanvas.screenHeight + ScreenLayout.rowHeight + 5;
			if(this.maxY < 0) {
				this.maxY = 0;
			}
		}

	}

   /**
    * For the account list: returns selectedIndex3 to the top and sizes maxY as 40 pixels per entry
    * minus the screen height plus rowHeight and a 40-pixel margin, floored at 0. With items3
    * empty, nothing changes.
    */
   public final void updateListScroll() {
		if(this.items3.size() > 0) {
			this.selectedIndex3 = 0;
			this.maxY = this.items3.size() * 40 - GameCanvas.screenHeight + ScreenLayout.rowHeight + 30 + 10;
			if(this.maxY < 0) {
				this.maxY = 0;
			}
		}

	}

   public final void onOpen() {
		if(this.items.size() > 0) {
			MenuItem last = (MenuItem)this.items.elementAt(this.items.size() - 1);
			this.maxY = last.y + last.getHeight() - GameCanvas.screenHeight + ScreenLayout.rowHeight + 5;
			if(this.maxY < 0) {
				this.maxY = 0;
			}

			// Opening with rows snaps the scroll position back to the top.
			this.targetY = 0;
			this.posY = 0;
		}

      // Screens captioned "Cửa hàng" or "Tin nhắn" keep their viewport; every other caption gets
      // setViewport(0, screenWidth, twice screenWidth).
      if(!this.caption.equals("Cửa hàng") && !this.caption.equals("Tin nhắn")) {
		   this.setViewport(0, GameCanvas.screenWidth, GameCanvas.screenWidth << 1);
	   }

   }

   /**
    * Spans the row across the screen at nextY. The first row added is selected automatically, so a
    * selection exists once the list is non-empty.
    */
   public final void addItem(ListRow item) {
		item.setBounds(0, this.nextY, GameCanvas.screenWidth, 0);
		item.setSize(GameCanvas.screenWidth, item.height);
      this.addItem((MenuItem)item);
		this.nextY += item.getHeight() + 2;
      if(this.items.size() == 1) {
			this.selectItem(item);
      }

		this.updateScrollLimit();
	}

	/**
	 * Returns the selected row's second line without its first four characters, so that line must
	 * be at least four characters long. With no rows or no selection, returns "".
	 */
	public final String getSelectedText() {
		if(this.items.size() > 0 && this.selectedIndex != -1) {
			String line;
			return (line = ((ListRow)this.items.elementAt(this.selectedIndex)).lines[1]).substring(4, line.length());
		} else {
			return "";
		}
	}

	/**
	 * Skipped while a popup or dialog is open or both lists are empty. targetY is computed from
	 * the selection as it stands before the inherited handler runs, and that handler runs for
	 * every input.
	 */
	public final void handleInput(boolean[] keys, boolean[] previousKeys, int[] repeatCount) {
		if(!this.popupOpen && !this.dialogOpen && (this.items.size() > 0 || this.items3.size() > 0)) {
			if(keys[13]) {
				if(!this.expanded) {
					MenuItem selected = (MenuItem)this.items.elementAt(this.selectedIndex);
					this.targetY = selected.y + selected.getHeight() - GameCanvas.halfHeight + 10;
				} else if(this.selectedIndex3 < this.items3.size() - 1) {
					++this.selectedIndex3;
					this.targetY = this.selectedIndex3 * 40 - GameCanvas.halfHeight + 10;
				}
			} else if(keys[12]) {
				if(!this.expanded) {
					MenuItem selected = (MenuItem)this.items.elementAt(this.selectedIndex);
					this.targetY = selected.y - GameCanvas.halfHeight - 10;
				} else if(this.selectedIndex3 > 0) {
					--this.selectedIndex3;
					this.targetY = this.selectedIndex3 * 40 - GameCanvas.halfHeight - 10;
				}
			}
		}

		super.handleInput(keys, previousKeys, repeatCount);
	}

   /**
    * The selection is recorded before the inherited handler runs, so a change of row can be
    * detected afterwards.
    */
   public final void onPointerPressed(int x, int y) {
      int previousIndex = this.selectedIndex;
		super.onPointerPressed(x, y);
		if(!this.popupOpen && !this.dialogOpen) {
			// In expanded mode, a tap between y 40 and the bottom bar picks the account under it,
			// (y + posY - 40) / 40: y 130 with posY 0 selects entry 2.
			if(this.expanded && y >= 40 && y < GameCanvas.screenHeight - ScreenLayout.topBarHeight - 2 && (y + this.posY - 40) / 40 < this.items3.size()) {
				this.selectedIndex3 = (y + this.posY - 40) / 40;
				this.targetY = this.selectedIndex3 * 40 - GameCanvas.halfHeight + 10;
			}

			MenuItem selected;
			// Moving to an earlier row centres it 10 pixels lower than moving to a later row does
			// (+10 versus -10).
			if(previousIndex > this.selectedIndex) {
				selected = (MenuItem)this.items.elementAt(this.selectedIndex);
				this.targetY = selected.y + selected.getHeight() / 2 - GameCanvas.halfHeight + 10;
			}

			if(previousIndex < this.selectedIndex) {
				selected = (MenuItem)this.items.elementAt(this.selectedIndex);
				this.targetY = selected.y + selected.getHeight() / 2 - GameCanvas.halfHeight - 10;
			}
		}

	}

	/**
	 * Draws only in expanded mode: a title strip tiled from bubbleImage every 10 pixels and the
	 * centred caption. Each account's icon, nickname and score follow, clipped below the 35-pixel
	 * header, with the selected band outlined and filled. The clip is widened again at the end.
	 */
	protected final void paintContent(Graphics g) {
		if(this.expanded) {
			int i;
			for(i = 0; i <= GameCanvas.screenWidth / 10; ++i) {
				g.drawImage(this.bubbleImage, i * 10, this.posY, 20);
			}

			g.drawImage(this.bubbleImage, 0, this.posY, 20);
			g.drawImage(this.bubbleImage, GameCanvas.screenWidth, this.posY, 24);
			TextPainter.drawText(g, this.caption, GameCanvas.halfWidth - TextRenderer.stringWidth(this.caption) / 2, this.posY + 15, Colors.titleText, Colors.titleShadow, 2);
			g.setClip(this.posX, this.posY + 30 + 5, GameCanvas.screenWidth, GameCanvas.screenHeight);

			for(i = 0; i < this.items3.size(); ++i) {
				AccountInfo account = (AccountInfo)this.items3.elementAt(i);
				if(i == this.selectedIndex3) {
					g.setColor(3114888);
					g.drawRect(-1, 40 + i * 40, GameCanvas.screenWidth + 1, 40);
					g.setColor(15143);
					g.drawRect(1, 41 + i * 40, GameCanvas.screenWidth - 4, 38);
					g.setColor(15143);
					g.fillRect(1, 41 + i * 40, GameCanvas.screenWidth - 4, 38);
					g.setColor(0);
					g.drawLine(1, 42 + i * 40, GameCanvas.screenWidth - 2, 42 + i * 40);
				}

				g.drawImage(rowIcon, 5, 40 + i * 40 + 20, 6);
				TextRenderer.drawString(g, account.nickname, 50, 40 + i * 40 + 1, 0);
				TextRenderer.drawString(g, account.score, 50, 40 + i * 40 + 20, 0);
			}

			g.setClip(this.posX, this.posY, GameCanvas.screenWidth, GameCanvas.screenHeight + 5);
		}

	}

   /**
    * Inherited rows are clipped to below the same 35-pixel header strip, and the clip is restored
    * afterwards.
    */
   protected final void paintItems(Graphics g) {
		g.setClip(this.posX, this.posY + 30 + 5, GameCanvas.screenWidth, GameCanvas.screenHeight);
		super.paintItems(g);
		g.setClip(this.posX, this.posY, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}
}
