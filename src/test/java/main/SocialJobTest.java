package main;

import static main.ClientHarness.*;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.GameServer;
import stub.SecondPlayer;
import unnamed.*;

/**
 * The social jobs (issue 8): each starts on the main menu, logged in as alice, and ends there.
 * bob, on a plain connection (SecondPlayer), is the other side of the chat and the mail.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialJobTest {
    /**
     * Null until bob() first logs him in. a_ calls bob() only after the first list load, so bob
     * shows offline there and online after the reload.
     */
    private static SecondPlayer bob;

    @BeforeClass
    public static void startProgram() throws Exception {
        // The client must be running before logIn can type into it; every test then begins on the
        // main menu this leaves.
        start();
        logIn("alice", "1234");
    }

    /**
     * Opens bob's connection once and reuses it for the rest of the class, so his unread-mail
     * count carries across tests: d_mail expects 2 and then 3 after alice's sends.
     */
    static SecondPlayer bob() throws Exception {
        if (bob == null) {
            bob = new SecondPlayer(server.getPort());
            assertTrue(bob.login("bob", "1234"));
            // Reads the login-time message now, so the later awaits on 55 in d_mail start after
            // it.
            bob.await(55, 3000); // his unread mail, told at login
        }
        return bob;
    }

    /** Waits for the current screen's dialog to show this text, then closes it. */
    static void dialogShows(final String text) throws Exception {
        // Polls until a dialog is open with exactly this text; a dialog with other text, or none,
        // keeps it waiting, and FIRE is pressed only after the match.
        waitFor("the dialog '" + text + "'", new Condition() {
            public boolean holds() {
                return GameClient.currentScreen.dialogOpen && text.equals(dialogText());
            }
        });
        press(FIRE);
    }

    /**
     * Joins the private name field of each row, in list order, with commas; an empty list gives an
     * empty string. Tests compare it with whole expected lists, so order matters.
     */
    static String friendNames() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < FriendListScreen.friends.size(); i++) {
            b.append(i > 0 ? "," : "").append(field(PacketIo.class, FriendListScreen.friends.elementAt(i), "name"));
        }
        return b.toString();
    }

    /** The int a request to the stand-in starts with (the mail id of 53 and 54). */
    static int firstInt(GameServer.Request r) {
        // Parses the body with the reader bob's connection uses for replies, so the id must be the
        // body's first value.
        return new SecondPlayer.Reply(r.body).i();
    }

    @Test
    public void a_friendsListDetailsAndReload() throws Exception {
        openMenuItem(2); // "Bạn bè"
        waitForScreen(FriendListScreen.class);
        FriendListScreen list = (FriendListScreen) GameClient.currentScreen;
        // The seeded friends with bob first, which is why row 0 below is bob's.
        assertEquals("bob,carol,poor", friendNames());
        PacketIo row = (PacketIo) FriendListScreen.friends.elementAt(0);
        assertEquals(1000000L, row.amount);
        assertEquals("Vào bàn nào!", row.title);
        // bob has no connection yet at this point, so his row reads 0.
        assertEquals(Byte.valueOf((byte) 0), field(PacketIo.class, row, "type")); // offline

        popup(0); // "Xem chi tiết"
        // Choosing details sends request 104; the screen stays the friend list, now expanded, with
        // playerInfo filled with bob's account.
        assertNotNull(server.waitFor(104, 2000));
        waitForScreen(FriendListScreen.class);
        assertTrue(list.expanded);
        assertEquals("bob", GameClient.playerInfo.account);
        press(RIGHT_SOFT); // closes the details first
        assertFalse(list.expanded);

        // Logging bob in before the reload is what turns his type to 1 in the new list.
        bob();
        popup(1); // "Cập nhật"
        assertNotNull(server.waitFor(42, 2000));
        // The reloaded list arrives asynchronously after request 42, so the test polls rather than
        // reading it once.
        waitFor("bob online in the reloaded list", new Condition() {
            public boolean holds() {
                return Byte.valueOf((byte) 1).equals(field(PacketIo.class, FriendListScreen.friends.elementAt(0), "type"));
            }
        });
        // With no details open, one RIGHT_SOFT leaves the list.
        press(RIGHT_SOFT);
        waitForScreen(MainMenuScreen.class);
    }

    @Test
    public void b_addAndRemoveFriend() throws Exception {
        openMenuItem(2);
        waitForScreen(FriendListScreen.class);
        popup(5); // "Thêm bạn"
        waitForScreen(AddFriendScreen.class);
        type("dave");
        press(LEFT_SOFT); // "Kết bạn"
        // dialogShows has already pressed FIRE once; the extra FIRE is the close command, after
        // which the friend list returns.
        dialogShows("Đã thêm dave vào danh sách bạn.");
        press(FIRE); // "Đóng"
        waitForScreen(FriendListScreen.class);
        // Adding does not change the shown list by itself; only the reload brings dave in, after
        // the seeded three.
        popup(1); // "Cập nhật"
        waitFor("dave in the next list", new Condition() {
            public boolean holds() {
                return friendNames().equals("bob,carol,poor,dave");
            }
        });

        // Selection is at the top after the reload, so UP lands on the last row, dave's.
        press(UP); // the last row, dave
        popup(3); // "Xoá"
        dialogShows("Đã xóa dave khỏi danh sách");
        // Checked right after the dialog with no reload, because removal takes dave out of the
        // local list at once.
        assertEquals("bob,carol,poor", friendNames());
        press(RIGHT_SOFT);
        waitForScreen(MainMenuScreen.class);
    }

    /**
     * Reads the private lines of the chat history at this tab index; tab 0 is the first friend
     * opened, bob here.
     */
    static Vector chatLines(int tab) {
        return (Vector) field(ChatHistory.class, GameClient.chatScreen.friendChats.elementAt(tab), "lines");
    }

    @Test
    public void c_privateChat() throws Exception {
        final ChatScreen chat = GameClient.chatScreen;
        openMenuItem(2);
        waitForScreen(FriendListScreen.class);
        press(FIRE); // "Chat" on bob
        waitForScreen(ChatScreen.class);
        assertEquals("bob", field(PacketIo.class, chat.friends.elementAt(0), "name"));
        type("xin chao");
        press(FIRE); // "Gửi"
        // alice's line reaches bob as sender name and then text, read in that order from the
        // reply.
        SecondPlayer.Reply line = bob().await(106, 3000);
        assertEquals("alice", line.str());
        assertEquals("xin chao", line.str());

        // bob addresses his line to alice, and her tab shows it with his name in front, as in
        // "bob: chao alice".
        bob().send(106, SecondPlayer.body().str("alice").str("chao alice"));
        waitFor("bob's line", new Condition() {
            public boolean holds() {
                return chatLines(0).contains("bob: chao alice");
            }
        });

        popup(0); // "Biểu tượng vui"
        assertTrue(chat.emoticonPanelOpen);
        // One RIGHT from the first emoticon selects index 1; the first FIRE inserts it and the
        // second sends it.
        press(RIGHT); // the second emoticon
        press(FIRE);
        press(FIRE); // "Gửi"
        line = bob().await(106, 3000);
        // Skips the sender name, so the next string is the text: the emoticon's code alone.
        line.str();
        assertEquals(Emoticons.codes[1], line.str());

        popup(1); // "Thêm bạn chat"
        type("carol");
        press(FIRE); // "Thêm Bạn"
        waitFor("carol's tab", new Condition() {
            public boolean holds() {
                return chat.friends.size() == 2;
            }
        });
        // Closing the current tab, carol's, leaves only bob's; closing that last tab leaves the
        // chat screen for the friend list.
        popup(2); // "Đóng": carol's tab
        assertEquals(1, chat.friends.size());
        popup(2); // "Đóng": bob's tab, the last one
        waitForScreen(FriendListScreen.class);
        press(RIGHT_SOFT);
        waitForScreen(MainMenuScreen.class);

        // With alice off the chat screen, bob's line becomes a ticker notice instead of a chat
        // line.
        bob().send(106, SecondPlayer.body().str("alice").str("con do khong"));
        waitFor("the ticker", new Condition() {
            public boolean holds() {
                return BaseScreen.notifyQueue.contains("bob muốn chat với bạn");
            }
        });
    }

    @Test
    public void d_mail() throws Exception {
        openMenuItem(5); // "Hòm thư"
        waitForScreen(MenuScreen.class);
        final MenuScreen box = (MenuScreen) GameClient.currentScreen;
        // Two seeded mails, newest first: 101 from bob, unread (iconState 0), and 100 from carol.
        assertEquals(2, box.items.size());
        ListRow newest = (ListRow) box.items.elementAt(0);
        assertEquals(101, newest.mailId);
        assertEquals(0, newest.iconState); // unread

        press(DOWN);
        press(FIRE); // "Đọc" carol's mail, read before
        // Reading sends request 54 with the mail id first.
        assertEquals(100, firstInt(server.waitFor(54, 2000)));
        waitForScreen(MessageReadScreen.class);
        // Reading carol's mail, which was already read, leaves alice's unread count at 1.
        assertEquals("bob's mail is still unread", 1, field(GameClient.class, GameClient.getInstance(), "messageCount"));
        press(RIGHT_SOFT); // "Đóng"
        waitForScreen(MenuScreen.class);
        press(UP);
        press(FIRE); // "Đọc"
        assertEquals(101, firstInt(server.waitFor(54, 2000)));
        waitForScreen(MessageReadScreen.class);
        // Reading bob's mail marks the same row object, held since the list opened, as read.
        assertEquals(1, newest.iconState);
        press(FIRE); // "Trả lời"
        waitForScreen(SendMessageScreen.class);
        press(DOWN);
        type("ok");
        press(LEFT_SOFT); // "Gửi"
        // Each mail alice sends raises bob's unread count, which he receives in message 55: 2 here
        // and 3 after the next send.
        assertEquals(2, bob().await(55, 3000).i());
        dialogShows("Đã gửi tin đến bob");

        waitForScreen(MessageReadScreen.class);
        // Deleting from the reader sends 53 with the id and returns to the list, now one row
        // shorter.
        press(LEFT_SOFT); // "Xóa" on the reader
        assertEquals(101, firstInt(server.waitFor(53, 2000)));
        dialogShows("Đã xoá.");
        waitForScreen(MenuScreen.class);
        assertEquals(1, box.items.size());

        // Deleting from the list menu removes the selected and only remaining row, id 100, and
        // leaves the list empty.
        popup(0); // "Xóa" on the list
        assertEquals(100, firstInt(server.waitFor(53, 2000)));
        dialogShows("Đã xoá.");
        assertEquals(0, box.items.size());

        popup(1); // "Gửi tin nhắn"
        waitForScreen(SendMessageScreen.class);
        type("bob");
        press(DOWN);
        type("hen gap lai");
        press(LEFT_SOFT);
        assertEquals(3, bob().await(55, 3000).i());
        dialogShows("Đã gửi tin đến bob");
        waitForScreen(MenuScreen.class);
        // With no mails left, reopening the mailbox shows a dialog instead of the list.
        press(RIGHT_SOFT); // "Đóng"
        openMenuItem(5);
        dialogShows("Hòm thư rỗng.");

        // bob's message 52 carries sender, recipient and text; alice gets it as a ticker notice
        // with her new-mail count, 1 here.
        bob().send(52, SecondPlayer.body().str("bob").str("alice").str("toi nay nhe"));
        waitFor("alice's new-mail notice", new Condition() {
            public boolean holds() {
                return BaseScreen.notifyQueue.contains("Bạn có 1 tin nhắn");
            }
        });
    }

    @Test
    public void e_feedback() throws Exception {
        openMenuItem(2);
        waitForScreen(FriendListScreen.class);
        popup(6); // "Góp ý"
        waitForScreen(FeedbackScreen.class);
        // An empty message is refused with a dialog, and only the later send is awaited as request
        // 103.
        press(LEFT_SOFT); // "Gửi" with nothing typed
        dialogShows("Bạn chưa nhập nội dung");
        type("hay lam");
        press(LEFT_SOFT);
        assertNotNull(server.waitFor(103, 2000));
        dialogShows("Cảm ơn bạn đã góp ý!");
        // The server records each feedback as "sender: text".
        assertEquals("[alice: hay lam]", server.feedback.toString());
        press(FIRE); // "Đóng"
        waitForScreen(FriendListScreen.class);
        press(RIGHT_SOFT);
        waitForScreen(MainMenuScreen.class);
    }

    @Test
    public void f_topLists() throws Exception {
        openMenuItem(3); // "Đại gia"
        // Opening this list sends request 37 before the ranking screen shows; alice ranks above
        // bob.
        assertNotNull(server.waitFor(37, 2000));
        waitForScreen(RankingScreen.class);
        RankingScreen top = (RankingScreen) GameClient.currentScreen;
        assertEquals("alice", ((RankedPlayer) top.items4.elementAt(0)).account);
        assertEquals("bob", ((RankedPlayer) top.items4.elementAt(1)).account);
        // DOWN selects bob's row, so the details that come back are his.
        press(DOWN);
        press(LEFT_SOFT); // "Xem"
        assertNotNull(server.waitFor(104, 2000));
        waitForScreen(RankingScreen.class);
        assertTrue(top.viewMode);
        assertEquals("bob", GameClient.playerInfo.account);
        press(RIGHT_SOFT); // "Trở lại" leaves the details
        assertFalse(top.viewMode);
        press(RIGHT_SOFT); // and then the list
        waitForScreen(MainMenuScreen.class);

        openMenuItem(6); // "Cao thủ"
        waitForScreen(ItemGridScreen.class);
        press(RIGHT); // Tiến lên
        press(FIRE);
        // RIGHT moves to the second game, whose id, 1, leads the body of request 14; the same
        // RankingScreen object is reused with a new title.
        assertEquals(1, server.waitFor(14, 2000).body[0]);
        waitForScreen(RankingScreen.class);
        assertEquals("Cao thủ Tiến lên", top.title);
        assertEquals("alice", ((RankedPlayer) top.items4.elementAt(0)).account);
        press(LEFT_SOFT); // "Xem"
        assertNotNull(server.waitFor(104, 2000));
        waitForScreen(RankingScreen.class);
        // LEFT goes back to the game grid while the details are still open.
        press(LEFT); // back to the games, the details still open
        waitForScreen(ItemGridScreen.class);
        // Holding the server's lock delays the list reply, so paint runs on the ranking screen
        // between the new request and its list; any exception it throws fails the test.
        synchronized (server) { // the stand-in sends the list after this block
            press(FIRE);
            top.paint(Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight).getGraphics());
        }
        assertEquals(1, server.waitFor(14, 2000).body[0]);
        waitForScreen(RankingScreen.class);
        press(RIGHT_SOFT);
        waitForScreen(ItemGridScreen.class);
        press(RIGHT_SOFT); // "Thoát"
        waitForScreen(MainMenuScreen.class);
    }

    @Test
    public void h_unknownNamesGetTheStandInsError() throws Exception {
        openMenuItem(2);
        waitForScreen(FriendListScreen.class);
        popup(5); // "Thêm bạn"
        waitForScreen(AddFriendScreen.class);
        type("nobody");
        press(LEFT_SOFT);
        // The server rejects an unknown account, and the friend list stays the seeded three.
        dialogShows("Không tìm thấy tài khoản nobody.");
        press(FIRE);
        waitForScreen(FriendListScreen.class);
        assertEquals("bob,carol,poor", friendNames());

        press(FIRE); // "Chat"
        waitForScreen(ChatScreen.class);
        popup(1); // "Thêm bạn chat"
        type("nobody");
        // An unknown chat friend opens no tab, so bob's stays the only one.
        press(FIRE);
        dialogShows("Không tìm thấy tài khoản nobody.");
        assertEquals(1, GameClient.chatScreen.friends.size());
        popup(3); // "Đóng hết"
        waitForScreen(FriendListScreen.class);
        press(RIGHT_SOFT);
        waitForScreen(MainMenuScreen.class);
    }

    @Test
    public void i_tickerScrollsOnTheCurrentScreen() throws Exception {
        waitForScreen(MainMenuScreen.class);
        // The lines queued before (the welcome, the mail and chat notices) take ~10 s each to cross.
        for (long end = System.currentTimeMillis() + 50000; BaseScreen.notifyQueue.size() > 0 && System.currentTimeMillis() < end;) {
            // Each pass sleeps 40 ms; after 50 s the loop gives up, and the waits below decide.
            Thread.sleep(40);
        }
        final String notice = "Giải đấu Phỏm bắt đầu lúc 20h";
        server.sendTicker("alice", notice);
        waitFor("the ticker line", new Condition() {
            public boolean holds() {
                // notifyText is a private static field, so it is read with a null instance.
                return notice.equals(field(BaseScreen.class, null, "notifyText"));
            }
        });
        // notifyX is recorded once the line shows, and the wait needs it more than 10 smaller with
        // the same text still shown; that proves the line scrolls rather than being replaced.
        final int x = BaseScreen.notifyX;
        waitFor("the line to move left", new Condition() {
            public boolean holds() {
                return BaseScreen.notifyX < x - 10 && notice.equals(field(BaseScreen.class, null, "notifyText"));
            }
        });
    }
}
