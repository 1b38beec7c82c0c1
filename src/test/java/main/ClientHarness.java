package main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Vector;

import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import stub.GameServer;
import unnamed.BaseScreen;
import unnamed.GameClient;
import unnamed.ShopScreen;
import unnamed.LoginScreen;
import unnamed.MainMenuScreen;
import unnamed.PopupMenu;

/**
 * Runs the MIDlet as its users do: the game-server stand-in on a free port, MicroEmulator's
 * headless host with a jad that points the client at it, and keys pressed through GameCanvas.
 * Each test class runs in a JVM of its own (see the surefire settings), so one start per class.
 */
public final class ClientHarness {
    public static GameServer server;

    /** Keys as MicroEmulator reports them (see DESIGN.md). */
    public static final int FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    public interface Condition {
        boolean holds();
    }

    /** The URLs the MIDlet handed to platformRequest (MicroEmulator reports each one as a message). */
    static final Vector urls = new Vector();
    private static final String URL_PREFIX = "MIDlet requests that the device handle the following URL: ";

    static {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                if (text != null && text.startsWith(URL_PREFIX)) {
                    urls.addElement(text.substring(URL_PREFIX.length()));
                }
            }
        });
    }

    private ClientHarness() {
    }

    /** Starts the stand-in and the MIDlet, and waits for the login screen. */
    public static GameServer start() throws Exception {
        server = new GameServer(0);
        server.start();
        startClient(server.getPort(), "memory");
        return server;
    }

    /** Starts the MIDlet against a server on this machine's port; rms is "memory" or "file". */
    public static void startClient(int port, String rms) throws Exception {
        File jad = File.createTempFile("client", ".jad");
        jad.deleteOnExit();
        FileWriter out = new FileWriter(jad);
        out.write("MIDlet-1: Game,,main.MMidlet\nMIDlet-Name: Game\nMIDlet-Vendor: local\nMIDlet-Version: 2.0.3\n"
                + "MicroEdition-Configuration: CLDC-1.1\nMicroEdition-Profile: MIDP-2.0\n"
                + "Server-Host: 127.0.0.1\nServer-Port: " + port + "\n");
        out.close();
        System.setProperty("java.awt.headless", "true");
        org.microemu.app.Headless.main(new String[] {"--propertiesjad", jad.getPath(), "--appclassloader", "system",
                "--rms", rms, "main.MMidlet"});
        waitFor("the login screen", new Condition() {
            public boolean holds() {
                return GameClient.currentScreen instanceof unnamed.LoginScreen;
            }
        });
        frames(5);
    }

    public static BaseScreen screen() {
        return GameClient.currentScreen;
    }

    /** Waits up to 10 s for a condition, checking once a frame. */
    public static void waitFor(String what, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(40);
        }
    }

    /** Lets the game loop run n frames (40 ms each). */
    public static void frames(int n) throws InterruptedException {
        Thread.sleep(40L * n + 20);
    }

    /** One key press and release, with frames between for the game loop to see it. */
    public static void press(int keyCode) throws InterruptedException {
        GameCanvas canvas = GameCanvas.getInstance();
        // The loop reads the keys and then clears them; a press that lands in between is lost, so
        // press just after a frame has begun its input handling.
        int frame = GameClient.frameCounter;
        long end = System.currentTimeMillis() + 1000;
        while (GameClient.frameCounter == frame && System.currentTimeMillis() < end) {
            Thread.sleep(1);
        }
        Thread.sleep(15);
        canvas.keyPressed(keyCode);
        frames(3);
        canvas.keyReleased(keyCode);
        frames(2);
    }

    /** Types text into the focused field, one key code per character. */
    public static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            press(text.charAt(i));
        }
    }

    /** Deletes n characters before the caret of the focused field. */
    public static void erase(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            press(-8);
        }
    }

    /** Waits for a screen of this type with no dialog over it. */
    public static void waitForScreen(final Class type) throws InterruptedException {
        waitFor("a " + type.getName(), new Condition() {
            public boolean holds() {
                return type.isInstance(GameClient.currentScreen) && !GameClient.currentScreen.dialogOpen;
            }
        });
    }

    /** The lines of the last dialog shown (PopupMenu keeps them), each trimmed, joined by spaces. */
    public static String dialogText() {
        String[] lines = (String[]) field(PopupMenu.class, null, "items");
        StringBuffer text = new StringBuffer();
        for (int i = 0; lines != null && i < lines.length; i++) {
            text.append(i == 0 ? "" : " ").append(lines[i].trim());
        }
        return text.toString();
    }

    /** Waits up to 10 s for an open dialog whose text holds the given words (spaces aside: the wrapping moves them). */
    public static void waitForDialog(String words) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        String shown = screen().dialogOpen ? dialogText() : "";
        while (!shown.replace(" ", "").contains(words.replace(" ", ""))) {
            assertTrue("waiting for a dialog saying \"" + words + "\"; " + screen().getClass().getName() + " shows \""
                    + shown + "\"", System.currentTimeMillis() < end);
            Thread.sleep(40);
            shown = screen().dialogOpen ? dialogText() : "";
        }
    }

    /** Waits for a dialog to open and returns its text. */
    public static String awaitDialogText() throws InterruptedException {
        waitFor("a dialog", new Condition() {
            public boolean holds() {
                return GameClient.currentScreen.dialogOpen;
            }
        });
        return dialogText();
    }

    /** The value of a field, private or not, that type declares, on o (null for a static field). */
    public static Object field(Class type, Object o, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The value of a field, private or not, that o's own class declares. */
    public static Object field(Object o, String name) {
        return field(o.getClass(), o, name);
    }

    /** From the login screen with the user field focused and both fields empty: types both and fires. */
    public static void submitLogin(String user, String password) throws InterruptedException {
        type(user);
        press(DOWN);
        type(password);
        press(FIRE);
    }

    /** As submitLogin, then waits for the main menu. */
    public static void logIn(String user, String password) throws InterruptedException {
        submitLogin(user, password);
        waitForScreen(MainMenuScreen.class);
    }

    /** Opens the screen's "Menu" popup (left soft key) and runs its item k. */
    public static void popup(int k) throws InterruptedException {
        press(LEFT_SOFT);
        for (int i = 0; i < k; i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    /** Waits for the main menu, moves its selection to item i (row by row from the top left) and fires it. */
    public static void openMenuItem(int i) throws InterruptedException {
        waitForScreen(MainMenuScreen.class);
        MainMenuScreen menu = (MainMenuScreen) screen();
        int columns = (Integer) field(menu, "columns");
        while ((Integer) field(menu, "selectedRow") > 0) {
            press(UP);
        }
        while ((Integer) field(menu, "selectedColumn") > 0) {
            press(LEFT);
        }
        for (int r = 0; r < i / columns; r++) {
            press(DOWN);
        }
        for (int c = 0; c < i % columns; c++) {
            press(RIGHT);
        }
        press(FIRE);
    }

    /** Presses the key and waits for the stand-in's next request cmd not yet taken; returns that request. */
    public static GameServer.Request send(int key, int cmd) throws InterruptedException {
        press(key);
        GameServer.Request r = server.waitFor(cmd, 10000);
        assertNotNull("request " + cmd, r);
        return r;
    }

    /** Waits for the shop ("Cửa hàng") to list its six items. */
    public static void waitForShop() throws InterruptedException {
        waitFor("the shop items", new Condition() {
            public boolean holds() {
                return screen() instanceof ShopScreen && ((ShopScreen) screen()).entries.size() == 6;
            }
        });
    }

    /** After a logout: waits for the login screen and for it to close the connection. */
    public static void waitForLogout() throws InterruptedException {
        waitForScreen(LoginScreen.class);
        waitFor("the connection to close", new Condition() {
            public boolean holds() {
                return !LoginScreen.busy;
            }
        });
        frames(5); // the frame that closes it also runs System.gc(), and a key pressed meanwhile is cleared unseen
    }

    /** Waits for the MIDlet to end (the game loop stops). */
    public static void waitForExit() throws InterruptedException {
        waitFor("the MIDlet to end", new Condition() {
            public boolean holds() {
                return !GameCanvas.running;
            }
        });
    }

    /** Waits for the MIDlet's platformRequest of this URL. */
    public static void waitForPlatformRequest(final String url) throws InterruptedException {
        waitFor("the platform request", new Condition() {
            public boolean holds() {
                return urls.contains(url);
            }
        });
    }
}
