/*
 * Logs in once as alice, then changes the password from the profile menu and follows the news
 * item, in name order. The change form is filled one field at a time, and each bad field is
 * answered by its own dialog before anything is sent. The accepted change leaves only as an SMS
 * recorded in Connection.sent. The news test ends the MIDlet and is named to run last.
 */
package main;

import static main.ClientHarness.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.cldc.sms.Connection;

import unnamed.ChangePasswordScreen;
import unnamed.GameClient;
import unnamed.MainMenuScreen;
import unnamed.ProfileScreen;

/** The account jobs reached after a login: change password (profile menu), then the news link, which ends the MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountMenuJobTest {
    @BeforeClass
    public static void startProgram() throws Exception {
        start();
        logIn("alice", "1234");
    }

    @Test
    public void a_changePasswordChecksTheFieldsAndSendsTheSms() throws Exception {
        // Item 1 is the main menu's second cell, counted row by row from the top left.
        openMenuItem(1);
        waitForScreen(ProfileScreen.class);
        popup(1);
        waitForScreen(ChangePasswordScreen.class);
        // The old password 4321 is wrong for alice, whose password is 1234, so that dialog comes
        // first.
        type("4321");
        press(DOWN);
        type("567");
        press(DOWN);
        type("567");
        press(LEFT_SOFT);
        waitForDialog("Mật khẩu cũ không đúng");
        press(FIRE);
        // Two UPs reach the old field; once it is fixed, the three-character "567" trips the
        // length rule.
        press(UP);
        press(UP);
        erase(4);
        type("1234");
        press(LEFT_SOFT);
        waitForDialog("Mật khẩu mới phải nhiều hơn bốn ký tự");
        press(FIRE);
        // "5678" in the new field now differs from the "567" confirmation.
        press(DOWN);
        type("8");
        press(LEFT_SOFT);
        waitForDialog("Mật khẩu mới không trùng khớp");
        press(FIRE);
        press(DOWN);
        // Both new fields now read "5678"; the SMS carries user, old and new password.
        type("8");
        press(LEFT_SOFT);
        waitForDialog("Gửi yêu cầu thành công.");
        assertEquals("sms://8888|GAME MK alice 1234 5678", Connection.sent.lastElement());
        press(FIRE);
        press(RIGHT_SOFT);
        waitForScreen(ProfileScreen.class);
    }

    @Test
    public void z_newsLinkConfirmsOpensTheLoginLinkAndExits() throws Exception {
        press(RIGHT_SOFT);
        waitForScreen(MainMenuScreen.class);
        // Item 8 warns that viewing news exits; confirming stops the loop and hands
        // GameClient.notice to platformRequest, which the harness catches from MicroEmulator's
        // messages.
        openMenuItem(8);
        waitForDialog("Chương trình sẽ thoát khi bạn xem tin tức.");
        press(LEFT_SOFT);
        waitForExit();
        assertEquals("http://127.0.0.1/forum", GameClient.notice);
        waitForPlatformRequest(GameClient.notice);
    }
}
