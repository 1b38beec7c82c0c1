/*
 * Checks how the client reacts when the server announces another version at login. The two tests
 * run in name order on one client. The first cancels the notice and keeps the built-in version;
 * the second logs in again, accepts, and expects an exit with the announced version set and a
 * platform request made.
 */
package main;

import static main.ClientHarness.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.MainMenuScreen;

/** The stand-in announces another client version (27): Cancel closes the notice, Ok opens the link and exits. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UpdateNoticeJobTest {
    @BeforeClass
    public static void startProgram() throws Exception {
        start();
        // Set before any login, so the first login already gets the notice.
        server.setAnnouncedVersion("9.9.9");
    }

    @Test
    public void a_cancelClosesTheNotice() throws Exception {
        submitLogin("alice", "1234");
        waitForDialog("Đã có phiên bản 9.9.9.");
        assertTrue(screen() instanceof MainMenuScreen);
        press(RIGHT_SOFT);
        waitForScreen(MainMenuScreen.class);
        assertEquals("2.0.3", GameCanvas.version);
    }

    @Test
    public void b_okOpensTheLinkAndExits() throws Exception {
        press(RIGHT_SOFT);
        waitForLogout();
        press(FIRE);
        waitForDialog("Đã có phiên bản 9.9.9.");
        press(LEFT_SOFT);
        waitForExit();
        assertEquals("9.9.9", GameCanvas.version);
        waitForPlatformRequest("http://127.0.0.1/download");
    }
}
