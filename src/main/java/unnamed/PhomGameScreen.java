/*
 * Runs the four-seat card table screen. Server callbacks (onReset, onMove, onCount, onMessage,
 * onMessageObject) update the seats and rewrite the center and right command labels that the
 * table's actions dispatch on. handleInput and onPointerPressed turn keys and taps into moves for
 * seat 0, the local player. onScore places a played card on its seat's pile at once, while onStart
 * moves a card still in flight (selectedCard other than -1) one step per frame. Shared state links
 * the callbacks: lastX holds the last played card, lastY the last mover's seat, and lastCardIndex
 * the deck count shown as rankText.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class PhomGameScreen extends TableScreen
{
    private static PhomGameScreen instance;
    private int msgX = 0;
    private int msgY = 0;
    /**
     * Per-seat time when a result bubble was first drawn, or 0 while none is timed; paintOverlay
     * hides the bubble 3000 ms after that time.
     */
    private long[] msgTimes = new long[]{0, 0, 0, 0};
    /**
     * Deck count as text, drawn at the screen center by paintOverlay.
     */
    private String rankText = "";
    /**
     * When true during a game, paintOverlay draws a blinking marker at the center. onMessage sets
     * it on the local player's turn with fewer than 10 cards, and the other callbacks clear it.
     */
    public static boolean isRoundEnded;
    public PhomGameScreen()
    {
        this.statusText = "Game PHOM";
        this.statusText = ScreenLayout.truncateText(this.statusText, GameClient.columnWidth);
        // onUpdate only builds commands and never touches seats, so it can run before the seat
        // array below is created.
        this.onUpdate();
        instance = this;
        this.maxPlayers = 4;
        this.seats = new SlotPanel[this.maxPlayers];
    }

    public final void moveCard(String playerName, int[] cards)
    {
        // Seat 0 is skipped, so only opponents in seats 1 to 3 are searched. A name with no seat
        // leaves the cards unused.
        cards = GameClient.sortByRank(cards);
        for (int i = 1; i < this.maxPlayers; i++)
        {
            if ((this.seats[i] != null) && (this.seats[i].name.equals(playerName)))
            {
                this.seats[i].moveTo(cards);
                return;
            }
        }
    }

    public final void onMessage(String loi, Packet total)
    {
        // statusText2 holds the name of the last player to move (set in onMove), so lastY becomes
        // that player's seat, or -1.
        this.lastY = this.seatIndexOf(this.statusText2);
        if(!this.gameStarted) return;
        if (loi.equals(LoginScreen.savedUser))
        {
            // Fewer than four cards on seat 0's top pile means the local player still plays
            // normally; with four, only laying down is offered.
            if(this.seats[0] == null || this.seats[0].topCards == null || this.seats[0].topCards.length !=4)
            {
                // Drawing is offered only below 10 owned cards. For example, with 9 cards the
                // right command shows the draw label, and with 10 it is blank.
                if (this.seats[0].ownedCards.length < 10)
                {
                    this.rightCommand.label = Labels.getDraw();
                }
                else
                {
                    this.rightCommand.label = "";
                }
                // Taking the last played card (lastX) is offered when the rules allow it with the
                // current hand. The previous mover's seat is highlighted to show where the card
                // comes from.
                if ((this.lastX != -1) && (PhomRules.canEat(this.seats[0].ownedCards, this.seats[0].heldCards, this.lastX)))
                {
                    this.centerCommand.label = Labels.getDrawCard();
                    this.seats[this.lastY].highlighted = true;
                }
                else
                {
                    this.centerCommand.label = Labels.getFight();
                }
            } else {
                this.centerCommand.label = Labels.getLayDown();
                this.rightCommand.label = "";
            }
            
            if (this.seats[0].ownedCards.length < 10)
            {
                PhomGameScreen.isRoundEnded = true;
                return;
            }
            
        }
        else
        {
			// Once isOver is set the labels are left alone, so the end-of-game commands from
			// onUpdate stay in place.
			if (!this.isOver) {
                if (this.lastY != -1) this.seats[this.lastY].highlighted = false;
                PhomGameScreen.isRoundEnded = false;
                this.rightCommand.label = "";
                this.centerCommand.label = Labels.getPleaseWait();
            }
        }
    }
    
    public final void onReset(final int[] playerCard, final Packet total)
    {
        super.onReset(playerCard, total);
        // The deck count is four per occupied seat minus one; e.g. 4 seats give 15 and 3 seats
        // give 11.
        this.lastCardIndex = (countSeats() << 2) - 1;
       
        // The dealt hand is arranged with its best melds grouped before moveFirstCard places it.
        int[][] bestMelds = PhomRules.findBestMelds(playerCard, null);
        int[] meldForm = PhomRules.mergeCards(playerCard, bestMelds);
        this.moveFirstCard(meldForm);
        this.lastCardIndex = (countSeats() << 2) - 1;
        this.rankText = this.lastCardIndex + "";
        this.rightCommand.label = "";
        
    }
    
    public final void onMove(String loi, int[] cards)
    {
        super.onMove(loi, cards);
        // Only the first card of the move is remembered, as the card onMessage may later offer for
        // taking.
        this.lastX = cards[0];
        this.statusText2 = loi;
        if (loi.equals(LoginScreen.savedUser))
        {
            this.seats[0].removeCards(cards);
            if(this.seats[0].topCards != null && this.seats[0].topCards.length ==4)
                this.rightCommand.label = "";
        }
        else
        {
            int seat;
            if ((seat = this.seatIndexOf(loi)) != -1)
            {
                this.seats[seat].highlighted = false;
                this.seats[seat].setSpecialState(-1);
                // A seat with more than two top cards starts a countdown of 30.
                if (this.seats[seat].topCards != null && this.seats[seat].topCards.length > 2) this.seats[seat].countdown = 30;
            }
        }
        if (!this.isOver) {
            this.centerCommand.label = Labels.getPleaseWait();
        }
        // seatIndexOf returns -1 for an unknown name, which matches no case in onScore, so the
        // card is not placed.
        this.onScore(cards, this.seatIndexOf(loi));
    }
    
    public final void onCount(final String playerName, final int restCards)
    {
        super.onCount(playerName, restCards);
        // Each call records one drawn card: it is added to the drawer's hand, and the deck count
        // in rankText drops by one.
        final int playerIndex = this.seatIndexOf(playerName);
        PhomGameScreen.isRoundEnded = false;
        
        if (playerIndex != -1) {
            final BaseComponent slotPanel = this.seats[playerIndex];
            slotPanel.addOwned(restCards);
            slotPanel.count = restCards;
            
            this.lastCardIndex--;
            this.rankText = this.lastCardIndex+"";
            if ( slotPanel.name.equals(LoginScreen.savedUser)) {
                this.rightCommand.label = "";
                // After drawing, the local player can only play a card, so the draw option is
                // removed and the fight label is set.
                this.centerCommand.label = Labels.getFight();
            }
        }
        if (this.lastY != -1) {
            if(this.seats[this.lastY] != null) this.seats[this.lastY].highlighted = false;
        }
    }
    
    public static PhomGameScreen getInstance() {
        // The screen is created on first use. onDestroy clears this field and calls this method
        // again to build a fresh screen.
        if (instance == null) return (instance = new PhomGameScreen());
        return instance;
    }
    
    public final  void onMessageObject(Packet total)
    {
       
        String loi ="";
        long amount = 0;
        int rank = -1;
        int length;
        int count;
        Vector vt = new Vector();
        GameClient.loading = false;
        this.lastY = -1;
        this.statusText2 ="";
        this.lastX = -1;
        PhomGameScreen.isRoundEnded = false;
        // Packet layout is one count byte, then for each player a name string, a rank byte and a
        // long amount, read in that order.
        length = total.getReader().readByte();
        for (count = 0; count < length; count++)
        {
            loi = PacketIo.readString(total);
            rank = total.getReader().readByte();
            amount = PacketIo.readLong(total);
            System.out.println(rank +" RANK");
            if (LoginScreen.savedUser.equals(loi))
            {
                // Only the local player's money changes here, and it is floored at zero.
                GameCanvas.gameData.money += amount;
                if(GameCanvas.gameData.money < 0) GameCanvas.gameData.money = 0;
            }
            for (int i = 0; i < this.maxPlayers; i++)
            {
                // The loop clears the top pile of every seat it checks, up to and including the
                // named one. It then marks that seat with its rank and amount.
                if (this.seats[i] == null) continue;
                this.seats[i].topCards = null;
                if (this.seats[i].name.equals(loi))
                {
                    this.seats[i].setSpecialState(rank);
                    this.seats[i].addAmount(amount);
                    this.seats[i].actionReady = false;
                    break;
                }
            }
            // Builds one summary line per player. A negative rank prints "-" instead of a rank
            // name. A positive amount reads "Thắng" and anything else "Thua", e.g. "p1: <rank> -
            // Thắng 500 win".
            vt.addElement(loi+": " + (rank >=0? rankNames[rank]+" - " : "-") + (amount > 0 ? "Thắng" : "Thua") + " " + amount + " win");
        }
        this.gameStarted = false;
        // The player named in currentPlayerName gets the start label to begin the next game.
        // Everyone else gets the ready label, unless isOver is set.
        if (this.currentPlayerName.equals(LoginScreen.savedUser))
        {
            this.centerCommand.label = "Bắt đầu";
            this.rightCommand.label = "";
        }
        else
        {
            if (!this.isOver) {
                this.centerCommand.label = Labels.getReady();
                this.rightCommand.label = "";
            }
        }
        // A zero count shows no notice.
        if (vt.size() > 0) {
            playerNames = new String[vt.size()];
            for (int i = 0; i < PhomGameScreen.this.playerNames.length; i++)
                playerNames[i] = (String)vt.elementAt(i);
            this.showNotice(playerNames);
        }
    }
    
	
    public final BaseComponent createSeat(String name, String balance, String avatar) {
        return new SlotPanel(name, balance, avatar);
    }
	
    public final void onLayoutChanged(final int i, final int j) {
        super.onLayoutChanged(i, j);
        if (this.seats == null) return;
        
        if (this.seats[0] != null) {
            // Seat 0 sits at the bottom left, past its icon: x = icon width + 10 and y = screen
            // height - cardWidth - 22. Opponents are placed by seatPosition.
            this.seats[0].boxWidth = this.seats[0].iconImage.getWidth()+4;
            this.seats[0].bgY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 17;
            final int x = this.seats[0].iconImage.getWidth() + 10;
            final int y = GameCanvas.screenHeight - cardWidth - 22;
            this.seats[0].centerX = SlotPanel.slotWidth / 2;
            this.seats[0].messageY = this.seats[0].bgY - SlotPanel.slotHeight - 17;
            this.seats[0].setPosition(x, y);
        }
        for (int k = 1; k < this.seats.length; ++k) {
            if (this.seats[k] != null) {
                final int[] seatPosition;
                this.seats[k].setPosition((seatPosition = this.seatPosition(k))[0], seatPosition[1]);
            }
        }
        // A card still in flight gets its start point recentred for the new screen size.
        if (this.selectedCard != -1) {
            this.roundCount = GameCanvas.halfHeight - CardSize.cardWidth / 2;
            this.passCount = GameCanvas.halfWidth - (this.scoreTotal + (this.cardGap << 1) >> 1);
        }
    }
    
    public final void onUpdate() {
        // During play the center command starts as the ready label and the right one is blank.
        // Once isOver is set, the three commands are replaced with the rejoin and leave pair and
        // an empty center.
        if (!this.isOver) {
            this.initMenuCommandAlt();
            this.centerCommand = new Command2(Labels.getReady(), new TableCommandAction(this));
            this.rightCommand = new Command2("", new RightCommandAction(this));
            return;
        }
        this.leftCommand = new Command2("Vào", new RejoinRoomAction(this));
        this.rightCommand = new Command2("Rời bàn", new ResetStateAction(this));
        this.centerCommand = new Command2("", new TableNoOpAction(this));
    }
    
    public final void onScore(final int[] array, final int winCount) {
        this.winCount = winCount;
        // The card goes onto the seat's top pile at once. Setting selectedCard to -1 means no card
        // is in flight for onStart, and the coordinates set below are only start points.
        this.selectedCard = -1;
        // Each case number is the mover's seat index; -1 from an unknown name matches none.
        switch (winCount) {
            case 2: {
                this.roundCount = this.seats[2].posY;
                this.passCount = this.lossCount;
                this.seats[2].addTop(array[0]);
                
                break;
            }
            case 0: {
                this.roundCount = this.seats[0].posY;
                this.passCount = this.lossCount;
                this.seats[0].addTop(array[0]);
                // Four cards on the local top pile means laying down is next.
                if(this.seats[0].topCards.length == 4 && !this.isOver){
                    this.centerCommand.label = Labels.getLayDown();
                }
                break;
            }
            case 3: {
                this.passCount = -(this.scoreTotal + (this.cardGap << 1) >> 1);
                this.roundCount = GameCanvas.halfHeight - CardSize.cardWidth / 2;
                this.seats[3].addTop(array[0]);
                break;
            }
            
            case 1: {
                this.passCount = GameCanvas.screenWidth + (this.scoreTotal + (this.cardGap << 1) >> 1);
                this.roundCount = GameCanvas.halfHeight - CardSize.cardWidth / 2;
                this.seats[1].addTop(array[0]);
                break;
            }
        }
    }
    
    /**
     * Called once per handleInput call, so the card moves one step per frame.
     */
    public final void onStart() {
        if (this.selectedCard != -1) {
            final int selectedCard = this.selectedCard;
            final int n = this.scores[this.winCount];
            // Each case moves one coordinate half the remaining distance to the seat's target in
            // scores, and at least 1 pixel. On arrival it adds the card to that seat's top pile
            // and clears selectedCard.
            switch (this.winCount) {
                case 2: {
                    if (this.roundCount + CardSize.cardWidth <= n) {
                        int n2;
                        if ((n2 = abs(this.scores[2] - this.roundCount - CardSize.cardWidth) / 2) == 0) {
                            n2 = 1;
                        }
                        this.roundCount += n2;
                        break;
                    }
                    this.roundCount = n;
                    this.seats[2].addTop(selectedCard);
                    this.selectedCard = -1;
                    break;
                }
                case 0: {
                    if (this.roundCount >= n) {
                        int n12;
                        // For example, roundCount 100 heading to 80 steps by 10, 5, 2 and then 1
                        // per frame. Stepping continues while roundCount >= 80, so it reaches 79
                        // and is then snapped to 80.
                        if ((n12 = abs(-this.scores[0] + this.roundCount) / 2) == 0) {
                            n12 = 1;
                        }
                        this.roundCount -= n12;
                        break;
                    }
                    this.roundCount = this.scores[0];
                    this.seats[0].addTop(selectedCard);
                    this.selectedCard = -1;
                    // This is the same lay-down check as in onScore, for a card that arrived by
                    // animation.
                    if(this.seats[0].topCards.length == 4 && !this.isOver){
                        this.centerCommand.label = Labels.getLayDown();
                    }
                    break;
                }
                case 3: {
                    if (this.passCount + CardSize.cardHeight <= n) {
                        int n3;
                        if ((n3 = abs(this.scores[3] - this.passCount - CardSize.cardHeight) / 2) == 0) {
                            n3 = 1;
                        }
                        this.passCount += n3;
                        break;
                    }
                    this.passCount = this.lossCount;
                    this.seats[3].addTop(selectedCard);
                    this.selectedCard = -1;
                    break;
                }
                
                case 1: {
                    if (this.passCount >= n) {
                        int n45;
                        if ((n45 = abs(-this.scores[1] + this.passCount) / 2) == 0) {
                            n45 = 1;
                        }
                        this.passCount -= n45;
                        break;
                    }
                    this.passCount = this.lossCount;
                    this.seats[1].addTop(selectedCard);
                    this.selectedCard = -1;
                    break;
                }
            }
        }
    }
    
    public final void handleInput(final boolean[] keys, final boolean[] fkeys, final int[] pressKeyEvent) {
        // Only one of keys 12 to 16 is handled per call. Keys 14 and 15 are consumed here, while
        // 12 and 13 stay set so super.handleInput sees them too.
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
        } else if (keys[16]) {
            // Key 16 triggers the selected item only while leavePending is set.
            if (PhomGameScreen.leavePending) {
                this.activateSelected();
                keys[16] = false;
            }
        }
        super.handleInput(keys, fkeys, pressKeyEvent);
        // The animation step and seat updates run after the base input handling on every call.
        this.onStart();
        this.updateSeats();
        final int indexOfTrue;
        if (this.selectedIndex == -1 && !this.popupOpen && !this.dialogOpen && this.items.size() == 0) {
            // Any other key, or a pending press event, opens the menu when nothing is selected and
            // no popup, dialog or item is showing. indexOfTrue returning 6500 with no press event
            // counts as no key.
            if ((((indexOfTrue = indexOfTrue(keys)) != 6500 || pressKeyEvent[0] > 0) && indexOfTrue != 12 && indexOfTrue != 13 && indexOfTrue != 16 && indexOfTrue != 14 && indexOfTrue != 15 && indexOfTrue != 17 && indexOfTrue != 18)) {
                this.initMenu();
            }
        } else if(this.dialogOpen){
			// While a dialog is open, pending press events are dropped.
			pressKeyEvent[0]=0;
		}
    }
    
    public final void paintOverlay(final Graphics g) {
        // The deck count is drawn only during a game and only while it is above zero.
        if(this.gameStarted && this.lastCardIndex >0)
            TextRenderer.drawAligned(g, rankText, GameCanvas.halfWidth, GameCanvas.halfHeight, 2);
		
        for (int i = 0; i < 4; ++i) {
            if (this.seats[i] != null) {
                this.seats[i].paintIcon(g);
            }
        }
		
        // Even seats are painted first and odd seats after, so odd seats are drawn over them where
        // they overlap.
        for (int i = 0; i < this.maxPlayers; i +=2) {
            if (this.seats[i] != null) {
                this.seats[i].paint(g);
            }
        }
		
        for (int i = 1; i < this.maxPlayers; i +=2) {
            if (this.seats[i] != null) {
                this.seats[i].paint(g);
            }
        }
		
        for (int i = 0; i < 4; ++i) {
            if (this.seats[i] != null) {
                this.seats[i].paintMessageBox(g);
            }
        }
        for (int i = 0; i < 4; ++i) {
            if (this.seats[i] != null) 
                this.seats[i].paintMarker(g);
        }
        if (PhomGameScreen.isRoundEnded && this.gameStarted && this.lastCardIndex >0)
        {
            // The marker bobs by one pixel on alternate frames.
            g.drawRegion(SlotPanel.markerImage, 0, 0, 12, 12, 1, GameCanvas.halfWidth, GameCanvas.halfHeight +(GameClient.frameCounter%2), Graphics.VCENTER | Graphics.HCENTER);
            
        }
        if (!this.gameStarted) {
            PopupMenu.paintFooter(g);
        }
        
        for (int i = 0; i < 4; i++) {
            // A bubble shown for more than 3000 ms is hidden by clearing its flag and text. A time
            // of zero means no bubble has been timed yet.
            if(System.currentTimeMillis() - msgTimes[i] > 3000){
                if(msgTimes[i] != 0){
                    msgTimes[i] = 0;
                    this.finished[i] = false;
                    this.roundResults[i] = "";
                }
            }
        }
        for (int i = 0; i < 4; i++) {
            if(this.finished[i]){
				
                // Seats 0 and 1 put their bubbles near the bottom, above the bar, at the left and
                // right. Seats 2 and 3 put them near the top, at the right and left. Right-side
                // bubbles are shifted in by the widest wrapped line plus 12.
                switch (i) {
                    case 0:
                        msgX = 3;
                        msgY = GameCanvas.screenHeight - ScreenLayout.topBarHeight - 44-30-(TextRenderer.wrapText(this.roundResults[i], GameCanvas.halfWidth).length* 15)-2;
                        
                        break;
                    case 1:
                        msgX = GameCanvas.screenWidth - maxWidth(TextRenderer.wrapText(this.roundResults[i], GameCanvas.halfWidth)) - 12;
                        msgY =GameCanvas.screenHeight - ScreenLayout.topBarHeight - 44-30-(TextRenderer.wrapText(this.roundResults[i], GameCanvas.halfWidth).length* 15)-2;
                        break;
                    case 2:
                        msgX = GameCanvas.screenWidth - maxWidth(TextRenderer.wrapText(this.roundResults[i], GameCanvas.halfWidth)) - 12;
                        msgY = ScreenLayout.topBarHeight+2 + 32 +2;
                        break;
                    case 3:
                        msgX = 3;
                        msgY = ScreenLayout.topBarHeight+2 + 32+2;
                        break;
                    default:
                        break;
                    
                }
                // Draw the result bubble for this seat
                String message = this.roundResults[i];
                int x = msgX;
                int y = msgY;
                Graphics g2 = g;
                // The timer starts on the first frame the bubble is drawn, not when the result
                // arrives.
                if (msgTimes[i] == 0) msgTimes[i] = System.currentTimeMillis();
                String[] lines = TextRenderer.wrapText(message, GameCanvas.halfWidth);
                final int h = lines.length* 15;
                int w = 0;
                for (int k = 0; k < lines.length; k++) {
                    int _w = TextRenderer.textWidth(lines[k]);
                    if (w < _w) {
                        w = _w;
                    }
                }
                final int bx2 = x - 2;
                final int by2 = y - 0;
                final int bw2 = w + 6;
                final int bh2 = h + 6;
                
                    g2.setColor(0x3333);
                g2.fillRect(bx2, by2, bw2, bh2);
                g2.setColor(0xFF8C00);
                g2.drawRect(bx2, by2, bw2, bh2);
                int ty = y + 2;
                for (int _i = 0; _i < lines.length; _i++) {
                    if (lines[_i] != null) {
                        TextRenderer.drawText(g2, lines[_i], x, ty + _i * 15, 0);
                    }
                }
                
            }
        }
        
        
    }
    /**
     * Returns the widest line in pixels, or 0 for an empty array.
     */
    private static int maxWidth(String[] liness) {
        int w2 = 0;
        for (int j = 0; j < liness.length; j++) {
            int _w = TextRenderer.textWidth(liness[j]);
            if (w2 < _w) {
                w2 = _w;
            }
        }
        return w2;
    }
    
    /**
     * Keeps the seats but resets each one, and stops any card in flight.
     */
    public final void onClose() {
        this.selectedCard = -1;
        this.gameStarted = false;
        if (this.seats != null) {
            for (int i = 0; i < this.maxPlayers; i++) {
                if (this.seats[i] != null) {
                    this.seats[i].reset();
                }
            }
        }
    }
    
    public final void onDestroy() { 
        // onPause must run before the seat array is replaced, since it clears the entries of the
        // current array.
        this.onPause();
        leavePending =false;
        isOver = false;
        this.seats = null;
        this.seats = new SlotPanel[this.maxPlayers];
        this.selectedCard = -1;
        this.gameStarted = false;
        // Clearing instance before getInstance forces a new screen, which then becomes
        // GameClient.board.
        PhomGameScreen.instance = null;
        GameClient.board = null;
        GameClient.board = getInstance();
    }
	
    public final void onPause() {
        for (int i = 0; i < this.maxPlayers; i++) {
            this.seats[i] = null;
        }
        this.currentPlayerName = "";
        this.gameStarted = false;
        this.selectedCard = -1;
        leavePending = false;
        GameClient.loading = false;
    }
    
    public final void onPointerPressed(int x, int y) {
        super.onPointerPressed(x, y);
        
        if(!this.popupOpen){
            // With a list showing, a tap maps to a row of 20 pixels below a 5-pixel margin. For
            // example, y 45 below the panel top with no scroll gives row 2. Tapping the selected
            // row fires key 16; tapping another row selects it and scrolls it toward the middle.
            if(items.size() > 0){
                if(chatPanel != null){
                    if (y >= chatPanel.y + 5 && y <= chatPanel.y + 5 + chatPanel.height) {
                        int pos = (y + chatPanel.scrollY - chatPanel.y - 5) / 20;
                        if (pos < chatPanel.items.size()) {
                            if(pos < 0) pos = 0;
                            if (pos == chatPanel.selectedIndex) {
                                GameCanvas.keyPressedEvents[16] =true;
                            } else {
                                chatPanel.selectedIndex = pos;
                                chatPanel.targetY = chatPanel.selectedIndex * 20 - chatPanel.height / 2 + 10;
                            }
                        }
                    }
                }
            } else if (seats[0] != null && seats[0].ownedCards != null && seats[0].slotCount > 0){
                if (y >= posX + seats[0].posY && y <= seats[0].posY + CardSize.cardWidth -10){
                    if(x >= seats[0].posX && x <= seats[0].posX +  seats[0].contentSize + CardSize.cardHeight){
					
                        int plus = 0;
                        if(x == seats[0].posX +  seats[0].contentSize + CardSize.cardHeight) plus = CardSize.cardHeight;
                        // The tap's x offset is divided by twice cardGap to pick a slot, clamped
                        // to the last one; e.g. offset 37 with cardGap 5 gives slot 3.
                        int newIndex = (x - seats[0].posX) /((cardGap<<1) + plus);
                        if(newIndex > seats[0].slotCount -1) newIndex = seats[0].slotCount -1;
                        if(newIndex != seats[0].selectedIndex){
                            seats[0].selectedIndex = newIndex;
                            // Sets key 13 when the slot's offset is non-zero and key 12 otherwise;
                            // handleInput below then forwards that key to seat 0.
                            if(seats[0].slotOffsets[seats[0].selectedIndex]  != 0) GameCanvas.keyPressedEvents[13] =true;
                            else GameCanvas.keyPressedEvents[12] =true;
                        }else {
                            if(seats[0].slotOffsets[seats[0].selectedIndex]  != 0) GameCanvas.keyPressedEvents[13] =true;
                            else GameCanvas.keyPressedEvents[12] =true;
                        }
                    }
                }
            }
        }
        // Taps are processed through the same key arrays as key presses.
        handleInput(GameCanvas.keyPressedEvents, GameCanvas.keyHeld, GameCanvas.lastKeyCode);
        GameCanvas.pointerDown = false;

    }

    
    /**
     * If a leave was pending, the center label saved in savedStatus is restored; the popup is then
     * closed and the flag cleared.
     */
    public final void onTick() {
        if(PhomGameScreen.leavePending) {
            this.centerCommand.label = this.savedStatus;
        }
        this.popupOpen = false;
        PhomGameScreen.leavePending = false;
    }
    
    /**
     * The center label that onTick puts back.
     */
    String savedStatus = "";
    /** A second input box of the bet dialog; no code sets it, so it stays null. */
    DialogBox secondaryDialog;
    /**
     * Static flag shared by all instances. It gates key 16 and the label restore in onTick, and
     * onPause, onDestroy and onTick clear it.
     */
    public static boolean leavePending = false;
}
