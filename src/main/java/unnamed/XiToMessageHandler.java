/*
 * Reads Xì tố table packets and turns each into a call on the static listener. Each packet type
 * reads its fields in a fixed order: Java evaluates arguments left to right, so the read order is
 * the argument order. Types other than the six handled here are ignored.
 */
package unnamed;

/**
 * A singleton created on first use that passes Xì tố table packets to the one listener given to
 * setHandler.
 */
public final class XiToMessageHandler extends PacketHandler {
    private static XiToMessageHandler instance = null;
    /**
     * A static field shared by every instance. setHandler must be called before onExit or any
     * packet arrives.
     */
    private static GameListener handler;

    public final void onUpdate() {
    }

    public final void onEnter() {
        // Shows a notice on whatever screen is current that the connection failed and the player
        // should try again later.
        GameClient.currentScreen.showConfirm("Không thể kết nối., vui lòng thử lại sau");
    }

    public final void onExit() {
        handler.onConnectionLost();
    }

    /**
     * Reads the body sequentially, so each case must consume its fields in the order the server
     * wrote them.
     */
    protected final void handleMessage(Packet packet, int type) {
        switch (type) {
            case 58:
                // The name string comes before the state byte.
                handler.onPlayerState(PacketIo.readString(packet), packet.getReader().readByte());
                break;

            case 61:
                // The name is read first, then two longs in the order they are passed.
                handler.onBidState(PacketIo.readString(packet), PacketIo.readLong(packet), PacketIo.readLong(packet));
                break;

            case 5:
                byte b;
                // The byte is read first. A value of -1 means the draw was refused, and then no
                // name is read. Any other value is the card, followed by the drawer's name.
                if ((b = packet.getReader().readByte()) == -1) {
                    handler.showDrawRefused();
                } else {
                    handler.onCardDrawn(PacketIo.readString(packet), b);
                }
                break;

            case 60:
                // Here the long comes before the string, unlike the other cases.
                handler.onCall(PacketIo.readLong(packet), PacketIo.readString(packet));
                break;

            case 48:
                handler.handleLeave(PacketIo.readString(packet));
                break;

            case 59:
                long lg;
                // The name is read only when the amount is -1 or above; below -1, nothing more is
                // read and no call is made.
                if ((lg = PacketIo.readLong(packet)) > -1L) {
                    handler.onRaise(PacketIo.readString(packet), lg);
                }
                break;
        }

    }

    /**
     * The instance is created lazily on the first call and the same one is returned afterwards.
     */
    public static XiToMessageHandler getInstance() {
        if (instance == null) {
            instance = new XiToMessageHandler();
        }
        return instance;
    }

    public static void setHandler(GameListener handler) {
        XiToMessageHandler.handler = handler;
    }

}
