/*
 * Runs a four-seat Ba cây table. Seats are found by player name for card moves, removals, status
 * events and end-of-round results, and are placed around the screen by slot. onMessageObject reads
 * a results packet, applies each amount to the local user's money and to the matching seat, resets
 * the commands and shows a summary notice. paintOverlay draws the seats in layers, then draws
 * per-seat result bubbles that clear themselves after three seconds. The static instance tracks
 * the current table, and onDestroy installs a fresh table as GameClient.board.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Game table for Ba cây with up to four seats.
 */
public final class BaCayTable extends TableScreen {
   /**
    * Holds the most recently built table. The constructor sets it, and onDestroy replaces it with
    * a new table.
    */
   private static BaCayTable instance;
   /**
    * Top-left corner of the result bubble being painted. paintOverlay recomputes it for each seat,
    * so between frames it holds the last bubble drawn.
    */
   private int labelX = 0;
   private int labelY = 0;
   // When each seat's result bubble was first shown; it is cleared three seconds later.
   private long[] labelTimes = new long[]{0L, 0L, 0L, 0L};
   /** A second input box of the bet dialog; no code sets it, so it stays null. */
   DialogBox extraBox;

   public BaCayTable() {
      this.statusText = "Game TLMN";
      // The status text is cut to GameClient.columnWidth so it fits its column.
      this.statusText = ScreenLayout.truncateText(this.statusText, GameClient.columnWidth);
      // Installs the soft-key commands for the current isOver state before any seat exists.
      this.onUpdate();
      // Screens at least 208 px wide get the larger card and offset sizes. Narrower screens keep
      // the TableScreen values.
      if (GameCanvas.screenWidth >= 208) {
         this.scoreTotal = 41;
         this.cardWidth = 50;
         this.cardHeight = 27;
         this.seatOffsetY = 33;
      }

      // maxPlayers must be set before the seats array is sized from it. The loops throughout this
      // class also bound their scans with it.
      this.maxPlayers = 4;
      instance = this;
      this.seats = new BaCaySeatPanel[this.maxPlayers];
   }

   /**
    * The cards are sorted by rank and handed to the first seat whose name matches exactly. A name
    * found in no seat is ignored.
    */
   public final void moveCard(String name, int[] cards) {
      cards = GameClient.sortByRank(cards);

      for(int seat = 0; seat < this.maxPlayers; ++seat) {
         if (this.seats[seat] != null && this.seats[seat].name.equals(name)) {
            this.seats[seat].moveTo(cards);
            break;
         }
      }

   }

   public final BaseComponent createSeat(String name, String firstInfo, String secondInfo) {
      return new BaCaySeatPanel(name, firstInfo, secondInfo);
   }

   public final void onMessage(String name, Packet packet) {
   }

   /**
    * Empties the first seat with this exact name. If that player held lastMessage, the next
    * occupied seat in order takes it over.
    */
   public final void removeSeat(String name) {
      int removedIndex = -1;

      for(int seat = 0; seat < this.maxPlayers; ++seat) {
         if (this.seats[seat] != null && this.seats[seat].name.equals(name)) {
            this.seats[seat] = null;
            removedIndex = seat;
            break;
         }
      }

      // Example with four seats: removing seat 3 wraps to seat 0 and checks seats 0, 1 and 2. If
      // all three are empty, the loop stops back at 3 and lastMessage keeps the removed name.
      if (this.lastMessage.equals(name)) {
         int next;
         if ((next = removedIndex + 1) >= this.maxPlayers) {
            next = 0;
         }

         // Hand over to the next occupied seat after the removed one.
         while(next != removedIndex) {
            if (this.seats[next] != null) {
               this.lastMessage = this.seats[next].name;
               break;
            }

            ++next;
            // A name in no seat (removedIndex -1) scans the seats once, from seat 0.
            if (removedIndex < 0 && next >= this.maxPlayers) {
               break;
            }
            if (next >= this.maxPlayers) {
               next = 0;
            }
         }
      }

   }

   /**
    * Slot 1 sits at the right edge, slot 2 at the top center and slot 3 at the left edge. Slot 0
    * and any other value return {0, 0}, because onLayoutChanged places seat 0 itself. Example: on
    * a 240 px screen with cardHeight 27, slot 1 gets x = 240 - 27 - 4 = 209.
    */
   public final int[] seatPosition(int slot) {
      int[] position = new int[]{0, 0};
      if (slot == 1) {
         position[0] = GameCanvas.screenWidth - this.cardHeight - 4;
         position[1] = GameCanvas.halfHeight - this.seatOffsetY - 20;
      } else if (slot == 2) {
         position[0] = GameCanvas.halfWidth - this.cardHeight / 2;
         position[1] = ScreenLayout.topBarHeight;
      } else if (slot == 3) {
         position[0] = 4;
         position[1] = GameCanvas.halfHeight - this.seatOffsetY - 20;
      }

      return position;
   }

   /**
    * lastAction is copied into lastMessage before the lookup. Unlike the other name lookups here,
    * this one ignores case.
    */
   public final void onEvent(String name, int status) {
      this.lastMessage = this.lastAction;

      for(int seat = 0; seat < this.maxPlayers; ++seat) {
         if (this.seats[seat] != null && this.seats[seat].name.toLowerCase().equals(name.toLowerCase())) {
            this.seats[seat].setSpecialState(status);
            return;
         }
      }

   }

   public final void onReset(int[] cards, Packet packet) {
      // The base reset receives the rank-sorted array, while moveFirstCard receives the cards
      // argument.
      super.onReset(GameClient.sortByRank(cards), packet);
      this.moveFirstCard(cards);
      this.centerCommand.label = "";
      this.rightCommand.label = "";
   }

   public final void onMessageObject(Packet packet) {
      // Clears the turn and round state before the results are read, so the table starts fresh for
      // the next round.
      GameClient.loading = false;
      this.turnIndex = -1;
      this.statusText2 = "";
      this.lastX = -1;
      this.lastMessage = "";
      this.lastAction = "";
      PhomGameScreen.isRoundEnded = false;
      // Packet layout: a count byte, then for each player a string name, a status byte and a long
      // amount.
      byte count = packet.getReader().readByte();
      Vector results = new Vector();

      for(int i = 0; i < count; ++i) {
         String player = PacketIo.readString(packet);
         byte status = packet.getReader().readByte();
         long amount = PacketIo.readLong(packet);
         // Only the local user's money changes, and it is clamped at zero. Example: money 100 with
         // amount -150 becomes -50, which is then set to 0.
         if (LoginScreen.savedUser.equals(player)) {
            GameCanvas.gameData.money += amount;
            if (GameCanvas.gameData.money < 0L) {
               GameCanvas.gameData.money = 0L;
            }
         }

         for(int seat = 0; seat < this.maxPlayers; ++seat) {
            if (this.seats[seat] != null && this.seats[seat].name.equals(player)) {
               // The matching seat loses its mark, takes the status byte and has the amount added
               // to it. Players with no seat still get a result line.
               this.seats[seat].firstMarked = -1;
               this.seats[seat].setSpecialState(status);
               this.seats[seat].addAmount(amount);
               break;
            }
         }

         // Any amount of zero or less is labeled "Thua".
         results.addElement(player + ": " + (amount > 0L ? "Thắng" : "Thua") + " " + amount + " win");
      }

      this.gameStarted = false;
      // After a round the owner gets "Bắt đầu". Other players get the ready label, but only while
      // isOver is false.
      if (this.currentPlayerName.equals(LoginScreen.savedUser)) {
         this.centerCommand.label = "Bắt đầu";
         this.rightCommand.label = "";
      } else if (!this.isOver) {
         this.centerCommand.label = Labels.getReady();
         this.rightCommand.label = "";
      }

      // With no results, playerNames keeps its previous contents and no notice is shown. Otherwise
      // the lines are stored in playerNames, then shown.
      if (results.size() > 0) {
         this.playerNames = new String[results.size()];

         for(int i = 0; i < this.playerNames.length; ++i) {
            this.playerNames[i] = (String)results.elementAt(i);
         }

         this.showNotice(this.playerNames);
      }

   }

   /**
    * Flags the seat with this name as owner and clears the flag on every other seat.
    * currentPlayerName changes only when some seat matches.
    */
   public final void setCurrentPlayer(String name) {
      if (this.seats != null) {
         for(int seat = 0; seat < this.maxPlayers; ++seat) {
            if (this.seats[seat] != null) {
               if (this.seats[seat].name.equals(name)) {
                  this.seats[seat].isOwner = true;
                  this.currentPlayerName = name;
                  if (!this.gameStarted && this.currentPlayerName.equals(LoginScreen.savedUser)) {
                     this.centerCommand.label = "Bắt đầu";
                  }

                  if (this.currentPlayerName.equals(LoginScreen.savedUser)) {
                     // When the local user owns the table, it gets the owner menu commands. When
                     // the local user sits in a non-owner seat, it gets the alternate set.
                     this.initMenuCommand();
                  }
               } else {
                  this.seats[seat].isOwner = false;
                  if (this.seats[seat].name.equals(LoginScreen.savedUser)) {
                     this.initMenuCommandAlt();
                  }
               }
            }
         }
      }

   }

   public final void onMove(String name, int[] cards) {
   }

   public final void onLayoutChanged(int width, int height) {
      super.onLayoutChanged(width, height);
      if (this.seats != null) {
         if (this.seats[0] != null) {
            // Seat 0 is anchored near the bottom-left, using its icon width and the bottom bar
            // height. The other seats take their places from seatPosition.
            this.seats[0].boxWidth = this.seats[0].icon.getWidth() + 4;
            this.seats[0].baseY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 17;
            int panelX = this.seats[0].icon.getWidth() + 10;
            int panelY = GameCanvas.screenHeight - this.cardWidth - 22;
            this.seats[0].centerX = SlotPanel.slotWidth / 2;
            this.seats[0].messageBottom = this.seats[0].baseY - SlotPanel.slotHeight - 17;
            this.seats[0].setPosition(panelX, panelY);
         }

         for(int seat = 1; seat < this.seats.length; ++seat) {
            if (this.seats[seat] != null) {
               int[] position = this.seatPosition(seat);
               this.seats[seat].setPosition(position[0], position[1]);
            }
         }

         // While a card is selected, the center area is re-centered. Example: halfWidth 120,
         // scoreTotal 41 and cardGap 5 give (41 + 10) >> 1 = 25, so passCount is 95. The + binds
         // before the >>.
         if (this.selectedCard != -1) {
            this.roundCount = GameCanvas.halfHeight - CardSize.cardHeight / 2;
            this.passCount = GameCanvas.halfWidth - (this.scoreTotal + (this.cardGap << 1) >> 1);
         }
      }

   }

   public final void onUpdate() {
      // While the table is not over, the ready and check commands are installed. Once it is over,
      // "Vào" and "Rời bàn" are offered and the center key does nothing.
      if (!this.isOver) {
         this.initMenuCommandAlt();
         this.centerCommand = new Command2(Labels.getReady(), new MenuAction(this));
         this.rightCommand = new Command2("", new CheckAction(this));
      } else {
         this.leftCommand = new Command2("Vào", new SetBetAction(this));
         this.rightCommand = new Command2("Rời bàn", new ResetGameAction(this));
         this.centerCommand = new Command2("", new NoOpAction(this));
      }

   }

   /**
    * Paint order decides what overlaps: panels first, then item slots for seats 2 and 0, item
    * icons for seats 1 and 3, markers, message boxes, and the footer before the game starts. The
    * result bubbles come last, so they draw on top.
    */
   public final void paintOverlay(Graphics g) {
      for(int seat = 0; seat < this.maxPlayers; ++seat) {
         if (this.seats[seat] != null) {
            this.seats[seat].paint(g);
         }
      }

      if (this.seats[2] != null) {
         this.seats[2].drawItemSlots(g);
      }

      if (this.seats[0] != null) {
         this.seats[0].drawItemSlots(g);
      }

      for(int seat = 1; seat < this.maxPlayers; seat += 2) {
         if (this.seats[seat] != null) {
            this.seats[seat].drawItemIcons(g);
         }
      }

      for(int seat = 0; seat < this.maxPlayers; ++seat) {
         if (this.seats[seat] != null) {
            this.seats[seat].paintMarker(g);
         }
      }

      for(int seat = 0; seat < 4; ++seat) {
         if (this.seats[seat] != null) {
            this.seats[seat].paintMessageBox(g);
         }
      }

      if (!this.gameStarted) {
         PopupMenu.paintFooter(g);
      }

      for(int seat = 0; seat < 4; ++seat) {
         // A labelTimes value of 0 means no timer is running. A bubble older than 3000 ms clears
         // its finished flag and its text, so it stops drawing.
         if (System.currentTimeMillis() - this.labelTimes[seat] > 3000L && this.labelTimes[seat] != 0L) {
            this.labelTimes[seat] = 0L;
            this.finished[seat] = false;
            this.roundResults[seat] = "";
         }
      }

      // Seats 0 and 1 stack their bubble above the bottom bar, growing upward by 15 px per wrapped
      // line. Seats 2 and 3 sit just below the top bar. Seats 1 and 2 are right-aligned by their
      // widest line. Example for seat 0: height 320, bar 20 and two lines give y = 320 - 20 - 44 -
      // 30 - 30 - 2 = 194.
      for(int seat = 0; seat < 4; ++seat) {
         if (this.finished[seat]) {
            switch(seat) {
            case 0:
               this.labelX = 3;
               this.labelY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 44 - 30 - TextRenderer.wrapText(this.roundResults[seat], GameCanvas.halfWidth).length * 15 - 2;
               break;
            case 1:
               this.labelX = GameCanvas.screenWidth - maxLineWidth(TextRenderer.wrapText(this.roundResults[seat], GameCanvas.halfWidth)) - 12;
               this.labelY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 44 - 30 - TextRenderer.wrapText(this.roundResults[seat], GameCanvas.halfWidth).length * 15 - 2;
               break;
            case 2:
               this.labelX = GameCanvas.screenWidth - maxLineWidth(TextRenderer.wrapText(this.roundResults[seat], GameCanvas.halfWidth)) - 12;
               this.labelY = ScreenLayout.topBarHeight + 2 + 32 + 2;
               break;
            case 3:
               this.labelX = 3;
               this.labelY = ScreenLayout.topBarHeight + 2 + 32 + 2;
            }

            // The timer starts on the first frame a finished seat is painted, not when its result
            // arrives.
            if (this.labelTimes[seat] == 0L) {
               this.labelTimes[seat] = System.currentTimeMillis();
            }

            String[] lines = TextRenderer.wrapText(this.roundResults[seat], GameCanvas.halfWidth);
            int boxWidth = 0;

            // The box is as wide as the widest wrapped line plus 6, and 15 px tall per line plus
            // 6.
            for(int line = 0; line < lines.length; ++line) {
               int lineWidth;
               if (boxWidth < (lineWidth = TextRenderer.measureWidth(lines[line]))) {
                  boxWidth = lineWidth;
               }
            }

            g.setColor(13107);
            g.fillRect(this.labelX - 2, this.labelY, boxWidth + 6, lines.length * 15 + 6);
            g.setColor(16747520);
            g.drawRect(this.labelX - 2, this.labelY, boxWidth + 6, lines.length * 15 + 6);

            for(int line = 0; line < lines.length; ++line) {
               if (lines[line] != null) {
                  TextRenderer.drawText(g, lines[line], this.labelX, this.labelY + line * 15 + 2, 0);
               }
            }
         }
      }

   }

   /**
    * Returns the largest measured width among the lines, or 0 for an empty array.
    */
   private static int maxLineWidth(String[] lines) {
      int maxWidth = 0;

      for(int line = 0; line < lines.length; ++line) {
         int lineWidth;
         if ((lineWidth = TextRenderer.measureWidth(lines[line])) > maxWidth) {
            maxWidth = lineWidth;
         }
      }

      return maxWidth;
   }

   public final void onScore(int[] scores, int value) {
   }

   public final void onStart() {
      super.onStart();
   }

   public final void handleInput(boolean[] pressed, boolean[] held, int[] keyCode) {
      // Only the first pressed key among 14, 15, 12 and 13 is forwarded to seat 0, and only while
      // no popup is open. Keys 14 and 15 are cleared afterward, so the base handler never sees
      // them. Keys 12 and 13 stay set.
      if (pressed[14]) {
         if (this.seats[0] != null && !this.popupOpen) {
            this.seats[0].handleKey(14);
         }

         pressed[14] = false;
      } else if (pressed[15]) {
         if (this.seats[0] != null && !this.popupOpen) {
            this.seats[0].handleKey(15);
         }

         pressed[15] = false;
      } else if (pressed[12]) {
         if (this.seats[0] != null && !this.popupOpen) {
            this.seats[0].handleKey(12);
         }
      } else if (pressed[13] && this.seats[0] != null && !this.popupOpen) {
         this.seats[0].handleKey(13);
      }

      super.handleInput(pressed, held, keyCode);
      super.onStart();
      this.updateSeats();
      // When nothing is selected and no popup or dialog is open, the menu opens for any key index
      // other than 6500 or for a positive keyCode[0]. Key indices 12 to 18 are excluded.
      if (this.selectedIndex == -1 && !this.popupOpen && !this.dialogOpen) {
         int key;
         if (((key = indexOfTrue(pressed)) != 6500 || keyCode[0] > 0) && key != 12 && key != 13 && key != 16 && key != 14 && key != 15 && key != 17 && key != 18) {
            this.initMenu();
         }
      } else if (this.dialogOpen) {
         // While a dialog is open the raw key code is zeroed, so it is not handled again.
         keyCode[0] = 0;
      }

   }

   public final void onClose() {
      // The seats themselves are kept; each occupied panel is only reset.
      this.cardValues = null;
      this.gameStarted = false;
      this.lastAction = "";
      this.lastAction = "";
      if (this.seats != null) {
         for(int seat = 0; seat < this.maxPlayers; ++seat) {
            if (this.seats[seat] != null) {
               this.seats[seat].reset();
            }
         }
      }

   }

   public final void onPointerPressed(int x, int y) {
      super.onPointerPressed(x, y);
      if (!this.popupOpen) {
         // When the screen has items, a tap inside the chat panel picks a 20 px row, counting its
         // scroll. Example: panel y 200, scrollY 0 and a tap at y 247 give (247 - 200 - 5) / 20 =
         // 2. A tap on the row already selected fires key 16. A tap on another row selects it and
         // scrolls to center it.
         if (this.items.size() > 0) {
            int row;
            if (this.chatPanel != null && y >= this.chatPanel.y + 5 && y <= this.chatPanel.y + 5 + this.chatPanel.height && (row = (y + this.chatPanel.scrollY - this.chatPanel.y - 5) / 20) < this.chatPanel.items.size()) {
               if (row < 0) {
                  row = 0;
               }

               if (row == this.chatPanel.selectedIndex) {
                  GameCanvas.keyPressedEvents[16] = true;
               } else {
                  this.chatPanel.selectedIndex = row;
                  this.chatPanel.targetY = this.chatPanel.selectedIndex * 20 - this.chatPanel.height / 2 + 10;
               }
            }
         } else if (this.seats[0] != null && this.seats[0].itemIds != null && this.seats[0].itemCount > 0 && y >= posX + this.seats[0].startY && y <= this.seats[0].startY + CardSize.cardHeight - 10 && x >= this.seats[0].startX && x <= this.seats[0].itemsWidth + this.seats[0].startX + CardSize.cardWidth) {
            int extra = 0;
            if (x == this.seats[0].itemsWidth + this.seats[0].startX + CardSize.cardWidth) {
               extra = CardSize.cardWidth;
            }

            int card;
            if ((card = (x - this.seats[0].startX) / ((PhomGameScreen.cardGap << 1) + extra)) > this.seats[0].itemCount - 1) {
               card = this.seats[0].itemCount - 1;
            }

            if (card != this.seats[0].selectedIndex) {
               this.seats[0].selectedIndex = card;
               if (this.seats[0].slotOffsets[this.seats[0].selectedIndex] != 0) {
                  GameCanvas.keyPressedEvents[13] = true;
               } else {
                  GameCanvas.keyPressedEvents[12] = true;
               }
            } else if (this.seats[0].slotOffsets[this.seats[0].selectedIndex] != 0) {
               GameCanvas.keyPressedEvents[13] = true;
            } else {
               GameCanvas.keyPressedEvents[12] = true;
            }
         }
      }

      // The keys set above are processed at once through handleInput, then the pointer is
      // released.
      this.handleInput(GameCanvas.keyPressedEvents, GameCanvas.keyHeld, GameCanvas.lastKeyCode);
      GameCanvas.pointerDown = false;
   }

   /**
    * Empties this table, then installs a new BaCayTable as GameClient.board. instance was just set
    * to null, so the check always creates one.
    */
   public final void onDestroy() {
      this.onPause();
      this.seats = null;
      this.seats = new SlotPanel[4];
      this.cardValues = null;
      this.gameStarted = false;
      instance = null;
      this.lastAction = "";
      this.lastAction = "";
      GameClient.board = null;
      if (instance == null) {
         instance = new BaCayTable();
      }

      GameClient.board = instance;
   }

   public final void onPause() {
      for(int seat = 0; seat < this.maxPlayers; ++seat) {
         // Every seat is emptied before the owner name and the round state are cleared.
         this.seats[seat] = null;
      }

      this.currentPlayerName = "";
      this.gameStarted = false;
      this.cardValues = null;
      this.lastAction = "";
      this.lastAction = "";
      GameClient.loading = false;
   }
}
