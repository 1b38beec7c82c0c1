/*
 * Turns incoming packets into calls on one GameListener, chosen by a numeric message code.
 * handleMessage reads each packet's fields in order and passes them, or the packet itself for
 * further reading, to the listener stored by setActions. Codes it does not handle go to the
 * handler stored by setFallback. Both fields are static, so setActions must run before the first
 * packet arrives. The singleton's onUpdate, onEnter and onExit hooks send a reset, show a
 * network-trouble notice and report a lost connection to the listener.
 */
package unnamed;

public final class MessageHandler extends PacketHandler {
    public static int count = 0;
    private static MessageHandler instance;
    private static GameListener actions;
    private static PacketHandler fallback;

    public final void onUpdate() {
        Text.sendReset();
    }

    public final void onEnter() {
        GameClient.currentScreen.showConfirm("Mạng đang có sự cố, vui lòng thử lại sau.");
    }

    public final void onExit() {
        actions.onConnectionLost();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static MessageHandler getInstance() {
        if (instance == null)
            instance = new MessageHandler();
        return instance;
    }

    // Routes each message code to the listener; unknown codes go to the fallback handler.
    protected final void handleMessage(Packet packet, int code) {
        switch (code) {
            // Answers by sending a new Packet(0, -99) and reads nothing from the incoming packet.
            case -99:
                Dispatcher.send(new Packet(0, -99));
                break;
            case 0: {
                Packet packet2 = packet;
                byte kind;
                // A first byte of 1 hands the rest of the packet to onLoginOk unread. Any other value
                // means a string follows.
                if ((kind = packet.getReader().readByte()) == 1)
                    actions.onLoginOk(packet);
                else
                    actions.onMessage(PacketIo.readString(packet));
                break;
            }
            case 1:
                actions.handleRoomList(packet);
                break;
            case 2: {
                short col1;
                // A leading short of -1 means a notice string follows. Any other value is passed
                // on together with the packet, whose remaining fields handleRoomPlayers reads.
                if ((col1 = PacketIo.readShort(packet)) == -1)
                    actions.handleServerNotice(PacketIo.readString(packet));
                else
                    actions.handleRoomPlayers(col1, packet);
                break;
            }
            case 3: {
                Packet packet2 = packet;
                byte kind;
                // Same layout as code 0: a byte of 1 leaves the rest to onTableSnapshot, and any
                // other value means a string follows.
                if ((kind = packet.getReader().readByte()) == 1)
                    actions.onTableSnapshot(packet);
                else
                    actions.showMessage(PacketIo.readString(packet));
                break;
            }
            case 8:
                actions.onTurn(packet);
                break;

            case 9:
                String col;
                // Java evaluates arguments left to right, so the string is read before the short,
                // matching their order in the packet.
                actions.setPlayerValue(col = PacketIo.readString(packet), PacketIo.readShort(packet));
                break;
            case 10:
                actions.onShopList(packet);
                break;
            case 11: {
                Packet packet2 = packet;
                byte kind;
                // A byte of 0 means a text follows; any other value means a short follows, and
                // that short is passed to buyItem.
                if ((kind = packet.getReader().readByte()) == 0) {
                    actions.showText2(PacketIo.readString(packet));
                } else {
                    short player = PacketIo.readShort(packet);
                    actions.buyItem(player);
                }
                break;
            }
            case 12:
                actions.onOwnProfile(packet);
                break;
            case 13:
                actions.handleFriendList(packet);
                break;
            case 14:
                actions.handleAccount(packet);
                break;
            case 15: {
                Packet packet2 = packet;
                byte kind;
                // A byte of 0 carries an error string; otherwise handleBoardState reads the rest
                // of the packet.
                if ((kind = packet.getReader().readByte()) == 0)
                    actions.showError(PacketIo.readString(packet));
                else
                    actions.handleBoardState(packet);
                break;
            }
            case 16:
                // The first short is read only to move past it, and the two strings after it go to
                // onPlayerLeft.
                PacketIo.readShort(packet);
                actions.onPlayerLeft(PacketIo.readString(packet), PacketIo.readString(packet));
                break;
            case 17:
                byte player2;
                actions.handleRoomEvent(player2 = (byte)packet.getReader().readByte(), PacketIo.readString(packet));
                break;
            case 18: {
                // Reads a string, a byte and a short in that order, and the short is turned into
                // text with + "", so 7 becomes "7".
                actions.handleTimer(PacketIo.readString(packet), packet.getReader().readByte(), PacketIo.readShort(packet) + "");
                break;
            }
            case 19:
                // Fields are read left to right as short, string, byte, long, short, with the byte
                // and the long passed on as decimal text.
                actions.onPlayerSeated(PacketIo.readShort(packet), PacketIo.readString(packet), packet.getReader().readByte() + "", (PacketIo.readLong(packet)) + "", PacketIo.readShort(packet));
                break;

            case 20:
                actions.handleServerNotice(PacketIo.readString(packet));
                break;

            case 22:
                actions.handlePendingList(packet);
                break;
            case 23:
                actions.handleInfo(PacketIo.readString(packet));
                break;
            case 24:
                // The third argument is true only when the trailing byte equals 1; 0 or any other
                // value gives false.
                actions.onTableChat(PacketIo.readString(packet), PacketIo.readString(packet), packet.getReader().readByte() == 1);
                break;

            case 25:
                actions.handleMarks(packet);
                break;
            case 26:
                actions.handleBets(packet);
                break;
            case 27:
                actions.onLatestVersion(PacketIo.readString(packet), PacketIo.readString(packet), PacketIo.readString(packet));
                break;
            case 32:
                actions.handleSendBoard(packet);
                break;

            case 33:
                actions.handleState(packet);
                break;

            case 34:
                String text;
                // A first string of exactly "0" means a second string with the refusal text
                // follows. Any other string goes to handleInvite with the short that follows it.
                if ((text = PacketIo.readString(packet)).equals("0")) {
                    actions.showCannotPlay(PacketIo.readString(packet));
                } else {
                    actions.handleInvite(text, PacketIo.readShort(packet));
                }
                break;

            case 35: {
                // The leading int is read and dropped to reach the string.
                PacketIo.readInt(packet);
                actions.showNoWish(PacketIo.readString(packet));
                break;
            }
            // Codes 36 and 46 are accepted and ignored without reading the packet.
            case 36:
                break;

            case 37:
                actions.onPlayerJoin(packet);
                break;

            case 38: {
                Packet packet2 = packet;
                byte kind;
                if ((kind = packet.getReader().readByte()) == 0) {
                    actions.sendCommand2(PacketIo.readString(packet));
                } else {
                    actions.handleFriendChange(packet);
                }
                break;
            }
            case 39:
                // The byte is read and discarded, and onFocus gets no arguments.
                packet.getReader().readByte();
                actions.onFocus();
                break;
            case 40: {
                packet.getReader().readByte();
                actions.handleNotice2();
                break;
            }
            case 41: {
                Packet packet2 = packet;
                byte kind;
                // Subtypes 0, 1 and 2 each pick one listener call; any other byte is ignored.
                switch (kind = packet.getReader().readByte()) {
                    case 0:
                        actions.showKickRefused();
                        break;
                    case 1:
                        actions.onKicked();
                        break;
                    case 2:
                        actions.onOutOfMoney();
                        break;
                }
                break;
            }

            case 42:
                actions.handleFriendListSelf(packet);
                break;
            case 43:
                // The byte argument is read before the call starts, because arguments are
                // evaluated left to right.
                actions.handleBuyAlt(packet.getReader().readByte(), packet);
                break;
            case 44: {
                short slot;
                actions.handleBetResults(slot = PacketIo.readShort(packet), packet);
                break;
            }
            case 45: {
                GameClient.currentScreen.showConfirm(PacketIo.readString(packet));
                // The message is shown first, then the saved profile is snapshotted.
                ProfileScreen.snapshotPlayerInfo();
                break;
            }
            case 46:
                break;

            case 51:
                actions.handleMessageList(packet);
                break;

            case 52:
                actions.handleSendResult2(packet);
                break;

            case 53:
                actions.handleDeleteMessage(packet);
                break;

            case 54:
                actions.handleReadMessage(packet);
                break;

            case 55:
                actions.handleNewMessage(packet);
                break;

            case 57:
                actions.handleServerType(packet.getReader().readByte());
                break;
            case 63: {
                Packet packet2 = packet;
                // The subtype byte selects a delete (0), a handleImage call with no arguments (1)
                // or the inventory (2); other values do nothing.
                switch (packet.getReader().readByte()) {
                    case 0: {
                        short slot;
                        // A slot of -1 shows a message instead of calling deleteItem.
                        if ((slot = PacketIo.readShort(packet)) == -1) {
                            GameClient.currentScreen.showConfirm("Không thể xóa avatar đang sử dụng.");
                            // This break leaves only the inner switch, and the outer break below
                            // then ends the case.
                            break;
                        }
                        actions.deleteItem(slot);
                        break;
                    }
                    case 1:
                        actions.handleImage();
                        break;
                    case 2:
                        actions.handleInventory(packet);
                        break;
                }
                break;
            }
            case 64:
                actions.handleInactive(packet);
                break;

            case 65:
                actions.handleImage2(packet);
                break;

            case 67: {
                actions.onError(PacketIo.readString(packet));
                break;
            }
            case 101:
                actions.handleNotice(PacketIo.readString(packet));
                break;

            case 103: {
                // Unlike code 45, the string is shown directly on the current screen and the
                // listener is not involved.
                GameClient.currentScreen.showConfirm(PacketIo.readString(packet));
                break;
            }
            case 104:
                actions.onPlayerProfile(packet);
                break;

            case 105: {
                // The int is read and dropped, and code 105 triggers nothing else.
                PacketIo.readInt(packet);
                break;
            }
            case 106:
                actions.handleChatLine(PacketIo.readString(packet), PacketIo.readString(packet));
                break;

            case 107:
                actions.handleNames2(packet);
                break;

            case 109: {
                String playerA;
                // The leading string is read only to reach the long, and only the long reaches
                // setBalance.
                playerA = PacketIo.readString(packet);
                long playerB = PacketIo.readLong(packet);

                actions.setBalance(playerB);
                break;
            }
            case 110:
                actions.handleHeader(packet);
                break;

            case 111:
                actions.handleFriendAdd(packet);
                break;

            case 113:
                actions.handleFriendStatus(packet);
                break;

            case 114:
                actions.handleSlots(packet);
                break;

            default:
                // Unknown codes are forwarded only when a fallback is set; otherwise they are
                // dropped without any notice.
                if (fallback != null)
                    fallback.dispatch(packet);
        }
    }

    /**
     * Must be called before packets arrive, because every listener case uses actions without a
     * null check.
     */
    public static void setActions(GameListener gameActions) {
        actions = gameActions;
    }

    public static void setFallback(PacketHandler fallback2) {
        // Passing null turns off the forwarding of unknown codes in handleMessage.
        fallback = null;
        fallback = fallback2;
    }
}
