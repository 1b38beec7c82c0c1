/*
 * Has alice enter a Phỏm room while bob, a SecondPlayer connection seated at table 102, sends
 * invite command 34 twice. Cancel makes the client reply with 35 carrying 0 and alice's name and
 * keeps the table list on screen. OK makes the client send join command 3 for table 102 and opens
 * a Phỏm board with both players seated.
 */
package main;

import static main.ClientHarness.*;
import static main.TableSteps.*;
import static org.junit.Assert.*;

import org.junit.Test;

import stub.SecondPlayer;
import unnamed.GameClient;
import unnamed.PagedItemMenu;
import unnamed.PhomGameScreen;

/** The MIDlet is the invited one: bob, at a table of the same room, invites alice. */
public class LobbyInviteJobTest {
    @Test
    public void invitedPlayerDeclinesThenAccepts() throws Exception {
        enterRoom(0); // Phỏm, "Sơ cấp" (room 1)
        SecondPlayer bob = bobAt(0, 102);

        bob.send(34, SecondPlayer.body().str("alice"));
        assertEquals("bob mời bạn đánh.", awaitDialogText());
        press(RIGHT_SOFT); // Cancel
        SecondPlayer.Reply declined = bob.await(35, 5000);
        assertEquals(0, declined.i());
        assertEquals("alice", declined.str());
        assertTrue(GameClient.currentScreen instanceof PagedItemMenu);

        bob.send(34, SecondPlayer.body().str("alice"));
        assertEquals("bob mời bạn đánh.", awaitDialogText());
        press(LEFT_SOFT); // OK
        waitForTable();
        assertEquals(102, tableId(server.waitFor("alice", 3, 1000)));
        assertTrue(GameClient.board instanceof PhomGameScreen);
        assertEquals("alice,-,-,bob", seats());
    }
}
