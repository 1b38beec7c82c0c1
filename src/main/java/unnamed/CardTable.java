/*
 * Runs a four-seat card table screen. Server callbacks (onMessage, onMove, onEvent,
 * onMessageObject, onReset) update the seat panels, the shared lastMessage/lastAction player names
 * and the soft-key labels. handleInput steps the played-card animation through onStart, and
 * paintOverlay draws everything. A single instance lives in a static field: getInstance creates it
 * on demand, and onDestroy clears it and installs a fresh one as GameClient.board. Played cards
 * pass through onScore, which shifts the current set into previousCards and sets an off-centre
 * start point that onStart then moves toward the centre.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class CardTable extends TableScreen
{
    /**
     * Singleton slot: the constructor writes itself here, getInstance fills it when it is null,
     * and onDestroy clears it and rebuilds it.
     */
    private static CardTable instance;
    private String[] hintLines;
    /**
     * Set to 15 by onMessage and lowered by one on each paint where GameClient.frameCounter is a
     * multiple of 20, so the hint box lasts about 300 counter ticks.
     */
    private int hintTimer = 0;

    /**
     * Top-left corner of the result bubble being drawn; paintOverlay recomputes it for each
     * finished slot before drawing, so it holds no state between frames.
     */
    private int overlayX = 0;

    private int overlayY = 0;

    /**
     * Time in milliseconds at which each slot's result bubble was first painted; 0 means it has
     * not been shown yet.
     */
    private long[] lastShownAt = { 0L, 0L, 0L, 0L };
    /**
     * The cards of the play before the current one; onScore moves the old cardValues here so the
     * two sets are drawn stacked.
     */
    private int[] previousCards;
    /** A second input box of the bet dialog; no code sets it, so it stays null. */
    DialogBox sideDialog;

    /**
     * Order matters: onUpdate builds the commands from isOver before seats exists, and maxPlayers
     * must be set before the seats array is sized from it.
     */
    public CardTable()
    {
	this.hintLines = TextRenderer.wrapText("4 đôi thông có thể ăn.", GameCanvas.screenWidth - 20);

	this.statusText = "Game TLMN";

	this.statusText = ScreenLayout.truncateText(this.statusText, GameClient.columnWidth);

	onUpdate();

	// Screens 208 px wide or more get larger card and offset sizes; narrower screens keep the
	// inherited values.
	if (GameCanvas.screenWidth >= 208)
	{
	    this.scoreTotal = 41;
	    this.cardWidth = 50;
	    this.cardHeight = 27;
	    this.seatOffsetY = 33;
	}

	this.maxPlayers = 4;
	instance = this;
	this.seats = new CardHandPanel[this.maxPlayers];
    }

    public static CardTable getInstance() {
	if (instance == null) instance = new CardTable();
	return instance;
    }

    /**
     * Sorts the cards by rank and gives them to the first seat whose name matches exactly
     * (case-sensitive); an unknown name does nothing.
     */
    public final void moveCard(String name, int[] cards) {
	int[] sorted = GameClient.sortByRank(cards);
	for (int j = 0; j < this.maxPlayers; j++) {
	    if ((this.seats[j] == null) || 
		    (!this.seats[j].name.equals(name)))
		continue;
	    this.seats[j].moveTo(sorted);
	    break;
	}
    }

    public final BaseComponent createSeat(String name, String label, String detail) { return new CardHandPanel(name, label, detail); }

    /**
     * The logged-in player gets the fight and pass labels; for anyone else the labels are blanked
     * unless isOver. Any exception while reading is printed and swallowed.
     */
    public final void onMessage(String playerName, Packet packet) {
	try {
	    if (playerName.toLowerCase().equals(LoginScreen.savedUser.toLowerCase())) {
		this.centerCommand.label = Labels.getFight();
		this.rightCommand.label = Labels.getPass();
	    }
	    else if (!this.isOver) {
		this.rightCommand.label = "";
		this.centerCommand.label = "";
	    }
	    Packet current = packet;
	    // A first byte of 1 starts the on-screen hint for 15 timer steps.
	    byte b = packet.getReader().readByte();
	    if (b == 1) this.hintTimer = 15;
	    this.lastAction = playerName;
	    // When the sender matches lastMessage, ignoring case, both card rows, both names and the
	    // hint timer are cleared. Empty names are excluded, so two blanks never count as a match.
	    if ((!lastMessage.equals("")) && (!this.lastAction.equals("")) && (lastMessage.toLowerCase().equals(this.lastAction.toLowerCase())))
	    {
		this.previousCards = null;
		this.cardValues = null;
		lastMessage = "";
		this.lastAction = "";
		this.hintTimer = 0;
		if (!this.isOver) {
		    this.rightCommand.label = "";
		}
	    }
	}
	catch (Exception exception)
	{
	    Exception error;
	    (error = exception).printStackTrace();
	}
    }

    /**
     * Empties the seat with this exact name. If that player was lastMessage, the name passes to
     * the next occupied seat by rising index, wrapping from 3 to 0. For example, removing seat 3
     * while seat 0 is occupied makes seat 0's name lastMessage. With no other occupied seat,
     * lastMessage is left as it was.
     */
    public final void removeSeat(String name) {
	int j = -1;
	for (int i = 0; i < this.maxPlayers; i++)
	    if ((this.seats[i] != null) && 
		    (this.seats[i].name.equals(name))) {
		this.seats[i] = null;
		j = i;
		break;
	    }
	if (lastMessage.equals(name)) {
	    int k = j + 1;
	    if (k >= this.maxPlayers) k = 0;
	    while (k != j) {
		if (this.seats[k] != null) {
		    lastMessage = this.seats[k].name;
		    return;
		}
		k++;
		// A name in no seat (j = -1) scans the seats once, from seat 0.
		if (j < 0 && k >= this.maxPlayers) break;
		if (k >= this.maxPlayers) k = 0;
	    }
	}
    }
    /**
     * Position 1 is the right edge, 2 the top centre and 3 the left edge, both side seats sitting
     * seatOffsetY + 20 above mid-height; any other value, including 0, gives (0, 0).
     */
    public final int[] seatPosition(int position) { int[] pos = { 0, 0 }; if (position == 1) {
	    pos[0] = (GameCanvas.screenWidth - this.cardHeight - 4);
	    pos[1] = (GameCanvas.halfHeight - this.seatOffsetY - 20);
	}
	else if (position == 2) {
	    pos[0] = (GameCanvas.halfWidth - this.cardHeight / 2);
	    pos[1] = ScreenLayout.topBarHeight;
	}
	else if (position == 3) {
	    pos[0] = 4;
	    pos[1] = (GameCanvas.halfHeight - this.seatOffsetY - 20);
	}

	return pos; }

    /**
     * lastMessage is overwritten with lastAction before the seat lookup, even when no seat
     * matches; names are compared ignoring case.
     */
    public final void onEvent(String name, int state) {
	lastMessage = lastAction;
	for (int i = 0; i < this.maxPlayers; i++)
	    if ((this.seats[i] != null) && 
		    (this.seats[i].
		    name.toLowerCase().equals(name.toLowerCase()))) {
		this.seats[i].setSpecialState(state);
		break;
	    }
    }

    public final void onReset(int[] cards, Packet packet) {
	// The base class gets the rank-sorted copy, while moveFirstCard gets the cards in the order
	// received.
	super.onReset(GameClient.sortByRank(cards), packet);
	moveFirstCard(cards);
	if (!this.isOver) {
	    this.centerCommand.label = "";
	    this.rightCommand.label = "";
	}
    }

    /**
     * Reads the end-of-round results: a count byte, then for each player a name string, a state
     * byte and a signed long amount. It updates the matching seat and builds one notice line per
     * player. For example, state 0 and amount -500 give "name: -Thua -500 win"; a state of 5
     * prints "Thua - ", and other positive states print rankNames[state].
     */
    public final void onMessageObject(Packet packet)
    {
	GameClient.loading = false;
	lastY = -1;

	this.statusText2 = "";
	lastX = -1;
	lastMessage = "";
	this.lastAction = "";
	PhomGameScreen.isRoundEnded = false;

	Packet current = packet;
	// A count of zero or less skips the loop, so no notice is shown.
	byte b1 = packet.getReader().readByte();
	Vector results = new Vector();
	for (int i = 0; i < b1; i++) {
	    String str = PacketIo.readString(packet);
	    current = packet;
	    byte b2 = packet.getReader().readByte();
	    long l = PacketIo.readLong(packet);
	    // Only the logged-in player's own money changes, and it is floored at 0 if a loss would
	    // make it negative.
	    if (LoginScreen.savedUser.equals(str)) {
		GameCanvas.gameData.money += l;
		if (GameCanvas.gameData.money < 0L)
		    GameCanvas.gameData.money = 0L;
	    }
	    for (int j = 0; j < this.maxPlayers; j++)
		if ((this.seats[j] != null) && 
			(this.seats[j].name.equals(str))) {
		    this.seats[j].setSpecialState(b2);
		    this.seats[j].addAmount(l);
		    this.seats[j].actionReady = false;
		    break;
		}
	    results.addElement(str + ": " + 
		    (b2 > 0 ? (b2 == 5 ? "Thua" : PhomGameScreen.rankNames[b2]) + 
		    " - " : "-") + (
		    l > 0L ? "Thắng" : "Thua") + 
		    " " + l + " win");
	}
	this.gameStarted = false;
	// Only the table owner (currentPlayerName equals the logged-in user) gets the start label;
	// others get ready unless isOver.
	if (this.currentPlayerName.equals(LoginScreen.savedUser)) {
	    this.centerCommand.label = "Bắt đầu";
	    this.rightCommand.label = "";
	}
	else if (!this.isOver) {
	    this.centerCommand.label = Labels.getReady();
	    this.rightCommand.label = "";
	}
	if (results.size() > 0) {
	    this.playerNames = new String[results.size()];
	    for (int i = 0; i < results.size(); i++)
		this.playerNames[i] = ((String)results.elementAt(i));
	    showNotice(this.playerNames);
	}
    }

    /**
     * onScore starts the animation from the playing seat, lastMessage records who played last, and
     * only the local player's cards are taken out of seat 0's hand.
     */
    public final void onMove(String name, int[] cards) {
	super.onMove(name, cards);
	int i = seatIndexOf(name);
	int[] sorted = GameClient.sortByRank(cards);
	onScore(sorted, i);
	this.lastMessage = name;
	if (name.equals(LoginScreen.savedUser)) {
	    this.seats[0].removeCards(sorted);
	}
	if (!this.isOver)
	    this.centerCommand.label = "";
    }

    /**
     * Seat 0 is placed at the bottom, right of its icon, so it must have an icon. Other seats come
     * from seatPosition. When a card is selected, the current cards are recentred: with cardGap 5
     * and scoreTotal 41, ((10 + 41) >> 1) = 25, so x = halfWidth - 25.
     */
    public final void onLayoutChanged(int width, int height) {
	super.onLayoutChanged(width, height);
	if (this.seats != null) {
	    if (this.seats[0] != null) {
		this.seats[0].boxWidth = (this.seats[0].icon.getWidth() + 4);
		this.seats[0].baseY = (GameCanvas.screenHeight - ScreenLayout.topBarHeight - 17);
		int i = this.seats[0].icon.getWidth() + 10;
		int j = GameCanvas.screenHeight - this.cardWidth - 22;
		this.seats[0].centerX = (SlotPanel.slotWidth / 2);
		this.seats[0].countY = (this.seats[0].baseY - SlotPanel.slotHeight - 17);
		this.seats[0].setPosition(i, j);
	    }
	    for (int k = 1; k < this.seats.length; k++) {
		if (this.seats[k] == null)
		    continue;
		int[] pos = seatPosition(k);
		this.seats[k].setPosition(pos[0], pos[1]);
	    }
	    if (this.selectedCard != -1) {
		this.roundCount = (GameCanvas.halfHeight - CardSize.cardHeight / 2);
		this.passCount = (GameCanvas.halfWidth - ((this.cardGap << 1) + this.scoreTotal >> 1));
	    }
	}
    }

    /**
     * While not isOver the keys are ready/bet and submit with the menu; once isOver they become
     * join, leave table and table info.
     */
    public final void onUpdate() {
	if (!this.isOver) {
	    initMenuCommandAlt();
	    this.centerCommand = new Command2(Labels.getReady(), new BetAction(this));
	    this.rightCommand = new Command2("", new SubmitAction(this));
	}
	else {
	    this.leftCommand = new Command2("Vào", new SendCardAction(this));
	    this.rightCommand = new Command2("Rời bàn", new ReturnAction(this));
	    this.centerCommand = new Command2("", new TableInfoAction(this));
	}
    }

    /**
     * Draw order sets the layering, back to front: seat panels, seat 2's row, side hands 1 and 3,
     * seat 0's row, markers, previous and current cards, hint, message boxes, footer, then result
     * bubbles. Several loops index seats 0 to 3 directly, so the array must hold four seats.
     */
    public final void paintOverlay(Graphics g) {
	for (int i = 0; i < this.maxPlayers; i++) {
	    if (this.seats[i] == null)
		continue;
	    this.seats[i].paint(g);
	}

	if (this.seats[2] != null) {
	    this.seats[2].paintCardRow(g);
	}
	for (int i = 1; i < this.maxPlayers; i += 2) {
	    if (this.seats[i] == null)
		continue;
	    this.seats[i].paintHand(g);
	}

	if (this.seats[0] != null) {
	    this.seats[0].paintCardRow(g);
	}
	for (int i = 0; i < this.maxPlayers; i++) {
	    if (this.seats[i] == null)
		continue;
	    this.seats[i].paintMarker(g);
	}

	if (this.previousCards != null) {
	    for (int i = 0; i < this.previousCards.length; i++) {
		// Previous cards start at lossCount and are spaced twice cardGap apart, 30 px above the
		// top of a centred card (15 from k and 15 more at the draw).
		int j = this.lossCount + i * (PhomGameScreen.cardGap << 1);
		int k = GameCanvas.halfHeight - CardSize.cardHeight / 2 - 15;
		CardSize.drawCard(g, this.previousCards[i], j, k - 15);
	    }
	}
	if (this.cardValues != null) {
	    for (int i = 0; i < this.cardValues.length; i++) {
		// Current cards are drawn at passCount/roundCount, the point onStart moves toward the
		// centre.
		int j = this.passCount + i * (PhomGameScreen.cardGap << 1);
		int k = this.roundCount;
		CardSize.drawCard(g, this.cardValues[i], j, k);
	    }
	}

	if (this.hintTimer > 0) {
	    if (GameClient.frameCounter % 20 == 0) this.hintTimer -= 1;
	    g.setColor(13107);
	    // The hint box is 20 px per wrapped line plus 2.
	    g.fillRect(this.posX + 1, this.posY + 1, GameCanvas.screenWidth - 2, this.hintLines.length * 20 + 2);
	    g.setColor(16762482);
	    g.drawRect(this.posX + 1, this.posY + 1, GameCanvas.screenWidth - 2, this.hintLines.length * 20 + 2);

	    for (int l = 0; l < this.hintLines.length; l++) {
		TextRenderer.drawOutlined(g, this.hintLines[l], GameCanvas.halfWidth, 2 + l * 20, 2);
	    }
	}

	for (int j = 0; j < 4; j++) {
	    if (this.seats[j] == null)
		continue;
	    this.seats[j].paintMessageBox(g);
	}

	if (!this.gameStarted) {
	    PopupMenu.paintFooter(g);
	}
	int slot;
	// Result bubbles disappear three seconds after they were first shown.
	for (slot = 0; slot < 4; slot++) {
	    // The finished flag and text are cleared with the timestamp, so the slot stops drawing on
	    // the next loop.
	    if ((System.currentTimeMillis() - this.lastShownAt[slot] > 3000L) && 
		    (this.lastShownAt[slot] != 0L))
	    {
		this.lastShownAt[slot] = 0L;
		this.finished[slot] = false;
		this.roundResults[slot] = "";
	    }
	}

	// Slot 0 sits bottom-left, 1 bottom-right, 2 top-right and 3 top-left. Bottom bubbles move up
	// 15 px per wrapped line so their lower edge stays put, and right-hand ones start at
	// screenWidth minus the widest line minus 12.
	for (slot = 0; slot < 4; slot++) {
	    if (!this.finished[slot])
		continue;
	    switch (slot) {
	    case 0:
		this.overlayX = 3;
		this.overlayY = (GameCanvas.screenHeight - ScreenLayout.topBarHeight - 44 - 30 - TextRenderer.wrapText(this.roundResults[slot], GameCanvas.halfWidth).length * 15 - 2);
		break;
	    case 1:
		this.overlayX = (GameCanvas.screenWidth - maxWidth(TextRenderer.wrapText(this.roundResults[slot], GameCanvas.halfWidth)) - 12);
		this.overlayY = (GameCanvas.screenHeight - ScreenLayout.topBarHeight - 44 - 30 - TextRenderer.wrapText(this.roundResults[slot], GameCanvas.halfWidth).length * 15 - 2);
		break;
	    case 2:
		this.overlayX = (GameCanvas.screenWidth - maxWidth(TextRenderer.wrapText(this.roundResults[slot], GameCanvas.halfWidth)) - 12);
		this.overlayY = (ScreenLayout.topBarHeight + 2 + 32 + 2);
		break;
	    case 3:
		this.overlayX = 3;
		this.overlayY = (ScreenLayout.topBarHeight + 2 + 32 + 2);
	    }
				
	    int k = this.overlayX;
	    int l = this.overlayY;
	    String str = this.roundResults[slot];
	    int i = slot; CardTable table = this;

	    // The three-second timer starts on the first frame the bubble is actually drawn.
	    if (table.lastShownAt[i] == 0L) table.lastShownAt[i] = System.currentTimeMillis();

	    String[] lines = TextRenderer.wrapText(str, GameCanvas.halfWidth);
	    int i1 = 0;
	    for (int i2 = 0; i2 < lines.length; i2++) {
		int i5 = TextRenderer.measureWidth(lines[i2]);
		if (i1 < i5) i1 = i5;
			
	    }
	    g.setColor(13107);
	    // The box is the widest line plus 6 wide, and 15 px per line plus 6 tall.
	    g.fillRect(k - 2, l, i1 + 6, lines.length * 15 + 6);
	    g.setColor(16747520);
	    g.drawRect(k - 2, l, i1 + 6, lines.length * 15 + 6);
	    int i3 = lines.length;
	    for (int i4 = 0; i4 < i3; i4++)
		if (lines[i4] != null)
		    TextRenderer.drawString(g, lines[i4], k, l + i4 * 15 + 2, 0);
	}
    }
    /**
     * Returns the widest measured line, or 0 for an empty array.
     */
    private static int maxWidth(String[] lines) {
	int i = 0;
	for (int j = 0; j < lines.length; j++) {
	    int k;
	    if ((k = TextRenderer.measureWidth(lines[j])) > i) {
		i = k;
	    }
	}
	return i;
    }

    /**
     * lossCount is the x at which n cards centre on screen: halfWidth - (((n-1)*cardGap*2 +
     * scoreTotal) >> 1). With n = 3, cardGap 5 and scoreTotal 41 that is halfWidth - 30. Seats 0
     * and 2 start at their hand's y, seat 1 starts off the right edge and seat 3 off the left.
     * winCount keeps the seat for onStart; other seat values leave the start point unchanged.
     */
    public final void onScore(int[] cards, int seat) { this.lossCount = (GameCanvas.halfWidth - (((cards.length - 1) * this.cardGap << 1) + this.scoreTotal >> 1));
	this.winCount = seat;
	switch (seat) {
	case 0:
	    this.roundCount = this.seats[0].handY;
	    this.passCount = this.lossCount;

	    break;
	case 1:
	    this.passCount = (GameCanvas.screenWidth + ((this.cardGap << 1) + this.scoreTotal >> 1));

	    this.roundCount = (GameCanvas.halfHeight - CardSize.cardHeight / 2);

	    break;
	case 2:
	    this.roundCount = this.seats[2].handY;
	    this.passCount = this.lossCount;

	    break;
	case 3:
	    this.passCount = (-((this.cardGap << 1) + this.scoreTotal >> 1));

	    this.roundCount = (GameCanvas.halfHeight - CardSize.cardHeight / 2);

	    break;
	}

	this.previousCards = this.cardValues;
	this.cardValues = cards; }

    // Slides the played cards halfway toward the table centre each step.
    public final void onStart() {
	// Each step moves by half the remaining gap, rounded up: a gap of 9 goes 4, 2, 1, 0. Once it
	// reaches the target, the value is snapped to it exactly.
	if (this.cardValues != null) {
	    int i = GameCanvas.halfHeight - CardSize.cardHeight / 2;
	    switch (this.winCount) {
	    case 0:
		if (this.roundCount > i) this.roundCount -= (abs(this.roundCount - i) + 1) / 2; else {
		    this.roundCount = i;
		}
		break;
	    case 1:
		if (this.passCount > this.lossCount) this.passCount -= (abs(this.passCount - this.lossCount) + 1) / 2; else
		    this.passCount = this.lossCount;

		break;
	    case 2:
		if (this.roundCount < i) this.roundCount += (abs(i - this.roundCount) + 1) / 2; else {
		    this.roundCount = i;
		}
		break;
	    case 3:
		if (this.passCount < this.lossCount) this.passCount += (abs(this.lossCount - this.passCount) + 1) / 2; else
		    this.passCount = this.lossCount;
	    }
	}
    }

    /**
     * Keys 14 and 15 go to seat 0 and are consumed; 12 and 13 go to seat 0 but stay set for the
     * base class. Only the first of these, in that order, is handled. With nothing selected and no
     * popup or dialog, any key outside the listed set opens the menu; an open dialog has
     * keyCode[0] zeroed.
     */
    public final void handleInput(boolean[] pressed, boolean[] held, int[] keyCode) {
	if (pressed[14] != false) {
	    if ((this.seats[0] != null) && (!this.popupOpen)) {
		this.seats[0].handleKey(14);
	    }
	    pressed[14] = false;
	}
	else if (pressed[15] != false) {
	    if ((this.seats[0] != null) && (!this.popupOpen)) {
		this.seats[0].handleKey(15);
	    }
	    pressed[15] = false;
	} else if (pressed[12] != false) {
	    if ((this.seats[0] != null) && (!this.popupOpen))
		this.seats[0].handleKey(12);
	}
	else if ((pressed[13] != false) && 
		(this.seats[0] != null) && (!this.popupOpen)) {
	    this.seats[0].handleKey(13);
	}
	super.handleInput(pressed, held, keyCode);
	onStart();
	updateSeats();
	if ((this.selectedIndex != -1) || (this.popupOpen) || (this.dialogOpen)) {
	    if (this.dialogOpen) keyCode[0] = 0;
	} else {
	    int i;
	    if ((((i = indexOfTrue(pressed)) == 6500) && (keyCode[0] <= 0)) || (i == 12) || 
		    (i == 13) || (i == 16) || 
		    (i == 14) || 
		    (i == 15) || 
		    (i == 17) || (i == 18)) {
		return;
	    }

	    initMenu();
	}
    }

    /**
     * Clears both card rows, the game flag and lastAction, and resets every seated panel;
     * lastMessage is left unchanged.
     */
    public final void onClose() { this.cardValues = null;
	this.previousCards = null;
	this.gameStarted = false;
	this.lastAction = "";
	this.lastAction = "";
	if (this.seats != null)
	    for (int i = 0; i < this.maxPlayers; i++) {
		if (this.seats[i] == null)
		    continue;
		this.seats[i].reset();
	    } }

    /**
     * When the screen has items, a tap in the chat list picks row (y + scrollY - top - 5) / 20.
     * Tapping the selected row fakes key 16; otherwise the row is selected and centred (row 5,
     * height 100 gives targetY 60). Without items, a tap on the hand picks card (x - handX) /
     * (2*cardGap), clamped to the last card. It then fakes key 13 or 12 depending on that card's
     * slotOffsets, and handleInput acts on it.
     */
    public final void onPointerPressed(int x, int y)
    {
	super.onPointerPressed(x, y);

	if (!popupOpen)
	{
	    if (this.items.size() > 0)
	    {
		int j;
		if ((this.chatPanel != null) && (y >= this.chatPanel.y + 5) && (y <= this.chatPanel.y + 5 + this.chatPanel.height))
		{
		    if ((j = (y + this.chatPanel.scrollY - this.chatPanel.y - 5) / 20) < this.chatPanel.items.size())
		    {
			if (j < 0) j = 0;

			if (j == this.chatPanel.selectedIndex) {
			    GameCanvas.keyPressedEvents[16] = true;
			} else {
			    this.chatPanel.selectedIndex = j;
			    this.chatPanel.targetY = (this.chatPanel.selectedIndex * 20 - this.chatPanel.height / 2 + 10);
			}
		    }
		}
	    }
	    else if ((this.seats[0] != null) && (this.seats[0].cards != null) && 
		    (this.seats[0].cardCount > 0) && (y >= this.posX + this.seats[0].handY) && 
		    (y <= this.seats[0].handY + CardSize.cardHeight - 10) &&
		    (x >= this.seats[0].handX) &&
		    (x <= this.seats[0].totalWidth + this.seats[0].handX + CardSize.cardWidth))
	    {
		int k = 0;
		if (x == this.seats[0].totalWidth + this.seats[0].handX + CardSize.cardWidth) {
		    k = CardSize.cardWidth;
		}
		int i;
		if ((i = (x - this.seats[0].handX) / ((PhomGameScreen.cardGap << 1) + k)) > this.seats[0].cardCount - 1) i = this.seats[0].cardCount - 1;

		if (i != this.seats[0].selectedIndex) {
		    this.seats[0].selectedIndex = i;
		    if (this.seats[0].slotOffsets[this.seats[0].selectedIndex] != 0) GameCanvas.keyPressedEvents[13] = true; else {
			GameCanvas.keyPressedEvents[12] = true;
		    }
		}
		else if (this.seats[0].slotOffsets[this.seats[0].selectedIndex] != 0) { GameCanvas.keyPressedEvents[13] = true; } else {
		    GameCanvas.keyPressedEvents[12] = true;
		}
	    }
	}

	handleInput(GameCanvas.keyPressedEvents, GameCanvas.keyHeld, GameCanvas.lastKeyCode);
	GameCanvas.pointerDown = false;
    }

    /**
     * onPause empties the seats, then the singleton is dropped and getInstance builds a new table
     * that becomes GameClient.board.
     */
    public final void onDestroy() { onPause();
	this.seats = null;
	this.seats = new SlotPanel[4];
	this.cardValues = null;
	this.gameStarted = false;
	instance = null;
	this.lastAction = "";
	this.lastAction = "";
	GameClient.board = null;
	GameClient.board = getInstance();
    }

    /**
     * Empties each seat slot but keeps the array, so seats must hold at least maxPlayers entries.
     */
    public final void onPause() { for (int i = 0; i < this.maxPlayers; i++)
	    this.seats[i] = null;
	this.currentPlayerName = "";
	this.gameStarted = false;
	this.cardValues = null;
	this.lastAction = "";
	this.lastAction = "";
	GameClient.loading = false;
    }
}
