package main;

import static main.ClientHarness.*;
import static main.LobbyJobTest.*;
import static org.junit.Assert.*;

import org.junit.Test;

import stub.SecondPlayer;
import unnamed.GameClient;
import unnamed.MenuScreen;
import unnamed.PagedItemMenu;
import unnamed.PhomGameScreen;

/** The MIDlet is the invited one: bob, at a table of the same room, invites alice. */
public class LobbyInviteJobTest {
    static void awaitInvitation() throws Exception {
        waitFor("the invitation", new Condition() {
            public boolean holds() {
                return GameClient.currentScreen.dialogOpen;
            }
        });
        assertEquals("bob mời bạn đánh.", dialogText());
    }

    @Test
    public void invitedPlayerDeclinesThenAccepts() throws Exception {
        start();
        chooseGames("alice");
        press(FIRE); // Phỏm
        waitForScreen(MenuScreen.class);
        press(FIRE); // "Sơ cấp" (room 1)
        waitForScreen(PagedItemMenu.class);
        SecondPlayer bob = new SecondPlayer(server.getPort());
        assertTrue(bob.login("bob", "1234"));
        bob.send(57, SecondPlayer.body().b(0));
        bob.send(2, SecondPlayer.body().b(1));
        bob.send(3, SecondPlayer.body().s(102).str(""));
        bob.await(3, 5000);

        bob.send(34, SecondPlayer.body().str("alice"));
        awaitInvitation();
        press(RIGHT_SOFT); // Cancel
        SecondPlayer.Reply declined = bob.await(35, 5000);
        assertEquals(0, declined.i());
        assertEquals("alice", declined.str());
        assertTrue(GameClient.currentScreen instanceof PagedItemMenu);

        bob.send(34, SecondPlayer.body().str("alice"));
        awaitInvitation();
        press(LEFT_SOFT); // OK
        waitForTable();
        assertEquals(102, tableId(server.waitFor("alice", 3, 1000)));
        assertTrue(GameClient.board instanceof PhomGameScreen);
        assertEquals("alice,-,-,bob", seats());
    }
}
