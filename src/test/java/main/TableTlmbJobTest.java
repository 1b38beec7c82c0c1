/*
 * Plays the opening of a TLMB hand in game 3's room. bob sits at 3101 first and owns it, so alice
 * joins second, readies with the centre command, and bob starts the hand. Whoever moves first, the
 * test waits for alice's turn, then checks that her card reaches bob and the centre.
 */
package main;

import static main.ClientHarness.*;
import static main.TableSteps.*;
import static org.junit.Assert.*;

import org.junit.Test;

import stub.SecondPlayer;
import unnamed.CardTable;
import unnamed.GameClient;

/** TLMB, table 3101: bob sits first and owns it; alice (the MIDlet) joins, gets ready, and plays a card. */
public class TableTlmbJobTest {
    @Test
    public void readyThenStartAndPlay() throws Exception {
        enterRoom(3);
        SecondPlayer bob = bobAt(3, 3101);
        joinTable(0);
        assertTrue(GameClient.board instanceof CardTable);
        // Seats are shown from alice's side, so she is at index 0 and bob at the last index.
        assertEquals("alice,-,-,bob", seats());
        assertEquals("Sẵn sàng", GameClient.board.centerCommand.label);
        press(FIRE); // "Sẵn sàng"
        // The ready flag, 1, follows the table id's two bytes.
        assertEquals(1, server.waitFor("alice", 25, 1000).body[2]);
        waitFor("alice ready", new Condition() {
            public boolean holds() {
                return GameClient.board.seats[0].markIndex == 7;
            }
        });
        assertEquals("K.sẵn sàng", GameClient.board.centerCommand.label);
        bob.send(15, SecondPlayer.body().s(3101));
        SecondPlayer.Reply deal = bob.await(15, 5000);
        deal.b();
        byte[] bobCards = deal.bytes();
        if (bob.await(8, 5000).str().equals("bob")) {
            bob.send(4, SecondPlayer.body().s(3101).bytes(new byte[] {bobCards[0]}));
            bob.await(8, 5000);
        }
        waitForCentre("Đánh"); // alice's turn
        final int card = GameClient.board.seats[0].cards[0];
        press(UP);
        press(FIRE); // "Đánh"
        SecondPlayer.Reply play;
        // Skips plays by others until the one sent by alice.
        do {
            play = bob.await(4, 5000);
        } while (!play.str().equals("alice"));
        assertEquals(card, play.bytes()[0]);
        waitForPlayedCard(card);
        assertEquals(12, GameClient.board.seats[0].cardCount);
    }
}
