package unnamed;

/**
 * A singleton created on first use that passes lobby packets to the one listener given to
 * setHandler.
 */
public final class LobbyHandler extends NetHandler {
    private static LobbyHandler instance = null; // 单例对象
    private static NetListener handler;          // 回调接口

    public final void onUpdate() {
    }

    /**
     * 无法连接时提示用户。
     */
    public final void onEnter() {
        GameApp.currentScreen.showConfirm("Không thể kết nối., vui lòng thử lại sau");
    }

    public final void onExit() {
        // The static listener must be set before any callback, or this throws
        // NullPointerException.
        handler.onExit();
    }

    /**
     * 收到数据包时的回调函数。
     *
     * @param packet 数据包
     * @param type   包类型
     */
    protected final void handleMessage(Message packet, int type) {
        switch (type) {
            case 58:
                handler.onTableStatus(NetData.readString(packet), packet.reader().readByte());
                break;

            case 61:
                // Java evaluates arguments left to right, so the reads follow the packet's field
                // order.
                handler.onRange(NetData.readString(packet), NetData.readLong(packet), NetData.readLong(packet));
                break;

            case 5:
                byte b;
                // A status byte of -1 means reset, and the string is read only when the byte is
                // not -1.
                if ((b = packet.reader().readByte()) == -1) {
                    handler.onReset();
                } else {
                    handler.onPlayerStatus(NetData.readString(packet), b);
                }
                break;

            case 60:
                handler.onLongString(NetData.readLong(packet), NetData.readString(packet));
                break;

            case 48:
                handler.onWarning(NetData.readString(packet));
                break;

            case 59:
                long lg;
                // Negative times are dropped without reading the following string.
                if ((lg = NetData.readLong(packet)) > -1L) {
                    handler.onTime(NetData.readString(packet), lg);
                }
                break;
        }

    }

    public static LobbyHandler getInstance() {
        if (instance == null) {
            instance = new LobbyHandler();
        }
        return instance;
    }

    public static void setHandler(NetListener handler) {
        LobbyHandler.handler = handler;
    }

}
