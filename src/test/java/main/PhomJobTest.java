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
import unnamed.GameClient;
import unnamed.SlotPanel;

/**
 * Phỏm, table 101: alice (the MIDlet) sits first and owns it, bob joins. The stand-in deals a fixed
 * hand (ids: suit * 13 + rank; ♠ 0-12, ♣ 13-25, ♦ 26-38, ♥ 39-51), alice first with ten cards.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PhomJobTest {
    static final int TABLE = 101;
    /** alice: 5♠ 5♣ 7♥ 8♥ 9♥ A♣ 3♦ Q♠ J♦ K♣; bob: K♦ 5♦ Q♣ 5♥ 8♣ 8♦ J♥ J♠ 8♠; the draws: Q♥ 2♠ 3♠ K♠ 2♦ 10♦ 2♣. */
    static final int[] DEAL = {4, 17, 45, 46, 47, 13, 28, 11, 36, 25, 38, 30, 24, 43, 20, 33, 49, 10, 7,
            50, 1, 2, 12, 27, 35, 14};
    static SecondPlayer bob;
    /** alice's money before the hand ends. */
    static long moneyBefore;

    @BeforeClass
    public static void toTable() throws Exception {
        enterRoom(0); // Phỏm
        joinTable(0); // table 101
        bob = bobAt(0, TABLE);
        startHand(bob, TABLE, DEAL);
    }

    static SlotPanel me() {
        return (SlotPanel) GameClient.board.seats[0];
    }

    /** Moves the card cursor to this card and raises it. */
    static void raise(int card) throws Exception {
        int at = indexOf(me().ownedCards, card);
        assertTrue(card + " in hand", at >= 0);
        while (me().selectedIndex != at) {
            press(RIGHT);
        }
        press(UP);
    }

    static void waitForInHand(final int card) throws Exception {
        waitFor(card + " in alice's hand", new Condition() {
            public boolean holds() {
                return indexOf(me().ownedCards, card) >= 0;
            }
        });
    }

    /** alice's melds laid down (SlotPanel.bottomCards). */
    static int[] laid() {
        return (int[]) field(me(), "bottomCards");
    }

    /** The lines of alice's seat message, joined. */
    static String message() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < me().messageLines.length; i++) {
            b.append(i > 0 ? " " : "").append(me().messageLines[i]);
        }
        return b.toString();
    }

    static int indexOf(int[] cards, int card) {
        for (int i = 0; cards != null && i < cards.length; i++) {
            if (cards[i] == card) {
                return i;
            }
        }
        return -1;
    }

    /** bob's turn: draws, then discards `card`. */
    static void bobDrawsAndDiscards(int card) throws Exception {
        bobTakes(5); // "Bốc"
        bob.send(4, SecondPlayer.body().s(TABLE).b(card));
        bob.await(4, 5000);
    }

    /** bob's turn: draws (5) or eats (6); the reply. */
    static SecondPlayer.Reply bobTakes(int cmd) throws Exception {
        while (!bob.await(8, 5000).str().equals("bob")) {
            // alice's turns before
        }
        bob.send(cmd, SecondPlayer.body().s(TABLE));
        return bob.await(cmd, 5000);
    }

    /** alice's turn after bob's discard of `card`: it is on his row, "Bốc" is offered and the centre no longer waits. */
    static void aliceTurnAfter(final int card) throws Exception {
        waitFor("alice's turn after bob's " + card, new Condition() {
            public boolean holds() {
                return indexOf(GameClient.board.seats[1].topCards, card) >= 0 && "Bốc".equals(GameClient.board.rightCommand.label)
                        && !"Xin Chờ".equals(GameClient.board.centerCommand.label);
            }
        });
    }

    @Test
    public void a_discardTheSelectedCard() throws Exception {
        assertEquals(10, me().ownedCards.length);
        waitForCentre("Đánh"); // alice leads: ten cards, no draw
        assertEquals("", GameClient.board.rightCommand.label);
        assertTrue(me().countingDown); // alice's turn countdown, drawn centred on centerX: not cut by the screen's edge
        assertTrue(me().centerX > 0 && GameClient.board.seats[1].centerX < GameCanvas.screenWidth);
        raise(13); // A♣
        press(FIRE); // "Đánh"
        GameServer.Request r = server.waitFor("alice", 4, 2000);
        assertEquals(TABLE, tableId(r));
        assertEquals(13, r.body[2]);
        SecondPlayer.Reply play = bob.await(4, 5000);
        assertEquals(13, play.b());
        assertEquals("alice", play.str());
        waitFor("A♣ on alice's discard row", new Condition() {
            public boolean holds() {
                return indexOf(me().topCards, 13) >= 0;
            }
        });
        assertEquals(-1, indexOf(me().ownedCards, 13));
        assertEquals(9, me().ownedCards.length);
    }

    @Test
    public void b_eatRefusedWhenNoMeld() throws Exception {
        bobDrawsAndDiscards(38); // K♦: no meld with alice's cards
        aliceTurnAfter(38);
        assertEquals("Đánh", GameClient.board.centerCommand.label); // no "Ăn bài"
        press(FIRE); // "Đánh" with nine cards
        assertEquals("chưa chọn bài hoặc bài chưa đủ 10 lá", message());
        assertNull(server.waitFor("alice", 6, 300));
        assertNull(server.waitFor("alice", 4, 300));
    }

    @Test
    public void c_drawACard() throws Exception {
        assertEquals(6, GameClient.board.lastCardIndex); // 2 seats × 4 - 1, less bob's draw
        press(RIGHT_SOFT); // "Bốc"
        assertEquals(TABLE, tableId(server.waitFor("alice", 5, 2000)));
        waitForInHand(1); // 2♠
        assertEquals(10, me().ownedCards.length);
        assertEquals("", GameClient.board.rightCommand.label);
        assertEquals("Đánh", GameClient.board.centerCommand.label);
        assertEquals(5, GameClient.board.lastCardIndex);
        raise(28); // 3♦
        press(FIRE);
        assertEquals(28, server.waitFor("alice", 4, 2000).body[2]);
    }

    @Test
    public void d_eatTheDiscard() throws Exception {
        bobDrawsAndDiscards(30); // 5♦, to alice's 5♠ 5♣
        waitForCentre("Ăn bài");
        press(FIRE);
        assertEquals(TABLE, tableId(server.waitFor("alice", 6, 2000)));
        assertEquals(30, bob.await(6, 5000).b()); // relayed to bob
        waitForInHand(30); // 5♦
        assertEquals("[30]", java.util.Arrays.toString(me().heldCards));
        assertEquals(-1, indexOf(GameClient.board.seats[1].topCards, 30)); // off bob's discards
        waitFor("alice's latest discard, 3♦, moved to bob's row (29)", new Condition() {
            public boolean holds() {
                return indexOf(GameClient.board.seats[1].topCards, 28) >= 0;
            }
        });
        assertEquals("[13]", java.util.Arrays.toString(me().topCards)); // alice plays a turn more
        assertEquals("Đánh", GameClient.board.centerCommand.label);
        raise(11); // Q♠
        press(FIRE); // "Đánh"
        assertEquals(11, server.waitFor("alice", 4, 2000).body[2]);
    }

    /** bob eats alice's fourth discard, J♦: bob's latest discard, Q♣, fills her row again (29). */
    @Test
    public void e_discardEatenBeforeLayDown() throws Exception {
        bobDrawsAndDiscards(24); // Q♣
        aliceTurnAfter(24);
        press(RIGHT_SOFT); // "Bốc": 2♦
        waitForInHand(27); // 2♦
        raise(36); // J♦: alice's fourth discard, her row's third card
        press(FIRE);
        assertEquals(36, server.waitFor("alice", 4, 2000).body[2]);
        assertEquals(36, bobTakes(6).b()); // bob eats it: J♠ J♦ J♥
        waitFor("Q♣ from bob's row on alice's", new Condition() {
            public boolean holds() {
                return indexOf(me().topCards, 24) >= 0;
            }
        });
        assertEquals("[13, 11, 24]", java.util.Arrays.toString(me().topCards));
        assertFalse("Hạ phỏm".equals(GameClient.board.centerCommand.label));
        bob.send(4, SecondPlayer.body().s(TABLE).b(12)); // K♠
    }

    @Test
    public void f_layDownTheChosenMelds() throws Exception {
        aliceTurnAfter(12);
        press(RIGHT_SOFT); // "Bốc": 10♦
        waitForInHand(35); // 10♦
        raise(25); // K♣, the fourth card on her row
        press(FIRE);
        assertEquals(25, server.waitFor("alice", 4, 2000).body[2]);
        waitForCentre("Hạ phỏm");
        chooseMelds();
        for (int c : new int[] {4, 17, 30, 45, 46, 47, 35}) { // two melds and 10♦, which is in none
            raise(c);
        }
        press(FIRE); // "Hạ"
        assertEquals("Chọn sai phỏm.", message());
        assertEquals("Hạ phỏm", GameClient.board.centerCommand.label);
        assertNull(server.waitFor("alice", 62, 300));
        chooseMelds();
        while (me().selectedIndex != indexOf(me().ownedCards, 35)) {
            press(RIGHT);
        }
        press(DOWN); // 10♦ down again
        press(FIRE); // "Hạ"
        GameServer.Request r = server.waitFor("alice", 62, 2000);
        assertEquals(TABLE, tableId(r)); // then 2 groups of 3: {5♠ 5♣ 5♦}, {7♥ 8♥ 9♥}
        assertEquals("[2, 0, 3, 4, 17, 30, 0, 3, 45, 46, 47]", java.util.Arrays.toString(java.util.Arrays.copyOfRange(r.body, 2, 13)));
        waitFor("the melds laid", new Condition() {
            public boolean holds() {
                return laid() != null;
            }
        });
        assertEquals("[4, 17, 30, 45, 46, 47]", java.util.Arrays.toString(laid()));
        assertEquals(3, me().ownedCards.length);
    }

    /** "Hạ phỏm", then "Chọn phỏm" in its popup: the centre becomes "Hạ". */
    static void chooseMelds() throws Exception {
        press(FIRE); // "Hạ phỏm"
        assertTrue(GameClient.board.popupOpen);
        press(DOWN);
        press(FIRE); // "Chọn phỏm"
        assertEquals("Hạ", GameClient.board.centerCommand.label);
    }

    /**
     * The client picks no card to send: on a lay-down the stand-in sends the cards left in the hand
     * that extend another player's melds (31). bob lays down his 8s and Js, and his 5♥ goes onto alice's 5s.
     */
    @Test
    public void g_sendACardToAMeld() throws Exception {
        moneyBefore = GameCanvas.gameData.money;
        bobDrawsAndDiscards(14); // 2♣: bob's fifth discard, the fourth on his row
        bob.send(7, SecondPlayer.body().s(TABLE)); // the stand-in finds 8♠ 8♣ 8♦ and J♠ J♦ J♥
        waitFor("5♥ on alice's melds", new Condition() {
            public boolean holds() {
                return indexOf(laid(), 43) >= 0;
            }
        });
        assertEquals(7, laid().length);
        assertEquals("[20, 33, 7, 49, 10, 36]", java.util.Arrays.toString((int[]) field(GameClient.board.seats[1], "bottomCards")));
    }

    @Test
    public void h_resultsAtTheEnd() throws Exception {
        final long money = moneyBefore;
        waitForResults(); // both have laid down with four discards on their rows
        assertEquals("alice: Nhất - Thắng 100 win bob: Nhì - Thua -100 win", dialogText());
        assertEquals(money + 100, GameCanvas.gameData.money);
        assertEquals(String.valueOf(money + 100), me().value);
        assertEquals(2, GameClient.board.seats[1].markIndex); // Nhì
        assertEquals("Bắt đầu", GameClient.board.centerCommand.label);
    }
}
