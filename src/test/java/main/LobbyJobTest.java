/*
 * Walks alice through the lobby in one MIDlet, the tests running in name order and each starting
 * where the last stopped: a ends on Ba cây's room list, b enters room 41, c to e refresh and
 * leave, f and g watch and join, and h invites from the table. Client requests are checked on the
 * server by command number (57 room list, 2 enter, 44 and 43 refresh, 17 leave, 40 watch, 3 join).
 * The shared bob connection, made in c, drives the changes alice must see.
 */
package main;

import static main.ClientHarness.*;
import static main.TableSteps.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.GameServer;
import stub.SecondPlayer;
import unnamed.AccountInfo;
import unnamed.CardTable;
import unnamed.GameClient;
import unnamed.GameMenu;
import unnamed.GameTable;
import unnamed.MenuScreen;
import unnamed.PagedItemMenu;
import unnamed.PhomGameScreen;
import unnamed.BaCayTable;

/**
 * The lobby as alice (who can pay every room): the five games' room lists, then in Ba cây's first
 * room (41): its tables, refresh, leave, watch, sit, and an invitation from the table. bob, a
 * second connection, sits at and leaves tables of that room.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LobbyJobTest {
    /**
     * Set in c and used again in h, so h depends on c having run first.
     */
    static SecondPlayer bob;

    @BeforeClass
    public static void startProgram() throws Exception {
        start();
        chooseGames("alice");
    }

    @Test
    public void a_eachGameShowsItsRoomList() throws Exception {
        // Games in menu order; g indexes both arrays, pairing each room-list title with its board
        // class.
        String[] names = {"Phỏm", "Tiến Lên", "Xì Tố", "TLMB", "Ba cây"};
        Class<?>[] tables = {PhomGameScreen.class, CardTable.class, GameTable.class, CardTable.class, BaCayTable.class};
        for (int g = 0; g < 5; g++) {
            press(FIRE); // "Chọn"
            waitForScreen(MenuScreen.class);
            // Command 57 carries the game index as its first body byte.
            assertEquals(g, server.waitFor("alice", 57, 1000).body[0]);
            MenuScreen rooms = (MenuScreen) GameClient.currentScreen;
            assertEquals("Phòng " + names[g], rooms.title);
            assertEquals(3, rooms.items3.size());
            AccountInfo first = (AccountInfo) rooms.items3.elementAt(0);
            assertEquals("Sơ cấp - 100 win", first.nickname);
            // The first room's balance field shows g*10+1, e.g. "41" for Ba cây at g = 4, the room
            // b enters.
            assertEquals(String.valueOf(g * 10 + 1), first.balance);
            assertTrue(tables[g].isInstance(GameClient.board));
            frames(3);
            assertEquals("the rows (x 5 and 50) are on screen", 0, rooms.posX);
            // Only the first four games go back, so Ba cây's room list stays open for b.
            if (g < 4) {
                press(RIGHT_SOFT); // "Thoát": back to the games
                waitForScreen(GameMenu.class);
                moveToGame(g + 1);
            }
        }
    }

    @Test
    public void b_enterRoomShowsItsTables() throws Exception {
        press(FIRE); // Ba cây, "Sơ cấp"
        waitForScreen(PagedItemMenu.class);
        // Enter command 2 carries the room id 41.
        assertEquals(41, server.waitFor("alice", 2, 1000).body[0]);
        PagedItemMenu tables = (PagedItemMenu) GameClient.currentScreen;
        assertEquals(6, tables.items2.size());
        // isReady 1 marks a locked table: 4106 starts locked, 4101 does not.
        assertEquals(0, tables.findItem("4101").isReady);
        assertEquals(1, tables.findItem("4106").isReady); // locked
    }

    @Test
    public void c_refreshTables() throws Exception {
        bob = bobAt(4, 4102);
        // bob locks 4102 with a password and waits for reply 103; alice's list still shows it
        // unlocked until her refresh (44).
        bob.send(66, SecondPlayer.body().s(4102).str("pw")); // locks it; only a refresh tells alice
        bob.await(103, 5000);
        final PagedItemMenu tables = (PagedItemMenu) GameClient.currentScreen;
        assertEquals(0, tables.findItem("4102").isReady);
        popup(0); // "Menu", "Cập nhật"
        assertNotNull(server.waitFor("alice", 44, 5000));
        waitFor("table 4102 locked", new Condition() {
            public boolean holds() {
                return tables.findItem("4102").isReady == 1;
            }
        });
        assertEquals(1, field(tables.findItem("4102"), "cardIndex")); // bob
        assertEquals(6, tables.items2.size());
    }

    @Test
    public void d_leaveRoomShowsTheRoomList() throws Exception {
        press(RIGHT_SOFT); // "Thoát"
        waitForScreen(MenuScreen.class);
        // Leave command 17 carries the room id.
        assertEquals(41, server.waitFor("alice", 17, 1000).body[0]);
        assertEquals("Phòng Ba cây", GameClient.currentScreen.title);
        assertEquals(3, ((MenuScreen) GameClient.currentScreen).items3.size());
    }

    @Test
    public void e_refreshRooms() throws Exception {
        // Taking this 43 first means the next waitFor can match only the popup's own refresh.
        assertNotNull(server.waitFor("alice", 43, 1000)); // sent on leaving the room
        popup(0); // "Menu", "Cập nhật"
        assertNotNull(server.waitFor("alice", 43, 5000));
        frames(5);
        MenuScreen rooms = (MenuScreen) GameClient.currentScreen;
        // The refresh must keep the same MenuScreen object, with no popup or dialog left open.
        assertSame(GameClient.menuScreen, rooms);
        assertFalse(rooms.popupOpen || rooms.dialogOpen);
        assertEquals(3, rooms.items3.size());
    }

    @Test
    public void f_watchTable() throws Exception {
        press(FIRE); // "Sơ cấp" again
        waitForScreen(PagedItemMenu.class);
        press(RIGHT); // table 4102, where bob sits
        popup(4); // "Vào xem"
        waitForTable();
        GameServer.Request watch = server.waitFor("alice", 40, 1000);
        assertEquals(4102, tableId(watch));
        // A third body byte of 1 starts watching; leaving sends 40 again with 0.
        assertEquals(1, watch.body[2]);
        // A watcher's board is over and offers "Rời bàn" on the right soft key.
        assertTrue(GameClient.board.isOver);
        assertEquals("bob,-,-,-", seats());
        assertEquals("Rời bàn", GameClient.board.rightCommand.label);
        press(RIGHT_SOFT); // "Rời bàn"
        waitForScreen(PagedItemMenu.class);
        assertEquals(0, server.waitFor("alice", 40, 1000).body[2]);
    }

    @Test
    public void g_joinFreeTable() throws Exception {
        press(LEFT); // table 4101
        joinTable(0); // "Vào"
        GameServer.Request join = server.waitFor("alice", 3, 1000);
        assertEquals(4101, tableId(join));
        // The string after the table id is empty for a table with no lock.
        assertEquals("", textAfterShort(join));
        assertTrue(GameClient.board instanceof BaCayTable);
        assertFalse(GameClient.board.isOver);
        assertEquals("alice,-,-,-", seats());
    }

    @Test
    public void h_inviteFromTableIsDeclined() throws Exception {
        // bob leaves 4102 (16) and the room (17), then enters room 41 again (2), becoming an idle
        // player; awaiting his reply and five frames lets alice's client see him.
        bob.send(16, SecondPlayer.body().s(4102)); // bob leaves his table and comes back into the room
        bob.send(17, SecondPlayer.body().b(41));
        bob.send(2, SecondPlayer.body().b(41));
        bob.await(2, 5000);
        frames(5);
        popup(1); // "Mời bạn chơi": the room's idle players
        waitFor("the invite list", new Condition() {
            // The invite list must hold exactly one player, bob.
            public boolean holds() {
                return GameClient.board.chatPanel != null && GameClient.board.chatPanel.items.size() == 1;
            }
        });
        press(RIGHT_SOFT); // "Mời"
        SecondPlayer.Reply invite = bob.await(34, 5000);
        assertEquals("alice", invite.str());
        // The invite reaches bob as 34 with alice's name and her table 4101; his 35 with 0 is
        // shown as a refusal.
        assertEquals(4101, invite.s());
        bob.send(35, SecondPlayer.body().i(0).str("alice"));
        assertEquals("bob không muốn đánh.", awaitDialogText());
    }
}
