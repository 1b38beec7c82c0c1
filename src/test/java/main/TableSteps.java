package main;

import static main.ClientHarness.*;
import static org.junit.Assert.assertTrue;

import stub.GameServer;
import stub.SecondPlayer;
import unnamed.GameClient;
import unnamed.GameMenu;
import unnamed.MenuScreen;
import unnamed.PagedItemMenu;

/** From the program's start to a table, for the lobby and table job tests; a second player at it; the table's state. */
final class TableSteps {
    private TableSteps() {
    }

    /** Logs in and opens "Chơi Game" from the main menu. */
    static void chooseGames(String user) throws Exception {
        logIn(user, "1234");
        press(FIRE); // "Chơi Game"
        waitForScreen(GameMenu.class);
    }

    /** Moves GameMenu's selection right to game g. */
    static void moveToGame(int game) throws Exception {
        while (GameMenu.selectedIndex6 != game) {
            int before = GameMenu.selectedIndex6;
            press(RIGHT);
            if (GameMenu.selectedIndex6 != before + 1) {
                press(DOWN); // the grid wraps the row; the next game is on the next row
            }
        }
    }

    /** Logs alice in and opens game g's first room (room g*10+1): its table list. */
    static void enterRoom(int game) throws Exception {
        start();
        chooseGames("alice");
        moveToGame(game);
        press(FIRE); // "Chọn"
        waitForScreen(MenuScreen.class);
        press(FIRE); // "Sơ cấp"
        waitForScreen(PagedItemMenu.class);
    }

    /** From the table list: the table `right` steps right of the first, "Vào". */
    static void joinTable(int right) throws Exception {
        for (int i = 0; i < right; i++) {
            press(RIGHT);
        }
        press(FIRE); // "Vào"
        waitForTable();
    }

    /** Waits for the table screen (the board) with no dialog over it. */
    static void waitForTable() throws Exception {
        waitFor("the table", new Condition() {
            public boolean holds() {
                return GameClient.currentScreen == GameClient.board && !GameClient.currentScreen.dialogOpen;
            }
        });
    }

    /** bob logs in on a second connection and sits at a table of game g's first room. */
    static SecondPlayer bobAt(int game, int table) throws Exception {
        return playerAt("bob", game, table);
    }

    /** A seeded account logs in on a connection of its own and sits at a table of game g's first room. */
    static SecondPlayer playerAt(String user, int game, int table) throws Exception {
        SecondPlayer p = new SecondPlayer(server.getPort());
        assertTrue(p.login(user, "1234"));
        p.send(57, SecondPlayer.body().b(game));
        p.send(2, SecondPlayer.body().b(game * 10 + 1));
        p.send(3, SecondPlayer.body().s(table).str(""));
        p.await(3, 5000);
        return p;
    }

    /** bob, at alice's table, gets ready; alice, its owner, starts a hand with this deal (null: the stand-in's own). */
    static void startHand(SecondPlayer bob, int table, int[] deal) throws Exception {
        bob.send(25, SecondPlayer.body().s(table).b(1));
        waitFor("bob ready", new Condition() {
            public boolean holds() {
                return GameClient.board.seats[1] != null && GameClient.board.seats[1].markIndex == 7
                        && "Bắt đầu".equals(GameClient.board.centerCommand.label);
            }
        });
        server.fixDeal(deal);
        press(FIRE); // "Bắt đầu"
        waitFor("the deal", new Condition() {
            public boolean holds() {
                return GameClient.board.gameStarted;
            }
        });
    }

    /** Waits for the table's centre command to read label. */
    static void waitForCentre(final String label) throws Exception {
        waitFor("centre " + label, new Condition() {
            public boolean holds() {
                return label.equals(GameClient.board.centerCommand.label);
            }
        });
    }

    /** Waits for this card to lead the cards played in the centre. */
    static void waitForPlayedCard(final int card) throws Exception {
        waitFor("the card in the centre", new Condition() {
            public boolean holds() {
                return GameClient.board.cardValues != null && GameClient.board.cardValues[0] == card;
            }
        });
    }

    /** Waits for the hand's end: the results dialog. */
    static void waitForResults() throws Exception {
        waitFor("the results", new Condition() {
            public boolean holds() {
                return !GameClient.board.gameStarted && GameClient.currentScreen.dialogOpen;
            }
        });
    }

    /** Asserts that a hand is sorted by rank, then suit (GameClient.sortByRank). */
    static void assertSortedByRank(int[] hand) {
        for (int i = 1; i < hand.length; i++) {
            assertTrue(hand[i - 1] % 13 * 4 + hand[i - 1] / 13 < hand[i] % 13 * 4 + hand[i] / 13);
        }
    }

    /** The names at the board's seats, "-" for an empty one. */
    static String seats() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < GameClient.board.seats.length; i++) {
            b.append(i > 0 ? "," : "").append(GameClient.board.seats[i] == null ? "-" : GameClient.board.seats[i].name);
        }
        return b.toString();
    }

    /** Waits for the board's seats to read names (as seats() gives them). */
    static void waitForSeats(final String names) throws Exception {
        waitFor("the seats " + names, new Condition() {
            public boolean holds() {
                return seats().equals(names);
            }
        });
    }

    /** The short at the start of a request body (a table id). */
    static int tableId(GameServer.Request r) {
        return new SecondPlayer.Reply(r.body).s();
    }

    /** The string after a request's first short (PacketIo: S n, n UTF-16 units). */
    static String textAfterShort(GameServer.Request r) {
        SecondPlayer.Reply in = new SecondPlayer.Reply(r.body);
        in.s();
        return in.str();
    }
}
