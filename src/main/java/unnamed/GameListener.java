/*
 * Lists the callbacks an implementer must supply, one for each kind of event. Some receive a whole
 * Packet to read for themselves, while others receive values already taken out, such as names,
 * ids, indexes, int arrays or long balances. The interface holds no state and fixes no order among
 * the calls; that is left to whoever implements and calls it.
 */
package unnamed;

public interface GameListener {
    void onConnectionLost();

    void handleAccount(Packet pkt);

    void onMessage(String message);

    void onShopList(Packet pkt);

    /**
     * The count comes beside the packet, as it does in handleBetResults and handleBuyAlt.
     */
    void handleRoomPlayers(int count, Packet pkt);

    void handleBets(Packet pkt);

    void handleTimer(String name, int type, String text);

    /**
     * type is a short, so an int argument needs a cast, and the cast keeps only its low 16 bits.
     */
    void onPlayerSeated(int id, String name, String cardName, String message, short type);

    void onPlayerLeft(String removedBy, String message);

    void handleRoomEvent(int type, String name);

    void handleServerNotice(String msg);

    void handleBoardState(Packet pkt);

    void showError(String msg);

    void setPlayerValue(String name, int index);

    void showText2(String msg);

    void buyItem(int id);

    void handleInventory(Packet pkt);

    void handleRoomList(Packet pkt);

    void handleFriendList(Packet pkt);

    void handleClearMark(String name);

    void handlePendingList(Packet pkt);

    void onTurn(Packet pkt);

    void onCardsPlayed(String name, int[] matrix);

    void showPlayRefused();

    void showKickRefused();

    void onCardDrawn(String name, int offset);

    void onKicked();

    /**
     * a and b are both Strings, so the compiler does not catch them being passed in the wrong
     * order.
     */
    void onCardEaten(String a, String b, int cardIndex);

    /**
     * In the same way, fromName and toName share a type, so the caller must keep their order.
     */
    void onCardSent(String fromName, String toName, int cardIndex);

    void handleMarks(Packet pkt);

    void onTableSnapshot(Packet pkt);

    void handleItemsInfo(String name);

    void showMessage(String msg);

    void onCardsSent(Packet pkt);

    void handleSendBoard(Packet pkt);

    void handleState(Packet pkt);

    void onLaidDown(String targetName, int[] cardNames);

    void showDrawRefused();

    void handleInvite(String name, int tableId);

    void showCannotPlay(String name);

    void showNoWish(String name);

    void onPlayerJoin(Packet packet);

    void handleFriendChange(Packet pkt);

    void sendCommand2(String msg);

    void showLayDownRefused();

    void onFocus();

    void showEatRefused();

    void onOutOfMoney();

    void handleImage();

    /**
     * The count comes first, as in handleBetResults.
     */
    void handleBuyAlt(int n, Packet pkt);

    void handleBetResults(int count, Packet pkt);

    void onTableChat(String name, String cardName, boolean value);

    /**
     * There are three String parameters in a row, and only their position tells version, url and
     * msg apart.
     */
    void onLatestVersion(String version, String url, String msg);

    void handleNotice(String text);

    void handleFriendListSelf(Packet pkt);

    void handleFriendAdd(Packet pkt);

    void handleMessageList(Packet pkt);

    void handleSendResult2(Packet pkt);

    void handleDeleteMessage(Packet pkt);

    void handleReadMessage(Packet pkt);

    void handleNewMessage(Packet pkt);

    /**
     * Takes a byte, so an int argument needs a cast, and the cast keeps only its low eight bits.
     */
    void handleServerType(byte type);

    void handleInfo(String text);

    void onPlayerState(String name, int type);

    void onLoginOk(Packet pkt);

    void handleNotice2();

    void deleteItem(int slot);

    void handleInactive(Packet pkt);

    void handleChatLine(String sender, String message);

    void onPlayerProfile(Packet pkt);

    void handleNames2(Packet pkt);

    void onError(String text);

    void onRaise(String name, long balance);

    /**
     * Same argument kinds as onRaise in reverse order. Their types differ, so swapping them does
     * not compile.
     */
    void onCall(long balance, String name);

    void handleLeave(String name);

    /**
     * balance and bet are both long and come in that order, so swapping them still compiles.
     */
    void onBidState(String name, long balance, long bet);

    void handleImage2(Packet pkt);

    void setBalance(long money);

    void handleHeader(Packet pkt);

    void handleFriendStatus(Packet pkt);

    void onOwnProfile(Packet pkt);

    void handleSlots(Packet pkt);
}
