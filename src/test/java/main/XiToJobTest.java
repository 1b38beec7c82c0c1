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
import unnamed.BaseComponent;
import unnamed.DialogBox;
import unnamed.GameClient;
import unnamed.GameTable;

/**
 * Xì tố, table 2101: alice (the MIDlet) sits first and owns it, bob joins. The stand-in deals a
 * fixed hand: alice A♠ A♥ and then 5♣ 9♦ 2♥, bob K♠ Q♦ and then 7♣ 4♥ 3♠.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class XiToJobTest {
    static final int TABLE = 2101;
    static final int[] DEAL = {0, 39, 12, 37, 17, 19, 34, 42, 40, 2};
    static SecondPlayer bob;

    @BeforeClass
    public static void toTable() throws Exception {
        enterRoom(2); // Xì tố
        joinTable(0); // table 2101
        bob = bobAt(2, TABLE);
        startHand(bob, TABLE, DEAL);
    }

    static GameTable table() {
        return (GameTable) GameClient.board;
    }

    static long pot() throws Exception {
        return ((Integer) field(table(), "totalScore")).intValue();
    }

    /** The long after a request's first short (the amount of 59 and 61). */
    static long longAfterShort(GameServer.Request r) {
        SecondPlayer.Reply in = new SecondPlayer.Reply(r.body);
        in.s();
        return in.l();
    }

    /** The cards a seat's row shows: CardHandPanel.paintCardRow draws cards[0 .. cardCount) up to the first -1. */
    static int shown(BaseComponent seat) {
        int n = 0;
        while (n < seat.cardCount && seat.cards[n] != -1) {
            n++;
        }
        return n;
    }

    /** Waits for the turn notice of `name` as bob sees it, then lets the MIDlet take it in. */
    static void turnOf(String name) throws Exception {
        while (!bob.await(8, 5000).str().equals(name)) {
            // earlier turns
        }
        frames(5);
    }

    @Test
    public void a_raiseTheTypedAmount() throws Exception {
        waitForCentre("Tố");
        press(FIRE); // "Tố": the bet box, with the room's stake
        DialogBox box = table().menuPanel;
        assertEquals("100", box.getText());
        assertTrue("the bet box on the screen", box.x >= 0 && box.x + box.width <= GameCanvas.screenWidth
                && box.width > GameCanvas.screenWidth / 2);
        erase(3); // clear
        type("x"); // a digits box: the letter is dropped
        assertEquals("", box.getText());
        press(FIRE); // "Gửi"
        assertTrue(GameClient.currentScreen.dialogOpen);
        assertEquals("Vui lòng chỉ nhập số", dialogText());
        assertNull(server.waitFor("alice", 59, 300));
        press(FIRE); // closes the notice; the box stays
        type("12345678901234567890"); // more than a long holds
        press(FIRE); // "Gửi"
        waitForDialog("Số tiền có còn lại có thể cược là 1000000 win");
        assertNull(server.waitFor("alice", 59, 300));
        press(FIRE); // closes the notice
        erase(20);
        type("500");
        press(FIRE); // "Gửi"
        GameServer.Request raise = server.waitFor("alice", 59, 2000);
        assertEquals(TABLE, tableId(raise));
        assertEquals(500, longAfterShort(raise));
        turnOf("bob");
        assertNull(table().menuPanel);
        assertEquals(500, pot());
        assertEquals(1000000 - 500, table().balance);
    }

    @Test
    public void b_call() throws Exception {
        bob.send(59, SecondPlayer.body().s(TABLE).l(300)); // bob puts 800: 300 over alice's 500
        turnOf("alice");
        assertEquals(1300, pot());
        assertEquals("Theo", GameClient.board.leftCommand.label);
        press(LEFT_SOFT); // "Theo"
        assertEquals(TABLE, tableId(server.waitFor("alice", 61, 2000)));
        SecondPlayer.Reply call = bob.await(60, 5000);
        assertEquals(300, call.l());
        assertEquals("alice", call.str());
        frames(5);
        assertEquals(1600, pot());
        assertEquals(1000000 - 800, table().balance);
    }

    @Test
    public void c_showdown() throws Exception {
        for (int round = 2; round <= 4; round++) {
            turnOf("alice");
            assertEquals(round + 1, shown(table().seats[0]));
            assertEquals(round - 1, shown(table().seats[1])); // bob's hidden two are not sent
            if (round < 4) {
                press(LEFT_SOFT); // "Theo": 61 with 0
            } else {
                press(FIRE); // "Tố": alice's fifth action, so the raise goes as 61 ("tố cuối")
                press(FIRE); // "Gửi": the stake, 100
            }
            assertEquals(round < 4 ? 0 : 100, longAfterShort(server.waitFor("alice", 61, 2000)));
            turnOf("bob");
            bob.send(60, SecondPlayer.body().s(TABLE));
        }
        waitForResults();
        assertEquals("the pot: 900 each", 1800, pot());
        assertEquals("[2, 42, 19, 37, 12]", java.util.Arrays.toString(table().seats[1].cards)); // bob's hand shown
        assertEquals("alice: Nhất - Thắng 900 win bob: -Thua -900 win", dialogText());
        assertEquals(1000900, GameCanvas.gameData.money);
        assertEquals("1000900", table().seats[0].value);
        assertEquals("999100", table().seats[1].value);
        press(FIRE); // closes the results
    }

    @Test
    public void d_fold() throws Exception {
        startHand(bob, TABLE, null);
        waitForCentre("Tố");
        press(FIRE); // "Tố"
        press(FIRE); // "Gửi": the stake, 100
        turnOf("bob");
        bob.send(59, SecondPlayer.body().s(TABLE).l(200));
        turnOf("alice");
        assertEquals("Bỏ", GameClient.board.rightCommand.label);
        press(RIGHT_SOFT); // "Bỏ"
        assertEquals(TABLE, tableId(server.waitFor("alice", 48, 2000)));
        assertEquals("alice", bob.await(48, 5000).str());
        waitForResults();
        assertEquals("the pot: alice's 100 and bob's 300", 400, pot());
        assertTrue(table().seats[0].faceDown);
        assertEquals("alice: -Thua -100 win bob: Nhất - Thắng 100 win", dialogText());
        assertEquals(1000800, GameCanvas.gameData.money);
    }

    @Test
    public void e_ownerMovesToALowerSeat() throws Exception {
        GameClient.getInstance().onError("bob"); // 67 {owner}: bob owns the table
        assertTrue(table().seats[1].isOwner);
        GameClient.getInstance().onError("alice"); // then alice
        assertTrue(table().seats[0].isOwner);
        assertFalse("bob's owner mark goes", table().seats[1].isOwner);
    }
}
