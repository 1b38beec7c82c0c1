package main;

import static main.ClientHarness.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.GameServer;
import unnamed.BaseScreen;
import unnamed.CardTopUpScreen;
import unnamed.DialogBox;
import unnamed.FriendListScreen;
import unnamed.GameData;
import unnamed.LeaderboardScreen;
import unnamed.MenuScreen2;
import unnamed.PlayerInfo;
import unnamed.PopupMenu;
import unnamed.ProfileScreen;
import unnamed.TransferForm;
import unnamed.WinRechargeScreen;

/**
 * The money and profile jobs, each from the main menu after logging in as alice, and back to it.
 * The methods run in name order. A key press can fall between the game loop's reading of the keys
 * and its clearing them, and is then lost, so each step presses again until its effect shows.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MoneyJobTest {
    @BeforeClass
    public static void startProgram() throws Exception {
        start();
        logIn("alice");
    }

    @Test
    public void job1ProfileShowsTheAccountSavesAnEditAndRestoresTheRest() throws Exception {
        openMenuItem(1);
        final String[] first = openedProfile(null);
        assertEquals("Alice Nguyễn", data().fullName);
        assertEquals("Nữ", data().gender);
        assertEquals(1000000, data().money);
        act(RIGHT); // assets
        assertEquals("Mua", screen().centerCommand.label);
        assertEquals(1, data().ownedItems[0]);
        act(RIGHT); // records
        assertEquals(5, data().names.length);
        assertEquals(12, data().board[0][0]);
        act(LEFT);
        act(LEFT);

        act(DOWN);
        act(DOWN); // row 4, gender
        edit("Nam");
        for (int i = 0; i < 4; i++) {
            act(DOWN); // to row 8, phone
        }
        edit("0987654321");
        act(LEFT_SOFT); // "Menu"
        send(FIRE, 45); // "Cập nhật"
        waitForDialog("thành công");
        act(FIRE);

        act(DOWN);
        act(DOWN); // row 3, full name: edited but not saved
        edit("Khac");
        assertEquals("Khac", data().fullName);
        act(RIGHT_SOFT); // "Trở lại"
        waitForScreen(MenuScreen2.class);
        assertEquals("Alice Nguyễn", data().fullName);

        openMenuItem(1);
        openedProfile(first);
        assertEquals("Nam", data().gender);
        assertEquals("0987654321", data().phone);
        assertEquals("Alice Nguyễn", data().fullName);
        act(RIGHT_SOFT);
        waitForScreen(MenuScreen2.class);
    }

    @Test
    public void job2ShopBuysAfterConfirmationAndCancellingChangesNothing() throws Exception {
        long before = server.getMoney("alice");
        openMenuItem(4);
        waitForShop();
        PlayerInfo first = (PlayerInfo) ((LeaderboardScreen) screen()).entries.elementAt(0);
        assertEquals("Mũ cao bồi", first.name);
        assertEquals(200, first.chips);
        act(RIGHT);
        act(LEFT_SOFT); // "Mua"
        waitForDialog("Kính râm với giá 500 win");
        act(RIGHT_SOFT); // cancel
        act(LEFT_SOFT);
        waitForDialog("Kính râm");
        send(LEFT_SOFT, 11); // Ok
        waitForDialog("Đã mua.");
        assertEquals(before - 500, server.getMoney("alice"));
        assertEquals(before - 500, data().money);
        assertEquals(1, count(11));
        act(FIRE);
        act(RIGHT_SOFT); // "Trở lại"
        waitForScreen(MenuScreen2.class);

        String[] old = data().names;
        openMenuItem(1);
        openedProfile(old);
        assertEquals(2, data().ownedItems[data().ownedItems.length - 1]);
        act(RIGHT_SOFT);
        waitForScreen(MenuScreen2.class);
    }

    @Test
    public void job3SmsTopUpSendsEachAmountsSmsAndPaysNothing() throws Exception {
        long before = server.getMoney("alice");
        final Vector sent = org.microemu.cldc.sms.Connection.sent;
        final int n = sent.size();
        openMenuItem(7); // "Nạp win"
        act(FIRE); // "Nạp SMS"
        waitForScreen(WinRechargeScreen.class);
        String[] ports = {"8715", "8615", "8515"};
        for (int i = 0; i < 3; i++) {
            final int k = i;
            pressUntil(FIRE, 3000, new Condition() {
                public boolean holds() {
                    return sent.size() > n + k;
                }
            });
            waitForDialog("Gửi thành công.");
            assertEquals("sms://" + ports[i] + "|GAME NAP alice", sent.elementAt(n + i));
            act(FIRE);
            act(DOWN);
        }
        assertEquals(n + 3, sent.size());
        assertEquals(before, server.getMoney("alice"));
        assertEquals(before, data().money);
        act(RIGHT_SOFT);
        waitForScreen(MenuScreen2.class);
    }

    @Test
    public void job4CardTopUpRefusesMissingOrLongFieldsAndIsAnsweredUnpaid() throws Exception {
        long before = server.getMoney("alice");
        openMenuItem(7);
        act(DOWN);
        act(FIRE); // "Nạp thẻ cào"
        waitForScreen(CardTopUpScreen.class);
        act(LEFT_SOFT); // "Chọn": the networks
        act(DOWN);
        act(FIRE); // VinaPhone
        typeIn("123456789012345");
        act(FIRE); // "Gửi" with no serial
        waitForDialog("chưa nhập đủ");
        act(FIRE);
        typeIn("6"); // a 16-digit code
        act(DOWN);
        typeIn("SER123");
        act(FIRE);
        waitForDialog("Mã số thẻ cào không đúng");
        act(FIRE);
        act(UP);
        act(-8); // back to 15 digits
        GameServer.Request r = send(FIRE, 108);
        waitForDialog("chưa được thanh toán");
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(r.body));
        assertEquals("alice", str(in));
        assertEquals(1, in.readShort());
        assertEquals("123456789012345", str(in));
        assertEquals("SER123", str(in));
        assertEquals(1, count(108));
        assertEquals(before, server.getMoney("alice"));
        assertEquals(before, data().money);
        act(FIRE);
        act(RIGHT_SOFT);
        waitForScreen(MenuScreen2.class);
    }

    @Test
    public void job5TransferMovesMoneyToAnotherAccount() throws Exception {
        long alice = server.getMoney("alice");
        long bob = server.getMoney("bob");
        openMenuItem(2); // "Bạn bè"
        waitForScreen(FriendListScreen.class);
        act(LEFT_SOFT); // "Menu"
        for (int i = 0; i < 4; i++) {
            act(DOWN);
        }
        act(FIRE); // "Chuyển win"
        waitForScreen(TransferForm.class);
        typeIn("bob");
        act(DOWN);
        act(LEFT_SOFT); // "Chuyển" with no amount
        waitForDialog("không hợp lệ");
        act(FIRE);
        type("abc");
        act(LEFT_SOFT);
        waitForDialog("không hợp lệ");
        act(FIRE);
        assertEquals(0, count(115));
        typeIn("250");
        send(LEFT_SOFT, 115);
        waitForDialog("Đã chuyển 250 win");
        assertEquals(alice - 250, data().money);
        assertEquals(alice - 250, server.getMoney("alice"));
        assertEquals(bob + 250, server.getMoney("bob"));
    }

    // ------------------------------------------------------------------ steps

    static GameData data() {
        return main.GameCanvas.gameData;
    }

    static void logIn(String user) throws Exception {
        typeIn(user);
        act(DOWN);
        typeIn("1234");
        act(FIRE);
        waitForScreen(MenuScreen2.class);
    }

    /** Presses the key until the condition holds, waiting up to ms after each press; at most three presses. */
    static void pressUntil(int key, long ms, Condition effect) throws Exception {
        for (int i = 0; i < 3; i++) {
            press(key);
            for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; frames(1)) {
                if (effect.holds()) {
                    return;
                }
            }
        }
        fail("key " + key + " has no effect on " + screen().getClass().getName());
    }

    /** Presses the key until the screen's state changes. */
    static void act(int key) throws Exception {
        final String before = state();
        pressUntil(key, 2000, new Condition() {
            public boolean holds() {
                return !state().equals(before);
            }
        });
    }

    /** Presses the key until the stand-in has received one more request cmd; returns that request. */
    static GameServer.Request send(int key, final int cmd) throws Exception {
        final int n = count(cmd);
        pressUntil(key, 3000, new Condition() {
            public boolean holds() {
                return count(cmd) > n;
            }
        });
        GameServer.Request last = null;
        for (GameServer.Request r : server.received()) {
            last = r.cmd == cmd ? r : last;
        }
        return last;
    }

    /** Types into the focused field, one character at a time. */
    static void typeIn(String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            act(text.charAt(i));
        }
    }

    /** On profile tab 0: opens the editor of the selected row, types the text, and stores it. */
    static void edit(String text) throws Exception {
        act(FIRE);
        typeIn(text);
        act(FIRE);
    }

    /** What a key press may change: the screen, its dialog, popup, focus, focused text and selections. */
    static String state() {
        try {
            BaseScreen s = screen();
            StringBuffer b = new StringBuffer().append(System.identityHashCode(s)).append(s.dialogOpen)
                    .append(dialogText()).append(s.popupOpen).append(s.items.size()).append(s.selectedIndex);
            if (s.centerCommand != null) {
                b.append(s.centerCommand.label);
            }
            if (s.selectedIndex >= 0 && s.selectedIndex < s.items.size() && s.items.elementAt(s.selectedIndex) instanceof DialogBox) {
                b.append(((DialogBox) s.items.elementAt(s.selectedIndex)).getText());
            }
            String[] names = {"selectedIndex", "selectedRow", "selectedColumn", "currentTab", "selectedIndex9",
                "selectedIndex10", "popupSelected"};
            for (Class c = s.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (int i = 0; i < names.length; i++) {
                    try {
                        Field f = c.getDeclaredField(names[i]);
                        f.setAccessible(true);
                        b.append(',').append(f.get(s));
                    } catch (NoSuchFieldException e) {
                        // not a field of this class
                    }
                }
            }
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Moves the main menu's selection to item i (from the top left) and fires it. */
    static void openMenuItem(int i) throws Exception {
        MenuScreen2 menu = (MenuScreen2) screen();
        int columns = field(menu, "columns");
        while (field(menu, "selectedRow") > 0) {
            act(UP);
        }
        while (field(menu, "selectedColumn") > 0) {
            act(LEFT);
        }
        for (int r = 0; r < i / columns; r++) {
            act(DOWN);
        }
        for (int c = 0; c < i % columns; c++) {
            act(RIGHT);
        }
        act(FIRE);
    }

    /** Waits for the profile screen and a profile reply (12) newer than the one that gave `old`. */
    static String[] openedProfile(final String[] old) throws Exception {
        assertNotNull(server.waitFor(12, 5000));
        waitFor("the profile", new Condition() {
            public boolean holds() {
                return screen() instanceof ProfileScreen && data().names != null && data().names != old;
            }
        });
        return data().names;
    }

    static void waitForShop() throws Exception {
        waitFor("the shop items", new Condition() {
            public boolean holds() {
                return screen() instanceof LeaderboardScreen && ((LeaderboardScreen) screen()).entries.size() == 6;
            }
        });
    }

    static void waitForScreen(final Class type) throws Exception {
        waitFor(type.getName(), new Condition() {
            public boolean holds() {
                return type.isInstance(screen()) && !screen().dialogOpen;
            }
        });
    }

    static void waitForDialog(final String words) throws Exception {
        waitFor("a dialog with " + words, new Condition() {
            public boolean holds() {
                return screen().dialogOpen && dialogText().indexOf(words) >= 0;
            }
        });
    }

    /** The lines of the dialog on show, joined by spaces. */
    static String dialogText() {
        try {
            Field f = PopupMenu.class.getDeclaredField("items");
            f.setAccessible(true);
            String[] lines = (String[]) f.get(null);
            StringBuffer b = new StringBuffer();
            for (int i = 0; lines != null && i < lines.length; i++) {
                b.append(i > 0 ? " " : "").append(lines[i].trim());
            }
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static int field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(o);
    }

    static int count(int cmd) {
        int n = 0;
        for (GameServer.Request r : server.received()) {
            if (r.cmd == cmd) {
                n++;
            }
        }
        return n;
    }

    static String str(DataInputStream in) throws Exception {
        StringBuffer b = new StringBuffer();
        for (int n = in.readShort(); n > 0; n--) {
            b.append(in.readChar());
        }
        return b.toString();
    }
}
