package main;

import static main.ClientHarness.*;
import static main.TableSteps.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.SecondPlayer;
import unnamed.CardTable;
import unnamed.GameClient;
import unnamed.PagedItemMenu;

/** Tiến Lên, table 1101: alice (the MIDlet) sits first and owns it, bob joins. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TableJobTest {
    static SecondPlayer bob;

    @BeforeClass
    public static void toTable() throws Exception {
        enterRoom(1);
        joinTable(0);
        bob = bobAt(1, 1101);
    }

    @Test
    public void a_ownerStartsWhenOthersReady() throws Exception {
        assertTrue(GameClient.board instanceof CardTable);
        waitForSeats("alice,bob,-,-");
        assertEquals("Bắt đầu", GameClient.board.centerCommand.label);
        startHand(bob, 1101, null);
        assertEquals(1101, tableId(server.waitFor("alice", 15, 1000)));
        bobHand = bytes(bob.await(15, 5000));
        int[] hand = GameClient.board.seats[0].cards;
        assertEquals(13, hand.length);
        assertEquals(13, bobHand.size());
        assertSortedByRank(hand);
    }

    @Test
    public void b_playPassAndTheHandEnds() throws Exception {
        if (bob.await(8, 5000).str().equals("bob")) {
            bobPlays(1);
            bob.await(8, 5000);
        }
        waitForCentre("Đánh"); // alice's turn
        // CardTable.onMessage sets the centre label and then the right one, on the client's thread.
        waitFor("the pass label on alice's turn", new Condition() {
            public boolean holds() {
                return "Bỏ".equals(GameClient.board.rightCommand.label);
            }
        });
        final int card = GameClient.board.seats[0].cards[0];
        press(UP); // lifts the first card
        press(FIRE); // "Đánh"
        SecondPlayer.Reply play = bob.await(4, 5000);
        assertEquals("alice", play.str());
        assertEquals(card, play.bytes()[0]);
        waitForPlayedCard(card);
        assertEquals(12, GameClient.board.seats[0].cardCount);
        assertEquals("bob", bob.await(8, 5000).str());
        bobPlays(1);
        assertEquals("alice", bob.await(8, 5000).str());
        waitFor("alice's turn again", new Condition() {
            public boolean holds() {
                return "Bỏ".equals(GameClient.board.rightCommand.label);
            }
        });
        press(RIGHT_SOFT); // "Bỏ"
        assertEquals(1101, tableId(server.waitFor("alice", 48, 1000)));
        assertEquals("bob", bob.await(8, 5000).str());
        waitFor("bob's turn, a new round", new Condition() {
            public boolean holds() {
                return GameClient.board.seats[1].countingDown && !GameClient.board.seats[0].countingDown
                        && GameClient.board.cardValues == null && GameClient.board.rightCommand.label.equals("");
            }
        });
        bobPlays(bobHand.size()); // bob's last cards end the hand
        bob.await(33, 5000);
        waitForResults(); // the dialog itself: CardTable sets playerNames before it shows them
        assertEquals("alice: Nhì - Thua -100 win bob: Nhất - Thắng 100 win", dialogText());
        assertEquals("Bắt đầu", GameClient.board.centerCommand.label);
        press(FIRE); // "Đóng"
    }

    @Test
    public void c_tableChat() throws Exception {
        type("xin chao"); // a printable key opens the table's chat box
        press(FIRE); // "Gửi"
        assertEquals("xin chao", textAfterShort(server.waitFor("alice", 24, 1000)));
        SecondPlayer.Reply line = bob.await(24, 5000);
        assertEquals("alice", line.str());
        assertEquals("xin chao", line.str());
        assertEquals("xin chao", GameClient.board.seats[0].messageLines[0]);
        bob.send(24, SecondPlayer.body().s(1101).str("chao alice"));
        waitFor("bob's line in his bubble", new Condition() {
            public boolean holds() {
                String[] lines = GameClient.board.seats[1].messageLines;
                return lines != null && lines[0].equals("chao alice");
            }
        });
    }

    @Test
    public void d_leaveTable() throws Exception {
        bob.send(16, SecondPlayer.body().s(1101)); // bob leaves: alice sees his seat empty
        waitForSeats("alice,-,-,-"); // bob's seat empty
        bob.send(3, SecondPlayer.body().s(1101).str(""));
        bob.await(3, 5000);
        waitForSeats("alice,bob,-,-"); // bob back
        SecondPlayer carol = playerAt("carol", 1, 1103), dave = playerAt("dave", 1, 1103);
        dave.send(25, SecondPlayer.body().s(1103).b(1));
        carol.await(25, 5000); // dave ready
        carol.send(15, SecondPlayer.body().s(1103)); // a hand at 1103, which the list refreshed on leaving shows
        carol.await(15, 5000);
        popup(6); // "Rời bàn"
        press(LEFT_SOFT); // OK
        waitForScreen(PagedItemMenu.class);
        final PagedItemMenu tables = (PagedItemMenu) GameClient.currentScreen;
        waitFor("1103 \"Đang chơi\" (TableEntry.paintStatus: state 0)", new Condition() {
            public boolean holds() {
                return "0".equals(field(tables.findItem("1103"), "cardText"));
            }
        });
        assertEquals("1101 \"Chưa chơi\"", "1", field(tables.findItem("1101"), "cardText"));
        assertEquals(1101, tableId(server.waitFor("alice", 16, 1000)));
        SecondPlayer.Reply left = bob.await(16, 5000);
        assertEquals(1101, left.s());
        assertEquals("bob", left.str()); // the new owner
        assertEquals("alice", left.str());
    }

    @Test
    public void e_ownerKicks() throws Exception {
        joinTable(0); // "Vào" 1101, which bob owns now
        assertEquals("alice,bob,-,-", seats());
        bob.send(41, SecondPlayer.body().str("alice"));
        waitForDialog("Bị đuổi khỏi bàn."); // onKicked opens the table list, then this message
        waitForScreen(PagedItemMenu.class); // the message closes by itself after 3 s

        joinTable(1); // "Vào" 1102: alice owns it
        bob.send(3, SecondPlayer.body().s(1102).str(""));
        waitForSeats("alice,bob,-,-");
        popup(2); // "Đuổi": the others at the table
        assertEquals("[bob]", GameClient.board.chatPanel.items.toString());
        press(FIRE); // bob
        assertEquals(1, bob.await(41, 5000).b()); // the kicked one's reply
        waitForSeats("alice,-,-,-"); // bob's seat empty
    }

    @Test(timeout = 5000)
    public void f_lastPlayerLeavesAPausedTable() throws Exception {
        CardTable table = new CardTable();
        table.onMove("bob", new int[] {5}); // bob played last
        table.onPause(); // the seats emptied
        table.removeSeat("bob"); // onPlayerLeft: bob leaves; the scan of the empty seats ends
        assertEquals("bob", table.lastMessage);
    }

    static java.util.List<Integer> bobHand;

    static java.util.List<Integer> bytes(SecondPlayer.Reply deal) {
        deal.b();
        java.util.List<Integer> l = new java.util.ArrayList<Integer>();
        for (byte c : deal.bytes()) {
            l.add(Integer.valueOf(c));
        }
        return l;
    }

    /** bob plays his first n cards; the MIDlet shows them in the centre. */
    static void bobPlays(int n) throws Exception {
        final byte[] cards = new byte[n];
        for (int i = 0; i < n; i++) {
            cards[i] = (byte) bobHand.remove(0).intValue();
        }
        bob.send(4, SecondPlayer.body().s(1101).bytes(cards));
        bob.await(4, 5000);
        waitFor("bob's cards in the centre", new Condition() {
            public boolean holds() {
                int[] centre = GameClient.board.cardValues;
                boolean has = false;
                for (int i = 0; centre != null && i < centre.length; i++) {
                    has |= centre[i] == cards[0];
                }
                return has && centre.length == cards.length;
            }
        });
    }
}
