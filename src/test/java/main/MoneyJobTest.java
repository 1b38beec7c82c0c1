/*
 * Drives five money and profile flows through one client session that is started and logged in as
 * alice once, with JUnit's name order keeping them in sequence because each begins on the main
 * menu the previous one returned to. Each flow presses keys (and once taps) through ClientHarness,
 * then checks both the client's GameData and the server's balances and received requests. count
 * totals requests by command number over the whole run, and openedProfile tells a fresh profile
 * reply from an old one by comparing the names array reference.
 */
package main;

import static main.ClientHarness.*;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.GameServer;
import stub.SecondPlayer;
import unnamed.CardTopUpScreen;
import unnamed.FriendListScreen;
import unnamed.GameData;
import unnamed.ShopScreen;
import unnamed.MainMenuScreen;
import unnamed.PlayerInfo;
import unnamed.ProfileScreen;
import unnamed.ScreenLayout;
import unnamed.TransferForm;
import unnamed.WinRechargeScreen;

/** The money and profile jobs, each from the main menu after logging in as alice, and back to it; in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MoneyJobTest {
    @BeforeClass
    public static void startProgram() throws Exception {
        start();
        logIn("alice", "1234");
    }

    @Test
    public void job1ProfileShowsTheAccountSavesAnEditAndRestoresTheRest() throws Exception {
        synchronized (server) { // the stand-in answers the profile request after this block
            openMenuItem(1);
            press(RIGHT);
            press(RIGHT); // the records tab, before the records have come
            // Painting the records tab while no records have arrived yet checks it draws without
            // that data; a throw here fails the test.
            screen().paint(Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight).getGraphics());
        }
        // Keeps this reply's names array so the second opening can wait for a different, newer
        // one.
        final String[] first = openedProfile(null);
        assertEquals("Alice Nguyễn", data().fullName);
        assertEquals("Nữ", data().gender);
        assertEquals(1000000, data().money);
        press(RIGHT); // assets
        assertEquals("Mua", screen().centerCommand.label);
        assertEquals(1, data().ownedItems[0]);
        press(RIGHT); // records
        assertEquals(5, data().names.length);
        assertEquals(12, data().board[0][0]);
        press(LEFT);
        press(LEFT);

        press(DOWN);
        press(DOWN); // row 4, gender
        edit("Nam");
        // Four presses from row 4 reach row 8.
        for (int i = 0; i < 4; i++) {
            press(DOWN); // to row 8, phone
        }
        edit("0987654321");
        final ProfileScreen profile = (ProfileScreen) screen();
        // The condition below reads element 0 of this same array each time it is checked.
        final int[] scroll = (int[]) field(profile, "scrollPos");
        // The tap position is computed from scroll[0], so it must wait until scrolling settles on
        // the target, clamped to scrollMax.
        waitFor("the rows to scroll to the phone row", new Condition() {
            public boolean holds() {
                return scroll[0] == Math.min(((int[]) field(profile, "scrollTarget"))[0], ((int[]) field(profile, "scrollMax"))[0]);
            }
        });
        // a tap where the phone row (8) is drawn; the rows' taps start 72 px below the avatar
        GameCanvas.getInstance().pointerPressed(20, ScreenLayout.topBarHeight + GameCanvas.avatarScale + 72 + 130 - scroll[0]);
        // A few frames let the canvas handle the tap before selectedRow is read.
        frames(3);
        assertEquals(8, field(profile, "selectedRow"));
        press(LEFT_SOFT); // "Menu"
        send(FIRE, 45); // "Cập nhật"
        waitForDialog("thành công");
        press(FIRE);

        // Edited without "Cập nhật": gameData changes at once, but leaving the screen restores the
        // saved name.
        press(DOWN);
        press(DOWN); // row 3, full name: edited but not saved
        edit("Khac");
        assertEquals("Khac", data().fullName);
        press(RIGHT_SOFT); // "Trở lại"
        waitForScreen(MainMenuScreen.class);
        assertEquals("Alice Nguyễn", data().fullName);

        // Reloading from the server shows that only the saved gender and phone persisted.
        openMenuItem(1);
        openedProfile(first);
        assertEquals("Nam", data().gender);
        assertEquals("0987654321", data().phone);
        assertEquals("Alice Nguyễn", data().fullName);
        press(RIGHT_SOFT);
        waitForScreen(MainMenuScreen.class);
    }

    @Test
    public void job2ShopBuysAfterConfirmationAndCancellingChangesNothing() throws Exception {
        long before = server.getMoney("alice");
        openMenuItem(4);
        waitForShop();
        PlayerInfo first = (PlayerInfo) ((ShopScreen) screen()).entries.elementAt(0);
        assertEquals("Mũ cao bồi", first.name);
        assertEquals(200, first.chips);
        press(RIGHT);
        press(LEFT_SOFT); // "Mua"
        waitForDialog("Kính râm với giá 500 win");
        // Cancelling first and later finding exactly one command 11 proves the cancel sent
        // nothing.
        press(RIGHT_SOFT); // cancel
        press(LEFT_SOFT);
        waitForDialog("Kính râm");
        send(LEFT_SOFT, 11); // Ok
        waitForDialog("Đã mua.");
        assertEquals(before - 500, server.getMoney("alice"));
        assertEquals(before - 500, data().money);
        assertEquals(1, count(11));
        press(FIRE);
        press(RIGHT_SOFT); // "Trở lại"
        waitForScreen(MainMenuScreen.class);

        // The current names array, so the profile wait below needs a newer reply.
        String[] old = data().names;
        openMenuItem(1);
        openedProfile(old);
        // After the purchase the last entry of ownedItems is 2.
        assertEquals(2, data().ownedItems[data().ownedItems.length - 1]);
        press(RIGHT_SOFT);
        waitForScreen(MainMenuScreen.class);
    }

    @Test
    public void job3SmsTopUpSendsEachAmountsSmsAndPaysNothing() throws Exception {
        long before = server.getMoney("alice");
        // A static log of sent SMS shared by the whole run; n marks its size so only this test's
        // messages are checked.
        final Vector sent = org.microemu.cldc.sms.Connection.sent;
        final int n = sent.size();
        openMenuItem(7); // "Nạp win"
        press(FIRE); // "Nạp SMS"
        waitForScreen(WinRechargeScreen.class);
        // One short-code port per amount, in menu order.
        String[] ports = {"8715", "8615", "8515"};
        for (int i = 0; i < 3; i++) {
            final int k = i;
            press(FIRE);
            // k is final so the anonymous Condition can read it; each amount must add one more
            // message.
            waitFor("the SMS of amount " + k, new Condition() {
                public boolean holds() {
                    return sent.size() > n + k;
                }
            });
            waitForDialog("Gửi thành công.");
            assertEquals("sms://" + ports[i] + "|GAME NAP alice", sent.elementAt(n + i));
            press(FIRE);
            // Moves to the next amount for the next pass.
            press(DOWN);
        }
        assertEquals(n + 3, sent.size());
        // Sending the SMS credits nothing to either side.
        assertEquals(before, server.getMoney("alice"));
        assertEquals(before, data().money);
        press(RIGHT_SOFT);
        waitForScreen(MainMenuScreen.class);
    }

    @Test
    public void job4CardTopUpRefusesMissingOrLongFieldsAndIsAnsweredUnpaid() throws Exception {
        long before = server.getMoney("alice");
        openMenuItem(7);
        press(DOWN);
        press(FIRE); // "Nạp thẻ cào"
        waitForScreen(CardTopUpScreen.class);
        press(LEFT_SOFT); // "Chọn": the networks
        press(DOWN);
        press(FIRE); // VinaPhone
        // A 15-digit code with no serial is refused locally.
        type("123456789012345");
        press(FIRE); // "Gửi" with no serial
        waitForDialog("chưa nhập đủ");
        press(FIRE);
        // Appends to the code, making 16 digits, which is refused.
        type("6"); // a 16-digit code
        press(DOWN);
        type("SER123");
        press(FIRE);
        waitForDialog("Mã số thẻ cào không đúng");
        press(FIRE);
        // Back to the code field; erasing one digit returns it to 15.
        press(UP);
        erase(1); // back to 15 digits
        GameServer.Request r = send(FIRE, 108);
        waitForDialog("chưa được thanh toán");
        // Fields are read in the order the body carries them: user, network index 1 (VinaPhone,
        // one row down), code, serial.
        SecondPlayer.Reply in = new SecondPlayer.Reply(r.body);
        assertEquals("alice", in.str());
        assertEquals(1, in.s());
        assertEquals("123456789012345", in.str());
        assertEquals("SER123", in.str());
        // A single command 108 proves the two refused attempts never reached the server.
        assertEquals(1, count(108));
        assertEquals(before, server.getMoney("alice"));
        assertEquals(before, data().money);
        press(FIRE);
        press(RIGHT_SOFT);
        waitForScreen(MainMenuScreen.class);
    }

    @Test
    public void job5TransferMovesMoneyToAnotherAccount() throws Exception {
        long alice = server.getMoney("alice");
        long bob = server.getMoney("bob");
        openMenuItem(2); // "Bạn bè"
        waitForScreen(FriendListScreen.class);
        popup(4); // "Chuyển win"
        waitForScreen(TransferForm.class);
        type("bob");
        press(DOWN);
        press(LEFT_SOFT); // "Chuyển" with no amount
        waitForDialog("không hợp lệ");
        press(FIRE);
        type("abc");
        press(LEFT_SOFT);
        waitForDialog("không hợp lệ");
        press(FIRE);
        // Both invalid amounts, empty and non-numeric, were stopped before any transfer request.
        assertEquals(0, count(115));
        type("250");
        send(LEFT_SOFT, 115);
        waitForDialog("Đã chuyển 250 win");
        assertEquals(alice - 250, data().money);
        assertEquals(alice - 250, server.getMoney("alice"));
        assertEquals(bob + 250, server.getMoney("bob"));
    }

    // ------------------------------------------------------------------ steps

    static GameData data() {
        // Read at each call, so assertions see whatever GameData the canvas holds now.
        return main.GameCanvas.gameData;
    }

    /** On profile tab 0: opens the editor of the selected row, types the text, and stores it. */
    static void edit(String text) throws Exception {
        // The first FIRE opens the row's editor, the second stores the typed text.
        press(FIRE);
        type(text);
        press(FIRE);
    }

    /** Waits for the profile screen and a profile reply (12) newer than the one that gave `old`. */
    static String[] openedProfile(final String[] old) throws Exception {
        // With old null any non-null names pass; otherwise the array must differ from the earlier
        // reply's.
        assertNotNull(server.waitFor(12, 5000));
        waitFor("the profile", new Condition() {
            public boolean holds() {
                return screen() instanceof ProfileScreen && data().names != null && data().names != old;
            }
        });
        return data().names;
    }

    /**
     * Counts over every request the server has received in this run, not only the current test's.
     */
    static int count(int cmd) {
        int n = 0;
        for (GameServer.Request r : server.received()) {
            if (r.cmd == cmd) {
                n++;
            }
        }
        return n;
    }
}
