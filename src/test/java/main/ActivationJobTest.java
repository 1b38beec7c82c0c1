/*
 * Logs in as "newbie", an account the server reports as not activated, and answers the activation
 * dialog both ways, in name order. Cancel sends no SMS and returns to login with the fields still
 * filled, so b only presses FIRE to log in again. OK sends the activation SMS to 8888, and the
 * MIDlet ends after the notice is closed.
 */
package main;

import static main.ClientHarness.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.cldc.sms.Connection;

import unnamed.LoginScreen;

/** Logging in with the stand-in's not-activated account "newbie": Cancel returns to login, Ok sends the SMS and exits. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ActivationJobTest {
    @BeforeClass
    public static void startProgram() throws Exception {
        start();
    }

    @Test
    public void a_cancelReturnsToTheLoginScreen() throws Exception {
        submitLogin("newbie", "1234");
        waitForDialog("Tài khoản chưa kích hoạt.");
        press(RIGHT_SOFT);
        waitForScreen(LoginScreen.class);
        assertTrue(Connection.sent.isEmpty());
    }

    @Test
    public void b_okSendsTheActivationSmsAndExits() throws Exception {
        press(FIRE);
        waitForDialog("Tài khoản chưa kích hoạt.");
        press(LEFT_SOFT);
        waitForDialog("Tin nhắn gửi thành công. Xin thoát game");
        assertEquals("sms://8888|GAME KH newbie", Connection.sent.lastElement());
        press(FIRE);
        waitForExit();
    }
}
