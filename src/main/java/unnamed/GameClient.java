/*
 * Acts as the client's central controller: it implements the GameListener callbacks, decodes each
 * server packet and turns it into screen changes, table updates or dialogs on whichever screen is
 * current. Navigable screens live in the shared static screens Vector, and selectedIndex and
 * scrollOffset track which one is current. addScreen, removeScreen, selectScreen and scrollList
 * keep currentScreen pointing into that list. Table callbacks all go through the static board,
 * which handleServerType replaces per game type, so that call must come before any table event.
 * initScreen must run before the chat, profile, ranking, shop and game screens are used.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

/**
 * Instances come from the lazy singleton in getInstance. Most fields are static and shared by
 * every caller; the instance fields hold layout size, list scrolling, the message badge and server
 * header data.
 */
public final class GameClient implements GameListener {

    /**
     * Row height set in updateMetrics as font height plus 3 pixels; a 14-pixel font gives 17.
     */
    public static int cellSize;

    private static int fontHeight;
    private static int visibleCount;
    public static GameClient instance;
    /**
     * Ordered list of navigable screens. addScreen rejects a screen whose statusText equals one
     * already listed, so statusText works as the list's key.
     */
    private static Vector screens;
    /**
     * Receives paint, input and the dialogs raised by the callbacks. Many callbacks use it without
     * a null check, so it must be set before server events arrive.
     */
    public static BaseScreen currentScreen;
    /**
     * Active game table. handleServerType sets it to null first, so it stays null for type -1 and
     * for any type without a case.
     */
    public static TableScreen board;
    /**
     * Index into screens of the current list entry; it is static while scrollOffset belongs to the
     * instance.
     */
    private static int selectedIndex;
    private int width;
    private int height;
    /**
     * First visible index in the screen list; it moves with selectedIndex in scrollList,
     * removeScreen and selectScreen.
     */
    private int scrollOffset;
    /**
     * Cached screens.size(), refreshed by addScreen, removeScreen and clearScreens; scrollList
     * uses it as the window length.
     */
    private int screenCount;
    private static Image bgImage;
    private static Image frameImage;
    private static Image cursorImage;
    /**
     * Background image
     */
    public static Image background;
    /**
     * Set by updateMetrics: three columns on screens at least 176 pixels wide, otherwise two.
     */
    public static int columnWidth;
    /**
     * When true, handleInput still passes keys to the current screen but skips item handling and
     * list scrolling. openNewScreen and openNewChatScreen set it.
     */
    public static boolean paused;
    private static boolean inputLocked;
    /**
     * Version and URL last announced through onLatestVersion; package-private so other classes in
     * this package can read them.
     */
    static String latestVersion;
    static String updateUrl;
    /**
     * Room list screen. openMenuScreen builds it once and reuses it; openLoginScreen sets it to
     * null so the next openMenuScreen builds it again.
     */
    public static MenuScreen menuScreen;
    /**
     * Table list of the joined room. openMenuScreen clears it, and the room callbacks skip their
     * work while it is null.
     */
    public static PagedItemMenu roomScreen;
    /**
     * Room id as decimal text, taken from the selected entry's balance field in joinRoom.
     */
    public static String roomNumber;
    public static String roomTitle;
    public static String roomLabel;
    /**
     * Set by handleNewMessage; together with lastTick it makes paint show the message badge for 60
     * seconds.
     */
    boolean hasNewMessage;
    public static RankingScreen rankingScreen;
    public static ShopScreen shopScreen;
    public static ChatScreen chatScreen;
    public static ItemGridScreen gameScreen;
    public static boolean enabled;
    public static ProfileScreen profileScreen;
    /**
     * Unread count from the last new-message packet, drawn next to the badge.
     */
    int messageCount;
    /**
     * Profile of another player, blanked and refilled by onPlayerProfile.
     */
    public static PlayerProfile playerInfo;
    /**
     * Header values stored by handleHeader. getResultCode and getUrl read serverType and
     * serverUser back, and reloadScreen shows serverPass as its prompt text.
     */
    private byte serverType;
    private String serverUser;
    private String serverPass;
    /**
     * Time in milliseconds of the last new-message packet; paint compares it to the clock.
     */
    private static long lastTick;
    /**
     * Incremented and decremented together with scrollOffset in scrollList and removeScreen.
     */
    private int listOffset;
    /**
     * Login screen built once by openLoginScreen and reused on later calls.
     */
    private static LoginScreen registerScreen;
    public static boolean loading;
    /**
     * Input tick counter, wrapped into 0..9999 by handleInput.
     */
    public static int frameCounter;
    public static String notice;
    /**
     * Stake of the room last joined, parsed from the entry's score text in joinRoom.
     */
    public static long bet;

    static {
        // The shared screen list and the string fields are created when the class loads, so
        // findScreen and addScreen work before any instance exists.
        screens = new Vector();
        latestVersion = "";
        updateUrl = "";
        roomScreen = null;
        roomNumber = "";
        roomTitle = "";
        roomLabel = "";
        enabled = false;
        playerInfo = new PlayerProfile();
        // Image loading sits in a try so that a failing load leaves the remaining fields null
        // instead of aborting class initialization. Each image loads only if its field is still
        // null.
        try {
            if (bgImage == null)
                bgImage = ImageLoader.loadImage(38);
            if (frameImage == null)
                frameImage = ImageLoader.loadImage(39);
            if (cursorImage == null)
                cursorImage = ImageLoader.loadImage(21);
            // The background is tiled to full screen size from the cached corner and banner
            // images, so GameCanvas.screenWidth and screenHeight must be known when this class
            // first loads.
            if (background == null) {
                int w = GameCanvas.screenWidth;
                int h = GameCanvas.screenHeight;
                Image corner = ImageCache.getInstance().cornerImage;
                Image banner = ImageCache.getInstance().bannerImage;
                background = GameCanvas.tileImage(w, h, corner, banner);
            }
        } catch (Exception e) {
        }

        lastTick = 0L;
        loading = false;
        int[] colors = new int[]{0xDEFEFF, 0xC0FBFD, 0xAEFAFD};
        frameCounter = 0;
        notice = "";
    }

    /**
     * Sets layout metrics for the given size, resets the selection, picks a dialog mode and builds
     * the shared secondary screens. Mode 1 wins when key remapping is on. Otherwise a platform
     * string containing "nokia", in any letter case, gives mode 0, and any other platform,
     * including a missing property, gives mode 2.
     */
    public final void initScreen(int w, int h) {
        updateMetrics(w, h);
        selectedIndex = 0;
        String platform = System.getProperty("microedition.platform");
        if (GameCanvas.useKeyRemap)
            DialogBox.setMode(1);
        else if (platform != null && platform.toLowerCase().indexOf("nokia") != -1)
            DialogBox.setMode(0);
        else
            DialogBox.setMode(2);
        // The grid top sits 137 pixels above the screen bottom; on a 320-pixel-high screen that is
        // y = 183.
        BaseScreen.gridOffsetY = GameCanvas.screenHeight - 137;
        // These screens are created fresh on every call and replace any earlier instances held in
        // the static fields.
        chatScreen = new ChatScreen();
        profileScreen = new ProfileScreen();
        rankingScreen = new RankingScreen();
        shopScreen = new ShopScreen();
        gameScreen = new ItemGridScreen();
    }

    /**
     * Derives layout sizes from the screen width and the font; initScreen and resizeAll call it
     * before each layout pass. For w = 240, columnWidth = (240 - 40) / 3 - 8 = 58; for w = 128 it
     * is (128 - 40) / 2 - 8 = 36. Card gap is 9 from width 240 up, 7 between 129 and 239, and 5 at
     * 128 or less.
     */
    private void updateMetrics(int w, int h) {
        width = w;
        height = h;
        // ===== COLUMN WIDTH =====
        if (w >= 176)
            columnWidth = (w - 40) / 3 - 8;
        else
            columnWidth = (w - 40) / 2 - 8;
        // ===== GAME SCALE BY SCREEN =====
        if (w >= 240)
            PhomGameScreen.cardGap = 9;
        else if (w < 240 && w > 128)
            PhomGameScreen.cardGap = 7;
        else
            PhomGameScreen.cardGap = 5;
        // Cell and top bar heights both add 3 pixels to the font height, so they follow font
        // changes only when this method runs again.
        fontHeight = FontUtil.fontHeight();
        cellSize = fontHeight + 3;
        ScreenLayout.topBarHeight = fontHeight + 3;
    }

    /**
     * Appends a screen unless one with an equal statusText is already listed. Every listed screen
     * must have a non-null statusText for the comparison. Adding changes neither currentScreen nor
     * the selection, so callers set those themselves.
     */
    public final void addScreen(BaseScreen screen) {
        if (screens == null)
            screens = new Vector();
        for (int i = 0; i < screens.size(); i++)
            if (((BaseScreen) screens.elementAt(i)).statusText.equals(screen.statusText))
                return;
        screens.addElement(screen);
        // screenCount mirrors the new size so that scrollList's window test sees it.
        screenCount = screens.size();
    }

    /**
     * Removes a screen, pulls the selection and scroll window back where needed, then makes the
     * entry at selectedIndex current. The index adjustment uses the size before removal.
     */
    public final void removeScreen(BaseScreen screen) {
        int total = screens.size();
        // When the selection is on the last entry, the scroll and the selection step back so they
        // still point inside the shorter list. Example: with 3 screens, selectedIndex 2 becomes 1.
        if (selectedIndex == total - 1) {
            if (scrollOffset > 0) {
                scrollOffset--;
                listOffset--;
            }
            if (selectedIndex > 0)
                selectedIndex--;
        } else if (scrollOffset > 0) {
            scrollOffset--;
            listOffset--;
        }
        screens.removeElement(screen);
        total = screens.size();
        screenCount = total;
        // With an empty list, currentScreen keeps its old value.
        if (total > 0)
            currentScreen = (BaseScreen) screens.elementAt(selectedIndex);
        // Resets the first slot of GameCanvas.lastKeyCode after the screen change, as selectScreen
        // also does.
        GameCanvas.lastKeyCode[0] = 0;
    }

    /**
     * Empties the screen list and resets selection, scroll and input lock. currentScreen is left
     * as it is, so callers set it after adding the next screen.
     */
    public final void clearScreens() {
        screens.removeAllElements();
        selectedIndex = 0;
        scrollOffset = 0;
        screenCount = 0;
        inputLocked = false;
    }

    /**
     * Switches to the shared chat screen without adding it to the screen list and records prev in
     * the chat screen's activeScreen field.
     */
    public static void openChatScreen(BaseScreen prev) {
        currentScreen = chatScreen;
        chatScreen.activeScreen = prev;
    }

    /**
     * Draws nothing until a current screen exists. The order is background, then the screen, then
     * a clip at the screen's position so the badge is placed relative to it.
     */
    public final void paint(Graphics g) {
        if (currentScreen != null) {
            Graphics g1 = g;
            // Anchor 20 is Graphics.TOP | Graphics.LEFT, so the background is drawn from the
            // origin.
            g.drawImage(background, 0, 0, 20);
            currentScreen.paint(g);
            g.setClip(currentScreen.posX, currentScreen.posY,
                    GameCanvas.screenWidth, GameCanvas.screenHeight);
            // The badge shows only for 60000 ms after the last new-message packet and then
            // disappears, even though hasNewMessage stays true.
            if (hasNewMessage && System.currentTimeMillis() - lastTick < 60000L) {
                // Draws a 15 by 17 region of the row icon anchored at its top right (24 = TOP |
                // RIGHT), 2 pixels inside the right edge.
                g.drawRegion(ListRow.icon, 0, 0, 15,
                        17, 0, (currentScreen.posX + GameCanvas.screenWidth)
                                - 2, currentScreen.posY + 2, 24);
                // The count text sits to the left of the icon, offset by the icon's full width.
                TextRenderer.drawText(g, (new StringBuffer()).append("").append(
                        messageCount).toString(), (currentScreen.posX
                        + GameCanvas.screenWidth - 2 - ListRow.icon.getWidth()), currentScreen.posY + 3, 1);
            }
        }
    }

    /**
     * Creates the single shared instance on the first call and returns the same one afterwards.
     */
    public static GameClient getInstance() {
        if (instance == null)
            instance = new GameClient();
        return instance;
    }

    /**
     * Forwards a press to the current screen only while GameCanvas has flagged the pointer as
     * down, then clears the flag so that one press is handled once.
     */
    public static void handlePointer(int x, int y) {
        if (GameCanvas.pointerDown)
            currentScreen.onPointerPressed(x, y);
        GameCanvas.pointerDown = false;
    }

    /**
     * Per-frame input step. The current screen handles the keys first. Then, unless paused, the
     * selected menu item gets them, and if it returns false, or nothing is selected, the keys may
     * move through the screen list.
     */
    public final void handleInput(boolean keys[], boolean currentKeys[], int lastKeys[]) {
        try {
            // The counter wraps at 10000, so 9999 becomes 0.
            frameCounter = (frameCounter + 1) % 10000;
            if (currentScreen != null) {
                currentScreen.handleInput(keys, currentKeys, lastKeys);
                if (!paused)
                    if (currentScreen.selectedIndex != -1) {
                        // selectedIndex -1 means no item is selected; any other value must index a
                        // MenuItem in the screen's items.
                        MenuItem item = (MenuItem) ((BaseScreen) currentScreen).items
                                .elementAt(currentScreen.selectedIndex);
                        if (!item.handleInput(keys))
                            scrollList(keys);
                    } else {
                        scrollList(keys);
                    }
            }
        } catch (Exception ex) {
            // Any exception from screen code is printed and swallowed, and the frame ends
            // normally.
            ex.printStackTrace();
        }
        // Pressed-key state is cleared every frame, including after an exception.
        GameCanvas.clearKeyPressed();
    }

    /**
     * Key 15 moves to the next screen and key 14 to the previous one, and each step consumes its
     * flag. The selection stops at the ends. currentScreen is then read from selectedIndex, so the
     * list must not be empty.
     */
    private void scrollList(boolean keys[]) {
        if (keys[15]) {
            if (selectedIndex < screens.size() - 1)
                selectedIndex++;
            // The window slides when the selection passes its last slot. Example: scrollOffset 0
            // and screenCount 3, with the selection moving to 3, gives 3 > 2, so scrollOffset
            // becomes 1.
            if (selectedIndex > (scrollOffset + screenCount) - 1) {
                scrollOffset++;
                listOffset++;
            }
            currentScreen = (BaseScreen) screens
                    .elementAt(selectedIndex);
            keys[15] = false;
        } else if (keys[14]) {
            if (selectedIndex > 0)
                selectedIndex--;
            // Moving above the window snaps its start to the selection.
            if (scrollOffset > selectedIndex) {
                scrollOffset = selectedIndex;
                listOffset--;
            }
            currentScreen = (BaseScreen) screens
                    .elementAt(selectedIndex);
            keys[14] = false;
        }
    }

    public static void setCurrentScreen(BaseScreen screen) {
        currentScreen = screen;
    }

    /**
     * Resets navigation to a fresh main menu after login. The new menu copies touchLocked from the
     * screen it replaces, so the flag set by handleHeader carries over. In that case a dialog with
     * serverPass as its text and OK and cancel commands opens at once.
     */
    public final void reloadScreen() {
        clearScreens();
        // Drops the back-references that the shared ranking and profile screens hold to earlier
        // screens.
        rankingScreen.parentScreen = null;
        profileScreen.previous = null;
        MainMenuScreen s = new MainMenuScreen();
        addScreen(s);
        // The copy must happen before currentScreen is replaced, because the old screen is the
        // source of the flag.
        s.touchLocked = currentScreen.touchLocked;
        currentScreen = s;
        if (s.touchLocked) {
            currentScreen.dialogOpen = true;
            currentScreen.showMessage(serverPass, new Command2(Labels
                    .getOk(), new OpenUrlCommand(this)),
                    new Command2(Labels.getCancel(), new HandleResultCommand(
                            this)), null);
        }
    }

    /**
     * Resets the room list screen; does nothing before openMenuScreen has built it.
     */
    public static void updateMenu() {
        if (menuScreen != null)
            menuScreen.reset();
    }

    /**
     * Shows the room list for the selected game. The screen and its commands are built once and
     * reused. The screen list is cleared and roomScreen dropped, so a later openRoom builds a new
     * table list.
     */
    public final void openMenuScreen() {
        clearScreens();
        roomScreen = null;
        if (menuScreen == null) {
            menuScreen = new MenuScreen(
                    GameMenu.gameNames[GameMenu.selectedIndex6]);
            Command2 cmd = new Command2(Labels.getClose(), new ShowRankingCommand(
                    this));
            menuScreen.leftCommand = new Command2("Menu",
                    new OpenGroupMenuCommand(this, cmd));
            menuScreen.rightCommand = new Command2(Labels.getExit(),
                    new OpenHistoryCommand(this));
            ((MenuScreen) menuScreen).centerCommand = new Command2(
                    Labels.getSelect(), new ConditionalRefreshCommand(
                    this));
        }
        // The title is written on every call because the selected game can differ from the one the
        // screen was first built for.
        menuScreen.setTitle((new StringBuffer())
                .append("Phòng ")
                .append(GameMenu.gameNames[GameMenu.selectedIndex6])
                .toString());
        addScreen(menuScreen);
        currentScreen = menuScreen;
        // Lays out the just-added screen at the stored width and height.
        resizeAll(width, height);
    }

    /**
     * Joins the room selected in the menu's list; entries whose protocolVersion is not 0x7c0 are
     * ignored. The entry's score is the stake and its balance the room id. If the stake exceeds
     * the player's money, only a notice is shown. Otherwise the room screen opens, a join packet
     * carrying the room id as one byte is sent, and a waiting indicator is shown.
     */
    public final void joinRoom() {
        AccountInfo info = (AccountInfo) menuScreen.items3
                .elementAt(menuScreen.selectedIndex3);
        if (info.protocolVersion != 0x7c0L)
            return;
        // score is parsed as a long and compared with the cached money; non-numeric text makes
        // this method throw NumberFormatException.
        if (Long.parseLong(info.score) > GameCanvas.gameData.money) {
            currentScreen.showConfirm("Không đủ tiền");
            return;
        } else {
            roomTitle = (new StringBuffer())
                    .append(info.nickname)
                    .append(" - ")
                    .append(GameMenu.gameNames[GameMenu.selectedIndex6])
                    .toString();
            bet = Long.parseLong(info.score);
            // roomNumber comes from balance; balance "5" gives roomLabel "Phòng: 5".
            roomNumber = (new StringBuffer()).append(info.balance)
                    .append("").toString();
            roomLabel = (new StringBuffer()).append("Phòng: ").append(
                    roomNumber).toString();
            // openRoom rebuilds the screen list and makes the room screen current, so the waiting
            // indicator below appears on it.
            getInstance().openRoom(roomTitle, roomNumber);
            roomNumber = (new StringBuffer()).append(info.balance).append(
                    "").toString();
            roomLabel = (new StringBuffer()).append(" Phòng: ").append(
                    roomNumber).toString();
            int roomId = Integer.parseInt(roomNumber);
            Packet pkt = new Packet(0, 2);
            // The id is narrowed to a byte, so only ids in -128..127 pass through unchanged; 200
            // would be written as -56.
            PacketIo.writeByte((byte) roomId, pkt);
            Dispatcher.send(pkt);
            currentScreen.showWaiting();
            return;
        }
    }

    /**
     * Shows the room's table list. If roomScreen already exists it is reused, keeping the title
     * and id it was built with. Layout runs before and after adding the screen, and selectScreen
     * then makes it current.
     */
    public final void openRoom(String title, String roomId) {
        clearScreens();
        resizeAll(width, height);
        if (roomScreen == null)
            roomScreen = new PagedItemMenu(title, roomId);
        addScreen(roomScreen);
        resizeAll(width, height);
        selectScreen(roomScreen);
    }

    /**
     * Returns to the login screen and drops menuScreen so it is built again after the next login.
     * statusText is written in steps during setup and ends as "lgOK ".
     */
    public final void openLoginScreen() {
        clearScreens();
        GameCanvas.statusText = "RX ";
        menuScreen = null;
        if (registerScreen == null)
            registerScreen = new LoginScreen();
        addScreen(registerScreen);
        GameCanvas.statusText = (new StringBuffer())
                .append(GameCanvas.statusText).append("AX ").toString();
        currentScreen = registerScreen;
        currentScreen.dialogOpen = false;
        GameCanvas.statusText = "lgOK ";
    }

    /**
     * Opens a new registration screen unless a screen titled or tagged "Đăng ký" is already
     * listed, in which case nothing changes.
     */
    public final void openRegisterScreen() {
        if (findScreen("Đăng ký") != null)
            return;
        clearScreens();
        RegisterScreen screen = new RegisterScreen();
        addScreen(screen);
        resizeAll(width, height);
        currentScreen = screen;
    }

    /**
     * Returns the first screen whose statusText or title matches, ignoring case. Both fields
     * must be non-null.
     */
    private static BaseScreen findScreen(String statusText) {
        for (int i = 0; i < screens.size(); i++) {
            BaseScreen current = (BaseScreen) screens.elementAt(i);
            if (current.statusText.toLowerCase().equals(
                    statusText.toLowerCase())
                    || current.title.toLowerCase().equals(
                    statusText.toLowerCase()))
                return current;
        }
        return null;
    }

    /**
     * Makes the listed screen equal to prev current and positions the scroll window around it. A
     * screen that is not in the list leaves everything unchanged except the key slot.
     */
    public final void selectScreen(BaseScreen prev) {
        int total = screens.size();
        for (int i = 0; i < total; i++) {
            BaseScreen current = (BaseScreen) screens.elementAt(i);
            if (current.equals(prev)) {
                selectedIndex = i;
                // When the screen is neither last nor at the window's final start, the window
                // begins one entry before it, clamped at 0; otherwise it starts at total -
                // visibleCount. Example with total 5 and visibleCount 3: index 1 gives
                // scrollOffset 0, and index 4 gives 2.
                if (i != total - 1 && (selectedIndex >= total - 1
                        || selectedIndex <= total - visibleCount)
                        && selectedIndex != total - visibleCount) {
                    scrollOffset = selectedIndex - 1;
                    if (scrollOffset < 0)
                        scrollOffset = 0;
                } else {
                    scrollOffset = total - visibleCount;
                }
                currentScreen = current;
            }
        }
        GameCanvas.lastKeyCode[0] = 0;
    }

    /**
     * Recomputes the metrics, then passes the new size to every listed screen. Screens outside the
     * list, such as the chat screen opened through openChatScreen, are not laid out here.
     */
    public final void resizeAll(int w, int h) {
        updateMetrics(w, h);
        if (screens != null) {
            int size = screens.size();
            for (int i = 0; i < size; i++)
                ((BaseScreen) screens
                        .elementAt(i)).onLayoutChanged(w, h);

        }
    }

    /**
     * In-place selection sort that also returns the passed array. SlotPanel.splitIndex gives two
     * parts per value: part 1 is the primary key and part 0 breaks ties, both ascending. Example:
     * values with parts (0:3, 1:2) and (0:1, 1:2) tie on part 1, so the one with part 0 = 1 comes
     * first.
     */
    public static int[] sortByRank(int cards[]) {
        int n = cards.length;
        for (int i = 0; i < n - 1; i++) {
            int minIdx = i;
            for (int j = i + 1; j < n; j++)
                if (SlotPanel.splitIndex(cards[j])[1] < SlotPanel
                        .splitIndex(cards[minIdx])[1])
                    minIdx = j;
                else if (SlotPanel.splitIndex(cards[j])[0] < SlotPanel
                        .splitIndex(cards[minIdx])[0]
                        && SlotPanel.splitIndex(cards[j])[1] == SlotPanel
                        .splitIndex(cards[minIdx])[1])
                    minIdx = j;
            // The swap also runs when minIdx equals i, which leaves the array unchanged.
            int temp = cards[i];
            cards[i] = cards[minIdx];
            cards[minIdx] = temp;
        }
        return cards;
    }

    /**
     * Same in-place selection sort as sortByRank, but keyed only on splitIndex part 1; values with
     * equal part 1 have no guaranteed order.
     */
    public static int[] sortByY(int cards[]) {
        int n = cards.length;
        for (int i = 0; i < n - 1; i++) {
            int minIdx = i;
            for (int j = i + 1; j < n; j++)
                if (SlotPanel.splitIndex(cards[j])[1] < SlotPanel
                        .splitIndex(cards[minIdx])[1])
                    minIdx = j;

            int temp = cards[i];
            cards[i] = cards[minIdx];
            cards[minIdx] = temp;
        }
        return cards;
    }

    /**
     * Shows the disconnect dialog, whose single close command resets and reloads, then
     * disconnects. Exceptions are swallowed, and if showMessage throws, the disconnect call is
     * skipped.
     */
    public final void onConnectionLost() {
        try {
            currentScreen.showMessage("Mất kết nối.", null, null, new Command2(
                    "Đóng", new ResetAndReloadCommand(this)));
            Dispatcher.disconnect();
        } catch (Exception ex) {
        }
    }

    /**
     * For the logged-in user the value goes to ImageCache2.currentPage. For anyone else it sets
     * the icon index of the first seat with that name; board must be non-null on that path, and a
     * name without a seat is ignored.
     */
    public final void setPlayerValue(String name, int index) {
        if (name.equals(LoginScreen.savedUser))
            try {
                ImageCache2.currentPage = index;
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        if (board.seats != null) {
            // Only the first maxPlayers seats are scanned.
            for (int i = 0; i < board.maxPlayers; i++)
                if (board.seats[i] != null
                        && board.seats[i].name.equals(name)) {
                    board.seats[i].setIconIndex(index);
                    break;
                }

        }
    }

    /**
     * Shows msg on the current screen. If a room list is open and the board is not over, it also
     * shows a wait notice on the room screen, marks the board over, stores the selected table
     * entry's name in PagedItemMenu.selectedId and sends config byte 1. The isOver test stops this
     * from repeating while the flag stays set.
     */
    public final void showMessage(String msg) {
        currentScreen.showConfirm(msg);
        if (roomScreen != null && !board.isOver) {
            roomScreen.showConfirm("Vui lòng chờ");
            board.isOver = true;
            TableEntry entry = (TableEntry) roomScreen.items2
                    .elementAt(roomScreen.selectedIndex2);
            PagedItemMenu.selectedId = entry.name;
            Text.sendConfigByte(1);
        }
    }

    /**
     * Passes the text to the board as the current player; ignored when no board exists.
     */
    public final void onError(String text) {
        if (board != null)
            board.setCurrentPlayer(text);
    }

    /**
     * Rebuilds the table from a full seat snapshot. The board becomes the only listed screen and
     * the current screen. The packet then gives the owner's name, a count, and per player a name,
     * a type byte, money and a seat short. When isOver is set, every seat goes to its server
     * index; otherwise the others are placed relative to the local user's seat.
     */
    public final void onTableSnapshot(Packet pkt) {
        currentScreen.dialogOpen = false;
        // A board left both over and busy by an earlier snapshot is destroyed and both flags are
        // cleared before reuse.
        if (board.isOver && board.isBusy) {
            board.onDestroy();
            board.isOver = false;
            board.isBusy = false;
        }
        board.onPause();
        clearScreens();
        addScreen(board);
        resizeAll(width, height);
        currentScreen = board;
        // isBusy is set while isOver holds, so the next snapshot in that state takes the destroy
        // branch above.
        if (board.isOver)
            board.isBusy = true;
        String name = PacketIo.readString(pkt);
        // nhận danh sách
        byte count = pkt.getReader().readByte();
        // The first string is the owner's name; the seat whose name matches it gets isOwner.
        board.currentPlayerName = name;
        BaseComponent players[] = new BaseComponent[count];
        int meIdx = 0;
        for (int i = 0; i < count; i++) {
            String n = PacketIo.readString(pkt);
            byte type = pkt.getReader().readByte();
            long money = PacketIo.readLong(pkt);
            short scr = PacketIo.readShort(pkt);
            // xoá ghế cũ
            if (board.hasSeat(n))
                board.removeSeat(n);
            // Money and type are passed to createSeat as text, and the short is kept as seatIndex
            // for placement by index.
            players[i] = board.createSeat(n, (new StringBuffer()).append(money)
                    .append("").toString(), (new StringBuffer())
                    .append(type).append("").toString());
            players[i].seatIndex = scr;
            if (players[i].name.equals(name)) {
                players[i].isOwner = true;
                if (board.isOver)
                    board.seatPlayer(players[i]);
            }
            // For a playing local user, their own seat gets the highlight icon and is seated
            // first; a non-owner also sees the ready label on the center command.
            if (!board.isOver && players[i].name.equals(LoginScreen.savedUser)) {
                players[i].setIcon(ImageCache2.highlightImage);
                meIdx = i;
                board.seatPlayer(players[i]);
                if (!players[i].isOwner)
                    board.centerCommand.label = Labels
                            .getReady();
            }
        }

        // Second pass: without isOver, every seat except the user's own is placed relative to
        // meIdx; with isOver, each seat goes to its server index. If the local user is absent from
        // the list, meIdx stays 0.
        for (int i = 0; i < count; i++)
            if (!board.isOver) {
                if (i != meIdx)
                    board.placeSeat(players[i], meIdx);
            } else {
                board.placeSeatAt(players[i], players[i].seatIndex);
            }

        // A spectator gets the table's watching commands ("Vào", "Rời bàn").
        if (board.isOver)
            board.onUpdate();
        // The center command label is blanked for the isOver case after onUpdate has run.
        if (board.isOver)
            board.centerCommand.label = "";
    }

    /**
     * Adds a newly seated player placed relative to seat 0's index, so seat 0 must exist. The chat
     * panel list is then updated by turnIndex: 0 removes the name, 3 adds it when id matches the
     * selected table, and 1 adds name plus message for the selected table; other values leave the
     * panel unchanged.
     */
    public final void onPlayerSeated(int id, String name, String cardName,
                                 String message, short type) {
        BaseComponent seat = board.createSeat(name, message, cardName);
        seat.seatIndex = type;
        board.placeSeat(seat, board.seats[0].seatIndex);
        if (board.chatPanel != null)
            if (board.turnIndex == 0) {
                board.chatPanel.removeItem(name);
            } else if (board.turnIndex == 3) {
                if ((new StringBuffer()).append(id).append("")
                        .toString().equals(PagedItemMenu.selectedId))
                    board.chatPanel.insertItem(name);
            } else if (board.turnIndex == 1
                    && (new StringBuffer()).append(id).append("")
                    .toString().equals(PagedItemMenu.selectedId))
                board.chatPanel.insertItem((new StringBuffer()).append(name)
                        .append(" ").append(message).append(" ").toString());
    }

    /**
     * The leaving player's name arrives as message. On the panel list, turnIndex 0 adds it, 3
     * removes it, and 1 removes the entry built from the seat's name and value. The seat is looked
     * up before removeSeat because afterwards it is gone.
     */
    public final void onPlayerLeft(String removedBy, String message) {
        board.currentPlayerName = removedBy;
        int removedIdx = board.seatIndexOf(message);
        BaseComponent removedSeat = null;
        if (removedIdx != -1)
            removedSeat = board.seats[removedIdx];

        if (board.chatPanel != null)
            if (board.turnIndex == 0)
                board.chatPanel.insertItem(message);
            else if (board.turnIndex == 3)
                board.chatPanel.removeItem(message);
            else if (board.turnIndex == 1 && removedSeat != null)
                board.chatPanel.removeItem((new StringBuffer())
                        .append(removedSeat.name).append(" ").append(
                                removedSeat.value).toString());
        board.setCurrentPlayer(removedBy);
        board.removeSeat(message);
    }

    /**
     * Reads a count byte and, per player, account, money, full name, level short and online byte,
     * then hands the list to the ranking screen. The dialog flag is cleared first, and any read
     * error drops the whole update silently.
     */
    public final void handleAccount(Packet pkt) {
        currentScreen.dialogOpen = false;
        try {
            int count = pkt.getReader().readByte();
            Vector li = new Vector();
            for (int i = 0; i < count; i++) {
                RankedPlayer bInfo = new RankedPlayer();
                bInfo.account = PacketIo.readString(pkt);
                bInfo.money = PacketIo.readLong(pkt);
                bInfo.fullName = PacketIo.readString(pkt);
                bInfo.level = PacketIo.readShort(pkt);
                bInfo.online = pkt.getReader().readByte();
                li.addElement(bInfo);
            }

            rankingScreen.setItems(li);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the shop entries (level short, name and chips long each) and lays out the shop grid
     * from the screen width. The count is read before the try, so a failure there is not caught
     * here.
     */
    public final void onShopList(Packet pkt) {
        short count = PacketIo.readShort(pkt);
        currentScreen.dialogOpen = false;
        try {
            System.out.println((new StringBuffer())
                    .append("total avatar ").append(count).toString());
            Vector li = new Vector();
            for (int i = 0; i < count; i++) {
                PlayerInfo pInfo = new PlayerInfo();
                pInfo.level = PacketIo.readShort(pkt);
                System.err.println(pInfo.level);
                pInfo.name = PacketIo.readString(pkt);
                pInfo.chips = PacketIo.readLong(pkt);
                li.addElement(pInfo);
            }

            ShopScreen shop = shopScreen;
            ShopScreen shop1 = shop;
            shop.entries = li;
            // Example with width 240 and margin 120: columnCount = 240 / 120 + 1 = 3, itemWidth =
            // 240 / 3 - 50 = 30, rowCount = 3 / 2 = 1, plus 1 because 3 % 2 != 0, and itemsPerPage
            // = 240 / 50 = 4. A columnCount of 1 makes the divisions by columnCount - 1 throw, and
            // the catch drops the rest.
            shop1.columnCount = GameCanvas.screenWidth / shop1.margin + 1;
            shop1.itemWidth = GameCanvas.screenWidth / shop1.columnCount - 50;
            shop1.rowCount = 3 / (shop1.columnCount - 1);
            if (3 % (shop1.columnCount - 1) != 0)
                shop1.rowCount++;
            shop1.itemsPerPage = GameCanvas.screenWidth / 50;
            // pageCount rounds up, so 9 entries at 4 per page give 3 pages.
            if (li.size() % shop1.itemsPerPage == 0)
                shop1.pageCount = li.size() / shop1.itemsPerPage;
            else
                shop1.pageCount = li.size() / shop1.itemsPerPage + 1;
            shop1.layout();
            shop1.rightCommand = new Command2("Trở lại", new OpenShopAction(shop1));
            // The buy command is created only once and kept across later lists.
            if (shop1.leftCommand == null)
                shop1.leftCommand = new Command2("Mua", new PlayerListPanel(shop1));
        } catch (Exception e) {
        }
    }

    /**
     * Appends rows to the listed inventory screen "Kho đồ": each row holds name text, an item id,
     * expiry text and an image built from the sent bytes. If that screen is not listed, nothing
     * past the count is read.
     */
    public final void handleInventory(Packet pkt) {
        int count = pkt.getReader().readByte();
        currentScreen.dialogOpen = false;
        try {
            MenuScreen menu = (MenuScreen) findScreen("Kho đồ");
            if (menu != null) {
                for (int i = 0; i < count; i++) {
                    String data[] = new String[]{"", "", ""};
                    data[0] = (new StringBuffer()).append("Tên: ").append(
                            PacketIo.readString(pkt)).toString();
                    int id = PacketIo.readInt(pkt);
                    data[2] = (new StringBuffer()).append("Hết hạn: ").append(
                            PacketIo.readString(pkt)).toString();
                    byte img[] = PacketIo.readBytes(pkt);
                    ListRow item = new ListRow(data, Image.createImage(img,
                            0, img.length), true);
                    // The item id is stored as slot, the key that deleteItem matches on.
                    item.slot = id;
                    menu.addItem(item);
                }

                menu.setViewport(0, GameCanvas.screenWidth, GameCanvas.screenWidth << 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears the cached highlight image that onTableSnapshot uses for the local user's seat icon,
     * then confirms the avatar change.
     */
    public final void handleImage() {
        ImageCache2.highlightImage = null;
        currentScreen.showConfirm("Đã đổi hình đại diện.");
    }

    /**
     * A slot of -1 only shows the refusal notice. Otherwise every inventory row with a different
     * slot is kept and added back in order, so layout restarts from startY. The confirmation shows
     * even when the inventory screen is not listed.
     */
    public final void deleteItem(int slot) {
        if (slot != -1) {
            MenuScreen menu = (MenuScreen) findScreen("Kho đồ");
            if (menu != null) {
                Vector k = new Vector();
                for (int i = 0; i < menu.items.size(); i++) {
                    ListRow item = (ListRow) menu.items
                            .elementAt(i);
                    if (item.slot != slot)
                        k.addElement(item);
                }

                // The selection is cleared because the old index could point past the shorter
                // list.
                menu.selectedIndex = -1;
                menu.items.removeAllElements();
                menu.nextY = menu.startY;
                for (int i = 0; i < k.size(); i++)
                    menu.addItem((ListRow) k.elementAt(i));

            }
            currentScreen.showConfirm("Đã xoá.");
        } else {
            currentScreen.showConfirm("Không thể xoá.");
        }
    }

    /**
     * Type 1 adds the name to the shared pending list and any other type removes it; the chat
     * panel mirrors the change only when turnIndex is 0. Ignored while no room screen exists;
     * otherwise board must be non-null.
     */
    public final void handleRoomEvent(int type, String name) {
        if (roomScreen != null) {
            if (type == 1) {
                PagedItemMenu.pendingList.addElement(name);
                if (board.turnIndex == 0 && board.chatPanel != null)
                    board.chatPanel.insertItem(name);
            } else {
                PagedItemMenu.pendingList.removeElement(name);
                if (board.turnIndex == 0 && board.chatPanel != null)
                    board.chatPanel.removeItem(name);
            }
        }
    }


    public final void handleServerNotice(String msg) {
        currentScreen.showConfirm(msg);
    }

    /**
     * Opens the room list and refills it from the packet. Each entry holds a nickname, a room id
     * byte stored as text in balance and a stake int stored as text in score, followed by a short
     * and a byte that are read and discarded, which keeps the next entry aligned.
     */
    public final void handleRoomList(Packet pkt) {
        openMenuScreen();
        menuScreen.items3.removeAllElements();
        // The position and the selection are reset so the list opens at its top.
        menuScreen.expanded = true;
        menuScreen.posX = 0;
        menuScreen.targetX = 0;
        menuScreen.posY = 0;
        menuScreen.targetY = 0;
        menuScreen.selectedIndex3 = 0;
        byte count = pkt.getReader().readByte();
        for (int i = 0; i < count; i++) {
            AccountInfo info = new AccountInfo();
            info.nickname = PacketIo.readString(pkt);
            StringBuffer buffer = new StringBuffer();
            info.balance = buffer.append(pkt.getReader().readByte()).append("").toString();
            info.score = (new StringBuffer()).append(PacketIo.readInt(pkt)).append("").toString();
            (new StringBuffer()).append(PacketIo.readShort(pkt)).append("").toString();
            StringBuffer buffer1 = new StringBuffer();
            buffer1.append(pkt.getReader().readByte()).append("").toString();
            menuScreen.items3.addElement(info);
        }
        currentScreen.dialogOpen = false;
        menuScreen.updateListScroll();
    }

    /**
     * Replaces the shared pending name list with the packet's names; a count of 0 leaves it empty.
     */
    public final void handlePendingList(Packet pkt) {
        short count = PacketIo.readShort(pkt);
        PagedItemMenu.pendingList.removeAllElements();
        for (int i = 0; i < count; i++) {
            String name = PacketIo.readString(pkt);
            PagedItemMenu.pendingList.addElement(name);
        }
    }

    /**
     * Appends one table row per entry: a table id short, a byte shown as text and a 1-based row
     * number, followed by a card byte and a ready byte. Pages are recalculated after each row, and
     * rows add to any already present. Nothing is read while no room screen exists.
     */
    public final void handleRoomPlayers(int count, Packet pkt) {
        if (roomScreen != null) {
            currentScreen.dialogOpen = false;
            for (int i = 0; i < count; i++) {
                String id = (new StringBuffer()).append(PacketIo
                        .readShort(pkt)).append("").toString();
                String text = (new StringBuffer()).append("").append(
                        pkt.getReader().readByte()).toString();
                String num = (new StringBuffer()).append("")
                        .append(i + 1).toString();
                String detail = "";
                TableEntry entry = new TableEntry(id, text, num, detail);
                entry.setCardIndex(pkt.getReader().readByte());
                entry.isReady = pkt.getReader().readByte();
                roomScreen.items2.addElement(entry);
                roomScreen.recalcPages();
            }

        }
    }

    /**
     * Updates the card index of listed tables by id, skipping a leading string in each entry. The
     * count is read even without a room screen, but then the entries are left unread.
     */
    public final void handleBets(Packet pkt) {
        short count = PacketIo.readShort(pkt);
        if (roomScreen != null)
            for (int i = 0; i < count; i++) {
                PacketIo.readString(pkt);
                String id = (new StringBuffer()).append(
                        PacketIo.readShort(pkt)).append("").toString();
                byte status = pkt.getReader().readByte();
                TableEntry entry = roomScreen.findItem(id);
                if (entry != null)
                    entry.setCardIndex(status);
            }

    }

    /**
     * Finds the table row whose id equals text and sets its card index to type; ignored while no
     * room screen exists.
     */
    public final void handleTimer(String name, int type, String text) {
        if (roomScreen != null) {
            TableEntry entry = roomScreen.findItem(text);
            if (entry != null)
                entry.setCardIndex(type);
        }
    }


    /**
     * Shows msg and sets the board's center command back to the start label.
     */
    public final void showError(String msg) {
        currentScreen.showConfirm(msg);
        board.centerCommand.label = "Bắt đầu";
    }

    /**
     * Closes the board's current round, widens the card bytes to ints with their sign kept (0xFF
     * becomes -1) and passes them, with the packet, to onReset; gameStarted is set afterwards.
     */
    public final void handleBoardState(Packet pkt) {
        board.onClose();
        currentScreen.dialogOpen = false;
        byte matrix[] = PacketIo.readBytes(pkt);
        int ints[] = new int[matrix.length];
        System.err.println(LoginScreen.savedUser);
        String playerNames[] = new String[]{
                "bi", "chuon", "ro", "co"
        };

        for (int i = 0; i < matrix.length; i++)
            ints[i] = matrix[i];

        board.onReset(ints, pkt);
        board.gameStarted = true;
    }

    /**
     * Reads the name of the player to move, marks it, then passes the packet on to the board; any
     * exception ends the handler quietly.
     */
    public final void onTurn(Packet pkt) {
        try {
            String num = PacketIo.readString(pkt);
            board.markTurn(num);
            board.onMessage(num, pkt);
            return;
        } catch (Exception e) {
            return;
        }
    }

    public final void onCardsPlayed(String name, int matrix[]) {
        board.onMove(name, matrix);
    }

    public final void onPlayerState(String name, int type) {
        board.onEvent(name, type);
    }

    public final void showPlayRefused() {
        currentScreen.showConfirm("Không đánh được");
    }

    public final void showDrawRefused() {
        currentScreen.showConfirm("Không thể rút");
    }

    public final void onCardDrawn(String name, int offset) {
        board.onCount(name, offset);
    }

    public final void showEatRefused() {
        currentScreen.showConfirm("Không thể ăn");
    }

    /**
     * Both names must be seated. If either is missing, a notice appears unless isOver is set, in
     * which case nothing happens. Otherwise a card index other than -1 is added to a's held cards,
     * and also to its owned cards when a is the local user, whose right command label is then
     * blanked. After that, removeCard runs on every seat.
     */
    public final void onCardEaten(String a, String b, int cardIndex) {
        currentScreen.dialogOpen = false;
        int aIdx = board.seatIndexOf(a);
        int bIdx = board.seatIndexOf(b);
        if (aIdx == -1 || bIdx == -1) {
            if (!board.isOver) {
                currentScreen.showConfirm("Không hợp lệ");
                return;
            }
        } else {
            if (cardIndex != -1) {
                board.seats[aIdx].addHeld(cardIndex);
                if (board.seats[aIdx].name.equals(LoginScreen.savedUser)) {
                    board.seats[aIdx].addOwned(cardIndex);
                    board.rightCommand.label = "";
                }
                try {
                    for (int i = 0; i < board.seats.length; i++)
                        if (board.seats[i] != null)
                            board.seats[i].removeCard(cardIndex);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The card is taken from every seat and then added to the target seat. If a name is not
     * seated, it behaves as in onCardEaten.
     */
    public final void onCardSent(String fromName, String toName, int cardIndex) {
        int fromIdx = board.seatIndexOf(fromName);
        int toIdx = board.seatIndexOf(toName);
        if (fromIdx == -1 || toIdx == -1) {
            if (!board.isOver) {
                currentScreen.showConfirm("Không hợp lệ");
                return;
            }
        } else {
            // Errors while clearing the card from the seats are ignored, and the move below still
            // runs.
            try {
                for (int i = 0; i < board.seats.length; i++)
                    if (board.seats[i] != null)
                        board.seats[i].removeCard(cardIndex);

            } catch (Exception exception) {
            }
            BaseComponent from = board.seats[fromIdx];
            BaseComponent to = board.seats[toIdx];
            from.removeCard(cardIndex);
            to.addTop(cardIndex);
        }
    }

    /**
     * Applies ready marks only when the packet's table id equals the selected table; otherwise the
     * rest of the packet is not read. With isOver set, the round view is closed first. Each seated
     * name gets mark 7 when ready and -1 when not.
     */
    public final void handleMarks(Packet pkt) {
        short from = PacketIo.readShort(pkt);
        if (((new StringBuffer()).append(from).append("").toString())
                .equals(PagedItemMenu.selectedId)) {
            if (board.isOver)
                board.onClose();
            byte count = pkt.getReader().readByte();
            for (int i = 0; i < count; i++) {
                String name = PacketIo.readString(pkt);
                byte ready = pkt.getReader().readByte();
                int index = board.seatIndexOf(name);
                if (index != -1)
                    board.seats[index].markIndex = ready != 0 ? 7 : -1;
                // This player's own label shows the ready action while not ready, and the not-ready
                // action once ready.
                if (name.equals(LoginScreen.savedUser))
                    if (ready == 0)
                        board
                                .centerCommand.label = Labels.getReady();
                    else
                        board
                                .centerCommand.label = Labels.getGo();
            }

        }
    }

    public final void showText2(String msg) {
        currentScreen.showConfirm(msg);
    }

    /**
     * Confirms a purchase and selects the item, then appends id to the owned list unless it is
     * already there, copying into an array one longer. Owned {3, 8} and id 5 give {3, 8, 5}; id 8
     * leaves the list unchanged.
     */
    public final void buyItem(int id) {
        try {
            currentScreen.dialogOpen = false;
            currentScreen.showConfirm("Đã mua.");
            GameCanvas.gameData.selectedItemId = id;
            ImageCache2.currentPage = id;
            boolean k = true;
            for (int i = 0; i < GameCanvas.gameData.ownedItems.length; i++)
                if (GameCanvas.gameData.ownedItems[i] == id) {
                    k = false;
                    break;
                }

            if (k) {
                int newArr[] = new int[GameCanvas.gameData.ownedItems.length + 1];
                for (int i = 0; i < newArr.length - 1; i++)
                    newArr[i] = GameCanvas.gameData.ownedItems[i];

                newArr[newArr.length - 1] = id;
                GameCanvas.gameData.ownedItems = newArr;
            }
        } catch (Exception e) {
        }
    }

    public final void onMessage(String msg) {
        currentScreen.dialogOpen = false;
        currentScreen.showConfirm(msg);
    }

    /**
     * reloadScreen runs before the reads, so the main menu exists even when the notice and SMS
     * fields are missing; read errors are ignored.
     */
    public final void onLoginOk(Packet pkt) {
        currentScreen.dialogOpen = false;
        reloadScreen();
        try {
            notice = PacketIo.readString(pkt);
            SmsGateway.pendingCode = PacketIo.readString(pkt);
            SmsGateway.pendingNumber = PacketIo.readString(pkt);
        } catch (Exception e) {
        }
    }

    /**
     * Sets the cards laid down by a seated player and refreshes all seats. For the local user the
     * center label becomes the fight label. Names without a seat are ignored.
     */
    public final void onLaidDown(String targetName, int cardNames[]) {
        int idx = board.seatIndexOf(targetName);
        if (idx != -1) {
            board.seats[idx].setCards(cardNames);
            board.updateSeats();
            if (targetName.equals(LoginScreen.savedUser))
                board.centerCommand.label = Labels
                        .getFight();
        }
    }

    /**
     * The refusal is shown on seat 0's component rather than as a screen dialog.
     */
    public final void showLayDownRefused() {
        board.seats[0].showMessage("Không thể hạ");
    }

    /**
     * Blanks the shared profile first, so a failed read leaves empty fields instead of the
     * previous player's data. It then reads account, name, money, a skipped short, a level byte,
     * gender and message, then n names each followed by four ints.
     */
    public final void onPlayerProfile(Packet pkt) {
        try {
            playerInfo.account = "";
            playerInfo.fullName = "";
            playerInfo.money = 0L;
            playerInfo.message = "";
            playerInfo.level = 0;
            playerInfo.gender = "";
            playerInfo.names = null;
            playerInfo.board = null;
            GameClient.playerInfo.account = PacketIo.readString(pkt);
            playerInfo.fullName = PacketIo.readString(pkt);
            playerInfo.money = PacketIo.readLong(pkt);
            PacketIo.readShort(pkt);
            playerInfo.level = pkt.getReader().readByte();
            playerInfo.gender = PacketIo.readString(pkt);
            playerInfo.message = PacketIo.readString(pkt);
            int n = pkt.getReader().readByte();
            playerInfo.names = new String[n];
            playerInfo.board = new int[n][4];
            for (int i = 0; i < n; i++) {
                playerInfo.names[i] = PacketIo.readString(pkt);
                for (int j = 0; j < 4; j++)
                    playerInfo.board[i][j] = PacketIo.readInt(pkt);

            }

            // The scroll limit grows 100 pixels per entry; n = 2 on a 320-pixel-high screen gives
            // (10 + 7) * 20 - 320 + 23 = 43, and negative results become 0.
            currentScreen.maxScrollOffset = (n * 5 + 7) * 20
                    - GameCanvas.screenHeight + 23;
            if (currentScreen.maxScrollOffset < 0)
                currentScreen.maxScrollOffset = 0;
        } catch (Exception e) {
        }
        // Cleared outside the try, so the dialog closes even when parsing fails.
        currentScreen.dialogOpen = false;
    }

    /**
     * Field order must match the server. The string after email is the gender. The profile
     * snapshot is taken after the basic fields and before the name and item lists.
     */
    public final void onOwnProfile(Packet pkt) {
        try {
            GameCanvas.gameData.account = PacketIo.readString(pkt);
            GameCanvas.gameData.money = PacketIo.readLong(pkt);
            GameCanvas.gameData.fullName = PacketIo.readString(pkt);
            GameCanvas.gameData.message = PacketIo.readString(pkt);
            GameCanvas.gameData.address = PacketIo.readString(pkt);
            GameCanvas.gameData.phone = PacketIo.readString(pkt);
            GameCanvas.gameData.email = PacketIo.readString(pkt);
            GameCanvas.gameData.gender = PacketIo.readString(pkt);
            GameCanvas.gameData.birthday = PacketIo.readString(pkt);
            GameCanvas.gameData.idCard = PacketIo.readString(pkt);
            GameCanvas.gameData.selectedItemId = PacketIo.readShort(pkt);
            GameCanvas.gameData.level = pkt.getReader().readByte();
            ProfileScreen.snapshotPlayerInfo();
            int n = pkt.getReader().readByte();
            GameCanvas.gameData.names = new String[n];
            GameCanvas.gameData.board = new int[n][4];
            for (int i = 0; i < n; i++) {
                GameCanvas.gameData.names[i] = PacketIo.readString(pkt);
                for (int j = 0; j < 4; j++)
                    GameCanvas.gameData.board[i][j] = PacketIo
                            .readInt(pkt);

            }

            // Owned items arrive as name and id pairs; buyItem later appends to the same
            // ownedItems array.
            int count = pkt.getReader().readByte();
            GameCanvas.gameData.ownedItems = new int[count];
            GameCanvas.gameData.ownedNames = new String[count];
            for (int i = 0; i < count; i++) {
                GameCanvas.gameData.ownedNames[i] = PacketIo
                        .readString(pkt);
                GameCanvas.gameData.ownedItems[i] = PacketIo
                        .readShort(pkt);
            }

            // Opens the profile on its first tab only after every field is stored; an exception
            // skips this step.
            profileScreen.currentTab = 0;
            profileScreen.onOpen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the named seat mark 5, then calls reset on every seat; errors during the resets are
     * ignored.
     */
    public final void handleItemsInfo(String name) {
        int idx = board.seatIndexOf(name);
        if (idx != -1)
            board.seats[idx].markIndex = 5;
        try {
            for (int i = 0; i < board.seats.length; i++)
                if (board.seats[i] != null)
                    board.seats[i].reset();

        } catch (Exception exception) {
        }
    }

    /**
     * Mark 0 clears the named seat's mark; unknown names are ignored.
     */
    public final void handleClearMark(String name) {
        int idx = board.seatIndexOf(name);
        if (idx != -1)
            board.seats[idx].markIndex = 0;
    }

    /**
     * Moves cards from seat a to seat b. Only the local user's seat has them removed, b receives
     * the union of its cards and the sent ones, and setCards refreshes its display. Both names
     * must be seated, because a -1 index throws.
     */
    public final void onCardsSent(Packet pkt) {
        int a = board.seatIndexOf(PacketIo.readString(pkt));
        int b = board.seatIndexOf(PacketIo.readString(pkt));
        byte bytes[] = PacketIo.readBytes(pkt);
        int cardNames[] = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            cardNames[i] = bytes[i];

        if (board.seats[a].name.equals(LoginScreen.savedUser))
            board.seats[a].removeCards(cardNames);
        board.seats[b].cards = PhomRules.unionCards(
                board.seats[b].cards, cardNames);
        board.seats[b].setCards(board.seats[b].cards);

    }

    /**
     * Reads a name and card bytes and passes them to moveCard after widening them to ints.
     */
    public final void handleSendBoard(Packet pkt) {
        String name;
        byte bytes[];
        name = PacketIo.readString(pkt);
        bytes = PacketIo.readBytes(pkt);
        int cardNames[] = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            cardNames[i] = bytes[i];

        board.moveCard(name, cardNames);
    }

    public final void handleState(Packet pkt) {
        board.onMessageObject(pkt);
    }

    /**
     * Asks whether to accept an invite from name: accept carries tableId and decline carries the
     * inviter's name.
     */
    public final void handleInvite(String name, int tableId) {
        currentScreen.showMessage((new StringBuffer()).append(name)
                        .append(" mời bạn đánh.").toString(),
                new Command2(Labels.getOk(), new AcceptInviteAction(this, tableId)),
                new Command2(Labels.getCancel(), new DeclineInviteAction(this, name)), null);
    }

    public final void showCannotPlay(String name) {
        currentScreen.showConfirm((new StringBuffer()).append(name)
                .append(" không thể chơi lúc này.").toString());
    }

    public final void showNoWish(String name) {
        currentScreen.showConfirm((new StringBuffer()).append(name).append(
                " không muốn đánh.").toString());
    }

    /**
     * Uses the same record layout as handleAccount and fills the ranking screen the same way, but
     * clears the dialog flag after parsing instead of before.
     */
    public final void onPlayerJoin(Packet pkt) {
        try {
            int count = pkt.getReader().readByte();
            Vector fl = new Vector();
            for (int i = 0; i < count; i++) {
                RankedPlayer bInfo = new RankedPlayer();
                bInfo.account = PacketIo.readString(pkt);
                bInfo.money = PacketIo.readLong(pkt);
                bInfo.fullName = PacketIo.readString(pkt);
                bInfo.level = PacketIo.readShort(pkt);
                bInfo.online = pkt.getReader().readByte();
                fl.addElement(bInfo);
            }

            rankingScreen.setItems(fl);
        } catch (Exception e) {
        }
        currentScreen.dialogOpen = false;
    }

    public final void showKickRefused() {
        currentScreen.showConfirm("Không thể đuổi.");
    }

    /**
     * Closes the round and goes back to the room's table list using the saved title and number,
     * then destroys the board. The notice appears on the room screen because openRoom has already
     * made it current. Code 44 is then sent and the selected table forgotten.
     */
    public final void onKicked() {
        board.onClose();
        openRoom(roomTitle, roomNumber);
        board.onDestroy();
        currentScreen.showConfirm("Bị đuổi khỏi bàn.");
        Text.sendCode44();
        PagedItemMenu.selectedId = "";
    }

    /**
     * Leaves the table. The notice is shown on the screen that is current before the switch, then
     * the list is cleared and a new main menu becomes current.
     */
    public final void onOutOfMoney() {
        board.onClose();
        board.onDestroy();
        PagedItemMenu.selectedId = "";
        currentScreen
                .showConfirm("Không đủ tiền. Vui lòng nạp thêm tiền.");
        updateMenu();
        clearScreens();
        MainMenuScreen screen = new MainMenuScreen();
        addScreen(screen);
        currentScreen = screen;
    }

    /**
     * Reads two strings and asks for consent with a prompt; OK passes both to RequestAction2, and
     * "Không" runs ClearBusyAction.
     */
    public final void handleFriendChange(Packet pkt) {
        String name = PacketIo.readString(pkt);
        String cn = PacketIo.readString(pkt);
        currentScreen
                .showMessage(
                        "Chương trình sẽ gửi tin nhắn để đăng ký tài khoản. Bạn có đồng ý không?",
                        new Command2("Ok", new RequestAction2(this, name,
                                cn)), new Command2("Không",
                                new ClearBusyAction(this)), null);
    }

    /**
     * Reads num then name and asks for consent with a prompt; OK passes both to ConfirmAction, and
     * "Không" runs ClearLockAction.
     */
    public final void handleFriendAdd(Packet pkt) {
        String num = PacketIo.readString(pkt);
        String name = PacketIo.readString(pkt);
        currentScreen
                .showMessage(
                        "Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu. Bạn có đồng ý không?",
                        new Command2("Ok", new ConfirmAction(this, num,
                                name)), new Command2("Không",
                                new ClearLockAction(this)), null);
    }

    /**
     * Clears the stored registration username and password before showing msg.
     */
    public final void sendCommand2(String msg) {
        RegisterScreen.username = "";
        RegisterScreen.password = "";
        currentScreen.showConfirm(msg);
    }

    /**
     * Delegates to openRegisterScreen, which ignores the call while a registration screen is
     * listed.
     */
    public final void onFocus() {
        openRegisterScreen();
    }

    public final void handleBuyAlt(int n, Packet pkt) {
        try {
            for (int i = 0; i < n; i++) {
                int balance = pkt.getReader().readByte();
                short index = PacketIo.readShort(pkt);
                for (int j = 0; j < menuScreen.items3.size(); j++) {
                    AccountInfo e = (AccountInfo) menuScreen.items3
                            .elementAt(j);
                    if (Integer.parseInt(e.balance) == balance) {
                        (new StringBuffer()).append(index).append("")
                                .toString();
                        break;
                    }
                }

            }

        } catch (Throwable t) {
            System.out.println(" Hehe null roi");
        }
    }

    /**
     * Each entry holds a table id short, a ready byte, a card byte and a flag byte. The card byte
     * sets the card index, the ready byte the card text, and the flag becomes isReady.
     */
    public final void handleBetResults(int count, Packet pkt) {
        if (roomScreen != null)
            for (int i = 0; i < count; i++) {
                String id = (new StringBuffer()).append(
                        PacketIo.readShort(pkt)).append("").toString();
                byte ready = pkt.getReader().readByte();
                byte card = pkt.getReader().readByte();
                TableEntry entry = roomScreen.findItem(id);
                if (entry != null) {
                    entry.setCardIndex(card);
                    entry.setCardText(ready);
                }
                // The flag byte is read even for unknown ids, so the next entry starts at the
                // right position.
                byte flag = pkt.getReader().readByte();
                if (entry != null)
                    entry.isReady = flag;
            }

    }

    public final void onTableChat(String name, String cardName, boolean value) {
        board.setResult(name, cardName, value);
    }

    /**
     * The dialog is shown only when the received version differs from GameCanvas.version.
     */
    public final void onLatestVersion(String version, String url, String msg) {
        latestVersion = version;
        updateUrl = url;
        if (!GameCanvas.version.equals(latestVersion))
            currentScreen.showMessage(msg, new Command2(Labels.getOk(),
                            new OpenUrlAction2(this)),
                    new Command2(Labels.getCancel(),
                            new ClearLockAltAction(this)), null);
    }

    /**
     * Texts that are empty or a single space are dropped. When the ticker is idle (no target yet,
     * target reached, or scrolled fully past the left edge), the ticker is reset so the queued
     * text scrolls in at once. Otherwise it waits its turn in the queue.
     */
    public final void handleNotice(String text) {
        if (!text.equals("") && !text.equals(" ")) {
            BaseScreen.notifyQueue.addElement(text);
            if (BaseScreen.notifyTargetX == 0 || BaseScreen.notifyX == BaseScreen.notifyTargetX
                    || BaseScreen.notifyX + BaseScreen.notifyWidth <= 0) {
                currentScreen.resetNotify();
            }
        }
    }

    public final void handleNotice2() {
        currentScreen.dialogOpen = false;
        currentScreen.showConfirm("Không thể xem");
    }

    /**
     * Lines from a blank or whitespace-only sender are dropped; sender must be non-null.
     */
    public final void handleChatLine(String sender, String message) {
        if (!sender.trim().equals("")) {
            chatScreen.receiveMessage(sender, message);
        }
    }

    /**
     * The first byte selects the operation and the second is a status; status 0 shows the server's
     * text. With option 0 and a nonzero status, the selected friend is removed from the shared
     * list and the selection is clamped to the new last index, which is -1 once the list is empty.
     * Option 1 shows the added name. Other options read nothing more.
     */
    public final void handleFriendList(Packet pkt) {
        int option = pkt.getReader().readByte();
        int status = pkt.getReader().readByte();
        if (option == 0) {
            if (status == 0) {
                currentScreen
                        .showConfirm(PacketIo.readString(pkt));
                return;
            }
            FriendListScreen menu1 = (FriendListScreen) findScreen("Bạn bè");
            if (menu1 != null) {
                FriendListScreen.friends.removeElementAt(menu1.selectedIndex5);
                if (menu1.selectedIndex5 >= FriendListScreen.friends.size())
                    menu1.selectedIndex5 = FriendListScreen.friends
                            .size() - 1;
                menu1.showConfirm((new StringBuffer()).append(
                                "Đã xóa ").append(
                                PacketIo.readString(pkt))
                        .append(" khỏi danh sách").toString());
            }
            return;
        }
        if (option == 1) {
            if (status == 0) {
                currentScreen
                        .showConfirm(PacketIo.readString(pkt));
                return;
            } else {
                currentScreen.showConfirm((new StringBuffer())
                        .append("Đã thêm ").append(
                                PacketIo.readString(pkt)).append(
                                " vào danh sách bạn.").toString());
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Builds the friend list. Each entry holds a name, a flag, an amount long, a skipped string, a
     * level short and a title. Entries whose type is 1 are put at the front, in reverse arrival
     * order, and the others are appended. The listed friend screen is reused by swapping the
     * shared list; otherwise a new one is created and added. Either way it becomes current.
     */
    public final void handleFriendListSelf(Packet pkt) {
        int count = pkt.getReader().readByte();
        Vector liUsers = new Vector();
        for (int i = 0; i < count; i++) {
            String name = PacketIo.readString(pkt);
            byte flag = pkt.getReader().readByte();
            PacketIo u = new PacketIo(name, flag);
            u.amount = PacketIo.readLong(pkt);
            PacketIo.readString(pkt);
            u.level = PacketIo.readShort(pkt);
            u.title = PacketIo.readString(pkt);
            if (u.type == 1)
                liUsers.insertElementAt(u, 0);
            else
                liUsers.addElement(u);
        }

        FriendListScreen menu1 = (FriendListScreen) findScreen("Bạn bè");
        if (menu1 == null) {
            menu1 = new FriendListScreen(liUsers);
            addScreen(menu1);
        } else {
            FriendListScreen.friends = liUsers;
        }
        currentScreen.dialogOpen = false;
        selectScreen(menu1);
        currentScreen = menu1;
    }

    /**
     * Adds, selects and shows a new transfer form and sets paused, so handleInput stops item
     * handling and list scrolling.
     */
    public final void openNewScreen(BaseScreen prev) {
        TransferForm screen = new TransferForm();
        addScreen(screen);
        selectScreen(screen);
        paused = true;
        currentScreen = screen;
    }

    /**
     * Same as openNewScreen but with a password change screen.
     */
    public final void openNewChatScreen(BaseScreen prev) {
        ChangePasswordScreen screen = new ChangePasswordScreen();
        addScreen(screen);
        selectScreen(screen);
        paused = true;
        currentScreen = screen;
    }

    /**
     * A count of 0 shows the empty-mailbox notice. Otherwise the inbox screen is found, or created
     * with the current screen as its parent and made current. Its rows are then replaced by
     * entries of an id int, three strings and an icon state byte, and it is laid out.
     */
    public final void handleMessageList(Packet pkt) {
        int count = pkt.getReader().readByte();
        GameClient.currentScreen.dialogOpen = false;
        if (count > 0) {
            MenuScreen menu = (MenuScreen) findScreen("Tin nhắn");
            if (menu == null) {
                menu = new MenuScreen("Tin nhắn");
                menu.initCommands();
                menu.setParent(GameClient.currentScreen);
                addScreen(menu);
                selectScreen(menu);
                GameClient.currentScreen = menu;
            }
            menu.items.removeAllElements();
            for (int i = 0; i < count; i++) {
                int id = PacketIo.readInt(pkt);
                String data[] = new String[3];
                data[0] = PacketIo.readString(pkt);
                data[1] = PacketIo.readString(pkt);
                data[2] = PacketIo.readString(pkt);
                int iconStatus = pkt.getReader().readByte();
                ListRow item = new ListRow(data, null, true);
                item.mailId = id;
                item.iconState = iconStatus;
                menu.addItem(item);
            }

            menu.layoutItems();
            menu.setViewport(0, 0, GameCanvas.screenWidth << 1);
            GameClient.currentScreen.dialogOpen = false;
            return;
        } else {
            GameClient.currentScreen.showConfirm("Hòm thư rỗng.");
            return;
        }
    }

    /**
     * Result 0 carries an error text; any other result is followed by the recipient shown in the
     * confirmation.
     */
    public final void handleSendResult2(Packet pkt) {
        currentScreen.dialogOpen = false;
        byte result = pkt.getReader().readByte();
        if (result == 0) {
            currentScreen.showConfirm(PacketIo.readString(pkt));
            return;
        } else {
            currentScreen.showConfirm((new StringBuffer()).append(
                    "Đã gửi tin đến ").append(PacketIo.readString(pkt))
                    .toString());
            return;
        }
    }

    /**
     * A lock byte of 0 carries an error text. Otherwise a message id follows; it is read only when
     * the inbox screen is listed, and that entry is removed and the list laid out again.
     */
    public final void handleDeleteMessage(Packet pkt) {
        currentScreen.dialogOpen = false;
        byte lock = pkt.getReader().readByte();
        if (lock == 0) {
            currentScreen.showConfirm(PacketIo.readString(pkt));
            return;
        }
        MenuScreen menu;
        if ((menu = (MenuScreen) findScreen("Tin nhắn")) != null) {
            menu.removeItem(PacketIo.readInt(pkt));
            menu.layoutItems();
        }
        currentScreen.showConfirm("Đã xoá.");
    }

    /**
     * Builds the reader lines as the name, the second string, then the body wrapped to screen
     * width minus 20, so a body that wraps to 3 lines gives 5 entries. The inbox row is marked
     * read. The reader screen is reused when listed, and addScreen skips it if its statusText is
     * already present.
     */
    public final void handleReadMessage(Packet pkt) {
        GameClient.currentScreen.dialogOpen = false;
        MessageReadScreen screen = (MessageReadScreen) findScreen("Đọc tin");
        if (screen == null)
            screen = new MessageReadScreen();
        int id = PacketIo.readInt(pkt);
        String name = PacketIo.readString(pkt);
        String num = PacketIo.readString(pkt);
        String text = PacketIo.readString(pkt);
        String msg[] = TextRenderer.wrapText(text,
                GameCanvas.screenWidth - 20);
        String data[] = new String[msg.length + 2];
        data[0] = name;
        data[1] = num;
        for (int i = 0; i < msg.length; i++)
            data[i + 2] = msg[i];

        MenuScreen menu = (MenuScreen) findScreen("Tin nhắn");
        if (menu != null)
            menu.markItemRead(id);
        screen.lines = data;
        screen.messageIndex = id;
        addScreen(screen);
        selectScreen(screen);
        GameClient.currentScreen = screen;
    }

    /**
     * Sets the badge flag and time used by paint, stores the count and queues a notice text that
     * contains it.
     */
    public final void handleNewMessage(Packet pkt) {
        hasNewMessage = true;
        lastTick = System.currentTimeMillis();
        messageCount = PacketIo.readInt(pkt);
        BaseScreen.notifyQueue
                .addElement((new StringBuffer()).append("Bạn có ").append(
                        messageCount).append(" tin nhắn").toString());
        // Same idle test as handleNotice; the text stays in the queue after the ticker is
        // reset.
        if (BaseScreen.notifyTargetX == 0 || BaseScreen.notifyX == BaseScreen.notifyTargetX
                || BaseScreen.notifyX + BaseScreen.notifyWidth <= 0)
            currentScreen.resetNotify();
    }

    /**
     * Picks the table class, card size and fallback message handler for the server's game type.
     * Type -1 shows a closed notice and, like any type without a case, leaves board null. Types 1
     * and 3 share one setup. Type 0 reuses PhomGameScreen's shared instance, while the other cases
     * build a new table each time.
     */
    public final void handleServerType(byte type) {

        board = null;
        switch (type) {
            case -1:
                currentScreen.showConfirm("Game đang tạm đóng");
                break;
            default:
                break;


            case 1:
            case 3:
                CardSize.applySize(1);
                MessageHandler.setFallback(ServerMessageHandler
                        .getInstance());
                board = new CardTable();
                break;

            case 2:
                CardSize.applySize(0);
                MessageHandler.setFallback(XiToMessageHandler
                        .getInstance());
                board = new GameTable();
                break;

            case 4:
                CardSize.applySize(0);
                MessageHandler.setFallback(ServerMessageHandler
                        .getInstance());
                board = new BaCayTable();
                break;


            case 0:
                CardSize.applySize(0);
                MessageHandler.setFallback(PhomMessageHandler
                        .getInstance());
                board = PhomGameScreen.getInstance();
                break;

        }
    }

    public final void handleInfo(String text) {
        currentScreen.showConfirm(text);
    }

    public final void onRaise(String name, long balance) {
        board.onTime(name, balance);
    }

    public final void onCall(long balance, String name) {
        board.onTimeReverse(balance, name);
    }

    public final void handleLeave(String name) {
        board.onLeave(name);
    }


    public final void onBidState(String name, long balance, long bet) {
        board.onRange(name, balance, bet);
    }

    /**
     * Reads a name and a short turned into text, then asks for account activation; OK passes both
     * to RequestAction and "Không" runs ExitGameAction.
     */
    public final void handleInactive(Packet pkt) {
        String name = PacketIo.readString(pkt);
        String cn = (new StringBuffer()).append("")
                .append(PacketIo.readShort(pkt)).toString();
        currentScreen
                .showMessage(
                        "Tài khoản chưa kích hoạt. Xin hãy kích hoạt tài khoản trước khi chơi",
                        new Command2("Ok", new RequestAction(this, name,
                                cn)), new Command2("Không", new ExitGameAction(
                                this)), null);
    }

    /**
     * Stores the avatar id, scale and image from the packet and saves the raw bytes with the
     * scale. If the image bytes fail to decode, the error is printed, and id and scale have
     * already been updated.
     */
    public final void handleImage2(Packet pkt) {
        try {
            int imageId = pkt.getReader().readByte();
            int imageScale = pkt.getReader().readByte();
            GameCanvas.avatarId = imageId;
            GameCanvas.avatarScale = imageScale;
            byte bytes[] = PacketIo.readBytes(pkt);
            GameCanvas.avatarImage = Image.createImage(bytes, 0, bytes.length);
            GameCanvas.saveAvatar(bytes, imageScale);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each option holds a label string, a prefix string and a short code. smsPrefix is overwritten
     * on every entry, so the last one read is kept.
     */
    public final void handleNames2(Packet pkt) {
        try {
            int count = pkt.getReader().readByte();
            WinRechargeScreen.rechargeOptions = new String[count];
            WinRechargeScreen.rechargePins = new String[count];
            for (int i = 0; i < count; i++) {
                WinRechargeScreen.rechargeOptions[i] = PacketIo.readString(pkt);
                SmsGateway.smsPrefix = PacketIo.readString(pkt);
                WinRechargeScreen.rechargePins[i] = (new StringBuffer()).append(
                        PacketIo.readShort(pkt)).append("").toString();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void setBalance(long money) {
        GameCanvas.gameData.money = money;
    }

    /**
     * Stores the server header and sets touchLocked on the current screen; reloadScreen copies
     * that flag to the new main menu and shows serverPass as its prompt.
     */
    public final void handleHeader(Packet pkt) {
        serverType = pkt.getReader().readByte();
        serverUser = PacketIo.readString(pkt);
        serverPass = PacketIo.readString(pkt);
        currentScreen.touchLocked = true;
    }

    /**
     * Static accessor for classes in this package; returns the stored serverUser string.
     */
    static String getUrl(GameClient client) {
        return client.serverUser;
    }

    /**
     * Static accessor for the header byte stored by handleHeader.
     */
    static byte getResultCode(GameClient client) {
        return client.serverType;
    }


    /**
     * State 1 passes the named player to the chat screen with empty text; any other state shows
     * the string as a notice.
     */
    public final void handleFriendStatus(Packet pkt) {
        int state = pkt.getReader().readByte();
        if (state == 1) {
            String name = PacketIo.readString(pkt);
            chatScreen.receiveMessage(name, "");
        } else {
            String name = PacketIo.readString(pkt);
            currentScreen.showConfirm(name);
        }

    }

    /**
     * Replaces PagedItemMenu's shared cache with the packet's strings; a zero or negative count
     * leaves it empty.
     */
    public final void handleSlots(Packet pkt) {
        short count = PacketIo.readShort(pkt);
        PagedItemMenu.cache.removeAllElements();
        if (count > 0)
            for (int i = 0; i < count; i++)
                PagedItemMenu.cache
                        .addElement(PacketIo.readString(pkt));


    }
}
