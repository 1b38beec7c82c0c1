/*
 * Shows the player's profile in three tabs: personal fields, owned items and per-name win/loss
 * records, all read from GameCanvas.gameData. enter makes this the only screen, calls onOpen to
 * compute each tab's scroll limit, and snapshots the editable strings. Key and pointer input
 * change currentTab, the selected row or item, and a per-tab scrollTarget. paintOverlay then eases
 * scrollPos toward that target each frame and draws the active tab inside a clip rectangle. The
 * per-tab arrays are indexed by tab number, so currentTab is kept in 0..2.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public final class ProfileScreen extends BaseScreen {
   /**
    * Screen that opened this one, set by enter.
    */
   public BaseScreen previous = null;
   /**
    * Header titles indexed by currentTab.
    */
   private static String[] tabNames = new String[]{"Thông tin", "Tài sản", "Thành tích"};
   /**
    * Highlighted row on tab 0, kept in 2..8: 2 is the message row and 8 the phone row, so the
    * money row (1) is never highlighted.
    */
   int selectedRow = 2;
   int currentTab = 0;
   /**
    * Static copy of the seven editable profile strings in the order message, full name, gender,
    * birthday, address, ID card, phone; filled by snapshotPlayerInfo.
    */
   public static String[] playerSnapshot = new String[]{"", "", "", "", "", "", ""};
   /**
    * Seven lengths, one per playerSnapshot index in the same order.
    */
   int[] fieldMaxLengths = new int[]{200, 25, 5, 15, 40, 20, 20};
   /**
    * Per-tab scroll state, indexed by tab: current offset in pixels, largest allowed offset (set
    * in onOpen), and the offset input asks for.
    */
   private int[] scrollPos = new int[]{0, 0, 0};
   private int[] scrollMax = new int[]{0, 0, 0};
   private int[] scrollTarget = new int[]{0, 0, 0};
   /**
    * Per-tab easing step: four times the remaining distance, i.e. a quarter pixel-gap in
    * sixteenths of a pixel.
    */
   private int[] scrollVelocity2 = new int[]{0, 0, 0};
   /**
    * Accumulator in sixteenths of a pixel; only its low four bits survive each frame, so
    * fractional movement carries over.
    */
   private int[] scrollAccel = new int[]{0, 0, 0};
   /**
    * Horizontal shift of the tab 0 message text and its per-frame step (-1, 0 or +1).
    */
   private int marqueeOffset = 0;
   private int marqueeDir = -1;
   /**
    * Index into gameData.ownedItems of the highlighted item on tab 1.
    */
   private int selectedAsset = 0;

   public ProfileScreen() {
      this.title = "Cá nhân";
      this.statusText = this.title;
      // Left opens the menu, right goes back, centre runs the change command; the input field sits
      // 44 px above the bottom edge, 2 px in from each side.
      this.leftCommand = new Command2("Menu", new MenuTask(this));
      this.rightCommand = new Command2(Labels.getBack(), new LoadBoardTask(this));
      this.centerCommand = new Command2("Đổi", new MenuCommandAction(this));
      this.inputState.setBounds(2, GameCanvas.screenHeight - 44, GameCanvas.screenWidth - 4, 20);
   }

   // Checks a date written as day.month.year
   public static boolean isValidDate(String date) {
      boolean valid = true;

      // Any underscore (char code 95) makes the date invalid.
      for(int i = 0; i < date.length(); ++i) {
         if(date.charAt(i) == 95) {
            valid = false;
            break;
         }
      }

      if(valid) {
         // Char code 46 is '.': the first dot must not be at index 0, and another dot must appear
         // at least two characters after it, so day and month are non-empty.
         if(date.indexOf(46, 0) == 0) {
            valid = false;
         } else if(date.indexOf(46, date.indexOf(46, 0) + 2) == -1) {
            valid = false;
         } else {
            valid = true;
         }
      }

      // Length outside 5..10 fails regardless of the dot checks; "1.1.2000" has length 8 and
      // passes.
      if(date.length() < 5 || date.length() > 10) {
         valid = false;
      }

      if(valid) {
         // The nested indexOf calls find the first and second dots; for "12.5.2000" they are at 2
         // and 4, giving day 12, month substring(3, 4) = 5 and year substring(5) = 2000.
         int ngay = Integer.parseInt(date.substring(0, date.indexOf(46, date.indexOf(46, 0))));
         int thang = Integer.parseInt(date.substring(date.indexOf(46, date.indexOf(46, 0)) + 1, date.indexOf(46, date.indexOf(46, date.indexOf(46, date.indexOf(46, 0)) + 1))));
         int nam = Integer.parseInt(date.substring(date.indexOf(46, date.indexOf(46, date.indexOf(46, date.indexOf(46, 0)) + 1)) + 1, date.length()));
         // Accepted ranges: day 1..31, month 1..12, year 1900..2011.
         if(ngay <= 0 || ngay > 31 || thang <= 0 || thang > 12 || nam < 1900 || nam > 2011) {
            valid = false;
         }
      }

      return valid;
   }

   public final void paintOverlay(Graphics g) {
      // ease the scroll position of the current tab toward its target
      if(this.scrollPos[this.currentTab] != this.scrollTarget[this.currentTab]) {
         int tab = this.currentTab;
         // Moves a quarter of the remaining gap per frame: from 0 toward 40 the step is 160 >> 4 =
         // 10 px; with 30 left, 120 >> 4 = 7 px and 8 sixteenths stay in scrollAccel. The
         // arithmetic shift floors negatives, e.g. -40 >> 4 = -3 with 8 kept.
         this.scrollVelocity2[tab] = this.scrollTarget[tab] - this.scrollPos[this.currentTab] << 2;
         tab = this.currentTab;
         this.scrollAccel[tab] += this.scrollVelocity2[this.currentTab];
         tab = this.currentTab;
         this.scrollPos[tab] += this.scrollAccel[this.currentTab] >> 4;
         tab = this.currentTab;
         this.scrollAccel[tab] &= 15;
         // Clamp to 0..scrollMax of the tab, since input on tabs 0 and 1 bounds scrollTarget only
         // from below.
         if(this.scrollPos[this.currentTab] < 0) {
            this.scrollPos[this.currentTab] = 0;
         }

         if(this.scrollPos[this.currentTab] > this.scrollMax[this.currentTab]) {
            this.scrollPos[this.currentTab] = this.scrollMax[this.currentTab];
         }
      }

      // Header band between the lines at y 31 and 52 with the tab name centred; the two animFrames
      // images use anchors RIGHT|VCENTER (10) at 3/4 width and LEFT|VCENTER (6) at 1/4 width.
      g.setColor(3114888);
      g.drawLine(2, 31, GameCanvas.screenWidth - 4, 31);
      g.drawLine(2, 52, GameCanvas.screenWidth - 4, 52);
      g.setColor(15143);
      g.fillRect(2, 32, GameCanvas.screenWidth - 4, 20);
      g.setColor(0);
      g.drawLine(2, 32, GameCanvas.screenWidth - 4, 32);
      TextRenderer.drawTextCentered(g, tabNames[this.currentTab], GameCanvas.halfWidth, 32, 2);
      g.drawImage(ImageCache2.animFrames[0], 3 * GameCanvas.screenWidth / 4, 40, 10);
      g.drawImage(ImageCache2.animFrames[2], GameCanvas.screenWidth / 4, 40, 6);
      g.setColor(15143);
      // 40x40 box behind the avatar, with dark top and left edges and a lighter bottom edge.
      g.drawRect(5, 30 + TextRenderer.lineHeight + 15, 40, 40);
      g.fillRect(5, 30 + TextRenderer.lineHeight + 15, 40, 40);
      g.setColor(0);
      g.drawLine(4, 30 + TextRenderer.lineHeight + 14, 4, 14 + TextRenderer.lineHeight + 72);
      g.drawLine(4, 30 + TextRenderer.lineHeight + 14, 45, 30 + TextRenderer.lineHeight + 14);
      g.setColor(3114888);
      g.drawLine(4, 14 + TextRenderer.lineHeight + 72, 45, 14 + TextRenderer.lineHeight + 72);
      // Draws one strip of avatarScale pixels from the avatar sheet, taken at row gameData.selectedItemId.
      g.drawRegion(GameCanvas.avatarImage, 0, GameCanvas.avatarScale * GameCanvas.gameData.selectedItemId, GameCanvas.avatarImage.getWidth(), GameCanvas.avatarScale, 0, 10, 30 + TextRenderer.lineHeight + 20, 20);
      // Top of the tab content; rows below it are shifted up by the tab's scrollPos.
      int y = ScreenLayout.topBarHeight + GameCanvas.avatarScale + 37;
      switch(this.currentTab) {
         case 0:
            TextRenderer.drawText(g, new StringBuffer().append("Cấp độ: ").append(GameCanvas.gameData.level).append("").toString(), GameCanvas.avatarImage.getWidth() + 20, 30 + TextRenderer.lineHeight + 20, 0);
            TextRenderer.drawText(g, new StringBuffer().append("T.khoản: ").append(GameCanvas.gameData.account).toString(), GameCanvas.avatarImage.getWidth() + 20, 30 + TextRenderer.lineHeight + 45, 0);
            y += 20;
            // Clip keeps scrolled rows off the header; y here is the money row.
            g.setClip(0, y - 1, GameCanvas.screenWidth, GameCanvas.screenHeight - y - ScreenLayout.topBarHeight + 25);
            g.setColor(3114888);
            // Highlight bar for selectedRow: row r sits at y + (r-1)*20, so row 2 is the message
            // line just below money.
            g.drawRect(0, y + (this.selectedRow - 1) * 20 - 1 - this.scrollPos[0], GameCanvas.screenWidth, 21);
            g.setColor(15143);
            g.fillRect(0, y + (this.selectedRow - 1) * 20 - this.scrollPos[0], GameCanvas.screenWidth, 20);
            g.setColor(0);
            g.drawLine(0, y + (this.selectedRow - 1) * 20 - this.scrollPos[0], GameCanvas.screenWidth, y + (this.selectedRow - 1) * 20 - this.scrollPos[0]);
            TextRenderer.drawText(g, new StringBuffer().append("Tiền: ").append(GameCanvas.gameData.money).append("").toString(), 2, y - this.scrollPos[0], 0);
            y += 20;
            // A blank or whitespace-only message is measured and drawn as a placeholder text.
            int textWidth = TextRenderer.measureWidth(GameCanvas.gameData.message.trim().equals("") ? "Chưa đặt thông điệp" : GameCanvas.gameData.message);
            // scroll a message wider than the screen back and forth
            if(GameCanvas.screenWidth < textWidth) {
               // The offset runs from 0 down to -maxOffset, then back up to 10; with a 240 px
               // screen and 300 px text, maxOffset is 80.
               int maxOffset = textWidth - GameCanvas.screenWidth + 20;
               // A direction of 0, left over from a short message or another row, restarts the
               // scroll leftward.
               if(this.marqueeDir == 0) {
                  this.marqueeDir = -1;
               }

               this.marqueeOffset += this.marqueeDir;
               if(this.marqueeOffset <= -maxOffset || this.marqueeOffset == 10) {
                  this.marqueeDir = -this.marqueeDir;
               }
            } else {
               this.marqueeOffset = 0;
               this.marqueeDir = 0;
            }

            // The marquee only runs while the message row is highlighted; otherwise it is pinned
            // at 0 every frame.
            if(this.selectedRow != 2) {
               this.marqueeDir = 0;
               this.marqueeOffset = 0;
            }

            TextRenderer.drawText(g, GameCanvas.gameData.message.trim().equals("") ? "Chưa đặt thông điệp" : GameCanvas.gameData.message, 2 + this.marqueeOffset, y - this.scrollPos[0], 0);
            y += 20;
            // The remaining fields follow at 20 px steps as rows 3 to 8.
            TextRenderer.drawText(g, new StringBuffer().append("H.Tên: ").append(GameCanvas.gameData.fullName).toString(), 2, y - this.scrollPos[0], 0);
            y += 20;
            TextRenderer.drawText(g, new StringBuffer().append("G.Tính: ").append(GameCanvas.gameData.gender).toString(), 2, y - this.scrollPos[0], 0);
            y += 20;
            TextRenderer.drawText(g, new StringBuffer().append("S.Nhật: ").append(GameCanvas.gameData.birthday).toString(), 2, y - this.scrollPos[0], 0);
            y += 20;
            TextRenderer.drawText(g, new StringBuffer().append("Đ.Chỉ: ").append(GameCanvas.gameData.address).toString(), 2, y - this.scrollPos[0], 0);
            y += 20;
            TextRenderer.drawText(g, new StringBuffer().append("CMND: ").append(GameCanvas.gameData.idCard).toString(), 2, y - this.scrollPos[0], 0);
            y += 20;
            TextRenderer.drawText(g, new StringBuffer().append("SDT: ").append(GameCanvas.gameData.phone).toString(), 2, y - this.scrollPos[0], 0);
            break;
         case 1:
            TextRenderer.drawText(g, new StringBuffer().append("Cấp độ: ").append(GameCanvas.gameData.level).append("").toString(), GameCanvas.avatarImage.getWidth() + 20, 30 + TextRenderer.lineHeight + 20, 0);
            y += 20;
            TextRenderer.drawText(g, new StringBuffer().append("T.khoản: ").append(GameCanvas.gameData.account).toString(), GameCanvas.avatarImage.getWidth() + 20, 30 + TextRenderer.lineHeight + 45, 0);
            // Running vertical offset of each item strip, 40 px apart.
            int started = 0;
            g.setClip(0, y, GameCanvas.screenWidth, GameCanvas.screenHeight - y - ScreenLayout.topBarHeight + 2);
            if(GameCanvas.gameData.ownedItems != null && GameCanvas.gameData.ownedItems.length > 0) {
               g.setColor(3114888);
               // Highlight is 32 px tall at selectedAsset*40, matching the strip spacing.
               g.drawRect(0, y + this.selectedAsset * 40 - this.scrollPos[1], GameCanvas.screenWidth - 2, 32);
               g.setColor(15143);
               g.fillRect(0, y + this.selectedAsset * 40 + 1 - this.scrollPos[1], GameCanvas.screenWidth, 31);

               for(int i = 0; i < GameCanvas.gameData.ownedItems.length; ++i) {
                  // Each owned item id picks a strip of avatarScale rows from the same sheet as
                  // the avatar.
                  g.drawRegion(GameCanvas.avatarImage, 0, GameCanvas.gameData.ownedItems[i] * GameCanvas.avatarScale, GameCanvas.avatarImage.getWidth(), GameCanvas.avatarScale, 0, 10, started + y - this.scrollPos[1], 20);
                  started += 40;
               }
            } else {
               // Drawn at y without scrollPos, so the empty-inventory text does not scroll.
               TextRenderer.drawText(g, "Kho đồ đang trống.", GameCanvas.halfWidth, y, 2);
            }

            // This case returns early, so it restores the full clip itself.
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight + 10);
            return;
         case 2:
            TextRenderer.drawText(g, new StringBuffer().append("Cấp độ: ").append(GameCanvas.gameData.level).append("").toString(), GameCanvas.avatarImage.getWidth() + 20, 30 + TextRenderer.lineHeight + 20, 0);
            TextRenderer.drawText(g, new StringBuffer().append("T.khoản: ").append(GameCanvas.gameData.account).toString(), GameCanvas.avatarImage.getWidth() + 20, 30 + TextRenderer.lineHeight + 45, 0);
            // Clip starts 20 px lower; y is then moved to that line so the first name is drawn at
            // its top.
            g.setClip(0, y + 20, GameCanvas.screenWidth, GameCanvas.screenHeight - y - ScreenLayout.topBarHeight + 2);
            y += 20;

            // Each player takes five 18-pixel lines. records[i] needs indices 0..3 for every name.
            // Until the profile reply has come the list is null and the tab shows no records.
            for(int i = 0; GameCanvas.gameData.names != null && i < GameCanvas.gameData.names.length; ++i) {
               TextRenderer.drawTextCentered(g, GameCanvas.gameData.names[i], GameCanvas.halfWidth, y - this.scrollPos[2], 2);
               y += 18;
               TextRenderer.drawText(g, new StringBuffer().append("Thắng: ").append(GameCanvas.gameData.board[i][0]).toString(), 2, y - this.scrollPos[2], 0);
               y += 18;
               TextRenderer.drawText(g, new StringBuffer().append("Thua: ").append(GameCanvas.gameData.board[i][1]).toString(), 2, y - this.scrollPos[2], 0);
               y += 18;
               TextRenderer.drawText(g, new StringBuffer().append("Hòa: ").append(GameCanvas.gameData.board[i][2]).toString(), 2, y - this.scrollPos[2], 0);
               y += 18;
               TextRenderer.drawText(g, new StringBuffer().append("Bỏ cuộc: ").append(GameCanvas.gameData.board[i][3]).toString(), 2, y - this.scrollPos[2], 0);
               y += 18;
            }
            break;
         default:
            return;
      }

      // Restores a clip slightly taller than the screen so later drawing is not cut off.
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight + 10);
   }

   public final void onOpen() {
      // Each limit is content height minus visible height, floored at 0. Tab 0 with a 320 px
      // screen, rowHeight 20 and avatarScale 40: 200 - 320 + 40 + 50 + 40 = 10.
      this.scrollMax[0] = 200 - GameCanvas.screenHeight + (ScreenLayout.rowHeight << 1) + 50 + GameCanvas.avatarScale;
      if(this.scrollMax[0] < 0) {
         this.scrollMax[0] = 0;
      }

      // With a null list the tab keeps its earlier limit (0 at first). Tab 1 allows 34 px per item
      // plus one; 5 items give 204 - 320 + 40 + 150 = 74.
      if(GameCanvas.gameData.ownedItems != null) {
         this.scrollMax[1] = (GameCanvas.gameData.ownedItems.length + 1) * 34 - GameCanvas.screenHeight + (ScreenLayout.rowHeight << 1) + 150;
         if(this.scrollMax[1] < 0) {
            this.scrollMax[1] = 0;
         }
      }

      if(GameCanvas.gameData.names != null) {
         // Tab 2 counts 5 * 20 = 100 px per name.
         this.scrollMax[2] = GameCanvas.gameData.names.length * 5 * 20 - GameCanvas.screenHeight + (ScreenLayout.rowHeight << 1) + 50;
         if(this.scrollMax[2] < 0) {
            this.scrollMax[2] = 0;
         }
      }

   }

   public final void onPointerPressed(int x, int y) {
      // Base handling runs first; tab and list taps are ignored while a dialog or popup is open.
      super.onPointerPressed(x, y);
      if(!this.dialogOpen && !this.popupOpen) {
         // A tap in the top strip steps the tab: the left half goes back, the right half forward,
         // clamped to 0..2. Only tab 0 shows Menu on the left command, and the centre label comes
         // from tabLabels.
         if(y < ScreenLayout.topBarHeight + 5) {
            String[] tabLabels = new String[]{"Đổi", "Mua", ""};
            if(x < GameCanvas.halfWidth) {
               --this.currentTab;
               if(this.currentTab < 0) {
                  this.currentTab = 0;
               }

               if(this.currentTab == 0) {
                  this.leftCommand.label = "Menu";
               } else {
                  this.leftCommand.label = "";
               }

               this.centerCommand.label = tabLabels[this.currentTab];
            } else {
               ++this.currentTab;
               if(this.currentTab > 2) {
                  this.currentTab = 2;
                  this.leftCommand.label = "";
               }

               if(this.currentTab == 0) {
                  this.leftCommand.label = "Menu";
               } else {
                  this.leftCommand.label = "";
               }

               this.centerCommand.label = tabLabels[this.currentTab];
            }
         }

         if(this.currentTab == 0) {
            // Rows are 20 px apart from listTop: a tap 43 px below it with no scroll gives 43 / 20
            // + 2 = row 4; taps start at listTop, so the result is at least 2.
            int listTop = ScreenLayout.topBarHeight + GameCanvas.avatarScale + 72;
            if(y >= listTop && y < GameCanvas.screenHeight - ScreenLayout.topBarHeight - 2) {
               this.selectedRow = (y + this.scrollPos[0] - listTop) / 20 + 2;
               if(this.selectedRow > 8) {
                  this.selectedRow = 8;
               }

               // Centres the row: 25 px per row minus half the height left after two cells,
               // floored at 0. Row 4 with a 320 px screen and cellSize 20 gives 100 - 145, so 0.
               this.scrollTarget[0] = this.selectedRow * 25 - (GameCanvas.screenHeight - (GameClient.cellSize << 1) + 10) / 2;
               if(this.scrollTarget[0] < 0) {
                  this.scrollTarget[0] = 0;
               }
            }
         } else if(this.currentTab == 2) {
            // On tab 2, the upper half of the content area scrolls up 20 px and the lower half
            // down 20, within 0..scrollMax[2].
            if(y > ScreenLayout.topBarHeight + 5 && y < GameCanvas.halfHeight) {
               this.scrollTarget[2] -= 20;
               if(this.scrollTarget[2] < 0) {
                  this.scrollTarget[2] = 0;
               }
            } else if(y > GameCanvas.halfHeight && y < GameCanvas.screenHeight - ScreenLayout.topBarHeight - 2) {
               this.scrollTarget[2] += 20;
               if(this.scrollTarget[2] > this.scrollMax[2]) {
                  this.scrollTarget[2] = this.scrollMax[2];
               }
            }
         }

      }
   }

   public final void handleInput(boolean[] pressed, boolean[] held, int[] repeatCounts) {
      // Navigation runs only with no popup, no dialog and an empty items list; each handled flag
      // is cleared before super.handleInput sees the array.
      if(!this.popupOpen && !this.dialogOpen && this.items.size() == 0) {
         // Key 13 steps forward: on tab 0 the row wraps from 8 to 2, tab 2 scrolls 10 px down, and
         // on tab 1 the item wraps to 0.
         if(pressed[13]) {
            pressed[13] = false;
            if(this.currentTab == 0) {
               ++this.selectedRow;
               if(this.selectedRow > 8) {
                  this.selectedRow = 2;
               }

               // Centring as for taps but without the +10: row 8 with a 320 px screen and cellSize
               // 20 gives 200 - 140 = 60.
               this.scrollTarget[0] = this.selectedRow * 25 - (GameCanvas.screenHeight - (GameClient.cellSize << 1)) / 2;
               if(this.scrollTarget[0] < 0) {
                  this.scrollTarget[0] = 0;
               }
            } else if(this.currentTab == 2) {
               this.scrollTarget[2] += 10;
               if(this.scrollTarget[2] > this.scrollMax[2]) {
                  this.scrollTarget[2] = this.scrollMax[2];
               }
            } else if(this.currentTab == 1 && GameCanvas.gameData.ownedItems != null && GameCanvas.gameData.ownedItems.length > 0) {
               ++this.selectedAsset;
               if(this.selectedAsset >= GameCanvas.gameData.ownedItems.length) {
                  this.selectedAsset = 0;
               }

               // Item index plus two, times the 40 px spacing, minus half the height left after
               // two cells: item 3 gives 200 - 145 = 55 for a 320 px screen and cellSize 20.
               this.scrollTarget[1] = (this.selectedAsset + 2) * 40 - (GameCanvas.screenHeight - (GameClient.cellSize << 1) + 10) / 2;
               if(this.scrollTarget[1] < 0) {
                  this.scrollTarget[1] = 0;
               }
            }
         }

         // Key 12 reverses this: the row wraps from 2 to 8, tab 2 scrolls 10 px up, and the item
         // wraps to the last one.
         if(pressed[12]) {
            pressed[12] = false;
            if(this.currentTab == 0) {
               --this.selectedRow;
               if(this.selectedRow < 2) {
                  this.selectedRow = 8;
               }

               this.scrollTarget[0] = this.selectedRow * 25 - (GameCanvas.screenHeight - (GameClient.cellSize << 1) + 10) / 2;
               if(this.scrollTarget[0] < 0) {
                  this.scrollTarget[0] = 0;
               }
            } else if(this.currentTab == 2) {
               this.scrollTarget[2] -= 10;
               if(this.scrollTarget[2] < 0) {
                  this.scrollTarget[2] = 0;
               }
            } else if(this.currentTab == 1 && GameCanvas.gameData.ownedItems != null && GameCanvas.gameData.ownedItems.length > 0) {
               --this.selectedAsset;
               if(this.selectedAsset < 0) {
                  this.selectedAsset = GameCanvas.gameData.ownedItems.length - 1;
               }

               this.scrollTarget[1] = (this.selectedAsset + 2) * 40 - (GameCanvas.screenHeight - (GameClient.cellSize << 1) + 10) / 2;
               if(this.scrollTarget[1] < 0) {
                  this.scrollTarget[1] = 0;
               }
            }
         }

         // Keys 14 and 15 step the tab back and forward with the same clamping and labels as a tap
         // in the top strip.
         if(pressed[14]) {
            pressed[14] = false;
            String[] tabLabels = new String[]{"Đổi", "Mua", ""};
            --this.currentTab;
            if(this.currentTab < 0) {
               this.currentTab = 0;
            }

            if(this.currentTab == 0) {
               this.leftCommand.label = "Menu";
            } else {
               this.leftCommand.label = "";
            }

            this.centerCommand.label = tabLabels[this.currentTab];
         }

         if(pressed[15]) {
            pressed[15] = false;
            String[] tabLabels = new String[]{"Đổi", "Mua", ""};
            ++this.currentTab;
            if(this.currentTab > 2) {
               this.currentTab = 2;
               this.leftCommand.label = "";
            }

            if(this.currentTab == 0) {
               this.leftCommand.label = "Menu";
            } else {
               this.leftCommand.label = "";
            }

            this.centerCommand.label = tabLabels[this.currentTab];
         }
      }

      // These run whatever the gating above, so the base screen gets the remaining input and
      // animatePosition runs on every call.
      super.handleInput(pressed, held, repeatCounts);
      this.animatePosition();
   }

   public final void resetTranslate(Graphics g) {
   }

   public final void enter(BaseScreen caller) {
      // Makes this the only screen, remembers the caller and starts on tab 0; onOpen then
      // recomputes scroll limits from the gameData present at entry.
      GameClient.instance.clearScreens();
      GameClient.instance.addScreen(this);
      GameClient.currentScreen = this;
      this.previous = caller;
      this.currentTab = 0;
      this.centerCommand.label = "Đổi";
      this.onOpen();
      // Copies the editable fields as they are on entry.
      snapshotPlayerInfo();
   }

   public static void snapshotPlayerInfo() {
      playerSnapshot[0] = GameCanvas.gameData.message;
      playerSnapshot[1] = GameCanvas.gameData.fullName;
      playerSnapshot[2] = GameCanvas.gameData.gender;
      playerSnapshot[3] = GameCanvas.gameData.birthday;
      playerSnapshot[4] = GameCanvas.gameData.address;
      playerSnapshot[5] = GameCanvas.gameData.idCard;
      playerSnapshot[6] = GameCanvas.gameData.phone;
   }
}
