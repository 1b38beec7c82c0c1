package main;

import static main.ClientHarness.*;
import static main.LobbyJobTest.*;

import stub.SecondPlayer;
import unnamed.GameClient;
import unnamed.GameMenu;
import unnamed.MenuScreen;
import unnamed.PagedItemMenu;

/** From the program's start to a table, for the table job tests; and a second player at it. */
final class TableSteps {
    private TableSteps() {
    }

    /** Logs alice in and opens game g's first room (room g*10+1): its table list. */
    static void enterRoom(int game) throws Exception {
        start();
        chooseGames("alice");
        while (GameMenu.selectedIndex6 != game) {
            int before = GameMenu.selectedIndex6;
            press(RIGHT);
            if (GameMenu.selectedIndex6 != before + 1) {
                press(DOWN); // the grid wraps the row; the next game is on the next row
            }
        }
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

    /** bob logs in on a second connection and sits at a table of game g's first room. */
    static SecondPlayer bobAt(int game, int table) throws Exception {
        SecondPlayer bob = new SecondPlayer(server.getPort());
        bob.login("bob", "1234");
        bob.send(57, SecondPlayer.body().b(game));
        bob.send(2, SecondPlayer.body().b(game * 10 + 1));
        bob.send(3, SecondPlayer.body().s(table).str(""));
        bob.await(3, 5000);
        return bob;
    }

    static boolean onTable() {
        return GameClient.currentScreen == GameClient.board;
    }
}
