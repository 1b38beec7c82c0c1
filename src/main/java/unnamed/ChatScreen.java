/*
 * Friend chat screen with a horizontal strip of name tabs, one chat history per tab, and a text
 * input at the bottom. friends (PacketIo entries carrying a name) and friendChats (ChatHistory
 * objects) are parallel vectors: index i in one belongs to index i in the other, and
 * selectedFriend points into both. receiveMessage and startChat add tabs, handleInput moves
 * between tabs or into the input, and paintOverlay draws the tabs with an eased scroll before
 * painting the selected history. Names are matched ignoring case.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class ChatScreen extends BaseScreen {

	public Vector		friends			= new Vector();
	public Vector		friendChats		= new Vector();
	DialogBox			chatInput		= new DialogBox();
	public BaseScreen	activeScreen	= null;
	int					selectedFriend	= 0;
	/**
	 * Count of 7 px slices per tab, so each tab is 63 px wide, the same 63 that onOpen uses.
	 */
	private int			bubbleLength	= 9;
	/**
	 * Shared by all instances and loaded at most once; it stays null if loading throws.
	 */
	private static Image		bubbleImages	= null;
	/**
	 * scrollX eases toward targetScroll in paintOverlay, and scrollAccel carries the remainder in
	 * sixteenths of a pixel.
	 */
	private int			scrollX			= 0;
	private int			targetScroll	= 0;
	private int			scrollVelocity3;
	private int			scrollAccel;
	/**
	 * Extra offset subtracted from every tab's x; new messages and tab moves change it, and each
	 * increase is capped at maxX and each decrease stops at 0.
	 */
	private int			chatScroll		= 0;
	int					sendState		= 0;

	public ChatScreen() {
		try {
			if (bubbleImages == null) {
				bubbleImages = ImageLoader.loadImage(49);
			}
		} catch (Exception ex) {
		}
		// Input spans the screen width, 25 px plus one cellSize above the bottom.
		this.chatInput.setBounds(0, GameCanvas.screenHeight - GameClient.cellSize - 25, GameCanvas.screenWidth - 1, ScreenLayout.topBarHeight);
		this.addItem(this.chatInput);
		this.selectItem(this.chatInput);
		super.title = "Bạn bè";
		super.statusText = "Bạn bè";
		super.leftCommand = new Command2("Menu", new MenuToggleCommand(this));
		super.centerCommand = new Command2("Gửi", new ChatSendCommand(this));
	}

	public final void onOpen() {
		// One tab per friend plus one spare, 63 px each, minus the screen width: 3 friends on 176
		// px give 252 − 176 = 76, and 1 friend gives a negative value that clamps to 0.
		super.maxX = (this.friends.size() + 1) * 63 - GameCanvas.screenWidth;
		if (super.maxX < 0) {
			super.maxX = 0;
		}
	}

	/**
	 * str is the sender, str2 the text. An existing tab just gets the line; otherwise a new tab is
	 * appended with a fresh history and selected. The limit from onOpen is computed before the new
	 * tab exists.
	 */
	public final void receiveMessage(final String str, final String str2) {
		this.onOpen();
		// Shifts the tabs left by half a screen, capped at maxX.
		this.chatScroll += GameCanvas.screenWidth / 2;
		if (this.chatScroll > super.maxX) {
			this.chatScroll = super.maxX;
		}
		for (int i = 0; i < this.friends.size(); ++i) {
			if (((PacketIo) this.friends.elementAt(i)).name.toLowerCase().equals(str.toLowerCase())) {
				((ChatHistory) this.friendChats.elementAt(i)).addLine(str2, str, 1);
				return;
			}
		}
		// While GameClient.enabled is false, a new sender also queues a notice, and the current
		// screen's notice is reset when any of the four position checks holds, for example notifyX
		// having reached notifyTargetX.
		if (!GameClient.enabled) {
			BaseScreen.notifyQueue.addElement(String.valueOf(str) + " muốn chat với bạn");
			if (BaseScreen.notifyTargetX == 0 || BaseScreen.notifyX == BaseScreen.notifyTargetX || BaseScreen.notifyX < super.posX - BaseScreen.notifyTargetX || BaseScreen.notifyX + BaseScreen.notifyWidth <= 0) {
				GameClient.currentScreen.resetNotify();
			}
		}
		this.friends.addElement(new PacketIo(str, (byte) 0));
		ChatHistory history = new ChatHistory(0, 54);
		// An empty first message still creates the tab but adds no line.
		if (!str2.equals("")) {
			history.addLine(str2, str, 1);
		}
		this.friendChats.addElement(history);
		// The new tab is last in both vectors, so it becomes the selection.
		this.selectedFriend = this.friendChats.size() - 1;
	}

	/**
	 * Selects the tab of the given friend; a friend without a tab gets one through receiveMessage.
	 */
	public final void startChat(final String name, final String message) {
		// An existing tab is only selected; message is not added to it.
		for (int i = 0; i < this.friends.size(); ++i) {
			if (((PacketIo) this.friends.elementAt(i)).name.toLowerCase().equals(name.toLowerCase())) {
				this.selectedFriend = i;
				return;
			}
		}
		this.receiveMessage(name, message);
	}

	public final void paintOverlay(final Graphics graphics) {
		// Draws nothing without friends. Unselected tabs are drawn first and the selected tab last
		// with a different image row, so it lies on top.
		if (this.friends.size() == 0) {
			return;
		}
		if (this.scrollX != this.targetScroll) {
			// Each frame adds four times the gap to scrollAccel, moves by scrollAccel / 16 and
			// keeps the low 4 bits: from 0 toward 100 it adds 400 and moves 25, then the gap of 75
			// adds 300, moves 18 and keeps 12.
			this.scrollAccel += (this.scrollVelocity3 = this.targetScroll - this.scrollX << 2);
			this.scrollX += this.scrollAccel >> 4;
			this.scrollAccel &= 0xF;
			if (this.scrollX < 0) {
				this.scrollX = 0;
			}
		}
		graphics.setColor(3114888);
		graphics.fillRect(0, 50, 3, 1);
		graphics.fillRect(0, 50, GameCanvas.screenWidth, 1);
		if (this.friends.size() > 0) {
			for (int i = 0; i < this.friends.size(); ++i) {
				if (i != this.selectedFriend) {
					this.friendChats.elementAt(i);
					// A tab is bubbleLength slices of 7 × 21 px: left cap at source y 63, middle
					// at 105, right cap at 84; tab i starts at posX + 3 + i × 63 minus both scroll
					// offsets.
					for (int j = 0; j < this.bubbleLength; ++j) {
						if (j == 0) {
							graphics.drawRegion(bubbleImages, 0, 63, 7, 21, 0, super.posX + 3 + i * 7 * this.bubbleLength - this.scrollX - this.chatScroll, 30, 20);
						} else if (j < this.bubbleLength - 1) {
							graphics.drawRegion(bubbleImages, 0, 105, 7, 21, 0, super.posX + 3 + i * 7 * this.bubbleLength - this.scrollX + j * 7 - this.chatScroll, 30, 20);
						} else {
							graphics.drawRegion(bubbleImages, 0, 84, 7, 21, 0, super.posX + 3 + i * 7 * this.bubbleLength - this.scrollX + j * 7 - this.chatScroll, 30, 20);
						}
					}
					TextRenderer.drawText(graphics, ((PacketIo) this.friends.elementAt(i)).name, 20 + i * 7 * this.bubbleLength - this.scrollX - this.chatScroll, 35, 0);
				}
			}
			final PacketIo selected = (PacketIo) this.friends.elementAt(this.selectedFriend);
			// The selected tab uses source rows 0, 42 and 21 for the same three slice kinds.
			for (int k = 0; k < this.bubbleLength; ++k) {
				if (k == 0) {
					graphics.drawRegion(bubbleImages, 0, 0, 7, 21, 0, super.posX + 3 + this.selectedFriend * 7 * this.bubbleLength - this.scrollX - this.chatScroll, 30, 20);
				} else if (k < this.bubbleLength - 1) {
					graphics.drawRegion(bubbleImages, 0, 42, 7, 21, 0, super.posX + 3 + this.selectedFriend * 7 * this.bubbleLength - this.scrollX + k * 7 - this.chatScroll, 30, 20);
				} else {
					graphics.drawRegion(bubbleImages, 0, 21, 7, 21, 0, super.posX + 3 + this.selectedFriend * 7 * this.bubbleLength - this.scrollX + k * 7 - this.chatScroll, 30, 20);
				}
			}
			// Clips to the selected tab while its name is drawn; this clip is still in force when
			// the history paints.
			graphics.setClip(3 + this.selectedFriend * 7 * this.bubbleLength - this.scrollX - this.chatScroll, 30, 7 * this.bubbleLength, 20);
			TextRenderer.drawText(graphics, selected.name, 20 + this.selectedFriend * 7 * this.bubbleLength - this.scrollX - this.chatScroll, 35, 0);
			((ChatHistory) this.friendChats.elementAt(this.selectedFriend)).paint(graphics);
		}
		// Restores a clip covering the screen at the current scroll position.
		graphics.setClip(super.posX, super.posY, GameCanvas.screenWidth + 10, GameCanvas.screenHeight + 10);
	}

	public final void handleInput(final boolean[] array, final boolean[] array2, final int[] array3) {
		// Runs only with no dialog, popup or emoticon panel open and at least one tab.
		// selectedIndex −1 means the tab strip has focus and 0 the input; keys 12 and 13 each
		// toggle between them.
		if (!super.dialogOpen && !super.popupOpen && !this.emoticonPanelOpen && this.friends.size() > 0) {
			if (array[14] && super.selectedIndex == -1) {
				array[14] = false;
				// Key 14 with the strip focused: chatScroll drops 35 px and the selection steps
				// back, stopping at 0.
				this.chatScroll -= 35;
				if (this.chatScroll < 0) {
					this.chatScroll = 0;
				}
				--this.selectedFriend;
				if (this.selectedFriend < 0) {
					this.selectedFriend = 0;
					this.friendChats.elementAt(this.selectedFriend);
				}
				// Target uses a 42 px pitch, clamped to at most size × 42 − width + 14 and then to
				// at least 0, so a negative upper bound yields 0. Example: tab 5 of 6 on 176 px
				// gives 210 − 88 = 122, capped to 90.
				this.targetScroll = this.selectedFriend * 42 - GameCanvas.screenWidth / 2;
				if (this.targetScroll > this.friendChats.size() * 42 - GameCanvas.screenWidth + 14) {
					this.targetScroll = this.friendChats.size() * 42 - GameCanvas.screenWidth + 14;
				}
				if (this.targetScroll < 0) {
					this.targetScroll = 0;
				}
			}
			if (array[15] && super.selectedIndex == -1) {
				array[15] = false;
				// On the last tab the selection stays, but targetScroll is still recomputed.
				if (this.selectedFriend < this.friends.size() - 1) {
					++this.selectedFriend;
					this.chatScroll += 35;
					if (this.chatScroll > super.maxX) {
						this.chatScroll = super.maxX;
					}
					this.friendChats.elementAt(this.selectedFriend);
				}
				this.targetScroll = this.selectedFriend * 42 - GameCanvas.screenWidth / 2;
				if (this.targetScroll > this.friendChats.size() * 42 - GameCanvas.screenWidth + 14) {
					this.targetScroll = this.friendChats.size() * 42 - GameCanvas.screenWidth + 14;
				}
				if (this.targetScroll < 0) {
					this.targetScroll = 0;
				}
			}
			if (array[12]) {
				array[12] = false;
				if (super.selectedIndex == -1) {
					super.selectedIndex = 0;
				} else if (super.selectedIndex == 0) {
					super.selectedIndex = -1;
				}
			}
			if (array[13]) {
				if (super.selectedIndex == -1) {
					super.selectedIndex = 0;
				} else if (super.selectedIndex == 0) {
					super.selectedIndex = -1;
				}
				array[13] = false;
			}
			// With the strip focused, the first pressed key outside 12–18, or a positive
			// array3[0], moves focus to the input and returns before super.handleInput, leaving
			// that key's flag set.
			if (super.selectedIndex == -1) {
				final boolean[] array4 = array;
				// index of the first pressed key, or 6500 when none is pressed
				int n = 6500;
				for (int i = 0; i < array4.length; ++i) {
					if (array4[i]) {
						n = i;
						break;
					}
				}
				final int n3 = n;
				if ((n3 != 6500 || array3[0] > 0) && n3 != 12 && n3 != 13 && n3 != 16 && n3 != 14 && n3 != 15 && n3 != 17 && n3 != 18) {
					super.selectedIndex = 0;
					return;
				}
			}
		}
		super.handleInput(array, array2, array3);
	}

	public final void buildMenu() {
		// Each call adds another add-friend box 25 px above the chat input, with a "Thêm Bạn"
		// command and a close command, and selects it.
		final DialogBox dialogBox = new DialogBox("", 50, 0);
		dialogBox.setSize(GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
		dialogBox.setBounds(0, GameCanvas.screenHeight - GameClient.cellSize - 50, GameCanvas.screenWidth - 1, ScreenLayout.topBarHeight);
		dialogBox.centerCommand = new Command2("Thêm Bạn", new SendNickCommand(this, dialogBox));
		dialogBox.rightCommand = new Command2(Labels.getClose(), new CloseAddChatFriendCommand(this, dialogBox));
		this.addItem(dialogBox);
		this.selectItem(dialogBox);
	}
}
