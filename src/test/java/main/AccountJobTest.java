/*
 * Drives the login screen's account jobs in one MIDlet, started once in startProgram, by pressing
 * keys through ClientHarness against the GameServer that start() launches. The tests run in name
 * order, and each leaves the screen and fields as the next expects: d leaves "alice" in the user
 * field with the password erased, e types only the password and logs out, and f moves up and
 * erases those five characters. Checks look at what the client shows (dialogs, screens, fields
 * read by reflection) and at what arrived: server requests by command number, or the SMS URL in
 * Connection.sent. z ends the MIDlet, so it must sort last.
 */
package main;

import static main.ClientHarness.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.cldc.sms.Connection;

import unnamed.BaseScreen;
import unnamed.HelpScreen;
import unnamed.Labels;
import unnamed.LoginScreen;
import unnamed.MainMenuScreen;
import unnamed.RegisterScreen;
import unnamed.TextRenderer;

/** The account jobs of the login screen, one MIDlet start; each test ends on the login screen. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountJobTest {
    @BeforeClass
    public static void startProgram() throws Exception {
        start();
    }

    @Test
    public void a_emptyFieldIsRefusedAndNothingSent() throws Exception {
        // Fires with both fields empty; the dialog must open while the login screen stays current,
        // and the second FIRE closes it.
        press(FIRE);
        waitForDialog(Labels.getNotEnoughInfo());
        assertTrue(screen() instanceof LoginScreen);
        press(FIRE);
        waitForScreen(LoginScreen.class);
        // Ten frames give a late request time to arrive before the server's received list is
        // checked empty.
        frames(10);
        assertTrue(server.received().isEmpty());
    }

    @Test
    public void b_helpOpensAndCloseReturnsToLogin() throws Exception {
        // popup(2) opens "Menu", moves down two rows and fires.
        popup(2); // "Hướng dẫn"
        waitForScreen(HelpScreen.class);
        final HelpScreen help = (HelpScreen) screen();
        // Each DOWN raises the target offset; scrollOffset follows it over later frames, hence the
        // wait that follows.
        while (help.targetScrollOffset < help.maxScrollOffset) {
            press(DOWN);
        }
        waitFor("the text to stop at the end", new Condition() {
            public boolean holds() {
                return help.scrollOffset == help.maxScrollOffset;
            }
        });
        // The Graphics subclass records the y at which paintOverlay draws exactly the last help
        // line; if that line is never drawn, remainderY stays 0 and the check below fails.
        final String remainder = (String) field(help, "remainder");
        final int[] remainderY = {0};
        help.paintOverlay(new Graphics() {
            public void drawString(String s, int x, int y, int anchor) {
                if (s.equals(remainder)) remainderY[0] = y;
            }
        });
        // The line must lie between y 35 and 23 pixels above the bottom; e.g. with a 320-pixel
        // screen and lineHeight 15, y must be in 35..282.
        assertTrue("at the end the last help line is drawn at y " + remainderY[0] + ", off the rows from 35 to the soft keys",
                remainderY[0] >= 35 && remainderY[0] + TextRenderer.lineHeight <= GameCanvas.screenHeight - 23);
        press(FIRE);
        waitForScreen(LoginScreen.class);
    }

    @Test
    public void c_registerChecksTheFormSendsAndConfirmsBySms() throws Exception {
        popup(1); // "Đăng ký"
        waitForScreen(RegisterScreen.class);
        // Types the two-letter name "ab", then "1234" in the next field, and submits.
        type("ab");
        press(DOWN);
        type("1234");
        press(FIRE);
        waitForDialog("Tên đăng nhập phải có ít nhất 4 ký tự");
        // The short name is refused on the client, so command 38 must not reach the server within
        // 300 ms.
        assertNull(server.waitFor(38, 300));
        press(FIRE);
        // Back in the user field, "cde_" makes the six-character "abcde_", which passes.
        press(UP);
        type("cde_");
        press(FIRE);
        waitForDialog("gửi tin nhắn để đăng ký");
        assertNotNull(server.waitFor(38, 1000));
        assertTrue(server.hasAccount("abcde_"));
        // Confirms the SMS dialog; the message goes to 8888 with the new name appended.
        press(LEFT_SOFT);
        waitForDialog("Gửi tin đăng ký thành công.");
        assertEquals("sms://8888|GAME DK abcde_", Connection.sent.lastElement());
        press(FIRE);
        waitForScreen(LoginScreen.class);
        // On a fresh form the left soft key leads back to login.
        popup(1); // "Đăng ký"
        waitForScreen(RegisterScreen.class);
        press(LEFT_SOFT);
        waitForScreen(LoginScreen.class);
    }

    @Test
    public void d_wrongPasswordShowsTheServerText() throws Exception {
        // The fields are empty after c; the server's refusal text is shown while login stays
        // current.
        submitLogin("alice", "4321");
        waitForDialog("Sai tên đăng nhập hoặc mật khẩu.");
        assertTrue(screen() instanceof LoginScreen);
        press(FIRE);
        // Focus is still on the password field, so only "4321" is erased and "alice" stays for e.
        erase(4);
    }

    @Test
    public void e_logoutFromTheMainMenu() throws Exception {
        type("1234");
        press(FIRE);
        waitForScreen(MainMenuScreen.class);
        press(RIGHT_SOFT);
        waitForLogout();
        // The logout must send command 21 from alice within 2 s.
        assertNotNull(server.waitFor("alice", 21, 2000));
    }

    @Test
    public void f_forgotPasswordNeedsAUserAndConfirmsBySms() throws Exception {
        // UP focuses the user field and erase(5) clears "alice", so the first try has no user.
        press(UP);
        erase(5);
        popup(3); // "Quên mật khẩu"
        waitForDialog("chưa nhập tài khoản");
        press(FIRE);
        type("alice");
        popup(3); // "Quên mật khẩu"
        waitForDialog("Chỉ có thể lấy lại mật khẩu bằng SĐT đã đăng ký");
        // Two left soft keys confirm both dialogs; the second sends command 111 and then the SMS.
        press(LEFT_SOFT);
        waitForDialog("gửi tin nhắn để lấy lại mật khẩu");
        assertNotNull(server.waitFor(111, 1000));
        press(LEFT_SOFT);
        waitForDialog("Gửi tin lấy lại mật khẩu thành công.");
        assertEquals("sms://8888|GAME LMK alice", Connection.sent.lastElement());
        press(FIRE);
        waitForScreen(LoginScreen.class);
        // A second 111 within 500 ms would mean the request went out twice.
        assertNull("111 sent once", server.waitFor(111, 500));
    }

    @Test
    public void g_tapsOnThePopupsBottomEdgeLeaveTheHighlightOnARow() throws Exception {
        press(LEFT_SOFT); // "Menu"
        // x is 10 pixels into the popup and edge is five 20-pixel rows below its text start, just
        // past the last item.
        int x = (Integer) field(BaseScreen.class, screen(), "popupX") + 10;
        int edge = (Integer) field(BaseScreen.class, screen(), "popupTextStartY") + 5 * 20; // just below "Thoát"
        for (int i = 0; i < 2; i++) {
            GameCanvas.getInstance().pointerPressed(x, edge);
            frames(3);
        }
        // Two taps on that edge must leave the highlight on row 0.
        assertEquals(0, field(BaseScreen.class, screen(), "popupSelected"));
        press(RIGHT_SOFT); // "Đóng"
        assertFalse(screen().popupOpen);
    }

    @Test
    public void z_exitFromTheLoginMenuEndsTheMidlet() throws Exception {
        // Item 4 exits; nothing may run after this because the game loop stops.
        popup(4); // "Thoát"
        waitForExit();
    }
}
