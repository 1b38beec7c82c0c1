/*
 * STAND-IN for the game server. It is NOT the real game server and holds nothing of it: it is a
 * small program written from the client's own code (src/main/java/unnamed), so that the client's
 * jobs can be run and tested on this machine. It listens on 127.0.0.1 only, keeps a few seeded
 * accounts, rooms, tables, friends, mails and shop items in memory, answers each request the
 * client sends with the reply fields the client's handlers read (MessageHandler and the game
 * handlers ServerMessageHandler, XiToMessageHandler, PhomMessageHandler), deals shuffled
 * cards and relays the plays at a table. It judges no game beyond what lets a hand run and end.
 * It credits no payment: SMS and scratch-card top-ups leave the balance as it was.
 *
 * Run:   java -cp <classes> stub.GameServer [port] [--version X.Y.Z] [--seed N] [--ping ms]
 *        (port 4320 by default; --version announces another client version, reply 27)
 * Tests: new GameServer(0).start(); getPort(); waitFor(cmd, ms); received(); stop().
 * Seeded accounts (password 1234 for all): alice, bob, carol, dave (money for every room),
 * poor (500 win), newbie (not activated).
 */
package stub;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class GameServer {
    /** Game types as the client numbers them (GameMenu.gameNames, reply 57). */
    static final String[] GAME_NAMES = {"Phỏm", "Tiến Lên", "Xì Tố", "TLMB", "Ba cây"};
    static final String FORUM_URL = "http://127.0.0.1/forum";
    static final String UPDATE_URL = "http://127.0.0.1/download";
    static final String SMS_KEYWORD = "GAME";
    static final int SMS_NUMBER = 8888;
    static final long NEW_ACCOUNT_MONEY = 10000;
    static final int AVATAR_SIZE = 32;
    static final int AVATAR_ROWS = 9;

    /** One request as received, for tests. */
    public static final class Request {
        public final int cmd;
        /** The account of the connection ("" before a login). */
        public final String account;
        public final byte[] body;
        boolean taken;

        Request(int cmd, String account, byte[] body) {
            this.cmd = cmd;
            this.account = account;
            this.body = body;
        }

        public String toString() {
            return account + ":" + cmd;
        }
    }

    static final class Account {
        final String name;
        final String password;
        long money;
        boolean activated = true;
        String fullName = "", gender = "", birthday = "", address = "", idCard = "", phone = "", email = "", message = "";
        int avatar;
        int level = 1;
        final int[][] records = new int[5][4];
        final List<Integer> items = new ArrayList<Integer>();
        final List<String> friends = new ArrayList<String>();
        final List<Mail> mail = new ArrayList<Mail>();
        Session session;

        Account(String name, String password, long money, String fullName) {
            this.name = name;
            this.password = password;
            this.money = money;
            this.fullName = fullName;
        }

        int unread() {
            int n = 0;
            for (Mail m : mail) {
                if (!m.read) {
                    n++;
                }
            }
            return n;
        }
    }

    static final class Mail {
        final int id;
        final String from, date, text;
        boolean read;

        Mail(int id, String from, String date, String text, boolean read) {
            this.id = id;
            this.from = from;
            this.date = date;
            this.text = text;
            this.read = read;
        }
    }

    static final class Item {
        final int id;
        final String name;
        final long price;

        Item(int id, String name, long price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    static final class Room {
        final int id, game;
        final String name;
        final long minMoney;
        final List<Table> tables = new ArrayList<Table>();
        final List<Session> users = new ArrayList<Session>();

        Room(int id, int game, String name, long minMoney) {
            this.id = id;
            this.game = game;
            this.name = name;
            this.minMoney = minMoney;
        }
    }

    /** One client connection. */
    final class Session {
        final Socket socket;
        final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>();
        Account account;
        int game = -1;
        Room room;
        Table table;
        boolean closed;

        Session(Socket socket) {
            this.socket = socket;
        }

        String name() {
            return account == null ? "" : account.name;
        }
    }

    private final int requestedPort;
    private ServerSocket serverSocket;
    private Timer timer;
    private final List<Session> sessions = new ArrayList<Session>();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final List<Room> rooms = new ArrayList<Room>();
    private final List<Item> items = new ArrayList<Item>();
    private final List<Request> received = new ArrayList<Request>();
    /** Feedback texts received (request 103). */
    public final List<String> feedback = new ArrayList<String>();
    private int nextMailId = 100;
    private String announcedVersion;
    private long pingMillis = 30000;
    private boolean log;
    final Random random = new Random();
    /** The start of the next hand's deck (fixDeal), or null. */
    int[] fixedDeal;

    public GameServer(int port) {
        this.requestedPort = port;
        seed();
    }

    // ------------------------------------------------------------------ seeded data

    private void seed() {
        Account alice = addAccount("alice", "1234", 1000000, "Alice Nguyễn");
        Account bob = addAccount("bob", "1234", 1000000, "Bob Trần");
        Account carol = addAccount("carol", "1234", 500000, "Carol Lê");
        Account dave = addAccount("dave", "1234", 500000, "Dave Phạm");
        Account poor = addAccount("poor", "1234", 500, "Người Nghèo");
        Account newbie = addAccount("newbie", "1234", NEW_ACCOUNT_MONEY, "Người Mới");
        newbie.activated = false;
        alice.message = "Chơi vui là chính";
        alice.gender = "Nữ";
        alice.birthday = "01.02.1990";
        alice.address = "Hà Nội";
        alice.idCard = "012345678";
        alice.phone = "0901234567";
        alice.email = "alice@example.com";
        alice.level = 5;
        alice.avatar = 1;
        alice.items.add(Integer.valueOf(1));
        bob.gender = "Nam";
        bob.message = "Vào bàn nào!";
        bob.level = 4;
        bob.avatar = 2;
        carol.level = 3;
        carol.avatar = 3;
        dave.level = 2;
        alice.friends.add("bob");
        alice.friends.add("carol");
        alice.friends.add("poor");
        bob.friends.add("alice");
        carol.friends.add("alice");
        int[][] wins = {{12, 30, 7, 4, 9}, {20, 5, 15, 8, 2}, {3, 18, 25, 6, 11}, {9, 9, 1, 16, 4}, {1, 2, 3, 4, 5}};
        Account[] seeded = {alice, bob, carol, dave, poor};
        for (int a = 0; a < seeded.length; a++) {
            for (int g = 0; g < 5; g++) {
                seeded[a].records[g][0] = wins[a][g];
                seeded[a].records[g][1] = wins[(a + 1) % 5][g];
                seeded[a].records[g][2] = g;
                seeded[a].records[g][3] = a;
            }
        }
        alice.mail.add(new Mail(nextMailId++, "carol", "15/12/2024 20:10", "Cảm ơn bạn đã chuyển win!", true));
        alice.mail.add(new Mail(nextMailId++, "bob", "16/12/2024 09:30", "Chào alice, tối nay chơi Phỏm nhé!", false));
        bob.mail.add(new Mail(nextMailId++, "alice", "16/12/2024 10:00", "Ok, hẹn bạn ở phòng Sơ cấp.", false));

        String[] roomNames = {"Sơ cấp", "Trung cấp", "Cao cấp"};
        long[] stakes = {100, 5000, 100000};
        for (int g = 0; g < 5; g++) {
            for (int k = 0; k < 3; k++) {
                Room r = new Room(g * 10 + k + 1, g, roomNames[k], stakes[k]);
                for (int t = 1; t <= 6; t++) {
                    r.tables.add(new Table(this, r, r.id * 100 + t, t == 6 ? "abc" : ""));
                }
                rooms.add(r);
            }
        }
        items.add(new Item(1, "Mũ cao bồi", 200));
        items.add(new Item(2, "Kính râm", 500));
        items.add(new Item(3, "Áo vest", 1000));
        items.add(new Item(4, "Đồng hồ vàng", 5000));
        items.add(new Item(5, "Xe hơi", 20000));
        items.add(new Item(6, "Du thuyền", 100000));
    }

    private Account addAccount(String name, String password, long money, String fullName) {
        Account a = new Account(name, password, money, fullName);
        accounts.put(name, a);
        return a;
    }

    // ------------------------------------------------------------------ API for tests and main

    /** Announce another client version after each login (reply 27); null announces nothing. */
    public void setAnnouncedVersion(String version) {
        this.announcedVersion = version;
    }

    /** Shuffle the decks from this seed. */
    public void setSeed(long seed) {
        random.setSeed(seed);
    }

    /** Tests: the next hand deals these cards first, in this order (seat by seat from seat 0, then the draws). */
    public void fixDeal(int[] cards) {
        fixedDeal = cards;
    }

    /** Time between server pings (-99); 0 sends none. Set before start(). */
    public void setPingInterval(long millis) {
        this.pingMillis = millis;
    }

    /** Print one line per request received. */
    public void setLogging(boolean on) {
        this.log = on;
    }

    public synchronized void start() throws IOException {
        serverSocket = new ServerSocket(requestedPort, 50, InetAddress.getByName("127.0.0.1"));
        timer = new Timer("stub-timer", true);
        if (pingMillis > 0) {
            timer.schedule(new TimerTask() {
                public void run() {
                    ping();
                }
            }, pingMillis, pingMillis);
        }
        Thread accept = new Thread("stub-accept") {
            public void run() {
                acceptLoop();
            }
        };
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        List<Session> all;
        synchronized (this) {
            all = new ArrayList<Session>(sessions);
            if (timer != null) {
                timer.cancel();
            }
        }
        try {
            serverSocket.close();
        } catch (IOException e) {
            // already closed
        }
        for (Session s : all) {
            try {
                s.socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Every request received so far, oldest first. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<Request>(received);
        }
    }

    /** Waits for the oldest request with this command not yet returned by a waitFor; null on timeout. */
    public Request waitFor(int cmd, long millis) {
        return waitFor(null, cmd, millis);
    }

    /** As waitFor(cmd, millis), for requests of one account only (null = any). */
    public Request waitFor(String account, int cmd, long millis) {
        long end = System.currentTimeMillis() + millis;
        synchronized (received) {
            while (true) {
                for (Request r : received) {
                    if (!r.taken && r.cmd == cmd && (account == null || account.equals(r.account))) {
                        r.taken = true;
                        return r;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                try {
                    received.wait(left);
                } catch (InterruptedException e) {
                    return null;
                }
            }
        }
    }

    /** The account's money, or -1 for an unknown account. */
    public synchronized long getMoney(String account) {
        Account a = accounts.get(account);
        return a == null ? -1 : a.money;
    }

    public synchronized boolean hasAccount(String account) {
        return accounts.containsKey(account);
    }

    /** Pushes a ticker line (101) to a logged-in account. */
    public synchronized void sendTicker(String account, String text) {
        Account a = accounts.get(account);
        if (a != null) {
            send(a.session, 101, new Wire.Out().str(text));
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = 4320;
        String version = null;
        Long seed = null;
        long ping = 30000;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--version") && i + 1 < args.length) {
                version = args[++i];
            } else if (args[i].equals("--seed") && i + 1 < args.length) {
                seed = Long.valueOf(args[++i]);
            } else if (args[i].equals("--ping") && i + 1 < args.length) {
                ping = Long.parseLong(args[++i]);
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        GameServer server = new GameServer(port);
        server.setAnnouncedVersion(version);
        server.setPingInterval(ping);
        if (seed != null) {
            server.setSeed(seed.longValue());
        }
        server.setLogging(true);
        server.start();
        System.out.println("Game-server STAND-IN (not the real server) on 127.0.0.1:" + server.getPort()
                + (version != null ? ", announcing client version " + version : ""));
        System.out.println("Accounts: alice, bob, carol, dave, poor (500 win), newbie (not activated); password 1234");
        Thread.currentThread().join(); // the server's threads are daemons: run until killed
    }

    // ------------------------------------------------------------------ connections

    private void acceptLoop() {
        while (true) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            final Session s = new Session(socket);
            synchronized (this) {
                sessions.add(s);
            }
            Thread writer = new Thread("stub-writer") {
                public void run() {
                    writeLoop(s);
                }
            };
            writer.setDaemon(true);
            writer.start();
            Thread reader = new Thread("stub-reader") {
                public void run() {
                    readLoop(s);
                }
            };
            reader.setDaemon(true);
            reader.start();
        }
    }

    private void writeLoop(Session s) {
        try {
            OutputStream out = s.socket.getOutputStream();
            while (true) {
                byte[] f = s.queue.take();
                if (f.length == 0) {
                    s.socket.close(); // after everything queued before has gone out
                    return;
                }
                out.write(f);
                out.flush();
            }
        } catch (Exception e) {
            try {
                s.socket.close();
            } catch (IOException x) {
                // already closed
            }
        }
    }

    private void readLoop(Session s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.socket.getInputStream()));
            while (true) {
                Object[] f = Wire.readFrame(in);
                if (f == null) {
                    break;
                }
                int cmd = ((Integer) f[0]).intValue();
                byte[] body = (byte[]) f[1];
                String who;
                synchronized (this) {
                    who = s.name();
                    try {
                        handle(s, cmd, new Wire.In(body));
                    } catch (RuntimeException e) {
                        System.out.println("[stub] request " + cmd + " could not be read: " + e);
                    }
                    if (who.equals("")) {
                        who = s.name();
                    }
                }
                if (log) {
                    System.out.println("[stub] <- " + cmd + " " + cmdName(cmd) + " from " + (who.equals("") ? "-" : who)
                            + " (" + body.length + " bytes)");
                }
                synchronized (received) {
                    received.add(new Request(cmd, who, body));
                    received.notifyAll();
                }
            }
        } catch (IOException e) {
            // the connection dropped
        }
        synchronized (this) {
            dropSession(s);
        }
    }

    /**
     * Takes a closed (or replaced) connection out of its table, room and account, and ends it once
     * what is queued for it has been written.
     */
    private void dropSession(Session s) {
        if (s.closed) {
            return;
        }
        s.closed = true;
        logout(s);
        sessions.remove(s);
        s.queue.offer(new byte[0]);
    }

    void send(Session s, int cmd, Wire.Out body) {
        if ((cmd & 0xFF) == 0xFF) {
            // The client reads a command byte of 0xFF as the end of the stream.
            throw new IllegalArgumentException("command 0xFF is never sent");
        }
        if (s != null && !s.closed) {
            s.queue.offer(Wire.frame(cmd, body.toBytes()));
        }
    }

    void notice(Session s, String text) {
        send(s, 103, new Wire.Out().str(text));
    }

    private synchronized void ping() {
        for (Session s : sessions) {
            if (s.account != null) {
                send(s, -99, new Wire.Out());
            }
        }
    }

    // ------------------------------------------------------------------ requests

    private void handle(Session s, int cmd, Wire.In in) {
        if (s.account == null && cmd != 0 && cmd != 38 && cmd != 111) {
            return; // -1 (hello {B 6}), -99 (answer to a ping) and anything before a login
        }
        Table t = s.table;
        switch (cmd) {
            case 0: login(s, in.str(), in.str(), in.str()); break;
            case 38: in.b(); register(s, in.str(), in.str()); break;
            case 111: in.b(); forgotPassword(s, in.str()); break;
            case 21: logout(s); break;
            case 57: chooseGame(s, in.b()); break;
            case 2: enterRoom(s, in.b()); break;
            case 44: send(s, 44, tableList(s.room)); break;
            case 43: roomCounts(s); break;
            case 17: leaveRoom(s); break;
            case 3: joinTable(s, in.s(), in.str()); break;
            case 40: watchTable(s, in.s(), in.b()); break;
            case 16: if (t != null) t.leave(s); break;
            case 25: in.s(); if (t != null) t.setReady(s, in.b() != 0); break;
            case 15: if (t != null) t.start(s); break;
            case 24: in.s(); if (t != null) t.chat(s, in.str()); break;
            case 41: if (t != null) t.kick(s, in.str()); break;
            case 34: invite(s, in.str()); break;
            case 35: in.i(); decline(s, in.str()); break;
            case 114: idleUsers(s, in.s()); break;
            case 66: in.s(); setPassword(s, in.str()); break;
            case 105: break; // "Đặt cược" {I}: the client ignores the answer, nothing to do
            case 4:
                in.s();
                if (t != null && t.room.game == 0) {
                    t.discard(s, in.b());
                } else if (t != null) {
                    t.play(s, in.bytes());
                }
                break;
            case 5: if (t != null) t.draw(s); break;
            case 6: if (t != null) t.eat(s); break;
            case 7: if (t != null) t.layDown(s, null); break;
            case 62: {
                in.s();
                int n = in.b();
                List<List<Integer>> groups = new ArrayList<List<Integer>>();
                for (int k = 0; k < n; k++) {
                    groups.add(Table.toList(in.bytes()));
                }
                if (t != null) {
                    t.layDown(s, groups);
                }
                break;
            }
            case 48: if (t != null) t.pass(s); break;
            case 59: {
                in.s();
                long amount = in.l();
                if (t != null && t.watchers.contains(s)) {
                    sitDown(s, t);
                } else if (t != null) {
                    t.raise(s, amount, false);
                }
                break;
            }
            case 60: if (t != null) t.call(s); break;
            case 61: {
                in.s();
                long amount = in.l();
                if (t != null && amount > 0) {
                    t.raise(s, amount, true);
                } else if (t != null) {
                    t.call(s);
                }
                break;
            }
            case 42: friends(s); break;
            case 13: friendChange(s, in.b(), in.str()); break;
            case 104: viewPlayer(s, in.str()); break;
            case 106: privateChat(s, in.str(), in.str()); break;
            case 113: chatFriend(s, in.str()); break;
            case 51: mailbox(s); break;
            case 52: in.str(); sendMail(s, in.str(), in.str()); break;
            case 53: deleteMail(s, in.i()); break;
            case 54: readMail(s, in.i()); break;
            case 103: feedback.add(s.name() + ": " + in.str()); notice(s, "Cảm ơn bạn đã góp ý!"); break;
            case 37: ranking(s, 37, -1); break;
            case 14: ranking(s, 14, in.b()); break;
            case 12: profile(s); break;
            case 45: saveProfile(s, in); break;
            case 10: shop(s); break;
            case 11: buy(s, in.s()); break;
            case 108: cardTopUp(s); break;
            case 115: in.str(); transfer(s, in.str(), in.l()); break;
            default: break;
        }
    }

    // ------------------------------------------------------------------ account

    /** 0 {Str user, Str pass, Str version} → 0 {B 1, Str forumUrl, Str smsKeyword, Str smsNumber} + pushes, or 0 {B 0, Str error}. */
    private void login(Session s, String user, String pass, String version) {
        Account a = account(user);
        if (a == null || !a.password.equals(pass)) {
            send(s, 0, new Wire.Out().b(0).str("Sai tên đăng nhập hoặc mật khẩu."));
            return;
        }
        if (!a.activated) {
            // GameClient.handleInactive: Str smsText, S smsNumber.
            send(s, 64, new Wire.Out().str(SMS_KEYWORD + " KH " + a.name).s(SMS_NUMBER));
            return;
        }
        if (s.account != null && s.account != a) {
            logout(s);
        }
        if (a.session != null && a.session != s) {
            Session old = a.session;
            send(old, 20, new Wire.Out().str("Tài khoản đã đăng nhập ở nơi khác."));
            dropSession(old);
        }
        s.account = a;
        a.session = s;
        // GameClient.onLoginOk: forum url (GameClient.notice), then the SMS keyword and number
        // used for the change-password SMS.
        send(s, 0, new Wire.Out().b(1).str(FORUM_URL).str(SMS_KEYWORD + " MK").str(String.valueOf(SMS_NUMBER)));
        send(s, 65, new Wire.Out().b(1).b(AVATAR_SIZE).bytes(avatarSheet()));
        send(s, 107, new Wire.Out().b(3)
                .str("15k = 50.000 win").str(SMS_KEYWORD + " NAP ").s(8715)
                .str("10k = 30.000 win").str(SMS_KEYWORD + " NAP ").s(8615)
                .str("5k = 12.000 win").str(SMS_KEYWORD + " NAP ").s(8515));
        sendMoney(a);
        send(s, 101, new Wire.Out().str("Chào mừng " + a.name + "! Đây là máy chủ thử, không phải máy chủ thật."));
        if (a.unread() > 0) {
            send(s, 55, new Wire.Out().i(a.unread()));
        }
        if (announcedVersion != null) {
            send(s, 27, new Wire.Out().str(announcedVersion).str(UPDATE_URL)
                    .str("Đã có phiên bản " + announcedVersion + ". Bạn có muốn cập nhật không?"));
        }
    }

    /** 38 {B 6, Str user, Str pass} → 38 {B 1, Str smsText, Str smsNumber} (account made, not activated) or 38 {B 0, Str}. */
    private void register(Session s, String user, String pass) {
        user = user.trim().toLowerCase();
        if (user.equals("") || pass.equals("")) {
            send(s, 38, new Wire.Out().b(0).str("Bạn chưa nhập đủ thông tin."));
        } else if (accounts.containsKey(user)) {
            send(s, 38, new Wire.Out().b(0).str("Tài khoản " + user + " đã có người dùng."));
        } else {
            Account a = addAccount(user, pass, NEW_ACCOUNT_MONEY, user);
            a.activated = false;
            send(s, 38, new Wire.Out().b(1).str(SMS_KEYWORD + " DK " + user).str(String.valueOf(SMS_NUMBER)));
        }
    }

    /** 111 {B 6, Str user} → 111 {Str smsText, Str smsNumber}, or 103 {Str error} for an unknown user. */
    private void forgotPassword(Session s, String user) {
        Account a = account(user);
        if (a == null) {
            notice(s, "Tài khoản " + user + " không tồn tại.");
        } else {
            send(s, 111, new Wire.Out().str(SMS_KEYWORD + " LMK " + a.name).str(String.valueOf(SMS_NUMBER)));
        }
    }

    /** 21 {Str me}; also run when a connection drops. */
    private void logout(Session s) {
        leaveRoom(s);
        if (s.account != null && s.account.session == s) {
            s.account.session = null;
        }
        s.account = null;
    }

    // ------------------------------------------------------------------ lobby

    /** 57 {B game} → 57 {B type}, then the room list 1 {B n, n×{Str name, B roomId, I minMoney, S users, B tables}}. */
    private void chooseGame(Session s, int game) {
        if (game < 0 || game > 4) {
            send(s, 57, new Wire.Out().b(-1));
            return;
        }
        s.game = game;
        send(s, 57, new Wire.Out().b(game));
        List<Room> list = rooms(game);
        Wire.Out o = new Wire.Out().b(list.size());
        for (Room r : list) {
            o.str(r.name + " - " + r.minMoney + " win").b(r.id).i((int) r.minMoney).s(r.users.size()).b(r.tables.size());
        }
        send(s, 1, o);
    }

    private List<Room> rooms(int game) {
        List<Room> list = new ArrayList<Room>();
        for (Room r : rooms) {
            if (r.game == game) {
                list.add(r);
            }
        }
        return list;
    }

    private Room room(int id) {
        for (Room r : rooms) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** 2 {B roomId} → 2 {S n, tables} or 2 {S -1, Str}; 22 {S n, names} the room's idle users; others get 17 {B 1, Str}. */
    private void enterRoom(Session s, int id) {
        Room r = room(id);
        if (r == null) {
            send(s, 2, new Wire.Out().s(-1).str("Phòng không tồn tại."));
            return;
        }
        if (s.room != r) {
            leaveRoom(s);
            s.room = r;
            toRoom(r, 17, new Wire.Out().b(1).str(s.name()));
            r.users.add(s);
        }
        send(s, 2, tableList(r));
        send(s, 22, idleList(r, s));
    }

    /** {S n, n×{S tableId, B state (0 playing, TableEntry.paintStatus), B players, B locked}} as GameClient.handleRoomPlayers and handleBetResults read it. */
    private Wire.Out tableList(Room r) {
        Wire.Out o = new Wire.Out();
        if (r == null) {
            return o.s(0);
        }
        o.s(r.tables.size());
        for (Table t : r.tables) {
            o.s(t.id).b(t.playing ? 0 : 1).b(t.count()).b(t.password.equals("") ? 0 : 1);
        }
        return o;
    }

    private Wire.Out idleList(Room r, Session except) {
        List<String> names = new ArrayList<String>();
        for (Session u : r.users) {
            if (u != except && u.table == null) {
                names.add(u.name());
            }
        }
        Wire.Out o = new Wire.Out().s(names.size());
        for (String n : names) {
            o.str(n);
        }
        return o;
    }

    /** 43 {} → 43 {B n, n×{B roomId, S users}} for the chosen game. */
    private void roomCounts(Session s) {
        List<Room> list = rooms(s.game);
        Wire.Out o = new Wire.Out().b(list.size());
        for (Room r : list) {
            o.b(r.id).s(r.users.size());
        }
        send(s, 43, o);
    }

    /** 17 {B room}: no answer; the others in the room get 17 {B 0, Str name}. */
    void leaveRoom(Session s) {
        if (s.table != null) {
            s.table.leave(s);
        }
        Room r = s.room;
        if (r == null) {
            return;
        }
        r.users.remove(s);
        s.room = null;
        toRoom(r, 17, new Wire.Out().b(0).str(s.name()));
    }

    private void toRoom(Room r, int cmd, Wire.Out body) {
        for (Session u : r.users) {
            send(u, cmd, body);
        }
    }

    /** Tells the room that a table's player count changed: 18 {Str, B players, S tableId}. */
    void tableChanged(Table t) {
        toRoom(t.room, 18, new Wire.Out().str("").b(t.count()).s(t.id));
    }

    private Table table(int id) {
        for (Room r : rooms) {
            for (Table t : r.tables) {
                if (t.id == id) {
                    return t;
                }
            }
        }
        return null;
    }

    /** 3 {S tableId, Str password} → 3 {B 1, snapshot} (others get 19) or 3 {B 0, Str error}. */
    private void joinTable(Session s, int id, String password) {
        Table t = table(id);
        String error = null;
        if (t == null) {
            error = "Bàn không tồn tại.";
        } else if (t.seatOf(s) >= 0) {
            send(s, 3, t.snapshot());
            return;
        } else if (t.playing) {
            error = "Bàn đang chơi.";
        } else if (t.count() >= Table.SEATS) {
            error = "Bàn đã đủ người.";
        } else if (!t.password.equals("") && !t.password.equals(password) && !t.invited.contains(s.name())) {
            error = "Sai mật khẩu.";
        }
        if (error != null) {
            send(s, 3, new Wire.Out().b(0).str(error));
            return;
        }
        sitDown(s, t);
    }

    private void sitDown(Session s, Table t) {
        if (s.table != null && s.table != t) {
            s.table.leave(s);
        }
        if (s.room != t.room) {
            leaveRoom(s);
            s.room = t.room;
            t.room.users.add(s);
        }
        t.watchers.remove(s);
        if (t.playing || t.count() >= Table.SEATS) {
            send(s, 3, new Wire.Out().b(0).str(t.playing ? "Bàn đang chơi." : "Bàn đã đủ người."));
            t.watchers.add(s);
            return;
        }
        t.invited.remove(s.name());
        t.seat(s);
    }

    /**
     * 40 {S tableId, B 1} → 3 {B 1, snapshot} as a spectator (40 {B 0} only for a table that does not exist);
     * 40 {S, B 0} stops watching. A locked table may be watched too: the client sends 40 by itself after any
     * refused join (GameClient.showMessage) and has marked itself a spectator (board.isOver) before it does,
     * which only a snapshot clears again.
     */
    private void watchTable(Session s, int id, int on) {
        Table t = table(id);
        if (on == 0) {
            if (t != null && t.watchers.remove(s)) {
                s.table = null;
            }
            return;
        }
        if (t == null) {
            send(s, 40, new Wire.Out().b(0));
            return;
        }
        if (s.table != null && s.table != t) {
            s.table.leave(s);
        }
        if (!t.watchers.contains(s) && t.seatOf(s) < 0) {
            t.watchers.add(s);
        }
        s.table = t;
        send(s, 3, t.snapshot());
    }

    /** 34 {Str name} → the invited one gets 34 {Str inviter, S tableId}; or the inviter gets 34 {Str "0", Str name}. */
    private void invite(Session s, String name) {
        Account a = account(name);
        Table t = s.table;
        Session to = a == null ? null : a.session;
        if (t == null || to == null || to == s || to.table != null || to.room != s.room) {
            send(s, 34, new Wire.Out().str("0").str(name));
            return;
        }
        t.invited.add(a.name);
        send(to, 34, new Wire.Out().str(s.name()).s(t.id));
    }

    /** 35 {I 0, Str inviter} → the inviter gets 35 {I 0, Str name}. */
    private void decline(Session s, String inviter) {
        Account a = account(inviter);
        if (a != null) {
            send(a.session, 35, new Wire.Out().i(0).str(s.name()));
        }
    }

    /** 114 {S room} → 114 {S n, n×{Str name}}: the room's users who sit at no table. */
    private void idleUsers(Session s, int roomId) {
        Room r = room(roomId);
        if (r == null) {
            r = s.room;
        }
        send(s, 114, r == null ? new Wire.Out().s(0) : idleList(r, s));
    }

    /** 66 {S tableId, Str password} (the owner locks the table); answered with a 103 text. */
    private void setPassword(Session s, String password) {
        Table t = s.table;
        if (t != null && t.owner == s) {
            t.password = password;
            notice(s, password.equals("") ? "Đã bỏ mật khẩu bàn." : "Đã đặt mật khẩu bàn.");
        }
    }

    // ------------------------------------------------------------------ social

    /** 42 {Str me} → 42 {B n, n×{Str name, B online, L money, Str fullName, S avatar, Str status}}. */
    private void friends(Session s) {
        List<String> list = s.account.friends;
        Wire.Out o = new Wire.Out().b(list.size());
        for (String f : list) {
            Account a = accounts.get(f);
            o.str(a.name).b(a.session != null ? 1 : 0).l(a.money).str(a.fullName).s(a.avatar).str(a.message);
        }
        send(s, 42, o);
    }

    /** 13 {B 1, Str nick} adds, 13 {B 0, Str name} removes → 13 {B op, B 1, Str name} or 13 {B op, B 0, Str error}. */
    private void friendChange(Session s, int op, String name) {
        Account me = s.account;
        String n = name.trim().toLowerCase();
        String error = null;
        if (op == 1) {
            if (!accounts.containsKey(n)) {
                error = "Không tìm thấy tài khoản " + name + ".";
            } else if (n.equals(me.name)) {
                error = "Không thể tự kết bạn với mình.";
            } else if (me.friends.contains(n)) {
                error = name + " đã có trong danh sách bạn.";
            } else {
                me.friends.add(n);
            }
        } else if (!me.friends.remove(n)) {
            error = name + " không có trong danh sách bạn.";
        }
        send(s, 13, error == null ? new Wire.Out().b(op).b(1).str(n) : new Wire.Out().b(op).b(0).str(error));
    }

    /**
     * 104 {Str name} → 104 {Str account, Str fullName, L money, S avatar, B level, Str gender, Str status,
     * B 5, 5×{Str game, I win, I lose, I draw, I quit}} (GameClient.onPlayerProfile).
     */
    private void viewPlayer(Session s, String name) {
        Account a = account(name);
        if (a == null) {
            notice(s, "Không tìm thấy tài khoản " + name + ".");
            return;
        }
        Wire.Out o = new Wire.Out().str(a.name).str(a.fullName).l(a.money).s(a.avatar).b(a.level).str(a.gender).str(a.message);
        records(o, a);
        send(s, 104, o);
    }

    private void records(Wire.Out o, Account a) {
        o.b(5);
        for (int g = 0; g < 5; g++) {
            o.str(GAME_NAMES[g]);
            for (int k = 0; k < 4; k++) {
                o.i(a.records[g][k]);
            }
        }
    }

    /** 106 {Str to, Str text} → the receiver gets 106 {Str from, Str text}; a 103 text when it is offline. */
    private void privateChat(Session s, String to, String text) {
        Account a = account(to);
        if (a == null || a.session == null) {
            notice(s, to + " không trực tuyến.");
            return;
        }
        send(a.session, 106, new Wire.Out().str(s.name()).str(text));
    }

    /** 113 {Str nick} → 113 {B 1, Str nick} or 113 {B 0, Str error}. */
    private void chatFriend(Session s, String nick) {
        Account a = account(nick);
        send(s, 113, a == null ? new Wire.Out().b(0).str("Không tìm thấy tài khoản " + nick + ".")
                : new Wire.Out().b(1).str(a.name));
    }

    /** 51 {} → 51 {B n, n×{I id, Str from, Str date, Str text, B read}}, newest first. */
    private void mailbox(Session s) {
        List<Mail> list = s.account.mail;
        Wire.Out o = new Wire.Out().b(list.size());
        for (int k = list.size() - 1; k >= 0; k--) {
            Mail m = list.get(k);
            o.i(m.id).str(m.from).str(m.date).str(m.text).b(m.read ? 1 : 0);
        }
        send(s, 51, o);
    }

    /** 52 {Str me, Str to, Str text} → 52 {B 1, Str to} (the receiver gets 55 {I unread}) or 52 {B 0, Str error}. */
    private void sendMail(Session s, String to, String text) {
        Account a = account(to);
        if (a == null) {
            send(s, 52, new Wire.Out().b(0).str("Không có tài khoản " + to + "."));
            return;
        }
        a.mail.add(new Mail(nextMailId++, s.name(), new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()), text, false));
        send(s, 52, new Wire.Out().b(1).str(a.name));
        send(a.session, 55, new Wire.Out().i(a.unread()));
    }

    private Mail mail(Session s, int id) {
        for (Mail m : s.account.mail) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    /** 53 {I id} (delete) → 53 {B 1, I id} or 53 {B 0, Str error} (GameClient.handleDeleteMessage). */
    private void deleteMail(Session s, int id) {
        Mail m = mail(s, id);
        if (m == null) {
            send(s, 53, new Wire.Out().b(0).str("Không tìm thấy tin nhắn."));
            return;
        }
        s.account.mail.remove(m);
        send(s, 53, new Wire.Out().b(1).i(id));
    }

    /** 54 {I id} (read) → 54 {I id, Str from, Str date, Str text} (GameClient.handleReadMessage). */
    private void readMail(Session s, int id) {
        Mail m = mail(s, id);
        if (m == null) {
            notice(s, "Không tìm thấy tin nhắn.");
            return;
        }
        m.read = true;
        send(s, 54, new Wire.Out().i(m.id).str(m.from).str(m.date).str(m.text));
    }

    /**
     * 37 {} richest, 14 {B game} masters → {B n, n×{Str account, L money (masters: the game's wins, which
     * the client shows as "xp"), Str fullName, S avatar, B online}}.
     */
    private void ranking(Session s, int cmd, final int game) {
        List<Account> list = new ArrayList<Account>();
        for (Account a : accounts.values()) {
            if (a.activated) {
                list.add(a);
            }
        }
        Collections.sort(list, new Comparator<Account>() {
            public int compare(Account x, Account y) {
                long a = game < 0 ? x.money : x.records[game][0];
                long b = game < 0 ? y.money : y.records[game][0];
                return a > b ? -1 : a < b ? 1 : 0;
            }
        });
        Wire.Out o = new Wire.Out().b(Math.min(10, list.size()));
        for (int k = 0; k < list.size() && k < 10; k++) {
            Account a = list.get(k);
            o.str(a.name).l(game < 0 ? a.money : a.records[game][0]).str(a.fullName).s(a.avatar).b(a.session != null ? 1 : 0);
        }
        send(s, cmd, o);
    }

    // ------------------------------------------------------------------ money

    /**
     * 12 {Str me} → 12 {Str account, L money, Str fullName, Str status, Str address, Str phone, Str email,
     * Str gender, Str birthday, Str idCard, S avatar, B level, B 5, 5×{Str game, I×4}, B m, m×{Str item, S itemId}}
     * (GameClient.onOwnProfile; its 4th string is the status message, its 8th the gender).
     */
    private void profile(Session s) {
        Account a = s.account;
        Wire.Out o = new Wire.Out().str(a.name).l(a.money).str(a.fullName).str(a.message).str(a.address).str(a.phone)
                .str(a.email).str(a.gender).str(a.birthday).str(a.idCard).s(a.avatar).b(a.level);
        records(o, a);
        o.b(a.items.size());
        for (Integer id : a.items) {
            o.str(item(id.intValue()).name).s(id.intValue());
        }
        send(s, 12, o);
    }

    /**
     * 45 {S 7, 7×Str} → 45 {Str}. UpdateListTask sends the profile rows 1-6 then row 0 (ProfileScreen order
     * message, fullName, gender, birthday, address, idCard, phone), so: fullName, gender, birthday, address,
     * idCard, phone, message.
     */
    private void saveProfile(Session s, Wire.In in) {
        int n = in.s();
        String[] v = new String[Math.max(n, 7)];
        for (int k = 0; k < v.length; k++) {
            v[k] = k < n ? in.str() : "";
        }
        Account a = s.account;
        a.fullName = v[0];
        a.gender = v[1];
        a.birthday = v[2];
        a.address = v[3];
        a.idCard = v[4];
        a.phone = v[5];
        a.message = v[6];
        send(s, 45, new Wire.Out().str("Cập nhật thông tin thành công."));
    }

    private Item item(int id) {
        for (Item i : items) {
            if (i.id == id) {
                return i;
            }
        }
        return null;
    }

    /** 10 {Str me} → 10 {S n, n×{S itemId, Str name, L price}}; the item id is its row in the avatar sheet. */
    private void shop(Session s) {
        Wire.Out o = new Wire.Out().s(items.size());
        for (Item i : items) {
            o.s(i.id).str(i.name).l(i.price);
        }
        send(s, 10, o);
    }

    /** 11 {S itemId} → 11 {B 1, S itemId} + 109 {Str, L money}, or 11 {B 0, Str error}. */
    private void buy(Session s, int id) {
        Item i = item(id);
        Account a = s.account;
        if (i == null) {
            send(s, 11, new Wire.Out().b(0).str("Vật phẩm không tồn tại."));
        } else if (a.money < i.price) {
            send(s, 11, new Wire.Out().b(0).str("Bạn không đủ win để mua " + i.name + "."));
        } else {
            a.money -= i.price;
            if (!a.items.contains(Integer.valueOf(id))) {
                a.items.add(Integer.valueOf(id));
            }
            a.avatar = id;
            send(s, 11, new Wire.Out().b(1).s(id));
            sendMoney(a);
        }
    }

    /** 108 {Str me, S network, Str code, Str serial}: the client has no 108 case, so the answer is a 103 text. */
    private void cardTopUp(Session s) {
        notice(s, "Thẻ chưa được thanh toán (máy chủ thử không nạp tiền). Số dư vẫn là " + s.account.money + " win.");
    }

    /** 115 {Str me, Str to, L amount} → 109 {Str, L money} to both + a 103 text, or a 103 error text. */
    private void transfer(Session s, String to, long amount) {
        Account a = s.account;
        Account b = account(to);
        if (b == null || b == a) {
            notice(s, "Không tìm thấy tài khoản nhận " + to + ".");
        } else if (amount <= 0) {
            notice(s, "Số win chuyển không hợp lệ.");
        } else if (a.money < amount) {
            notice(s, "Bạn không đủ win để chuyển.");
        } else {
            a.money -= amount;
            b.money += amount;
            sendMoney(a);
            notice(s, "Đã chuyển " + amount + " win đến " + b.name + ".");
            sendMoney(b);
            send(b.session, 101, new Wire.Out().str(a.name + " đã chuyển cho bạn " + amount + " win."));
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The account of a name as the client types it (any case, spaces around), or null. */
    private Account account(String name) {
        return accounts.get(name.trim().toLowerCase());
    }

    /** 109 {Str name, L money} (GameClient's money update) to the account's session, if logged in. */
    void sendMoney(Account a) {
        send(a.session, 109, new Wire.Out().str(a.name).l(a.money));
    }

    /** The avatar sheet (reply 65): a PNG strip of AVATAR_ROWS squares, AVATAR_SIZE pixels each. */
    static byte[] avatarSheet() {
        int w = AVATAR_SIZE;
        int h = AVATAR_SIZE * AVATAR_ROWS;
        int[] colors = {0x808080, 0xD03030, 0x3060D0, 0x30A040, 0xE0A020, 0x9040C0, 0x20A0A0, 0xE06090, 0x604020};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            int c = colors[y / AVATAR_SIZE];
            int yy = y % AVATAR_SIZE;
            for (int x = 0; x < w; x++) {
                boolean edge = x < 2 || x >= w - 2 || yy < 2 || yy >= AVATAR_SIZE - 2;
                boolean eye = (yy >= 10 && yy < 14) && ((x >= 9 && x < 13) || (x >= 19 && x < 23));
                boolean mouth = yy >= 21 && yy < 24 && x >= 10 && x < 22;
                int p = edge ? 0x202020 : (eye || mouth) ? 0xFFFFFF : c;
                raw.write(p >> 16);
                raw.write(p >> 8);
                raw.write(p);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A}, 0, 8);
        chunk(png, "IHDR", new Wire.Out().i(w).i(h).b(8).b(2).b(0).b(0).b(0).toBytes());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] t = type.getBytes();
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        png.write(new Wire.Out().i(data.length).toBytes(), 0, 4);
        png.write(t, 0, 4);
        png.write(data, 0, data.length);
        png.write(new Wire.Out().i((int) crc.getValue()).toBytes(), 0, 4);
    }

    void schedule(TimerTask task, long millis) {
        timer.schedule(task, millis);
    }

    private static final Map<Integer, String> NAMES = new HashMap<Integer, String>();

    static {
        String[] n = {"-1", "hello", "0", "login", "2", "enter room", "3", "join table", "4", "play/discard",
            "5", "draw", "6", "eat", "7", "lay down", "10", "shop", "11", "buy", "12", "profile", "13", "friend add/remove",
            "14", "masters", "15", "start", "16", "leave table", "17", "leave room", "21", "logout", "24", "table chat",
            "25", "ready", "34", "invite", "35", "decline invite", "37", "richest", "38", "register",
            "40", "watch", "41", "kick", "42", "friends", "43", "refresh rooms", "44", "refresh tables",
            "45", "save profile", "48", "pass/fold", "51", "mailbox", "52", "send mail", "53", "delete mail",
            "54", "read mail", "57", "choose game", "59", "raise/sit", "60", "call", "61", "raise/call",
            "62", "lay down melds", "66", "table password", "103", "feedback", "104", "view player", "105", "bet",
            "106", "private chat", "108", "card top-up", "111", "forgot password", "113", "chat friend",
            "114", "idle users", "115", "transfer", "-99", "ping answer"};
        for (int k = 0; k < n.length; k += 2) {
            NAMES.put(Integer.valueOf(n[k]), n[k + 1]);
        }
    }

    static String cmdName(int cmd) {
        String n = NAMES.get(Integer.valueOf(cmd));
        return n == null ? "(unknown)" : n;
    }
}
