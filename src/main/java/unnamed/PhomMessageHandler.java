/*
 * Singleton packet handler that decodes game messages by code and forwards each to one static
 * GameListener. setHandler must run before any message or onExit, since those call the listener
 * directly. onEnter shows a connection failure message on the current screen, and onExit reports a
 * lost connection. Unlisted codes are ignored.
 */
package unnamed;

public final class PhomMessageHandler extends PacketHandler {

	private static GameListener	handler;
	private static PhomMessageHandler		instance;


	public final void onUpdate() {
	}

	public final void onEnter() {
		GameClient.currentScreen.showConfirm("Không thể kết nối, vui lòng thử lại sau");
	}

	public final void onExit() {
		PhomMessageHandler.handler.onConnectionLost();
	}

	/**
	 * Fields are read in wire order, so each case must read its status byte before its strings.
	 */
	protected final void handleMessage(final Packet packet, final int n) {
		switch (n) {
			// Cases 4, 5 and 6 start with a status byte: −1 means refused, and any other value is
			// passed on with the name or names that follow.
			case 4: {
				byte byte1;
				if ((byte1 = packet.getReader().readByte()) == -1) {
					PhomMessageHandler.handler.showPlayRefused();
					return;
				}
				PhomMessageHandler.handler.onCardsPlayed(PacketIo.readString(packet), new int[] { byte1 });
				return;
			}
			case 5: {
				byte byte1;
				if ((byte1 = packet.getReader().readByte()) == -1) {
					PhomMessageHandler.handler.showDrawRefused();
					return;
				}
				PhomMessageHandler.handler.onCardDrawn(PacketIo.readString(packet), byte1);
				return;
			}
			case 6: {
				byte byte1;
				if ((byte1 = packet.getReader().readByte()) == -1) {
					PhomMessageHandler.handler.showEatRefused();
					return;
				}
				PhomMessageHandler.handler.onCardEaten(PacketIo.readString(packet), PacketIo.readString(packet), byte1);
				return;
			}
			case 7: {
				byte byte1;
				// Case 7 uses 0 as its refusal status; otherwise a name and a byte array follow,
				// and the bytes are widened to ints.
				if ((byte1 = packet.getReader().readByte()) == 0) {
					PhomMessageHandler.handler.showLayDownRefused();
					return;
				}
				final String string = PacketIo.readString(packet);
				final byte[] array = PacketIo.readBytes(packet);
				final int[] array2 = new int[array.length];
				for (int i = 0; i < array.length; ++i) {
					array2[i] = array[i];
				}
				PhomMessageHandler.handler.onLaidDown(string, array2);
				return;
			}
			case 28: {
				final String string = PacketIo.readString(packet);
				PhomMessageHandler.handler.handleClearMark(string);
				return;
			}
			case 29: {
				// Case 29 reads the byte before its two names but passes it last.
				final byte byte1 = packet.getReader().readByte();
				final String string = PacketIo.readString(packet);
				final String string2 = PacketIo.readString(packet);
				PhomMessageHandler.handler.onCardSent(string, string2, byte1);
				return;
			}
			case 31: {
				// Case 31 hands the packet to the listener to decode.
				PhomMessageHandler.handler.onCardsSent(packet);
				return;
			}
			case 30: {
				// The leading byte is read only to advance past it.
				int byte2 = packet.getReader().readByte();
				PhomMessageHandler.handler.handleItemsInfo(PacketIo.readString(packet));
				return;
			}
			default:
				break;
		}
	}

	public static PhomMessageHandler getInstance() {
		// Created on first request and reused afterwards.
		if (PhomMessageHandler.instance == null) {
			PhomMessageHandler.instance = new PhomMessageHandler();
		}
		return PhomMessageHandler.instance;
	}

	public static void setHandler(final GameListener handler) {
		PhomMessageHandler.handler = handler;
	}
}
