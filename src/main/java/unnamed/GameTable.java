/*
 * A four-seat card table screen that lays out seats, paints hands, amounts and timed per-seat
 * notices, and turns server events (deal, amounts, bids, folds, round results) into changes of
 * balances and of the labels on the left, center and right soft-key commands. The event handlers
 * write the shared fields balance, totalScore, topBid, finalBet, messages and messageTimer, and
 * paintOverlay reads them every frame. handleInput sends keys to seat 0 and opens an input dialog
 * through initMenu. onClose clears per-round state, onPause empties the seats, and onDestroy
 * installs a fresh GameTable as GameClient.board.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class GameTable extends TableScreen {
    /**
     * Set only by onDestroy, which stores a new GameTable here and hands it to GameClient.board.
     */
    private static GameTable instance;
    /**
     * Running sum of amounts from onTime and onTimeReverse, plus finalBet at round end; drawn at
     * screen center and zeroed by onClose and onPause.
     */
    private int totalScore = 0;
    private int noticeX = 0;
    private int noticeY = 0;

    /**
     * One slot per seat holding the time in milliseconds when that seat's notice was first drawn;
     * 0 means not yet drawn. paintOverlay clears a notice 3000 ms after its stamp.
     */
    private long[] noticeTimes = { 0, 0, 0, 0 };
    /**
     * Counts down in paintOverlay; messages[0] is drawn only while it is above zero.
     */
    private int messageTimer = 0;
    private long lastBet = 0;
    long topBid = 0;
    /**
     * Only element 0 is drawn, so text wrapped onto later lines is never shown.
     */
    private String[] messages = { "", "", "", "", "" };

    /**
     * onTime counts its first turnLimit calls here without replacing the message; turnLimit is set
     * to countSeats() in onReset. With 3 seats, calls one to three only raise the counter and the
     * fourth shows the amount.
     */
    private int turnCounter;
    private int turnLimit = 0;
    /**
     * Set by onRange, shown under topBid, added to totalScore at round end, and a positive value
     * lets setCurrentPlayer label the left command "Theo".
     */
    private long finalBet = 0;
    int actionCount = 0;
    /**
     * While true, initMenu prefills the dialog with GameClient.bet, handleInput opens no menu, and
     * the next onMessage removes the dialog and clears the flag.
     */
    public boolean pendingDialog = false;
    /**
     * Local player's amount: read from the packet in onReset, reduced by the player's own amounts,
     * drawn at screen center and zeroed at round end.
     */
    public long balance =0;
    /** A second input box of the bet dialog; no code sets it, so it stays null. */
    DialogBox extraDialog;

    public GameTable() {

        this.statusText = "Game xito";

        // Cuts the title to the column width of the client before it is shown.
        statusText = ScreenLayout.truncateText(statusText, GameClient.columnWidth);
        maxPlayers = 4;
        this.scoreTotal = 41;

        this.cardWidth = 50;
        this.cardHeight = 27;
        this.seatOffsetY = 33;
        // Slots start empty; createSeat builds the panels that fill them.
        this.seats = new CardHandPanel[maxPlayers];
        // Builds the soft-key commands from the current isOver flag.
        onUpdate();
    }

    /**
     * Picks one command set for a running table and another for a finished one; the blank-label
     * commands keep each soft-key slot filled.
     */
    public final void onUpdate() {
        if (isOver == false) {
            super.initMenuCommandAlt();
            this.centerCommand = new Command2(Labels.getReady(), new GameStateTask(this));
            this.rightCommand = new Command2("", new FoldTask(this));

        } else {
            this.leftCommand = new Command2("Vào", new RetryConnectTask(this));
            this.rightCommand = new Command2("Rời bàn", new ResetGameTask(this));
            this.centerCommand = new Command2("", new NoOpTask(this));
        }

    }

    /**
     * Sorts the values by rank first, then hands them to the first seat whose name matches
     * exactly; an unknown name changes nothing.
     */
    public final void moveCard(String name, int[] vals) {
        int[] sorted = GameClient.sortByRank(vals);
        for (int i = 0; i < this.maxPlayers; i++) {
            if (this.seats[i] != null && this.seats[i].name.equals(name)) {
                this.seats[i].moveTo(sorted);
                return;
            }
        }
    }

    /**
     * Order of drawing sets the layering: seat bases, seat 2's card row, hands of seats 1 and 3,
     * seat 0's card row, markers, message boxes, then the center text and the notices on top of
     * all.
     */
    public final void paintOverlay(Graphics g) {
        int i;

        i = 0;
        while (i < this.maxPlayers) {
            if (this.seats[i] != null) {
                this.seats[i].paint(g);
            }
            i++;
        }

        if (this.seats[2] != null) {
            this.seats[2].paintCardRow(g);
        }

        // Starting at 1 and stepping by 2 visits only seats 1 and 3 of the four.
        i = 1;
        while (i < this.maxPlayers) {
            if (this.seats[i] != null) {
                this.seats[i].paintHand(g);
            }
            i += 2;
        }
        if (this.seats[0] != null) {
            this.seats[0].paintCardRow(g);
        }

        i = 0;
        while (i < this.maxPlayers) {
            if (this.seats[i] != null) {
                this.seats[i].paintMarker(g);
            }
            i++;
        }

        for (int i2 = 0; i2 < 4; i2++) {
            if (this.seats[i2] != null) {
                this.seats[i2].paintMessageBox(g);
            }
        }

        if (messageTimer > 0 && this.messages != null) {
            // The timer drops once every 20 frames, so a timer of 10 lasts about 200 frames.
            if (GameClient.frameCounter % 20 == 0) messageTimer--;
            TextRenderer.drawText(g, this.messages[0], GameCanvas.halfWidth, GameCanvas.halfHeight + 20, 2);

        }

        // The top bid is drawn only once positive, and the final-bet line is hidden while
        // GameClient.loading is set.
        if (topBid > 0) {
            TextRenderer.drawText(g, topBid + "", GameCanvas.halfWidth, GameCanvas.halfHeight - 60, 2);

            if (!GameClient.loading) {
                TextRenderer.drawText(g, "tố cuối: " + finalBet, GameCanvas.halfWidth, GameCanvas.halfHeight - 40, 2);

            }
        }

        TextRenderer.drawText(g, balance + "", GameCanvas.halfWidth, GameCanvas.halfHeight - 20, 2);
        TextRenderer.drawText(g, totalScore + "", GameCanvas.halfWidth, GameCanvas.halfHeight, 2);

        // a notice is cleared three seconds after it was first drawn
        for (int i2 = 0; i2 < 4; i2++) {
            // The nonzero check skips notices never drawn; clearing finished and roundResults
            // stops the loop below from drawing the notice again.
            if (System.currentTimeMillis() - this.noticeTimes[i2] > 3000 && noticeTimes[i2] != 0) {
                this.noticeTimes[i2] = 0;
                this.finished[i2] = false;
                roundResults[i2] = "";
            }

        }
        // Each finished seat's notice is placed near that seat: 0 bottom left, 1 bottom right, 2
        // top right, 3 top left. A bottom notice rises by 15 px per wrapped line, so two lines at
        // seat 0 give y = screenHeight - topBarHeight - 44 - 30 - 30 - 2.
        for (int i2 = 0; i2 < 4; i2++) {
            if (this.finished[i2]) {
                switch (i2) {
                    case 0: {
                        this.noticeX = 3;
                        this.noticeY = GameCanvas.screenHeight - ScreenLayout.topBarHeight
                                - (44)
                                - (20 + 10)
                                - TextRenderer.wrapText(roundResults[i2], GameCanvas.halfWidth).length * 15
                                - 2;
                    }
                        break;
                    case 1: {
                        // Right-aligns the box: screen width minus the widest wrapped line minus
                        // 12, leaving room for the border padding drawn by drawNotice.
                        this.noticeX = GameCanvas.screenWidth
                                - maxTextWidth(TextRenderer.wrapText(roundResults[i2], GameCanvas.halfWidth))
                                - 12;
                        this.noticeY = GameCanvas.screenHeight - ScreenLayout.topBarHeight
                                - (44)
                                - (20 + 10)
                                - TextRenderer.wrapText(roundResults[i2], GameCanvas.halfWidth).length * 15
                                - 2;
                    }
                        break;
                    case 2: {
                        noticeX = GameCanvas.screenWidth
                                - maxTextWidth(TextRenderer.wrapText(roundResults[i2], GameCanvas.halfWidth))
                                - 12;
                        noticeY = ScreenLayout.topBarHeight + 2 + 32 + 2;
                    }
                        break;
                    case 3: {
                        noticeX = 3;
                        noticeY = ScreenLayout.topBarHeight + 2 + 32 + 2;

                    }
                        break;

                    default:
                        break;
                }
                this.drawNotice(g, noticeX, noticeY, roundResults[i2], i2);
            }
        }

    }

    /**
     * Returns the widest measured line, or 0 for an empty array.
     */
    private static int maxTextWidth(String[] lines) {
        int max = 0;
        int w;
        for (int i = 0; i < lines.length; i++) {
            if ((w = TextRenderer.measureWidth(lines[i])) > max) {
                max = w;
            }
        }
        return max;
    }

    /**
     * The first call for a seat stamps noticeTimes, which starts the three-second timeout in
     * paintOverlay; the box is the widest line plus 6 wide and 15 px per line plus 6 high.
     */
    private void drawNotice(Graphics g, int x, int y, String notice, int index) {
        if (noticeTimes[index] == 0) {

            noticeTimes[index] = System.currentTimeMillis();
        }
        String[] lines = TextRenderer.wrapText(notice, GameCanvas.halfWidth);

        int maxWidth = 0;
        for (int i = 0; i < lines.length; i++) {
            int w = TextRenderer.measureWidth(lines[i]);
            if (maxWidth < w) {
                maxWidth = w;
            }
        }
        g.setColor(0x3333);
        g.fillRect(x - 2, y, maxWidth + 6, lines.length * 15 + 6);

        // draw border
        g.setColor(0xFF8C00);
        g.drawRect(x - 2, y, maxWidth + 6, lines.length * 15 + 6);

        // draw text lines
        for (int i = 0; i < lines.length; i++) {
            // Null entries from wrapping are skipped but still take their row, so later lines keep
            // their 15 px spacing.
            if (lines[i] != null) {
                TextRenderer.drawTextLine(g, lines[i], x, y + i * 15 + 2, 0);
            }
        }
    }

    /**
     * Seat 0 is anchored to the bottom edge using its icon width, so its icon must be set; the
     * other seats take their spot from seatPosition.
     */
    public final void onLayoutChanged(int w, int h) {
        super.onLayoutChanged(w, h);
        if (this.seats != null) {
            if (this.seats[0] != null) {
                this.seats[0].boxWidth = this.seats[0].icon.getWidth() + 4;
                this.seats[0].baseY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - (17);
                int newX = this.seats[0].icon.getWidth() + 10;
                int newY = (GameCanvas.screenHeight
                        - this.cardWidth
                        - 22);
                this.seats[0].centerX = SlotPanel.slotWidth / 2;
                this.seats[0].countY = this.seats[0].baseY - SlotPanel.slotHeight - 17;
                this.seats[0].setPosition(newX, newY);
            }
            for (int i = 1; i < this.seats.length; i++) {
                if (this.seats[i] != null) {
                    int[] pos = this.seatPosition(i);
                    this.seats[i].setPosition(pos[0], pos[1]);
                }
            }
            // Shift binds looser than +, so this is ((cardGap * 2) + scoreTotal) >> 1; with
            // cardGap 5 and scoreTotal 41 that is 25, putting passCount 25 px left of center.
            if (this.selectedCard != -1) {

                this.roundCount = GameCanvas.halfHeight - CardSize.cardHeight / 2;
                this.passCount = GameCanvas.halfWidth
                        - ((this.cardGap << 1)
                                + this.scoreTotal >> 1);
            }
        }
    }

    /**
     * Seat panels are CardHandPanel objects, which onReset relies on when it casts seat 0.
     */
    public final BaseComponent createSeat(String userName, String label, String value) {
        return new CardHandPanel(userName, label, value);
    }

    /**
     * Starts a deal: clears loading, places and sorts the local hand, reads the new balance as a
     * long from the packet, and resets turn counting to the current seat count.
     */
    public final void onReset(int[] values, Packet packet) {
        GameClient.loading = false;
        this.moveFirstCard(values);
        ((CardHandPanel) seats[0]).sortCards();
        seats[0].selectedCard = values[0];
        this.centerCommand.label = "";
        this.rightCommand.label = "";
        this.leftCommand.label = "Menu";
        long newBalance = PacketIo.readLong(packet);
        this.balance = newBalance;
        this.lastBet = GameClient.bet;
        turnCounter = 0;
        turnLimit = countSeats();
        messages = new String[] { "", "", "", "", "" };
    }

    /**
     * Matches the seat by exact name; the timer restarts even when the text is not replaced. Only
     * seat 0, the local hand, pays from balance: balance 1000 and amount 200 leave 800 and add 200
     * to totalScore.
     */
    public final void onTime(String name, long amount) {
        for (int i = 0; i < this.maxPlayers; i++) {
            if ((this.seats[i]) != null && this.seats[i].name.equals(name)) {

                if (turnCounter >= this.turnLimit)
                    this.messages = TextRenderer.wrapText(name + " : " + amount + " ",
                            GameCanvas.screenWidth - 10);
                else
                    turnCounter++;
                messageTimer = 10;

                lastBet = amount;

                // The sum is computed as long and narrowed to int, so totals past the int range
                // wrap.
                this.totalScore = (int) (totalScore + amount);

                if (i == 0) {
                    balance = balance - amount;

                }
                break;

            }
        }
    }

    /**
     * Ignores zero and negative amounts; the local player is matched by a case-insensitive name
     * compare, and unlike onTime the message is always shown with no turn counting.
     */
    public final void onTimeReverse(long amount, String name) {
        if (amount > 0) {
            if (name.toLowerCase().equals(LoginScreen.savedUser.toLowerCase())) {
                balance = balance - amount;
                this.leftCommand.label = "Menu";

            }
            for (int i = 0; i < this.maxPlayers; i++) {
                if ((this.seats[i]) != null && this.seats[i].name.equals(name)) {
                    break;
                }
            }
            this.messages = TextRenderer.wrapText(name + " : " + amount + "", GameCanvas.screenWidth - 10);
            messageTimer = 10;
            totalScore = (int) (totalScore + amount);
            lastBet = amount;
        }
    }

    /**
     * Returns early when seats were never built or were released.
     */
    public final void setCurrentPlayer(String name) {
        if (this.seats == null) {
            return;
        }
        // The matching seat gets isOwner, and every other seat loses it.
        for (int i = 0; i < this.maxPlayers; i++) {
            if (this.seats[i] != null) {
                if (this.seats[i].name.equals(name)) {
                    this.seats[i].isOwner = true;
                    this.seats[i].setSpecialState(-1);
                    // Before the game starts the owner, if it is the local user, gets the start
                    // label on the center key.
                    if (!gameStarted) {
                        if (name.equals(LoginScreen.savedUser)) {
                            this.centerCommand.label = "Bắt đầu";
                        }

                    }
                    if (name.equals(LoginScreen.savedUser)) {
                        this.initMenuCommand();
                        // "Theo" is offered only when the local seat is ready, the game has
                        // started and a final bet exists.
                        if (this.seats[i].actionReady) {
                            if (this.gameStarted) {
                                if (finalBet > 0) {
                                    this.leftCommand.label = "Theo";
                                }
                            }
                        }
                    }
                    continue;
                }
                this.seats[i].isOwner = false;

            }
        }
        return;
    }

    /**
     * Names compare case-insensitively; topBid keeps the largest seen, so with topBid 500 a
     * largest of 300 leaves it at 500, while finalBet is always overwritten.
     */
    public final void onRange(String name, long largest, long bet) {
        for (int i = 0; i < this.maxPlayers; i++) {
            if (this.seats[i] != null && this.seats[i].name.toLowerCase().equals(name.toLowerCase())) {
                if (largest > topBid) {
                    topBid = largest;
                }
                this.messages[0] = name;
                this.messageTimer = 10;
                this.finalBet = bet;
                this.leftCommand.label = "Menu";
                break;
            }
        }
    }

    /**
     * Acts only while the left key shows the follow label; Integer.parseInt throws
     * NumberFormatException if the selected id is not numeric.
     */
    public final void onEnter() {

        if (this.leftCommand.label.equals(Labels.getFollow())) {

            Text.sendIdLongTwo(Integer.parseInt(PagedItemMenu.selectedId), 0);
            this.centerCommand.label = "";
            this.rightCommand.label = "";
            this.leftCommand.label = "Menu";
        }
    }

    /**
     * Marks the seat face down and, for the local user, removes every action except the menu.
     */
    public final void onLeave(String name) {
        for (int i = 0; i < this.maxPlayers; i++) {
            if (this.seats[i] != null && this.seats[i].name.equals(name)) {
                this.seats[i].faceDown = true;
                if (name.equals(LoginScreen.savedUser)) {
                    this.leftCommand.label = "Menu";
                    this.rightCommand.label = "";
                    this.centerCommand.label = "";
                }

                this.messages[0] = name + " úp bài";
                this.messageTimer = 10;
                break;
            }
        }
    }

    /**
     * Round end. The packet holds a count byte, then for each entry a name, a hand value byte and
     * a long amount; each entry updates its seat and adds one line to the results notice.
     */
    public final void onMessageObject(Packet packet) {
        GameClient.loading = true;
        this.lastY = -1;
        this.statusText2 = "";
        this.lastX = -1;

        this.lastMessage = "";
        this.lastAction = "";
        PhomGameScreen.isRoundEnded = false;
        // finalBet is folded into totalScore before the round's balance is reset.
        this.totalScore = (int) (this.totalScore + this.finalBet);
        this.balance = 0;
        messageTimer = 0;

        if (menuPanel != null) {
            this.removeItem(this.menuPanel);
            this.menuPanel = null;
        }
        byte b = packet.getReader().readByte();
        Vector<String> v = new Vector<>();
        for (int i = 0; i < b; i++) {
            String name = PacketIo.readString(packet);
            byte handValue = packet.getReader().readByte();
            long amount = PacketIo.readLong(packet);
            if (LoginScreen.savedUser.equals(name)) {
                // Local money never goes below zero: 300 plus an amount of -500 gives -200,
                // clamped to 0.
                GameCanvas.gameData.money += amount;
                if (GameCanvas.gameData.money < 0) {
                    GameCanvas.gameData.money = 0;
                }

            }
            for (int j = 0; j < this.maxPlayers; j++) {
                if (this.seats[j] != null
                        && this.seats[j].name.equals(name)) {
                    this.seats[j].selectedCard = -1;
                    this.seats[j].setSpecialState(handValue);
                    this.seats[j].addAmount(amount);
                    this.seats[j].actionReady = false;
                    break;
                }
            }

            // A positive hand value picks its rank name; an amount of 0 or less is labelled
            // "Thua", so a zero result counts as a loss.
            String message = name
                    + ": "
                    + (handValue > 0 ? PhomGameScreen.rankNames[handValue]
                            + " - " : "-")
                    + (amount > 0 ? "Thắng" : "Thua")
                    + " "
                    + amount + " win";

            v.addElement(message);

        }
        gameStarted = false;

        if (!isOver) {

            leftCommand.label = "Menu";
        }

        // The owner gets the start label; others get the ready label or, once isOver, the enter
        // and leave-table labels.
        if (this.currentPlayerName.equals(LoginScreen.savedUser)) {

            this.centerCommand.label = "Bắt đầu";
            this.rightCommand.label = "";

        } else {
            if (!isOver) {

                this.centerCommand.label = Labels.getReady();
                this.rightCommand.label = "";
            } else {
                centerCommand.label = "";
                this.rightCommand.label = "Rời bàn";
                this.leftCommand.label = "Vào";
            }
        }

        // With no entries, playerNames keeps its old value and no notice opens.
        if (v.size() > 0) {
            playerNames = new String[v.size()];
            for (int i = 0; i < playerNames.length; i++) {
                playerNames[i] = v.elementAt(i).toString();
            }
            showNotice(playerNames);
        }

    }

    /**
     * Seat 0 and any index past 3 get {0, 0}; seat 0 is placed by onLayoutChanged. Seat 1 sits at
     * the right edge (screenWidth - 27 - 4), seat 2 top center, seat 3 at the left.
     */
    public final int[] seatPosition(int seatIndex) {

        int[] pos = {
                0,
                0,
        };

        if (seatIndex == 1) {
            pos[0] = GameCanvas.screenWidth - this.cardHeight - 4;

            pos[1] = GameCanvas.halfHeight - this.seatOffsetY - (10 + 10);
        }
        else if (seatIndex == 2) {
            pos[0] = GameCanvas.halfWidth - this.cardHeight / 2;
            pos[1] = ScreenLayout.topBarHeight;
        } else if (seatIndex == 3) {
            pos[0] = 0 + 2 + 2;

            pos[1] = GameCanvas.halfHeight - this.seatOffsetY - (10 + 10);
        }
        return pos;
    }

    /**
     * Ignored until the game starts; an open pending dialog is closed first so the new commands
     * are not hidden behind it.
     */
    public final void onMessage(String playerName, Packet packet) {

        if (this.gameStarted == false) {
            return;
        }
        if (pendingDialog) {
            pendingDialog = false;
            this.removeItem(this.menuPanel);
            menuPanel = null;

            this.centerCommand.label = "";

        }

        // For the local player, type 1 offers the add action, plus follow and pass once a top bid
        // exists; any other type offers follow and pass.
        byte type = packet.getReader().readByte();
        if (playerName.toLowerCase().equals(LoginScreen.savedUser.toLowerCase())) {
            this.actionCount++;

            if (type == 1) {

                this.centerCommand.label = Labels.getAdd();
                this.rightCommand.label = "";
                if (this.topBid != 0) {
                    this.leftCommand.label = Labels.getFollow();
                    this.rightCommand.label = Labels.getPass();
                }

            } else {
                this.centerCommand.label = Labels.getFollow();
                this.rightCommand.label = Labels.getPass();
            }

            return;
        }
        // Another player's turn clears the local center and right actions, except on a finished
        // table.
        if (!isOver) {
            this.rightCommand.label = "";
            this.centerCommand.label = "";
        }
    }

    /**
     * Adds the card to the first seat with that exact name.
     */
    public final void onCount(String name, int card) {
        for (int i = 0; i < this.maxPlayers; i++) {
            if (this.seats[i] != null
                    && this.seats[i].name.equals(name)) {
                this.seats[i].addCard(card);
                return;
            }
        }
    }

    /**
     * Keys 12 to 15 go to seat 0 only when no dialog, popup or menu is open; 14 and 15 are cleared
     * after use, while 12 and 13 stay set for the superclass.
     */
    public final void handleInput(boolean[] keys, boolean[] pressed, int[] scroll) {

        if (!dialogOpen && !popupOpen && menuPanel == null) {
            if (keys[14]) {
                if (this.seats[0] != null && !this.popupOpen) {
                    this.seats[0].handleKey(14);
                }
                keys[14] = false;
            } else if (keys[15]) {
                if (this.seats[0] != null && !this.popupOpen) {
                    this.seats[0].handleKey(15);
                }
                keys[15] = false;
            } else if (keys[12]) {
                if (this.seats[0] != null && !this.popupOpen) {
                    this.seats[0].handleKey(12);
                }
            } else if (keys[13]) {
                if (this.seats[0] != null && !this.popupOpen) {
                    this.seats[0].handleKey(13);
                }
            }
        }
        super.handleInput(keys, pressed, scroll);

        // update positions at the bottom of handleInput

        this.onStart();
        this.updateSeats();
        // With nothing selected and no overlay open, any key other than the listed codes opens the
        // input dialog.
        if (this.selectedIndex == -1 && !popupOpen && !dialogOpen && !pendingDialog) {
            int key = indexOfTrue(keys);

            if (key == 6500 && scroll[0] <= 0) {
                return;
            }
            if (key == 12) {
                return;
            }
            if (key == 13) {
                return;
            }
            if (key == 16) {
                return;
            }
            if (key == 14) {
                return;
            }
            if (key == 15) {
                return;
            }
            if (key == 17) {
                return;
            }
            if (key == 18) {
                return;
            }
            this.initMenu();
            return;
        } else if (dialogOpen) {
            // While a dialog is open the scroll amount is cleared here.
            scroll[0] = 0;
        }

    }

    /**
     * Builds the dialog only once; a second call while it is open does nothing. Send runs
     * BetInputTask and close runs CloseDialogTask.
     */
    public final void initMenu() {

        if (this.menuPanel == null) {

            this.menuPanel = new DialogBox("", 50, 0);
            if (pendingDialog) {
                this.menuPanel.setText(GameClient.bet + "");
                this.menuPanel.setConstraints(1);
            }
            this.menuPanel.setSize(GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
            this.menuPanel.setPosition(1, GameCanvas.screenHeight - 25 - ScreenLayout.topBarHeight);
            this.menuPanel.centerCommand = (new Command2(Labels.getSend(), new BetInputTask(this)));
            this.menuPanel.rightCommand = (new Command2(Labels.getClose(), new CloseDialogTask(this)));

            this.addItem(this.menuPanel);
            this.selectItem(this.menuPanel);

        }

    }

    /**
     * Clears per-round amounts and gives each seat five placeholder cards of -1.
     */
    public final void onClose() {
        this.cardValues = null;
        this.gameStarted = false;
        this.topBid = 0;
        this.actionCount = 0;
        this.finalBet = 0;
        this.lastBet = 0;
        this.totalScore = 0;
        balance = 0;
        if (seats != null) {
            for (int seatIndex = 0; seatIndex < this.maxPlayers; seatIndex++) {
                if (seats[seatIndex] != null) {

                    seats[seatIndex].reset();
                    // reset deck for next game
                    seats[seatIndex].cards = null;
                    seats[seatIndex].cards = new int[] { -1, -1, -1, -1, -1 };
                    seats[seatIndex].cardCount = 5;
                    // Rows are cardCount / 3 rounded up: 5 cards give 1, then 2 after the
                    // remainder check.
                    seats[seatIndex].rowCount = seats[seatIndex].cardCount / 3;
                    if (seats[seatIndex].cardCount % 3 != 0) {
                        seats[seatIndex].rowCount++;
                    }

                }
            }
        }

    }

    /**
     * onPause runs first because it writes through the old seats array. The fresh GameTable built
     * below becomes GameClient.board.
     */
    public final void onDestroy() {
        this.onPause();
        this.isOver = false;
        this.seats = null;
        this.seats = new SlotPanel[4];
        this.cardValues = null;
        this.gameStarted = false;
        this.instance = null;
        this.topBid = 0;

        this.actionCount = 0;
        this.finalBet = 0;

        GameClient.board = null;

        if (this.instance == null) {
            this.instance = new GameTable();
        }
        GameClient.board = this.instance;
        GameClient.loading = false;

    }

    /**
     * Needs a non-null seats array; empties every slot and zeroes the amounts the overlay draws.
     */
    public final void onPause() {
        for (int i = 0; i < this.maxPlayers; i++) {
            this.seats[i] = null;
        }
        this.totalScore = 0;
        balance = 0;
        this.topBid = 0;
        this.finalBet = 0;
        this.currentPlayerName = "";
        this.gameStarted = false;
        GameClient.loading = false;
    }
}
