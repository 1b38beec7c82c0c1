/*
 * Runs one Ba cây hand in game 4's room with TableSteps. alice's client joins the first table and
 * owns it, bob joins on his own connection and gets ready, and alice starts with the server's
 * deal. The test then checks alice's three sorted cards, bob's cards hidden until the results, and
 * the results dialog.
 */
package main;

import static main.ClientHarness.*;
import static main.TableSteps.*;
import static org.junit.Assert.*;

import org.junit.Test;

import stub.SecondPlayer;
import unnamed.GameClient;
import unnamed.BaCayTable;

/** Ba cây, table 4101: alice (the MIDlet) owns it, bob joins; three cards each, shown, then the results. */
public class TableBaCayJobTest {
    @Test
    public void dealShowAndResults() throws Exception {
        enterRoom(4);
        joinTable(0);
        SecondPlayer bob = bobAt(4, 4101);
        assertTrue(GameClient.board instanceof BaCayTable);
        waitForSeats("alice,bob,-,-");
        startHand(bob, 4101, null);
        SecondPlayer.Reply deal = bob.await(15, 5000);
        // A leading byte comes before the dealt cards in the reply.
        deal.b();
        byte[] bobCards = deal.bytes();
        int[] hand = GameClient.board.seats[0].itemIds;
        assertEquals(3, hand.length);
        assertSortedByRank(hand);
        assertNull(GameClient.board.seats[1].itemIds); // bob's cards stay hidden until shown
        waitForResults();
        int[] shown = GameClient.board.seats[1].itemIds;
        assertEquals(3, shown.length);
        for (int i = 0; i < 3; i++) {
            assertTrue(shown[i] == bobCards[0] || shown[i] == bobCards[1] || shown[i] == bobCards[2]);
        }
        bob.await(33, 5000);
        // The winner is read from alice's server balance: above 1000000 means she won.
        String r = server.getMoney("alice") > 1000000 ? "alice: Thắng 100 win bob: Thua -100 win"
                : "alice: Thua -100 win bob: Thắng 100 win";
        assertEquals(r, dialogText());
        assertEquals("Bắt đầu", GameClient.board.centerCommand.label);
    }
}
