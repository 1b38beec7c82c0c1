/*
 * Base screen for a card table with up to maxPlayers seats. seats[] is ordered by position
 * relative to the local player: slot 0 is the local player and slots 1 to 3 are placed right, top
 * and left by seatPosition. Incoming events name a player, and the name is matched against the
 * seats to move cards, pass ownership and turns, record results or remove the seat. Per-seat
 * arrays such as finished and roundResults share the slot index. The many empty on* methods are
 * hooks that subclasses fill in. Construction creates a TableHandler for this table.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.GameCanvas;

public class TableScreen extends BaseScreen {
   public static int cardGap = 7;
   /**
    * Slots 0 to maxPlayers - 1. Several methods index it without a null check, so it must be
    * allocated before they are called.
    */
   public BaseComponent[] seats;
   public int scoreTotal = 0;
   public int cardWidth = 30;
   public int cardHeight = 27;
   public int seatOffsetY = 33;
   public int turnIndex = 0;
   /**
    * Set by setCurrentPlayer; seatPlayer compares it with the saved login name.
    */
   public String currentPlayerName = "";
   public int lastCardIndex = 0;
   public int selectedCard = -1;
   public int passCount = 0;
   public int roundCount = 0;
   public int winCount = 0;
   public int lossCount = 0;
   public int[] cardValues;
   public boolean gameStarted = false;
   public ListPanel chatPanel;
   public DialogBox menuPanel;
   public boolean dealt = false;
   /**
    * Loaded once for the class; if loading throws, it stays null.
    */
   private static Image cardBackImage = null;
   int lastX = -1;
   int lastY = -1;
   public String statusText2 = "";
   public String[] playerNames = null;
   public static String[] rankNames = new String[]{"Móm", "Nhất", "Nhì", "Ba", "Bét", "ù", "", "", "Ăn trắng", "Chết còn"};
   /**
    * Filled by setResult when results are combined, indexed by seat slot.
    */
   String[] roundResults = new String[4];
   /**
    * Indexed by a seat's slot in seats[], so it needs four entries.
    */
   boolean[] finished = new boolean[]{false, false, false, false};
   public int[] scores = new int[]{0, 0, 0, 0};
   public String lastMessage = "";
   public String lastAction = "";
   /**
    * Bounds every seat loop, and placeSeat wraps relative indexes by it.
    */
   public int maxPlayers = 4;
   public boolean isOver = false;
   public boolean isBusy = false;
   /** Hides avatars, balances and the host icon of the seats. */
   public boolean hidden = false;

	static {
		try {
			if(cardBackImage == null) {
				cardBackImage = ImageLoader.load(17);
			}
		} catch (Exception e) {
		}

	}

   public TableScreen() {
		long[] timers = new long[]{0L, 0L, 0L, 0L};
		new TableHandler(this);
	}

   public void onUpdate() {
	}

   /**
    * Always puts the component in slot 0 at the origin. When the owner name matches the saved
    * login case-insensitively, the center command must already exist. It is relabelled "Bắt đầu"
    * before the game starts and to the ready label after, and the Menu command is installed.
    */
   public final void seatPlayer(BaseComponent card) {
      TableScreen table = this;
      if(this.currentPlayerName.toLowerCase().equals(LoginScreen.savedUser.toLowerCase())) {
         if(!table.gameStarted) {
            table.centerCommand.label = "Bắt đầu";
         } else {
				table.centerCommand.label = Labels.getReady();
			}

         table.initMenuCommand();
      }

		this.seats[0] = card;
		this.seats[0].place(0, 0, 0, false);
	}

   public void onScore(int[] scores, int count) {
	}

   public void onStart() {
	}

   /**
    * Calls update on each occupied seat; does nothing before seats is allocated.
    */
   public final void updateSeats() {
		if(this.seats != null) {
			for(int i = 0; i < this.maxPlayers; ++i) {
				if(this.seats[i] != null) {
					this.seats[i].update();
				}
			}
		}

	}

   /**
    * Returns the first index holding true, or 6500 when none does, including for an empty array,
    * so callers must check for 6500.
    */
   public static int indexOfTrue(boolean[] values) {
		for(int i = 0; i < values.length; ++i) {
			if(values[i]) {
				return i;
			}
		}

		return 6500;
	}

   /**
    * Builds the bottom chat input only once; while menuPanel is set, later calls do nothing. It
    * sits 25 pixels plus one top-bar height above the screen bottom, takes focus, and its commands
    * send table chat or close the panel.
    */
   public void initMenu() {
		if(this.menuPanel == null) {
			this.menuPanel = new DialogBox("", 50, 0);
			this.menuPanel.setSize(GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
			this.menuPanel.setPosition(1, GameCanvas.screenHeight - 25 - ScreenLayout.topBarHeight);
			this.menuPanel.centerCommand = new Command2(Labels.getSend(), new SendTableChatCommand(this));
			this.menuPanel.rightCommand = new Command2(Labels.getClose(), new ClearCurrentCommand(this));
			this.addItem(this.menuPanel);
			this.selectItem(this.menuPanel);
		}
	}

	/**
	 * Unlike initMenu, this always adds a fresh panel, passes 30 instead of 50 to the DialogBox
	 * constructor, and its Send command runs SetTablePasswordCommand.
	 */
	public final void initMenuAlt() {
		this.menuPanel = new DialogBox("", 30, 0);
		this.menuPanel.setSize(GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
		this.menuPanel.setPosition(1, GameCanvas.screenHeight - 25 - ScreenLayout.topBarHeight);
		this.menuPanel.centerCommand = new Command2(Labels.getSend(), new SetTablePasswordCommand(this));
		this.menuPanel.rightCommand = new Command2(Labels.getClose(), new DismissSelectedCommand(this));
		this.addItem(this.menuPanel);
		this.selectItem(this.menuPanel);
	}

   public final void initMenuCommand() {
		this.leftCommand = new Command2("Menu", new OpenMenuCommand(this));
	}

	public final void initMenuCommandAlt() {
		this.leftCommand = new Command2("Menu", new MainMenuCommand(this));
	}

   public void onEnter() {
	}

   /**
    * Turns the seat's absolute index into a slot relative to the local player's index i, wrapping
    * by maxPlayers: seatIndex 1 with i 3 at four players gives 1 - 3 + 4 = 2. An occupied slot is
    * left unchanged.
    */
   final void placeSeat(BaseComponent card, int i) {
		if(this.seats != null) {
			int seat;
			if((seat = card.seatIndex - i) < 0) {
				seat += this.maxPlayers;
			}

			if(this.seats[seat] == null) {
				this.seats[seat] = card;
				int[] pos = this.seatPosition(seat);
				this.seats[seat].place(pos[0], pos[1], seat, false);
			}
		}

	}

   /**
    * Slot 1 goes on the right edge and slot 3 on the left, both seatOffsetY above mid-height. Slot
    * 2 goes top centre, 20 pixels below the bar. Any other index, including 0, gets (0, 0).
    */
   public int[] seatPosition(int index) {
		int[] pos = new int[]{0, 0};
		if(index == 1) {
			pos[0] = GameCanvas.screenWidth - this.cardHeight - 4;
			pos[1] = GameCanvas.halfHeight - this.seatOffsetY;
		} else if(index == 2) {
			pos[0] = GameCanvas.halfWidth - this.cardHeight / 2;
			pos[1] = ScreenLayout.topBarHeight + 20;
		} else if(index == 3) {
			pos[0] = 4;
			pos[1] = GameCanvas.halfHeight - this.seatOffsetY;
		}

		return pos;
	}

   /**
    * Only the first seat whose name matches exactly is moved.
    */
   public void moveCard(String name, int[] index) {
      for(int i = 0; i < this.maxPlayers; ++i) {
		   if(this.seats[i] != null && this.seats[i].name.equals(name)) {
			   this.seats[i].moveTo(index);
			   break;
		   }
      }

	}

   public final int countSeats() {
		int i = 0;

		for(int j = 0; j < this.maxPlayers; ++j) {
			if(this.seats[j] != null) {
				++i;
			}
		}

		return i;
	}

   /**
    * Passes ownership to the seat named exactly, for the case-sensitive rule noted below.
    */
   public void setCurrentPlayer(String name) {
		this.currentPlayerName = name;
		if(this.seats != null) {
			for(int i = 0; i < this.maxPlayers; ++i) {
				if(this.seats[i] != null) {
					// Exact, case-sensitive match, unlike seatPlayer. All other seats lose
					// isOwner.
					if(this.seats[i].name.equals(name)) {
						this.seats[i].isOwner = true;
                  this.seats[i].markIndex = -1;
						// The start label appears only before the game starts, but the Menu
						// command is installed whenever the local user is owner.
						if(!this.gameStarted && name.equals(LoginScreen.savedUser)) {
							this.centerCommand.label = "Bắt đầu";
						}

						if(name.equals(LoginScreen.savedUser)) {
							this.initMenuCommand();
						}
					} else {
						this.seats[i].isOwner = false;
					}
				}
			}
		}

	}

   /**
    * Empties only the first slot whose name matches exactly; the other seats keep their slots.
    */
   public void removeSeat(String name) {
      for(int i = 0; i < this.maxPlayers; ++i) {
		   if(this.seats[i] != null && this.seats[i].name.equals(name)) {
			   this.seats[i] = null;
			   break;
		   }
      }

	}

   /**
    * Matches names exactly, unlike seatIndexOf, which ignores case.
    */
   public final boolean hasSeat(String name) {
		for(int i = 0; i < this.maxPlayers; ++i) {
			if(this.seats[i] != null && this.seats[i].name.equals(name)) {
				return true;
			}
		}

		return false;
	}

   public void onClose() {
	}

   public void onEvent(String name, int eventId) {
	}

   /**
    * Only the first seat with that exact name is updated.
    */
   public final void setResult(String name, String result, boolean combineResult) {
		if(this.seats != null) {
			for(int i = 0; i < this.maxPlayers; ++i) {
				if(this.seats[i] != null && this.seats[i].name.equals(name)) {
					// Combined results are stored per seat slot for later display. Otherwise the
					// seat shows the result directly.
					if(combineResult) {
						this.finished[i] = true;
						this.roundResults[i] = result;
					} else {
						this.seats[i].showMessage(result);
					}
					break;
				}
			}
		}

	}

   /**
    * Starts the turn on each seat with this name and stops the countdown on every other seat.
    */
   public final void markTurn(String name) {
		if(this.seats != null) {
			for(int i = 0; i < this.maxPlayers; ++i) {
				if(this.seats[i] != null) {
					if(this.seats[i].name.equals(name)) {
						this.seats[i].beginTurn();
					} else {
						this.seats[i].countingDown = false;
					}
				}
			}
		}

	}

   public void onMessage(String name, Packet message) {
	}

   public void onReset(int[] values, Packet data) {
      // Both values return to -1, meaning no position has been recorded.
      this.lastX = -1;
		this.lastY = -1;
	}

   public void onMove(String name, int[] values) {
	}

   public final int seatIndexOf(String name) {
		for(int i = 0; i < this.maxPlayers; ++i) {
			if(this.seats[i] != null && this.seats[i].name.toLowerCase().equals(name.toLowerCase())) {
				// Matches case-insensitively and returns the slot in seats[]. Returns -1
				// when no seat matches.
				return i;
			}
		}

		return -1;
	}

   public void onCount(String name, int count) {
	}

   public void onMessageObject(Packet packet) {
	}

   public void onTime(String name, long time) {
	}

   public void onTimeReverse(long time, String name) {
	}

   public void onLeave(String name) {
	}

   public void onRange(String name, long from, long to) {
	}

   /**
    * Returns null here; subclasses supply real seats.
    */
   public BaseComponent createSeat(String name, String value, String id) {
		return null;
	}

   public final void placeSeatAt(BaseComponent card, int i) {
		int[] pos = this.seatPosition(i);
		// Overwrites the slot unconditionally, unlike placeSeat.
		this.seats[i] = card;
		this.seats[i].place(pos[0], pos[1], i, false);
		// The join is also logged to the chat panel as name and value, but only when the screen
		// has items and a chat panel exists.
		if(this.items.size() > 0 && this.chatPanel != null) {
			this.chatPanel.addItem(card.name + " " + card.value);
		}

	}

	/**
	 * Slot 0 must already be filled, as seatPlayer does.
	 */
	public final void moveFirstCard(int[] index) {
		this.seats[0].moveTo(index);
	}

   public void onPause() {
	}

   public void onDestroy() {
	}
}
