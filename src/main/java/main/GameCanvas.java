/*
 * Full-screen MIDP canvas that runs the game. Its constructor measures the screen, connects the
 * message handlers to the GameClient singleton, loads images and starts a thread that loops at
 * about 25 frames per second. Key events are written into two shared 21-slot tables:
 * keyPressedEvents stays set until it is cleared, and keyHeld follows the key's current state. The
 * loop hands both tables, with the last pointer position, to GameClient on each frame. gameState
 * chooses what the loop and paint do: 0 ticks and draws the loading screen, and 1 passes input and
 * drawing to GameClient. Static fields hold layout sizes, avatar data and shared helpers for
 * tiling images and centering text.
 */
package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.TextRenderer;
import unnamed.ServerMessageHandler;
import unnamed.MessageHandler;
import unnamed.LoadingTimer;
import unnamed.Dispatcher;
import unnamed.GameMessageHandler;
import unnamed.NameValuePair;
import unnamed.GameData;
import unnamed.BaseScreen;
import unnamed.ImageCache;
import unnamed.XiToMessageHandler;
import unnamed.PhomMessageHandler;
import unnamed.CardSize;
import unnamed.GameClient;

public final class GameCanvas extends Canvas implements Runnable {

    /**
     * A one-element array so that the same object passed to handleInput shows later keys; it keeps
     * the most recent key code of 32 or above.
     */
    public static int[] lastKeyCode = new int[1];
    /**
     * Slot layout: 0–9 are the digits, 10 is '*', 11 is '#', and 12–20 are the negative-code keys.
     * A slot stays true after release until clearKeyPressed runs.
     */
    public static boolean[] keyPressedEvents = new boolean[21];
    /**
     * True from the press of the key mapped to a slot until its release.
     */
    public static boolean[] keyHeld = new boolean[21];

    /**
     * 0 is loading and 1 is in game; with any other value, run and paint only repaint and sleep.
     */
    public static int gameState;

    private static GameCanvas instance;

    public static int screenWidth;
    public static int halfWidth;
    public static int twoThirdsWidth;
    public static int thirdWidth;
    public static int screenHeight = 0;
    public static int halfHeight = 0;

    public static String cipherKey = "12345678901234567890123456789012";
    public static String version = "2.0.3";

    public static Image avatarImage = null;
    public static int avatarId = -1;
    public static int avatarScale = 32;
    public static GameData gameData = new GameData();
    public static String statusText = "";

    private static int pointerX;
    private static int pointerY;
    public static boolean pointerDown;

    /**
     * True when getKeyCode(FIRE) is -20; it turns on the code remapping in keyPressed and
     * keyReleased.
     */
    public static boolean useKeyRemap;

    /**
     * Loop condition for both run and GcTask; MMidlet.exit sets it to false.
     */
    public static boolean running;

	public GameCanvas() {
        setFullScreenMode(true);
        // Example: a width of 240 gives halfWidth 120, twoThirdsWidth 160 and thirdWidth 80;
        // halfHeight is set only by updateLayout.
        halfWidth = (screenWidth = getWidth()) >> 1;
        twoThirdsWidth = (screenWidth << 1) / 3;
        thirdWidth = screenWidth / 3;
        screenHeight = getHeight();

        // Stored before anything that reads instance, such as updateLayout or getInstance, so they
        // see this canvas.
        instance = this;

        useKeyRemap = getKeyCode(Canvas.FIRE) == -20;

        // Each handler gets GameClient as its listener, so incoming messages reach the game logic.
        Dispatcher.register(0, MessageHandler.getInstance());
        MessageHandler.setActions(GameClient.getInstance());
        PhomMessageHandler.setHandler(GameClient.getInstance());
        ServerMessageHandler.setListener(GameClient.getInstance());
        XiToMessageHandler.setHandler(GameClient.getInstance());
        GameMessageHandler.setListener(GameClient.getInstance());

        // The loop thread starts last, after state, handlers and images are set, so its first
        // frame ticks the loading timer.
        gameState = 0;

        // Init card sizes
        CardSize.loadImages();

        // Load images
        BaseScreen.loadImages();

        // Start game loop
        (new Thread(this)).start();
	}

    /**
     * Reads store AVT: record 1 is the avatar id, record 2 the scale and record 3 the encoded
     * image bytes. With no store, loadRMSAvatar returns null and the defaults (-1, 32, null) stay.
     * A non-numeric record makes parseInt throw NumberFormatException out of this method.
     */
    public static void loadAvatar() {
        NameValuePair n;
        n = MMidlet.loadRMSAvatar("AVT");
        if (n != null) {
            avatarId = Integer.parseInt(n.name);
            avatarScale = Integer.parseInt(n.value);
            // The fields are assigned in order, so if decoding throws, the id and scale already
            // hold the stored values.
            avatarImage = Image.createImage(n.data, 0, n.data.length);
        }
    }

    /**
     * Writes the three-record layout that loadAvatar reads; the stored id is the current avatarId
     * field.
     */
    public static void saveAvatar(byte[] data, int scale) {
        // saveRMS appends, so deleting the store first puts the new entries at record ids 1–3,
        // where loadRMSAvatar reads; otherwise the old records would still be read.
        MMidlet.clearRecordBoard("AVT");

        NameValuePair n;
        n = new NameValuePair(avatarId + "", scale + "");
        n.data = data;
        MMidlet.saveRMS(n, "AVT");
    }

    /**
     * Does nothing when Dispatcher already reports a connection.
     */
    public static void connectServer() {
        if (Dispatcher.connected) {
            return;
        }

        // The jad attributes Server-Host and Server-Port, where given, replace the fixed address
        // and port 4320.
        String host = MMidlet.getInstance().getAppProperty("Server-Host");
        String port = MMidlet.getInstance().getAppProperty("Server-Port");
        if (host != null || port != null) {
            if (host == null) {
                host = "203.0.113.10";
            }
            // Example: with only Server-Port set to " 5000", the fixed host is used with port 5000
            // after trimming. A non-numeric port throws NumberFormatException.
            Dispatcher.connect(host, host, port == null ? 4320 : Integer.parseInt(port.trim()));
            return;
        }
        // Reached when neither attribute is set.
        Dispatcher.connect("203.0.113.10", "203.0.113.10", 4320);
    }

	/**
	 * Turns a raw key code into a slot and sets both its pressed and held flags; codes outside the
	 * switch only affect lastKeyCode.
	 */
	protected final void keyPressed(int keyCode) {
        // Remap key codes on devices whose fire key reports -20
        if (useKeyRemap) {
            // The remap is a single pass: every case breaks, so -6 becomes -2 and is not turned
            // again into -3. Example: a fire key reporting -20 becomes -5 and lands in slot 16.
            switch (keyCode) {
                case -6:
                    keyCode = -2;
                    break;
                case -2:
                    keyCode = -3;
                    break;
                case -5:
                    keyCode = -4;
                    break;
                case -21:
                case 21:
                    keyCode = -6;
                    break;
                case 22:
                case -22:
                    keyCode = -7;
                    break;
                case -23:
                    keyCode = -8;
                    break;
                case -20:
                    keyCode = -5;
                    break;
            }
        }
        // Codes of 32 and above, such as '#' (35) or the digits, go into lastKeyCode; negative
        // codes do not.
        if (keyCode >= 32) {
            lastKeyCode[0] = keyCode;
        }

        // Record the key in both the pressed and the held tables
        switch (keyCode) {
            case -1:
            case -38:
                keyPressedEvents[12] = true;
                keyHeld[12] = true;
                break;

            case -2:
            case -39:
                keyPressedEvents[13] = true;
                keyHeld[13] = true;
                break;

            case -3:
                keyPressedEvents[14] = true;
                keyHeld[14] = true;
                break;

            case -4:
                keyPressedEvents[15] = true;
                keyHeld[15] = true;
                break;

            case -5:
            // 10 and 13 are line feed and carriage return, so Enter also sets slot 16.
            case 10:
            case 13:
                keyPressedEvents[16] = true;
                keyHeld[16] = true;
                break;

            case -6:
            case -21:
                keyPressedEvents[17] = true;
                keyHeld[17] = true;
                break;

            case -7:
            case -22:
                keyPressedEvents[18] = true;
                keyHeld[18] = true;
                break;

            case -8:
            // 8 is backspace.
            case 8:
                keyPressedEvents[19] = true;
                keyHeld[19] = true;
                break;

            // 35 is '#'.
            case 35:
                keyPressedEvents[11] = true;
                keyHeld[11] = true;
                break;

            // 42 is '*'.
            case 42:
                keyPressedEvents[10] = true;
                keyHeld[10] = true;
                break;

            case -11:
                keyPressedEvents[20] = true;
                keyHeld[20] = true;
                break;

            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                // '0'–'9' are codes 48–57, so the slot is code minus 48; for example, '7' (55)
                // maps to slot 7.
                keyPressedEvents[keyCode - 48] = true;
                keyHeld[keyCode - 48] = true;
                break;

            default:
                break;
        }
	}

    /**
     * Builds a w×h image by repeating img from the top-left corner and, when img2 is given, draws
     * img2 centered on top. img needs a non-zero width and height, or the divisions below throw
     * ArithmeticException.
     */
    public static Image tileImage(int w, int h, Image img, Image img2) {
        int imgw, imgh;
        imgw = img.getWidth();
        imgh = img.getHeight();

        Image ret = Image.createImage(w, h);
        Graphics g = ret.getGraphics();

        int i, j;
        // Both loops are inclusive, so each row draws collumn+1 tiles. Example: w 240 and imgw 16
        // give collumn 16 and 17 tiles reaching x 272, which covers the partial tile at the edge.
        int collumn = ret.getWidth() / imgw + 1;
        int row = ret.getHeight() / imgh + 1;

        if(img2 == null){
            System.out.println("++++++++++++++++++++++++++++++"+row+"-"+h);
        }

        for (i = 0; i <= row; i++) {
            for (j = 0; j <= collumn; j++) {
                g.drawImage(img, j * imgw, i * imgh, Graphics.TOP | Graphics.LEFT);
            }
        }
        if (img2 != null) {
            // Example: w 240 and an img2 width of 100 give x 70; the offset goes negative when
            // img2 is larger than the area.
            g.drawImage(img2, (w - img2.getWidth()) / 2, (h - img2.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        }
        // Image.createImage(Image) returns an immutable copy of the mutable drawing buffer.
        ret = Image.createImage(ret);
        return ret;
    }

	/**
	 * Clears only the held flags; pressed flags stay set, so a press and release that both happen
	 * between two frames are still seen by the loop.
	 */
	protected final void keyReleased(int keyCode) {
        // Remap key codes on devices whose fire key reports -20
        if (useKeyRemap) {
            // Same remap as keyPressed, so a release clears the slot that its press set.
            switch (keyCode) {
                case -6:
                    keyCode = -2;
                    break;
                case -2:
                    keyCode = -3;
                    break;
                case -5:
                    keyCode = -4;
                    break;
                case -21:
                case 21:
                    keyCode = -6;
                    break;
                case -22:
                case 22:
                    keyCode = -7;
                    break;
                case -23:
                    keyCode = -8;
                    break;
                case -20:
                    keyCode = -5;
                    break;
            }
        }

        switch (keyCode) {
            case -1:
            case -38:
                keyHeld[12] = false;
                break;

            case -2:
            case -39:
                keyHeld[13] = false;
                break;

            case -3:
                keyHeld[14] = false;
                break;

            case -4:
                keyHeld[15] = false;
                break;

            case -5:
            case 10:
            case 13:
                keyHeld[16] = false;
                break;

            case -6:
            case -21:
                keyHeld[17] = false;
                break;

            case -7:
            case -22:
                keyHeld[18] = false;
                break;

            case -8:
            case 8:
                keyHeld[19] = false;
                break;

            case -11:
                keyHeld[20] = false;
                break;

            case 35:
                keyHeld[11] = false;
                break;

            case 42:
                keyHeld[10] = false;
                break;

            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                keyHeld[keyCode - 48] = false;
                break;
        }
	}

	/**
	 * Repeats add nothing, because keyHeld already stays true until release.
	 */
	protected final void keyRepeated(int keyCode) {
	}

	/**
	 * Only the latest position is kept; the loop reads it once per frame.
	 */
	protected final void pointerDragged(int x, int y) {
		pointerX = x;
		pointerY = y;
	}

	/**
	 * pointerDown is set only here; pointerReleased updates the coordinates but leaves the flag
	 * unchanged.
	 */
	protected final void pointerPressed(int x, int y) {
        pointerDown = true;
		pointerX = x;
		pointerY = y;
	}

	protected final void pointerReleased(int x, int y) {
		pointerX = x;
		pointerY = y;
	}

	/**
	 * Called by the platform when the canvas area changes; it rebuilds both tiled images at the
	 * new size before updating the layout values.
	 */
	protected final void sizeChanged(int w, int h) {
        screenWidth = w;
		screenHeight = h;

        GameClient.background = tileImage(screenWidth, screenHeight, ImageCache.getInstance().cornerImage, ImageCache.getInstance().bannerImage);
        BaseScreen.softKeyBarImage = tileImage(screenWidth, screenHeight, ImageCache.getInstance().iconImage, null);

        // updateLayout takes the height from getHeight() rather than h, and it also refreshes
        // halfHeight, which this method does not set.
        updateLayout();

        // Only resize the game screens once the game state is active
        if (gameState == 1) {
            GameClient.getInstance().resizeAll(w, h);
        }
	}

    /**
     * Recomputes the derived sizes from screenWidth and the canvas height, and needs a constructed
     * canvas because it reads instance. Example: a width of 240 gives titleTileCount 192.
     */
    public static void updateLayout() {
        screenHeight = instance.getHeight();
        halfHeight = screenHeight >> 1;
        halfWidth = screenWidth >> 1;
        twoThirdsWidth = (screenWidth << 1) / 3;
		thirdWidth = screenWidth / 3;
        BaseScreen.titleTileCount = screenWidth - 48;
    }

	/**
	 * Errors while drawing are caught and printed, so they do not escape the system paint call;
	 * states other than 0 and 1 draw nothing.
	 */
	protected final void paint(Graphics g) {
        try {
            switch (gameState) {
                case 0:
                    LoadingTimer.drawBlackScreen(g);
                    break;
                case 1:
                    GameClient.getInstance().paint(g);
                    break;
            }
        } catch (Throwable t) {
            System.out.print(" co loi xay ra");
            t.printStackTrace();
        }
	}

	/**
	 * Each frame runs the update for the current state, then calls repaint and serviceRepaints.
	 * serviceRepaints waits for the pending paint to finish, so drawing ends before the next
	 * update on this thread.
	 */
	public final void run() {
        long t;
		running = true;
		while (running) {
			t = System.currentTimeMillis();
            try {
                switch (gameState) {
                    case 0:
                        LoadingTimer.tick();
                        break;
                    case 1:
                        // The live tables are passed, not copies, so GameClient sees the same
                        // arrays that the key callbacks write; pressed flags persist until
                        // clearKeyPressed runs.
                        GameClient.getInstance().handleInput(keyPressedEvents, keyHeld, lastKeyCode);
                        GameClient.getInstance().handlePointer(pointerX, pointerY);
                        break;
                }
            } catch (Throwable t2) {}
            repaint();
            serviceRepaints();
			// Elapsed frame time. For example, 15 ms of work leaves a 25 ms sleep, while 55 ms of
			// work sleeps only 1 ms to yield to other threads.
			t = System.currentTimeMillis() - t;
            // Keep a frame time of about 40 ms
            if (t < 40L) {
				try {
                    Thread.sleep(40L - t);
                } catch (InterruptedException e) {}
            } else {
				try {
                    Thread.sleep(1L);
                } catch (InterruptedException e) {}
            }
        }
	}

	/**
	 * The constructor stores itself in instance, so once MMidlet has built the canvas this returns
	 * that canvas instead of creating another.
	 */
	public static GameCanvas getInstance() {
        if (instance == null) {
            instance = new GameCanvas();
        }
        return instance;
	}

	/**
	 * Resets all 21 pressed flags, marking the latched presses as consumed.
	 */
	public static void clearKeyPressed() {
        for (int i = 0; i < 21; i++) {
            keyPressedEvents[i] = false;
        }
	}

	/**
	 * Forgets every held key at once, without waiting for release events.
	 */
	public static void clearKeyHeld() {
        for (int i = 0; i < 21; i++) {
            keyHeld[i] = false;
        }
	}

    // ----------------------------------------------------------------
    //  Text drawing — system font or TextRenderer
    // ----------------------------------------------------------------

    public static void drawCenteredText(Graphics g, String[] text, int x, int y, int w, int h) {
        // The color is set to black even when text is null.
        g.setColor(0);
        if (text != null) {
            Font font = Font.getFont(Font.FONT_STATIC_TEXT);
            int th = font.getHeight();
            // Centers the block vertically using baseline anchoring, then shifts it down 5 px;
            // text.length*th/2 evaluates as (n*th)/2. Example: y 0, h 100, th 16 and two lines
            // give 0+50+8−16+5 = 47, so the baselines are 47 and 63.
            int textY = y + h / 2 + th / 2 - text.length * th / 2 + 5;
            for (int i = 0; i < text.length; i++) {
                g.drawString(text[i], x + w / 2, textY + i * th, Graphics.HCENTER | Graphics.BASELINE);
            }
        }
    }

    public static void drawTextBlock(Graphics g, String[] text, int x, int y, int w, int h) {
        if (text != null) {
            int th = TextRenderer.lineSpacing;
            // Shift binds looser than multiplication, so this is (n*th)>>1. Example: y 0, h 100,
            // spacing 14 and three lines give 50−21−3 = 26, so the lines sit at 26, 40 and 54.
            // Unlike drawCenteredText, it leaves the color unchanged.
            int textY = y + (h >> 1) - (text.length * th >> 1) - 3;
            for (int i = 0; i < text.length; i++) {
                TextRenderer.drawString(g, text[i], x + w / 2, textY + i * th, 2);
            }
        }
    }
}
