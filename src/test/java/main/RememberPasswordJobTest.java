package main;

import static main.ClientHarness.*;
import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.BeforeClass;
import org.junit.Test;

import stub.GameServer;
import unnamed.BaseScreen;
import unnamed.CheckBox;
import unnamed.DialogBox;
import unnamed.MainMenuScreen;

/**
 * "Ghi nhớ" on the login screen, with MicroEmulator's file RMS under a user.home of its own: each
 * "next start" is a second MIDlet start in a fresh JVM on the same RMS (main below).
 */
public class RememberPasswordJobTest {
    private static File home;

    @BeforeClass
    public static void startProgram() throws Exception {
        home = File.createTempFile("rms", "");
        home.delete();
        home.mkdirs();
        System.setProperty("user.home", home.getPath());
        server = new GameServer(0);
        server.start();
        startClient(server.getPort(), "file");
    }

    @Test
    public void tickedKeepsUserAndPasswordForTheNextStartUntickedClearsThem() throws Exception {
        type("alice");
        press(DOWN);
        type("1234");
        press(DOWN);
        press(FIRE);
        popup(0); // "Đăng nhập"
        waitForScreen(MainMenuScreen.class);
        assertEquals("alice|1234|1", nextStart());
        press(RIGHT_SOFT);
        waitForLogout();
        press(FIRE);
        popup(0); // "Đăng nhập"
        waitForScreen(MainMenuScreen.class);
        assertEquals("||0", nextStart());
    }

    /** Starts the MIDlet again in a new JVM on the same RMS; its login screen's user, password and "Ghi nhớ". */
    private static String nextStart() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home.getPath(),
                "-cp", System.getProperty("java.class.path"), RememberPasswordJobTest.class.getName(),
                String.valueOf(server.getPort())).redirectErrorStream(true).start();
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
        String fields = null;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.startsWith("FIELDS ")) {
                fields = line.substring(7);
            }
        }
        p.waitFor();
        return fields;
    }

    public static void main(String[] args) throws Exception {
        startClient(Integer.parseInt(args[0]), "file");
        BaseScreen login = screen();
        System.out.println("FIELDS " + ((DialogBox) login.items.elementAt(1)).getText() + "|"
                + ((DialogBox) login.items.elementAt(3)).getText() + "|" + ((CheckBox) login.items.elementAt(4)).state);
        System.exit(0);
    }
}
