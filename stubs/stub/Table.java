/*
 * STAND-IN for the game server, not the real one: one table of stub.GameServer (see there).
 * It seats up to four players and any number of watchers, deals shuffled cards, takes the plays
 * the client sends, relays each play and turn to everyone at the table, and ends the hand:
 * Tiến Lên / TLMB when a player has no cards left, Phỏm once each discard row holds four and its player has had
 * a lay-down turn (or Ù),
 * Xì tố after four betting rounds (or when one player is left), Ba cây right after the deal.
 * It does not check that a play is allowed by the game's rules; the client does its own checks.
 * Card ids are 0..51: suit = id / 13, rank = id % 13 (notes/game.md §0).
 */
package stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

final class Table {
    static final int SEATS = 4;
    static final int PHOM = 0, TIEN_LEN = 1, XI_TO = 2, TLMB = 3, BA_CAY = 4;
    /** Ba cây: time between the deal and the reveal of the hands. */
    static final long REVEAL_DELAY_MILLIS = 2000;

    final GameServer server;
    final GameServer.Room room;
    final int id;
    private final String seedPassword;
    String password;
    final GameServer.Session[] seats = new GameServer.Session[SEATS];
    private final boolean[] ready = new boolean[SEATS];
    final List<GameServer.Session> watchers = new ArrayList<GameServer.Session>();
    /** Accounts invited to this table (request 34); they may join without the password. */
    final Set<String> invited = new HashSet<String>();
    GameServer.Session owner;

    // one hand
    boolean playing;
    private int handNo;
    private String lastWinner;
    private final GameServer.Account[] dealt = new GameServer.Account[SEATS];
    private final boolean[] out = new boolean[SEATS];
    private final List<List<Integer>> hands = lists(), laid = lists(), discards = lists();
    private final List<Integer> deck = new ArrayList<Integer>();
    private int first, turn = -1;
    // Tiến Lên
    private int lastSeat = -1;
    private final boolean[] passed = new boolean[SEATS];
    // Phỏm
    private boolean mustDiscard;
    private int lastDiscard = -1, lastDiscarder = -1;
    private final int[] discardCount = new int[SEATS];
    // Xì tố
    private final long[] put = new long[SEATS];
    private long top, finalBet;
    private int round;
    private final boolean[] needAct = new boolean[SEATS];
    private final int[] raises = new int[SEATS];

    Table(GameServer server, GameServer.Room room, int id, String password) {
        this.server = server;
        this.room = room;
        this.id = id;
        this.seedPassword = password;
        this.password = password;
    }

    private static List<List<Integer>> lists() {
        List<List<Integer>> l = new ArrayList<List<Integer>>();
        for (int i = 0; i < SEATS; i++) {
            l.add(new ArrayList<Integer>());
        }
        return l;
    }

    static List<Integer> toList(byte[] b) {
        List<Integer> l = new ArrayList<Integer>();
        for (byte x : b) {
            l.add(Integer.valueOf(x));
        }
        return l;
    }

    int count() {
        int n = 0;
        for (GameServer.Session s : seats) {
            if (s != null) {
                n++;
            }
        }
        return n;
    }

    int seatOf(GameServer.Session s) {
        for (int i = 0; i < SEATS; i++) {
            if (seats[i] == s) {
                return i;
            }
        }
        return -1;
    }

    private int seatOf(String name) {
        for (int i = 0; i < SEATS; i++) {
            if (seats[i] != null && seats[i].name().equalsIgnoreCase(name.trim())) {
                return i;
            }
        }
        return -1;
    }

    private String name(int seat) {
        return dealt[seat] != null ? dealt[seat].name : seats[seat].name();
    }

    private void toAll(int cmd, Wire.Out o) {
        toOthers(null, cmd, o);
    }

    /** 32 {Str name, Bytes hand}: a player's cards shown to the table. */
    private void reveal(int i) {
        toAll(32, new Wire.Out().str(name(i)).cards(hands.get(i)));
    }

    /** Reveals each player still in the hand; their seats in order. */
    private List<Integer> revealActive() {
        List<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < SEATS; i++) {
            if (active(i)) {
                reveal(i);
                order.add(Integer.valueOf(i));
            }
        }
        return order;
    }

    private void toOthers(GameServer.Session except, int cmd, Wire.Out o) {
        List<GameServer.Session> all = new ArrayList<GameServer.Session>(Arrays.asList(seats));
        all.addAll(watchers);
        for (GameServer.Session s : all) {
            if (s != except) {
                server.send(s, cmd, o);
            }
        }
    }

    // ------------------------------------------------------------------ seats

    /** 3 {B 1, Str owner, B n, n×{Str name, B avatar, L money, S seat}} (GameClient.onTableSnapshot). */
    Wire.Out snapshot() {
        Wire.Out o = new Wire.Out().b(1).str(owner != null ? owner.name() : "").b(count());
        for (int i = 0; i < SEATS; i++) {
            if (seats[i] != null) {
                GameServer.Account a = seats[i].account;
                o.str(a.name).b(a.avatar).l(a.money).s(i);
            }
        }
        return o;
    }

    /** Seats a player: 3 {B 1, snapshot} to it, 19 {S tableId, Str name, B avatar, L money, S seat} to the others. */
    void seat(GameServer.Session s) {
        int i = 0;
        while (seats[i] != null) {
            i++;
        }
        seats[i] = s;
        s.table = this;
        if (owner == null) {
            owner = s;
        }
        GameServer.Account a = s.account;
        server.send(s, 3, snapshot());
        toOthers(s, 19, new Wire.Out().s(id).str(a.name).b(a.avatar).l(a.money).s(i));
        server.tableChanged(this);
    }

    /** 16 {S tableId} (and a dropped connection): the others get 16 {S tableId, Str owner, Str leaver}, and 67 {Str owner} for a new owner. */
    void leave(GameServer.Session s) {
        s.table = null;
        int i = seatOf(s);
        if (i < 0) {
            watchers.remove(s);
            return;
        }
        seats[i] = null;
        ready[i] = false;
        GameServer.Session oldOwner = owner;
        if (owner == s) {
            owner = null;
            for (GameServer.Session p : seats) {
                if (p != null && owner == null) {
                    owner = p;
                }
            }
        }
        toAll(16, new Wire.Out().s(id).str(owner != null ? owner.name() : "").str(s.name()));
        if (owner != oldOwner && owner != null) {
            toAll(67, new Wire.Out().str(owner.name()));
        }
        if (playing && dealt[i] != null && !out[i]) {
            out[i] = true;
            playerLeft(i);
        }
        if (count() == 0) {
            password = seedPassword;
            invited.clear();
            lastWinner = null;
        }
        server.tableChanged(this);
    }

    /** 25 {S tableId, B ready} → 25 {S tableId, B n, n×{Str name, B ready}} to all (the owner is not listed). */
    void setReady(GameServer.Session s, boolean r) {
        int i = seatOf(s);
        if (i < 0 || playing) {
            return;
        }
        ready[i] = r;
        sendReady();
    }

    private void sendReady() {
        // The owner always sits at the table and is not listed.
        Wire.Out o = new Wire.Out().s(id).b(count() - (owner != null ? 1 : 0));
        for (int i = 0; i < SEATS; i++) {
            if (seats[i] != null && seats[i] != owner) {
                o.str(seats[i].name()).b(ready[i] ? 1 : 0);
            }
        }
        toAll(25, o);
    }

    /** 24 {S tableId, Str text} → 24 {Str name, Str text, B 0} to the others at the table (the sender shows its own line). */
    void chat(GameServer.Session s, String text) {
        toOthers(s, 24, new Wire.Out().str(s.name()).str(text).b(0));
    }

    /** 41 {Str name} by the owner → the kicked one gets 41 {B 1}, the others 16; a refusal is 41 {B 0}. */
    void kick(GameServer.Session s, String name) {
        int j = seatOf(name);
        if (s != owner || playing || j < 0 || seats[j] == s) {
            server.send(s, 41, new Wire.Out().b(0));
            return;
        }
        GameServer.Session k = seats[j];
        server.send(k, 41, new Wire.Out().b(1));
        leave(k);
    }

    // ------------------------------------------------------------------ a hand

    private boolean active(int i) {
        return i >= 0 && seats[i] != null && dealt[i] != null && !out[i];
    }

    private int activeCount() {
        int n = 0;
        for (int i = 0; i < SEATS; i++) {
            if (active(i)) {
                n++;
            }
        }
        return n;
    }

    /** The next active seat after `from` (`from` itself last); -1 if none. */
    private int nextActive(int from, boolean skipPassed) {
        for (int k = 1; k <= SEATS; k++) {
            int j = (from + k) % SEATS;
            if (active(j) && !(skipPassed && passed[j])) {
                return j;
            }
        }
        return -1;
    }

    /** 15 {S tableId} by the owner → 15 {B 1, Bytes hand [Xì tố: padded to 5 with -1, L balance]} to each player, or 15 {B 0, Str}. */
    void start(GameServer.Session s) {
        String error = null;
        if (s != owner) {
            error = "Chỉ chủ bàn mới được bắt đầu.";
        } else if (playing) {
            error = "Ván đang chơi.";
        } else if (count() < 2) {
            error = "Cần ít nhất 2 người chơi.";
        } else {
            for (int i = 0; i < SEATS; i++) {
                if (seats[i] != null && seats[i] != owner && !ready[i]) {
                    error = seats[i].name() + " chưa sẵn sàng.";
                }
            }
        }
        if (error != null) {
            server.send(s, 15, new Wire.Out().b(0).str(error));
            return;
        }
        int game = room.game;
        playing = true;
        handNo++;
        deck.clear();
        for (int c = 0; c < 52; c++) {
            deck.add(Integer.valueOf(c));
        }
        Collections.shuffle(deck, server.random);
        for (int k = server.fixedDeal == null ? -1 : server.fixedDeal.length - 1; k >= 0; k--) {
            Integer c = Integer.valueOf(server.fixedDeal[k]);
            deck.remove(c);
            deck.add(0, c);
        }
        server.fixedDeal = null;
        for (int i = 0; i < SEATS; i++) {
            dealt[i] = seats[i] != null ? seats[i].account : null;
            out[i] = false;
            passed[i] = false;
            discardCount[i] = 0;
            put[i] = 0;
            hands.get(i).clear();
            laid.get(i).clear();
            discards.get(i).clear();
        }
        int winnerSeat = lastWinner == null ? -1 : seatOf(lastWinner);
        first = winnerSeat >= 0 ? winnerSeat : seatOf(owner);
        for (int i = 0; i < SEATS; i++) {
            if (dealt[i] != null) {
                int n = game == BA_CAY ? 3 : game == XI_TO ? 2 : game == PHOM ? (i == first ? 10 : 9) : 13;
                for (int k = 0; k < n; k++) {
                    hands.get(i).add(deck.remove(0));
                }
            }
        }
        if ((game == TIEN_LEN || game == TLMB) && winnerSeat < 0) {
            first = lowestCardSeat();
        }
        for (int i = 0; i < SEATS; i++) {
            if (dealt[i] != null) {
                List<Integer> shown = new ArrayList<Integer>(hands.get(i));
                while (game == XI_TO && shown.size() < 5) {
                    shown.add(Integer.valueOf(-1)); // Xì tố: the empty places the later cards fill (CardHandPanel.addCard)
                }
                Wire.Out o = new Wire.Out().b(1).cards(shown);
                if (game == XI_TO) {
                    o.l(dealt[i].money);
                }
                server.send(seats[i], 15, o);
            }
        }
        server.tableChanged(this);
        turn = first;
        lastSeat = -1;
        lastDiscard = -1;
        lastDiscarder = -1;
        mustDiscard = true;
        if (game == XI_TO) {
            top = 0;
            finalBet = 0;
            round = 1;
            startRound();
        } else if (game == BA_CAY) {
            final int hand = handNo;
            server.schedule(new TimerTask() {
                public void run() {
                    synchronized (server) {
                        if (playing && handNo == hand) {
                            finishBaCay();
                        }
                    }
                }
            }, REVEAL_DELAY_MILLIS);
        } else {
            sendTurn();
        }
    }

    private int lowestCardSeat() {
        int best = -1, bestValue = 99;
        for (int i = 0; i < SEATS; i++) {
            for (Integer c : hands.get(i)) {
                int v = (c.intValue() % 13) * 4 + c.intValue() / 13;
                if (v < bestValue) {
                    bestValue = v;
                    best = i;
                }
            }
        }
        return best;
    }

    /** 8 {Str name} + Tiến Lên/TLMB {B 0}, Xì tố {B type: 1 = may raise}; Phỏm nothing more (GameClient.onTurn). */
    private void sendTurn() {
        Wire.Out o = new Wire.Out().str(name(turn));
        if (room.game == TIEN_LEN || room.game == TLMB) {
            o.b(0);
        } else if (room.game == XI_TO) {
            o.b(raises[turn] < 2 ? 1 : 0);
        }
        toAll(8, o);
    }

    private boolean holds(int i, List<Integer> cards) {
        List<Integer> h = new ArrayList<Integer>(hands.get(i));
        for (Integer c : cards) {
            if (!h.remove(c)) {
                return false;
            }
        }
        return true;
    }

    // Tiến Lên, TLMB

    /** 4 {S tableId, Bytes cards} → 4 {Str name, Bytes cards} to all and the next 8, or 4 {Str "f"} to the sender. */
    void play(GameServer.Session s, byte[] bytes) {
        int i = seatOf(s);
        List<Integer> cards = toList(bytes);
        if (!playing || i != turn || cards.isEmpty() || !holds(i, cards) || room.game == BA_CAY) {
            server.send(s, 4, new Wire.Out().str("f"));
            return;
        }
        hands.get(i).removeAll(cards);
        lastSeat = i;
        toAll(4, new Wire.Out().str(name(i)).cards(cards));
        if (hands.get(i).isEmpty()) {
            finishTienLen(i);
        } else {
            nextTienLen();
        }
    }

    /** 48 {S tableId}: Tiến Lên pass (relayed as 48 {Str name}, which only the Xì tố handler reads), Xì tố fold. */
    void pass(GameServer.Session s) {
        int i = seatOf(s);
        if (room.game == XI_TO) {
            fold(i);
            return;
        }
        if (!playing || i != turn || (room.game != TIEN_LEN && room.game != TLMB)) {
            return;
        }
        if (lastSeat < 0 || lastSeat == i) {
            sendTurn(); // the one who leads the round plays
            return;
        }
        passed[i] = true;
        toAll(48, new Wire.Out().str(name(i)));
        nextTienLen();
    }

    private void nextTienLen() {
        if (lastSeat >= 0 && !active(lastSeat)) {
            lastSeat = -1;
            Arrays.fill(passed, false);
            turn = nextActive(turn, false);
        } else {
            int n = nextActive(turn, true);
            if (n < 0 || n == lastSeat) {
                Arrays.fill(passed, false);
                turn = lastSeat;
            } else {
                turn = n;
            }
        }
        sendTurn();
    }

    private void finishTienLen(int winner) {
        List<Integer> losers = new ArrayList<Integer>();
        for (int i = 0; i < SEATS; i++) {
            if (dealt[i] != null && i != winner) {
                losers.add(Integer.valueOf(i));
                if (active(i)) {
                    reveal(i);
                }
            }
        }
        int[] rank = new int[SEATS];
        long[] loss = new long[SEATS];
        Collections.sort(losers, new java.util.Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                return hands.get(a.intValue()).size() - hands.get(b.intValue()).size();
            }
        });
        for (int k = 0; k < losers.size(); k++) {
            int i = losers.get(k).intValue();
            boolean burnt = hands.get(i).size() == 13;
            rank[i] = !active(i) ? 4 : burnt ? 5 : k + 2;
            loss[i] = burnt ? 2 * room.minMoney : room.minMoney;
        }
        rank[winner] = 1;
        settle(winner, rank, loss);
    }

    // Ba cây

    private void finishBaCay() {
        List<Integer> order = revealActive();
        Collections.sort(order, new java.util.Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                return baCayScore(hands.get(b.intValue())) - baCayScore(hands.get(a.intValue()));
            }
        });
        int[] rank = new int[SEATS];
        long[] loss = new long[SEATS];
        Arrays.fill(rank, 4);
        Arrays.fill(loss, room.minMoney);
        for (int k = 0; k < order.size(); k++) {
            rank[order.get(k).intValue()] = k + 1;
        }
        settle(order.get(0).intValue(), rank, loss);
    }

    /** Points = sum of card values mod 10 (A = 1, 10/J/Q/K = 0); the highest card breaks a tie. */
    static int baCayScore(List<Integer> cards) {
        int sum = 0, high = 0;
        for (Integer c : cards) {
            int r = c.intValue() % 13;
            sum += r < 9 ? r + 1 : 0;
            high = Math.max(high, r * 4 + c.intValue() / 13);
        }
        return (sum % 10) * 100 + high;
    }

    // Phỏm

    /** 5 {S tableId} → 5 {B card, Str name} to all, or 5 {B -1} to the sender. */
    void draw(GameServer.Session s) {
        int i = seatOf(s);
        if (!playing || room.game != PHOM || i != turn || mustDiscard || deck.isEmpty()) {
            server.send(s, 5, new Wire.Out().b(-1));
            return;
        }
        mustDiscard = true;
        drawCard(i);
    }

    /** The deck's next card into seat i's hand: 5 {B card, Str name} to all. */
    private void drawCard(int i) {
        Integer c = deck.remove(0);
        hands.get(i).add(c);
        toAll(5, new Wire.Out().b(c.intValue()).str(name(i)));
    }

    /**
     * 6 {S tableId} → 6 {B card, Str eater, Str victim} to all, or 6 {B -1} to the sender. The eater's latest
     * discard then moves to the victim's row, 29 {B card, Str from, Str to} (GameClient.onCardSent), so that the
     * victim's row counts its turns (the client offers the lay-down at four), and the eater plays a turn more.
     * With no discard to give, the victim plays the turn more; a victim that had its lay-down turn is left as is.
     */
    void eat(GameServer.Session s) {
        int i = seatOf(s);
        if (!playing || room.game != PHOM || i != turn || mustDiscard || lastDiscard < 0 || lastDiscarder == i) {
            server.send(s, 6, new Wire.Out().b(-1));
            return;
        }
        Integer c = Integer.valueOf(lastDiscard);
        int victim = lastDiscarder;
        hands.get(i).add(c);
        discards.get(victim).remove(c);
        mustDiscard = true;
        toAll(6, new Wire.Out().b(lastDiscard).str(name(i)).str(name(victim)));
        lastDiscard = -1;
        List<Integer> mine = discards.get(i);
        if (discardCount[victim] < 4) {
            if (mine.isEmpty()) {
                discardCount[victim]--;
            } else {
                Integer moved = mine.remove(mine.size() - 1);
                discards.get(victim).add(moved);
                discardCount[i]--;
                toAll(29, new Wire.Out().b(moved.intValue()).str(name(i)).str(name(victim)));
            }
        }
    }

    /** 4 {S tableId, B card} → 4 {B card, Str name} to all then 8, or 4 {B -1} to the sender. */
    void discard(GameServer.Session s, int card) {
        int i = seatOf(s);
        Integer c = Integer.valueOf(card);
        if (!playing || i != turn || !mustDiscard || !hands.get(i).contains(c)) {
            server.send(s, 4, new Wire.Out().b(-1));
            return;
        }
        hands.get(i).remove(c);
        discards.get(i).add(c);
        discardCount[i]++;
        lastDiscard = card;
        lastDiscarder = i;
        toAll(4, new Wire.Out().b(card).str(name(i)));
        if (discardCount[i] == 4) {
            sendTurn(); // the fourth discard: the same player's turn again, to lay down (PhomGameScreen.onMessage)
            return;
        }
        nextPhom();
    }

    private void nextPhom() {
        boolean done = true;
        for (int j = 0; j < SEATS; j++) {
            if (active(j) && discardCount[j] < 4) {
                done = false;
            }
        }
        if (done) {
            finishPhom(-1);
            return;
        }
        turn = nextActive(turn, false);
        while (discardCount[turn] >= 4) {
            turn = nextActive(turn, false); // it has had its lay-down turn
        }
        mustDiscard = false;
        sendTurn();
    }

    /**
     * 7 {S tableId} (the server finds the melds) and 62 {S tableId, B n, n×Bytes} (the chosen melds)
     * → 7 {B 1, Str name, Bytes all cards laid} to all, or 7 {B 0} to the sender. A hand left empty is Ù (30).
     * On the lay-down turn after the fourth discard the turn then moves on, also when 7 finds nothing (Móm).
     */
    void layDown(GameServer.Session s, List<List<Integer>> groups) {
        int i = seatOf(s);
        List<Integer> cards = new ArrayList<Integer>();
        if (groups == null) {
            cards = i >= 0 ? findMelds(hands.get(i)) : cards;
        } else {
            for (List<Integer> g : groups) {
                if (g.size() < 3) {
                    cards.clear();
                    break;
                }
                cards.addAll(g);
            }
        }
        if (!playing || room.game != PHOM || i != turn || cards.isEmpty() || !holds(i, cards)) {
            server.send(s, 7, new Wire.Out().b(0));
            if (playing && i == turn && groups == null && discardCount[i] == 4) {
                nextPhom();
            }
            return;
        }
        hands.get(i).removeAll(cards);
        laid.get(i).addAll(cards);
        toAll(7, new Wire.Out().b(1).str(name(i)).cards(laid.get(i)));
        sendFittingCards(i);
        if (hands.get(i).isEmpty()) {
            toAll(30, new Wire.Out().b(0).str(name(i)));
            finishPhom(i);
        } else if (discardCount[i] == 4) {
            nextPhom();
        }
    }

    /**
     * After a lay-down, each card left in the hand that extends another player's laid melds is sent
     * there: 31 {Str from, Str to, Bytes cards} to all (GameClient.onCardsSent).
     */
    private void sendFittingCards(int i) {
        for (int j = 0; j < SEATS; j++) {
            if (j == i || !active(j) || laid.get(j).isEmpty()) {
                continue;
            }
            List<Integer> sent = new ArrayList<Integer>();
            for (Integer c : new ArrayList<Integer>(hands.get(i))) {
                List<Integer> with = new ArrayList<Integer>(laid.get(j));
                with.add(c);
                if (findMelds(with).contains(c)) {
                    hands.get(i).remove(c);
                    laid.get(j).add(c);
                    sent.add(c);
                }
            }
            if (!sent.isEmpty()) {
                toAll(31, new Wire.Out().str(name(i)).str(name(j)).cards(sent));
            }
        }
    }

    /** Runs of three or more of one suit, then sets of three or more of one rank. */
    static List<Integer> findMelds(List<Integer> hand) {
        List<Integer> left = new ArrayList<Integer>(hand);
        List<Integer> melds = new ArrayList<Integer>();
        for (int suit = 0; suit < 4; suit++) {
            int start = 0;
            for (int r = 0; r <= 13; r++) {
                boolean has = r < 13 && left.contains(Integer.valueOf(suit * 13 + r));
                if (!has) {
                    if (r - start >= 3) {
                        for (int k = start; k < r; k++) {
                            melds.add(Integer.valueOf(suit * 13 + k));
                        }
                    }
                    start = r + 1;
                }
            }
        }
        left.removeAll(melds);
        for (int r = 0; r < 13; r++) {
            List<Integer> set = new ArrayList<Integer>();
            for (Integer c : left) {
                if (c.intValue() % 13 == r) {
                    set.add(c);
                }
            }
            if (set.size() >= 3) {
                melds.addAll(set);
            }
        }
        return melds;
    }

    /** 32 reveals, 28 {Str name} for each Móm, then 33; Ù (`u` >= 0) wins five stakes from each. */
    private void finishPhom(int u) {
        List<Integer> order = revealActive();
        int[] rank = new int[SEATS];
        long[] loss = new long[SEATS];
        Arrays.fill(rank, 4);
        Arrays.fill(loss, (u >= 0 ? 5 : 4) * room.minMoney);
        if (u >= 0) {
            rank[u] = 5;
            settle(u, rank, loss);
            return;
        }
        Collections.sort(order, new java.util.Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                int ma = laid.get(a.intValue()).isEmpty() ? 1 : 0, mb = laid.get(b.intValue()).isEmpty() ? 1 : 0;
                return ma != mb ? ma - mb : points(hands.get(a.intValue())) - points(hands.get(b.intValue()));
            }
        });
        for (int k = 0; k < order.size(); k++) {
            int i = order.get(k).intValue();
            if (laid.get(i).isEmpty() && k > 0) {
                toAll(28, new Wire.Out().str(name(i)));
                rank[i] = 0;
            } else {
                rank[i] = k + 1;
                loss[i] = k * room.minMoney;
            }
        }
        settle(order.get(0).intValue(), rank, loss);
    }

    private static int points(List<Integer> cards) {
        int p = 0;
        for (Integer c : cards) {
            p += c.intValue() % 13 + 1;
        }
        return p;
    }

    // Xì tố

    private void startRound() {
        for (int i = 0; i < SEATS; i++) {
            needAct[i] = active(i);
            raises[i] = 0;
        }
        turn = active(first) ? first : nextActive(first, false);
        sendTurn();
    }

    /**
     * 59/61 {S tableId, L amount} → 59 {L paid, Str name} and 61 {Str name, L topBid, L finalBet} to all. The client
     * adds 59's amount to the pot at once and 61's finalBet at the showdown (GameTable.onMessageObject), so the first
     * raise sent as 61 (the client's last, "tố cuối") is finalBet and gets no 59; any other raise leaves it as it is.
     */
    void raise(GameServer.Session s, long amount, boolean last) {
        int i = seatOf(s);
        if (!playing || room.game != XI_TO || i != turn || amount <= 0) {
            return;
        }
        long paid = top + amount - put[i];
        if (top + amount > dealt[i].money) {
            server.notice(s, "Không đủ tiền để tố.");
            sendTurn();
            return;
        }
        top += amount;
        put[i] = top;
        raises[i]++;
        for (int j = 0; j < SEATS; j++) {
            needAct[j] = active(j) && j != i;
        }
        if (last && finalBet == 0) {
            finalBet = paid;
        } else {
            toAll(59, new Wire.Out().l(paid).str(name(i)));
        }
        toAll(61, new Wire.Out().str(name(i)).l(top).l(finalBet));
        nextXiTo();
    }

    /** 60 {S tableId}, or 61 with amount 0 → 60 {L paid, Str name} to all. */
    void call(GameServer.Session s) {
        int i = seatOf(s);
        if (!playing || room.game != XI_TO || i != turn) {
            return;
        }
        long paid = Math.max(0, Math.min(top, dealt[i].money) - put[i]);
        put[i] += paid;
        needAct[i] = false;
        toAll(60, new Wire.Out().l(paid).str(name(i)));
        nextXiTo();
    }

    /** 48 {S tableId} at Xì tố → 48 {Str name} to all. */
    private void fold(int i) {
        if (!playing || !active(i)) {
            return;
        }
        out[i] = true;
        needAct[i] = false;
        toAll(48, new Wire.Out().str(name(i)));
        if (i == turn || activeCount() < 2) {
            nextXiTo();
        }
    }

    private void nextXiTo() {
        if (activeCount() < 2) {
            finishXiTo(nextActive(turn, false));
            return;
        }
        int n = -1;
        for (int k = 1; k <= SEATS && n < 0; k++) {
            int j = (turn + k) % SEATS;
            if (active(j) && needAct[j]) {
                n = j;
            }
        }
        if (n >= 0) {
            turn = n;
            sendTurn();
            return;
        }
        if (round >= 4) {
            int best = -1;
            for (int i : revealActive()) {
                if (best < 0 || pokerScore(hands.get(i)) > pokerScore(hands.get(best))) {
                    best = i;
                }
            }
            finishXiTo(best);
            return;
        }
        round++;
        for (int i = 0; i < SEATS; i++) {
            if (active(i)) {
                drawCard(i);
            }
        }
        startRound();
    }

    private void finishXiTo(int winner) {
        int[] rank = new int[SEATS];
        rank[winner] = 1;
        settle(winner, rank, put);
    }

    /** Poker order: category (pair, two pairs, trips, straight, flush, full house, four) then ranks; A high. */
    static long pokerScore(List<Integer> cards) {
        int[] count = new int[15];
        int[] suits = new int[4];
        for (Integer c : cards) {
            int r = c.intValue() % 13;
            count[r == 0 ? 14 : r + 1]++;
            suits[c.intValue() / 13]++;
        }
        List<Integer> order = new ArrayList<Integer>();
        for (int n = 4; n >= 1; n--) {
            for (int v = 14; v >= 2; v--) {
                if (count[v] == n) {
                    order.add(Integer.valueOf(v));
                }
            }
        }
        int first = count[order.get(0).intValue()], second = order.size() > 1 ? count[order.get(1).intValue()] : 0;
        boolean flush = false;
        for (int n : suits) {
            flush |= n == 5;
        }
        boolean straight = order.size() == 5 && order.get(0).intValue() - order.get(4).intValue() == 4;
        int category = first == 4 ? 7 : first == 3 && second == 2 ? 6 : flush ? 5 : straight ? 4
                : first == 3 ? 3 : first == 2 && second == 2 ? 2 : first == 2 ? 1 : 0;
        long score = category;
        for (int k = 0; k < 5; k++) {
            score = score * 15 + (k < order.size() ? order.get(k).intValue() : 0);
        }
        return score;
    }

    // ------------------------------------------------------------------ end of a hand

    /** A player left during the hand. */
    private void playerLeft(int i) {
        if (activeCount() < 2) {
            int w = nextActive(i, false);
            if (w < 0) {
                endHand(null);
            } else {
                int[] rank = new int[SEATS];
                long[] loss = new long[SEATS];
                for (int j = 0; j < SEATS; j++) {
                    rank[j] = 4;
                    loss[j] = room.game == XI_TO ? put[j] : room.minMoney;
                }
                rank[w] = 1;
                settle(w, rank, loss);
            }
        } else if (turn == i) {
            if (room.game == XI_TO) {
                nextXiTo();
            } else if (room.game == PHOM) {
                nextPhom();
            } else if (room.game != BA_CAY) {
                nextTienLen();
            }
        }
    }

    /**
     * 33 {B n, n×{Str name, B rank, L amount}} to all, then 109 {Str, L money} to each player. Each loser pays
     * loss[i] (no more than its money), the winner takes it all.
     */
    private void settle(int winner, int[] rank, long[] loss) {
        long gain = 0;
        long[] amount = new long[SEATS];
        int n = 0;
        for (int i = 0; i < SEATS; i++) {
            if (dealt[i] != null) {
                n++;
                if (i != winner) {
                    amount[i] = -Math.min(loss[i], dealt[i].money);
                    gain -= amount[i];
                }
            }
        }
        amount[winner] = gain;
        Wire.Out o = new Wire.Out().b(n);
        for (int i = 0; i < SEATS; i++) {
            GameServer.Account a = dealt[i];
            if (a != null) {
                a.money += amount[i];
                a.records[room.game][i == winner ? 0 : 1]++;
                o.str(a.name).b(rank[i]).l(amount[i]);
            }
        }
        toAll(33, o);
        for (int i = 0; i < SEATS; i++) {
            if (dealt[i] != null) {
                server.sendMoney(dealt[i]);
            }
        }
        endHand(dealt[winner].name);
    }

    /** Clears the hand; a player left with less than the room's stake gets 41 {B 2} and goes back to the menu. */
    private void endHand(String winner) {
        playing = false;
        lastWinner = winner;
        turn = -1;
        for (int i = 0; i < SEATS; i++) {
            dealt[i] = null;
            ready[i] = false;
        }
        server.tableChanged(this);
        for (int i = 0; i < SEATS; i++) {
            GameServer.Session p = seats[i];
            if (p != null && p.account.money < room.minMoney) {
                server.send(p, 41, new Wire.Out().b(2));
                server.leaveRoom(p);
            }
        }
    }
}
