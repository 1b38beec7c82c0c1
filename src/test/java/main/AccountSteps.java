package main;

import static main.ClientHarness.*;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import unnamed.GameClient;
import unnamed.LoginScreen;
import unnamed.MenuScreen2;
import unnamed.PopupMenu;

/** Steps the account job tests share: the login screen's menu, a login, the open dialog's text. */
final class AccountSteps {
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

    private AccountSteps() {
    }

    /** The text of the open dialog, its lines joined by spaces ("" when none is open). */
    static String dialogText() throws Exception {
        if (!screen().dialogOpen) {
            return "";
        }
        Field f = PopupMenu.class.getDeclaredField("items");
        f.setAccessible(true);
        String[] lines = (String[]) f.get(null);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            text.append(i == 0 ? "" : " ").append(lines[i].trim());
        }
        return text.toString();
    }

    /** Waits up to 10 s for an open dialog whose text holds the given words. */
    static void waitForDialog(String words) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        String shown = dialogText();
        while (!shown.replace(" ", "").contains(words.replace(" ", ""))) {
            assertTrue("waiting for a dialog saying \"" + words + "\"; " + screen().getClass().getName() + " shows \""
                    + shown + "\"", System.currentTimeMillis() < end);
            Thread.sleep(40);
            shown = dialogText();
        }
    }

    static void waitForScreen(final Class type) throws Exception {
        waitFor("a " + type.getName(), new Condition() {
            public boolean holds() {
                return type.isInstance(GameClient.currentScreen) && !GameClient.currentScreen.dialogOpen;
            }
        });
    }

    /** Opens the login screen's Menu and runs entry n (0 Đăng nhập, 1 Đăng ký, 2 Hướng dẫn, 3 Quên mật khẩu, 4 Thoát). */
    static void loginMenu(int n) throws Exception {
        press(LEFT_SOFT);
        for (int i = 0; i < n; i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    /** Deletes n characters before the caret of the focused field. */
    static void erase(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            press(-8);
        }
    }

    /** From the login screen with the user field focused and both fields empty: logs in, waits for the main menu. */
    static void logIn(String user, String password) throws Exception {
        type(user);
        press(DOWN);
        type(password);
        press(FIRE);
        waitForScreen(MenuScreen2.class);
    }

    /** After a logout: waits for the login screen and for it to close the connection. */
    static void waitForLogout() throws Exception {
        waitForScreen(LoginScreen.class);
        waitFor("the connection to close", new Condition() {
            public boolean holds() {
                return !LoginScreen.busy;
            }
        });
        frames(5); // the frame that closes it also runs System.gc(), and a key pressed meanwhile is cleared unseen
    }

    /** Waits for the MIDlet to end (the game loop stops). */
    static void waitForExit() throws Exception {
        waitFor("the MIDlet to end", new Condition() {
            public boolean holds() {
                return !GameCanvas.running;
            }
        });
    }
}
