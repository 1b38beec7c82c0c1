package main;

import static main.ClientHarness.*;
import static main.TableSteps.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.GameServer;
import unnamed.DialogBox;
import unnamed.GameClient;
import unnamed.MenuScreen;
import unnamed.PagedItemMenu;
import unnamed.PhomGameScreen;

/** poor (500 win) in the Phỏm rooms: a room above its money, and the locked table 106. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LobbyPoorJobTest {
    @BeforeClass
    public static void startProgram() throws Exception {
        start();
        chooseGames("poor");
        press(FIRE); // Phỏm
        waitForScreen(MenuScreen.class);
    }

    @Test
    public void a_roomAboveMoneyIsRefused() throws Exception {
        press(DOWN);
        press(DOWN); // "Cao cấp", 100000 win
        press(FIRE);
        assertEquals("Không đủ tiền", awaitDialogText());
        assertTrue(GameClient.currentScreen instanceof MenuScreen);
        assertNull(server.waitFor("poor", 2, 500));
    }

    /** Opens the password box of table 106 and sends a password with "Gửi". */
    static void joinLocked(String password) throws Exception {
        for (int i = 0; i < 5; i++) { // to the last table, 106
            press(RIGHT);
        }
        press(FIRE); // "Vào"
        assertTrue(GameClient.currentScreen.items.elementAt(0) instanceof DialogBox);
        type(password);
        press(FIRE); // "Gửi"
    }

    @Test
    public void b_lockedTableWithAWrongPasswordIsWatched() throws Exception {
        press(FIRE); // close the refusal
        press(UP);
        press(UP); // "Sơ cấp" (room 1)
        press(FIRE);
        waitForScreen(PagedItemMenu.class);
        joinLocked("xyz");
        GameServer.Request join = server.waitFor("poor", 3, 2000);
        assertEquals(106, tableId(join));
        assertEquals("xyz", textAfterShort(join));
        // Refused ("Sai mật khẩu."), the client watches the table instead.
        assertEquals(106, tableId(server.waitFor("poor", 40, 2000)));
        waitForTable();
        assertTrue(GameClient.board.isOver);
        assertEquals("-,-,-,-", seats());
    }

    @Test
    public void c_lockedTableWithItsPassword() throws Exception {
        press(RIGHT_SOFT); // "Rời bàn"
        waitForScreen(PagedItemMenu.class);
        joinLocked("abc");
        GameServer.Request join = server.waitFor("poor", 3, 2000);
        assertEquals("abc", textAfterShort(join));
        waitForTable();
        assertTrue(GameClient.board instanceof PhomGameScreen);
        assertFalse(GameClient.board.isOver);
        assertEquals("poor,-,-,-", seats());
    }
}
