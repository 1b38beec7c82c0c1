package main;

import static main.ClientHarness.*;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.LoginScreen;

/** The stand-in stops while the player is in the main menu. */
public class ConnectionDropJobTest {
    @BeforeClass
    public static void startProgram() throws Exception {
        start();
    }

    @Test
    public void droppedConnectionShowsTheNoticeAndReturnsToLogin() throws Exception {
        logIn("alice", "1234");
        server.stop();
        waitForDialog("Mất kết nối.");
        press(FIRE);
        waitForScreen(LoginScreen.class);
    }
}
