package main;

import static main.ClientHarness.*;
import static main.LobbyJobTest.*;
import static main.TableSteps.*;
import static org.junit.Assert.*;

import org.junit.Test;

import stub.SecondPlayer;
import unnamed.GameClient;
import unnamed.TlmnRoom;

/** Ba cây, table 4101: alice (the MIDlet) owns it, bob joins; three cards each, shown, then the results. */
public class TableBaCayJobTest {
    @Test
    public void dealShowAndResults() throws Exception {
        enterRoom(4);
        joinTable(0);
        SecondPlayer bob = bobAt(4, 4101);
        assertTrue(GameClient.board instanceof TlmnRoom);
        waitFor("bob seated", new Condition() {
            public boolean holds() {
                return seats().equals("alice,bob,-,-");
            }
        });
        bob.send(25, SecondPlayer.body().s(4101).b(1));
        waitFor("bob's ready mark", new Condition() {
            public boolean holds() {
                return GameClient.board.seats[1].markIndex == 7;
            }
        });
        press(FIRE); // "Bắt đầu"
        SecondPlayer.Reply deal = bob.await(15, 5000);
        deal.b();
        byte[] bobCards = deal.bytes();
        waitFor("the deal", new Condition() {
            public boolean holds() {
                return GameClient.board.gameStarted;
            }
        });
        int[] hand = GameClient.board.seats[0].itemIds;
        assertEquals(3, hand.length);
        for (int i = 1; i < hand.length; i++) { // by rank, then suit (GameClient.sortByRank)
            assertTrue(hand[i - 1] % 13 * 4 + hand[i - 1] / 13 < hand[i] % 13 * 4 + hand[i] / 13);
        }
        assertNull(GameClient.board.seats[1].itemIds); // bob's cards stay hidden until shown
        waitFor("the results", new Condition() {
            public boolean holds() {
                return !GameClient.board.gameStarted && GameClient.board.dialogOpen;
            }
        });
        int[] shown = GameClient.board.seats[1].itemIds;
        assertEquals(3, shown.length);
        for (int i = 0; i < 3; i++) {
            assertTrue(shown[i] == bobCards[0] || shown[i] == bobCards[1] || shown[i] == bobCards[2]);
        }
        bob.await(33, 5000);
        String r = server.getMoney("alice") > 1000000 ? "alice: Thắng 100 win bob: Thua -100 win"
                : "alice: Thua -100 win bob: Thắng 100 win";
        assertEquals(r, dialogText());
        assertEquals("Bắt đầu", GameClient.board.centerCommand.label);
    }
}
