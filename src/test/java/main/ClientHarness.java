package main;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import stub.GameServer;
import unnamed.BaseScreen;
import unnamed.GameClient;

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
}
