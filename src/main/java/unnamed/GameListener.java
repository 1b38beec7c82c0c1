package unnamed;

/**
 * Every event callback is abstract, so an implementer must supply all of them, even with empty
 * bodies.
 */
public interface GameListener {
    void onConnect();

    void onAccount(Packet packet);

    void onMessage(String message);

    void onTableInfo(Packet packet);

    /**
     * The index comes before the packet here, unlike most packet callbacks.
     */
    void onRoomPlayers(int index, Packet packet);

    void onBets(Packet packet);

    void onTimer(String name, int time, String text);

    /**
     * flag is a short, so wider values must be narrowed by the caller.
     */
    void onMove(int code, String first, String second, String third, short flag);

    void onChat(String name, String message);

    void onRoomEvent(int code, String text);

    void onStatus(String text);

    void onBoardState(Packet packet);

    void onNoticeText(String text);

    void onValue(String name, int value);

    void onText(String text);

    void onBuy(int id);

    void onInventory(Packet packet);

    void onItemsInfo(Packet packet);

    void onFriendList(Packet packet);

    void onClearMark(String text);

    void onDeal(Packet packet);

    void onHandInfo(Packet packet);

    void onBoard(String name, int[] cards);

    void onDisconnect();

    void onReset();

    void onCount(String name, int count);

    void onOpenTable();

    void onSwap(String from, String to, int value);

    void onMerge(String from, String to, int value);

    void onMarks(Packet packet);

    void onOnlineList(Packet packet);

    void onDiscard(String text);

    void onClearMarkText(String text);

    void onCast(Packet packet);

    void onSendBoard(Packet packet);

    void onState(Packet packet);

    void onBoardMove(String name, int[] cards);

    void onClose();

    void onChallenge(String name, int value);

    void onCannotPlay(String text);

    void onNoWish(String text);

    void onPlayerJoin(Packet packet);

    void onPlayerLeave(Packet packet);

    void onLogout(String text);

    void onDealCards();

    void onStop();

    void onPause();

    void onResume();

    void onExit();

    /**
     * The page number comes first, as in onBetResults.
     */
    void onMessages(int page, Packet packet);

    void onBetResults(int page, Packet packet);

    void onSendCommand(String first, String second, boolean flag);

    void onLogin(String first, String second, String third);

    void onAnnounce(String text);

    void onFriendChange(Packet packet);

    void onFriendAdd(Packet packet);

    void onMessageList(Packet packet);

    void onSendResult(Packet packet);

    void onDeleteMessage(Packet packet);

    void onReadMessage(Packet packet);

    void onNewMessage(Packet packet);

    /**
     * The type arrives as a signed byte.
     */
    void onServerType(byte type);

    void onNotice(String text);

    void onSendAction(String name, int value);

    void onItems(Packet packet);

    void onRefresh();

    void onDeleteItem(int id);

    void onInactive(Packet packet);

    void onChatLine(String name, String message);

    void onProfile(Packet packet);

    void onNames(Packet packet);

    void onError(String text);

    void onTime(String name, long time);

    /**
     * Same argument kinds as onTime in reverse order. Their types differ, so swapping them does
     * not compile.
     */
    void onTimeReverse(long time, String name);

    void onWarning(String text);

    void onRange(String name, long from, long to);

    void onImage(Packet packet);

    void onBalance(long amount);

    void onServerInfo(Packet packet);

    void onRecoverPrompt(Packet packet);

    void onLoginResult(Packet packet);

    void onBlockList(Packet packet);
}
