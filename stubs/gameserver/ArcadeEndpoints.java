package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** The game-server stand-in's endpoints for the coin-pusher and arcade rooms. */
final class ArcadeEndpoints implements GameServer.Endpoints {

    /** The one arcade game whose rooms the stand-in lists. */
    static final String ARCADE_GAME = "arc1";

    /** The coin-pusher and arcade rooms, by the type and subtype the room lists open them by. */
    static void addRooms(GameServer server, String host) {
        Object[][] kinds = {{"tuibi1", 1, 0}, {"tuibi2", 1, 3}, {"tuibi3", 1, 2}, {"magic1", 5, 0},
                {"gold1", 6, 0}, {"gem1", 6, 1}, {"fruits1", 7, 0}, {"shooting1", 7, 1},
                {"arcade1", 2, 0}, {"arcade2", 2, 0}, {"tuibi4", 1, 0}, {"tuibi5", 1, 1}, {"gold2", 6, 0}, {"gem2", 6, 1}};
        for (Object[] kind : kinds) {
            String id = (String) kind[0];
            server.rooms.add(GameServer.obj("_id", id, "uid", server.rooms.size() + 1, "name", id, "price", GameServer.ROOM_PRICE,
                    "status", 0, "resolution", "720x1280", "users", new com.google.gson.JsonArray(), "type", kind[1], "subtype", kind[2], "arcgame_code", id.startsWith("arcade") ? ARCADE_GAME : null, "websocket", "ws://" + host + "/room/" + id,
                    "rtmp", GameServer.obj("pullurl", "rtmp://" + host + "/live/" + id, "pushurl", ""),
                    "doll", GameServer.obj("_id", "doll-" + id, "name", id, "coverimg", "", "coins", GameServer.ROOM_PRICE)));
            if ((Integer) kind[1] == 7) {
                server.rooms.get(server.rooms.size() - 1).add("game", GameServer.obj("count", 3, "auto_drop_count", 5));
            } else if ((Integer) kind[1] == 2) {
                // an arcade machine plays as the game rooms do (GameRoomPresenter), with their seats
                RoomEndpoints.gameRoom(server.rooms.get(server.rooms.size() - 1));
            }
        }
        // the coin pusher tuibi1 can be held ("baji"): after 10 coins in a game, at 3 times the price a minute
        JsonObject held = server.findRoom("tuibi1");
        held.addProperty("occupyable", 1);
        held.add("occupyRule", GameServer.obj("occupyOpenCoins", GameServer.ROOM_PRICE, "occupyFreeCoins", 30 * GameServer.ROOM_PRICE, "occupyRate", 3));
        // the coin pusher tuibi4 has the press box: its coins count towards the pusher quest
        server.findRoom("tuibi4").addProperty("bonusable", 1);
        // the coin pusher tuibi5 is a diamond machine: its drops also give diamonds
        server.findRoom("tuibi5").addProperty("gems", 1);
        // gold2 and gem2 are machines for VIP players (level 1 and up) only
        server.findRoom("gold2").addProperty("vip", 1);
        server.findRoom("gem2").addProperty("vip", 1);
        // the coin pusher tuibi3 plays online, linked with other machines: the online award's stream
        server.findRoom("tuibi3").add("rtmpOn", GameServer.obj("id", 1, "name", "联机", "ip", host,
                "pullurl", "rtmp://" + host + "/live/online", "pushurl", ""));
        JsonObject pk = GameServer.obj("_id", "pk1", "uid", server.rooms.size() + 1, "name", "pk1", "price", GameServer.ROOM_PRICE,
                "status", 0, "type", 7, "subtype", 0, "audience", 0, "player", new com.google.gson.JsonArray(),
                "users", new com.google.gson.JsonArray(), "resolution", "720x1280", "websocket", "ws://" + host + "/room/pk1",
                "rtmp", GameServer.obj("pullurl", "rtmp://" + host + "/live/pk1", "pushurl", ""),
                "pkRule", GameServer.obj("_id", "rule1", "rate", GameServer.obj("1", 1), "bet", GameServer.ROOM_PRICE, "limit", 10),
                "game", GameServer.obj("count", 4),
                "doll", GameServer.obj("_id", "doll-pk1", "name", "pk1", "coverimg", "", "coins", GameServer.ROOM_PRICE));
        server.rooms.add(pk);
    }

    /**
     * One message of the coin-pusher rooms' websocket, which names its action; returns the room's
     * answer, or null. "user_in" tells the player back (refused without a known token);
     * "user_drop" costs the room's price for each coin ("count") and starts or goes on with a game
     * (grab and bill ids, the coins left "user_coins", the countdown in seconds), or is refused
     * with the room's message when the coins don't reach; the pearl room (subtype 2) answers a drop
     * with "room_ret": "result" 0 or 1, and the player's points ("user_score") and this drop's
     * ("win_score"). "user_out" and "user_opt" are told back. "user_occupy_order" holds the
     * machine for the player ("occupy" status 2 from its "startTime"); "user_occupy_cancel" ends the
     * hold, telling its "duration" in ms and where the player was ("action_from" 1: on the machine).
     */
    static JsonObject roomMessage(GameServer server, JsonObject message, JsonObject user) {
        String action = GameServer.str(message, "action");
        JsonObject answer = GameServer.obj("action", action, "user_id", message.get("user_id"), "room_id", message.get("room_id"));
        switch (action) {
            case "user_in":
                if (user == null) {
                    return GameServer.obj("action", action, "status", "failed", "message", "请先登录");
                }
                answer.add("user_name", message.get("user_name"));
                answer.add("user_vip", message.get("user_vip"));
                JsonObject online = server.findRoom(GameServer.str(message, "room_id"));
                if (online != null && online.has("occupyRule")) {
                    online.getAsJsonObject("occupyRule").entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
                }
                if (online != null && online.has("rtmpOn")) {
                    // an online machine tells its seats: this machine's, with the player in it
                    answer.add("onlines", GameServer.array(java.util.Collections.singletonList(GameServer.obj("union_id", 1,
                            "room_id", online.get("_id"), "union_name", online.getAsJsonObject("rtmpOn").get("name"),
                            "user_id", user.get("_id"), "user_name", user.get("nickname"), "user_avatar", ""))));
                }
                return answer;
            case "user_drop": {
                JsonObject room = server.findRoom(GameServer.str(message, "room_id"));
                int count = message.has("count") ? message.get("count").getAsInt() : 1;
                long cost = (long) (room == null ? GameServer.ROOM_PRICE : room.get("price").getAsInt()) * count;
                boolean pearls = room != null && room.get("subtype").getAsInt() == 2;
                if (pearls) {
                    answer.addProperty("action", "room_ret");
                }
                if (user == null || user.get("coins").getAsLong() < cost) {
                    answer.add(pearls ? "result" : "status", pearls ? new JsonPrimitive(1) : new JsonPrimitive("failed"));
                    answer.addProperty("message", "金币不足");
                    return answer;
                }
                user.addProperty("coins", user.get("coins").getAsLong() - cost);
                if (room != null && room.has("bonusable")) {
                    user.addProperty("pusher_amount", pusherAmount(user) + cost);
                }
                String grabId = GameServer.str(message, "grab_id");
                if (grabId == null || grabId.isEmpty()) {
                    grabId = "grab-" + GameServer.str(message, "room_id") + "-" + System.nanoTime();
                }
                answer.addProperty("grab_id", grabId);
                answer.addProperty("bill_id", "bill-" + grabId);
                answer.addProperty("user_coins", user.get("coins").getAsLong());
                answer.addProperty("countdown", 60);
                if (pearls) {
                    // the pearl machine: each coin pushes one pearl off the edge, one point each
                    long score = (user.has("score") ? user.get("score").getAsLong() : 0) + count;
                    user.addProperty("score", score);
                    answer.addProperty("result", 0);
                    answer.addProperty("user_score", score);
                    answer.addProperty("win_score", count);
                }
                return answer;
            }
            case "user_occupy_order": {
                JsonObject room = server.findRoom(GameServer.str(message, "room_id"));
                long start = System.currentTimeMillis();
                room.addProperty("occupyStart", start);
                room.addProperty("occupyUser", user.get("_id").getAsString());
                answer.add("occupy", GameServer.obj("status", 2, "startTime", start, "user_coins", user.get("coins")));
                return answer;
            }
            case "user_occupy_cancel": {
                JsonObject room = server.findRoom(GameServer.str(message, "room_id"));
                // a hold that has already ended (the player's second cancel) lasts no longer
                com.google.gson.JsonElement start = room.remove("occupyStart");
                room.remove("occupyUser");
                answer.addProperty("duration", start == null ? 0 : System.currentTimeMillis() - start.getAsLong());
                answer.add("action_from", message.get("action_from"));
                return answer;
            }
            case "user_out":
            case "user_opt":
                answer.add("event", message.get("event"));
                return answer;
            default:
                return null;
        }
    }

    @Override
    public JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user) {
        switch (path) {
            case "arcgame/feed.room": {
                java.util.List<JsonObject> rooms = new java.util.ArrayList<>();
                for (JsonObject room : server.rooms) {
                    if (room.has("arcgame_code") && room.get("arcgame_code").getAsString().equals(GameServer.str(params, "arcgame_code"))) {
                        rooms.add(room);
                    }
                }
                return GameServer.ok("rooms", GameServer.array(rooms), "nextId", 0);
            }
            case "room/feed.occupy": {
                // the machines the user holds, each with its hold: protected from its start for the
                // minutes its rule's free coins pay at its rate
                java.util.List<JsonObject> held = new java.util.ArrayList<>();
                for (JsonObject room : server.rooms) {
                    if (user.get("_id").getAsString().equals(GameServer.str(room, "occupyUser"))) {
                        JsonObject rule = room.getAsJsonObject("occupyRule");
                        long start = room.get("occupyStart").getAsLong();
                        long minutes = rule.get("occupyFreeCoins").getAsLong() / (rule.get("occupyRate").getAsLong() * room.get("price").getAsLong());
                        JsonObject heldRoom = room.deepCopy();
                        heldRoom.add("occupied", GameServer.obj("_id", "occupy-" + room.get("_id").getAsString(), "room", room.get("_id"),
                                "user", user.get("_id"), "type", 1, "status", 2, "startTime", start, "endTime", start + minutes * 60_000));
                        held.add(heldRoom);
                    }
                }
                return GameServer.ok("rooms", GameServer.array(held));
            }
            case "room/stop.occupy": {
                // the user ends a hold from the list of held machines (occupy ids as room/feed.occupy gives them)
                for (JsonObject room : server.rooms) {
                    if (user.get("_id").getAsString().equals(GameServer.str(room, "occupyUser"))
                            && ("occupy-" + room.get("_id").getAsString()).equals(GameServer.str(params, "occupy_id"))) {
                        room.remove("occupyStart");
                        room.remove("occupyUser");
                        return GameServer.ok();
                    }
                }
                return GameServer.error(1, "霸机已结束");
            }
            case "quest/feed.pusher":
                return GameServer.ok("quest", PUSHER_QUEST, "user_pusher_amount", pusherAmount(user));
            case "quest/finish.pusher": {
                long required = PUSHER_QUEST.getAsJsonObject("require").get("pusher_amount").getAsLong();
                if (!PUSHER_QUEST.get("_id").getAsString().equals(GameServer.str(params, "quest_id")) || pusherAmount(user) < required) {
                    return GameServer.error(1, "任务未完成");
                }
                long award = PUSHER_QUEST.getAsJsonObject("award").get("coins").getAsLong();
                user.addProperty("pusher_amount", pusherAmount(user) - required);
                user.addProperty("coins", user.get("coins").getAsLong() + award);
                return GameServer.ok("award_coins", award, "user_coins", user.get("coins"));
            }
            case "jp/feed.jp.plus.list":
                return GameServer.ok("jp_plus_list", JP_PLUS);
            case "jp/select.jp.plus": {
                String jpId = GameServer.str(params, "jp_id");
                if (jpPicks.containsKey(jpId)) {
                    return GameServer.error(1, "已领取");
                }
                for (com.google.gson.JsonElement plus : JP_PLUS) {
                    if (plus.getAsJsonObject().get("_id").getAsString().equals(GameServer.str(params, "jp_plus_id"))) {
                        jpPicks.put(jpId, GameServer.obj("user", user.get("_id"), "room_id", GameServer.str(params, "room_id"), "jp_plus", plus));
                        return GameServer.ok();
                    }
                }
                return GameServer.error(1, "奖品不存在");
            }
            case "room/report":
                reports.add(GameServer.obj("user", user.get("_id"), "room_id", GameServer.str(params, "room_id"),
                        "type", params.get("type"), "content", GameServer.str(params, "content")));
                return GameServer.ok();
            default:
                return null;
        }
    }

    /** The press box's quest: the coins put into press-box rooms ("pusher_amount") that open it, and its award. */
    static final JsonObject PUSHER_QUEST = GameServer.obj("_id", "quest-pusher", "title", "按按乐", "status", 0,
            "award", GameServer.obj("coins", 50), "require", GameServer.obj("pusher_amount", 3 * GameServer.ROOM_PRICE));

    private static long pusherAmount(JsonObject user) {
        return user.has("pusher_amount") ? user.get("pusher_amount").getAsLong() : 0;
    }

    /** The extra prizes a coin pusher's jackpot lets its winner spin for. */
    static final JsonArray JP_PLUS = new JsonArray();
    static {
        for (String name : new String[]{"金币袋", "钻石", "公仔"}) {
            JP_PLUS.add(GameServer.obj("_id", "jp-plus-" + JP_PLUS.size(), "name", name, "coverimg", "", "resultimg", ""));
        }
    }

    /** The extra prize picked for each jackpot (by its id): one pick a jackpot. */
    final java.util.Map<String, JsonObject> jpPicks = new java.util.HashMap<>();

    /** The players' reports of a room's faults, in the order they came. */
    final java.util.List<JsonObject> reports = new java.util.ArrayList<>();

    /** Seconds a fruits-to-sky or shooting-rope round runs after its last drop; short, so a try sees a round end. */
    static final int ROUND_SECONDS = 3;
    /**
     * How long a machine takes to pay out: from a round's time-out to its settle and on to the seat's
     * release, and (GameServer's other rooms) from a game's end to its settle.
     */
    static final long PAYOUT_MILLIS = 1000;
    /** A PK's wait for more players after the first seat is taken, and the match itself. */
    static final long PK_WAIT_MILLIS = 1000;
    static final long PK_MILLIS = 3000;

    /** The rooms that speak the numeric protocol through an {@link ArcadeSession}: fruits-to-sky, shooting-rope and PK (type 7). */
    static boolean numeric(JsonObject room) {
        return room != null && room.has("type") && room.get("type").getAsInt() == 7;
    }

    /**
     * One player's connection to a PK, fruits-to-sky or shooting-rope room, in the numeric
     * protocol (MessageBean's keys); answers and the room's later messages go to the player who
     * sent the request. Joining (33) tells the player back with status 1.
     * <p>
     * Fruits-to-sky and shooting-rope: a drop (35) on a seat costs the room's price and loads one
     * bullet; the first one starts a round (seat, bill and grab ids, the coins left, the round's
     * countdown 4/19). A shot (36: event 2 option 4, or event 137) fires a bullet and, the
     * stand-in having no machine, always hits for the room's price in points (3/144, "S"). A settle
     * (36/21), a game over (36/20) or the countdown's end (the time-out 4/19 at 0, then the settle
     * PAYOUT_MILLIS later) fires the bullets left, pays the points as coins and frees the seat (3
     * with that event, the win "m" and the coins "u8"); after a settle, the round's end (3/20) follows
     * PAYOUT_MILLIS later, as the seat is free.
     * <p>
     * PK: taking a seat (57) costs the rule's bet; the stand-in then waits PK_WAIT_MILLIS (56/19),
     * tells the PK is about to start (55, the room's state 2) and starts the match (53, state 3,
     * with its end time); each press (64, event 0) is a point; after PK_MILLIS the match is
     * reviewed (56/133) and the scoreboard told (56/134): the first highest score wins the bets of
     * all seats.
     */
    static final class ArcadeSession {
        private static final java.util.concurrent.ScheduledExecutorService CLOCK =
                java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                    Thread t = new Thread(r, "arcade-room-clock");
                    t.setDaemon(true);
                    return t;
                });
        private JsonObject user;
        private int pos;
        private int bullets;
        private long score;
        private int games;
        private java.util.concurrent.ScheduledFuture<?> roundEnd;

        void answer(GameServer server, JsonObject room, JsonObject m, java.util.function.Consumer<JsonObject> out) {
            int action = m.has("1") ? m.get("1").getAsInt() : 0;
            int event = m.has("2") ? m.get("2").getAsInt() : -1;
            if (action == 33) {
                user = server.userOf(GameServer.str(m, "u5"));
                out.accept(user == null ? GameServer.obj("1", 33, "b", 0, "q", "请先登录")
                        : player(33, room).deepCopy());
                return;
            }
            if (user == null) {
                return;
            }
            boolean pk = room.has("pkRule");
            if (pk && action == 57 && pos == 0) {
                int bet = room.getAsJsonObject("pkRule").get("bet").getAsInt();
                if (user.get("coins").getAsLong() < bet) {
                    return;
                }
                user.addProperty("coins", user.get("coins").getAsLong() - bet);
                pos = m.get("c2").getAsInt();
                score = 0;
                room.getAsJsonArray("player").add(GameServer.obj("room", room.get("_id"), "pos", pos, "user", user.deepCopy()));
                JsonObject joined = player(57, room);
                joined.addProperty("c2", pos);
                out.accept(joined);
                long now = System.currentTimeMillis();
                out.accept(GameServer.obj("1", 56, "2", 19, "r1", room.get("_id"), "t1", 2, "e", PK_WAIT_MILLIS / 1000,
                        "C", now + PK_WAIT_MILLIS, "5", now));
                String match = "match-" + room.get("_id").getAsString() + "-" + (++games);
                later(server, PK_WAIT_MILLIS, () -> {
                    out.accept(GameServer.obj("1", 55, "r1", room.get("_id"), "t1", 3, "t4", match));
                    long start = System.currentTimeMillis();
                    out.accept(GameServer.obj("1", 53, "r1", room.get("_id"), "t1", 4, "t4", match, "y", start + PK_MILLIS, "5", start));
                });
                later(server, PK_WAIT_MILLIS + PK_MILLIS, () -> endPk(room, out));
            } else if (pk && action == 64 && event == 0 && pos > 0) {
                score++;
            } else if (!pk && action == 35) {
                long coins = user.get("coins").getAsLong();
                int price = room.get("price").getAsInt();
                if (coins < price) {
                    out.accept(GameServer.obj("1", 35, "r1", room.get("_id"), "b", 0, "q", "金币不足"));
                    return;
                }
                user.addProperty("coins", coins - price);
                if (pos == 0) {
                    pos = m.has("c2") && m.get("c2").getAsInt() > 0 ? m.get("c2").getAsInt() : 1;
                    games++;
                }
                bullets++;
                String round = user.get("_id").getAsString() + "-" + room.get("_id").getAsString() + "-" + games;
                JsonObject drop = player(35, room);
                drop.addProperty("c2", pos);
                drop.addProperty("u8", coins - price);
                drop.addProperty("b1", "bill-" + round);
                drop.addProperty("g1", "grab-" + round);
                drop.addProperty("c1", "bill-" + round);
                drop.addProperty("c7", "grab-" + round);
                out.accept(drop);
                out.accept(GameServer.obj("1", 4, "2", 19, "u1", user.get("_id"), "r1", room.get("_id"), "c2", pos,
                        "e", ROUND_SECONDS, "C", ROUND_SECONDS));
                if (roundEnd != null) {
                    roundEnd.cancel(false);
                }
                roundEnd = later(server, ROUND_SECONDS * 1000L, () -> {
                    out.accept(GameServer.obj("1", 4, "2", 19, "u1", user.get("_id"), "r1", room.get("_id"), "c2", pos, "e", 0, "C", 0));
                    roundEnd = later(server, PAYOUT_MILLIS, () -> settle(server, room, 21, out));
                });
            } else if (!pk && action == 36 && pos > 0 && ((event == 2 && m.has("3") && m.get("3").getAsInt() == 4) || event == 137)) {
                if (bullets > 0) {
                    bullets--;
                    score += room.get("price").getAsInt();
                    out.accept(GameServer.obj("1", 3, "2", 144, "u1", user.get("_id"), "r1", room.get("_id"), "c2", pos, "b", 1,
                            "S", room.get("price").getAsInt()));
                }
            } else if (!pk && action == 36 && pos > 0 && (event == 20 || event == 21)) {
                settle(server, room, event, out);
            }
        }

        /** The round ends: the bullets left are fired, the points paid as coins, the seat freed. */
        private void settle(GameServer server, JsonObject room, int event, java.util.function.Consumer<JsonObject> out) {
            if (roundEnd != null) {
                roundEnd.cancel(false);
                roundEnd = null;
            }
            long win = score + (long) bullets * room.get("price").getAsInt();
            user.addProperty("coins", user.get("coins").getAsLong() + win);
            out.accept(GameServer.obj("1", 3, "2", event, "u1", user.get("_id"), "r1", room.get("_id"), "c2", pos, "b", 1,
                    "m", win, "u8", user.get("coins").getAsLong(), "S", score));
            if (event == 21) {
                JsonObject over = GameServer.obj("1", 3, "2", 20, "u1", user.get("_id"), "r1", room.get("_id"), "c2", pos, "b", 1);
                later(server, PAYOUT_MILLIS, () -> out.accept(over));
            }
            pos = 0;
            bullets = 0;
            score = 0;
        }

        /** The match ends; the first seat with the highest score takes the bets of all seats. */
        private void endPk(JsonObject room, java.util.function.Consumer<JsonObject> out) {
            JsonArray seats = room.getAsJsonArray("player");
            int bet = room.getAsJsonObject("pkRule").get("bet").getAsInt();
            out.accept(GameServer.obj("1", 56, "2", 133, "r1", room.get("_id"), "t1", 5));
            JsonArray board = new JsonArray();
            for (int i = 0; i < seats.size(); i++) {
                JsonObject seat = seats.get(i).getAsJsonObject();
                boolean mine = seat.getAsJsonObject("user").get("_id").equals(user.get("_id"));
                // the stand-in knows the score of its own player's seat; other seats made none
                board.add(GameServer.obj("u1", seat.getAsJsonObject("user").get("_id"), "c2", seat.get("pos"), "t3", mine ? score : 0, "t9", 0));
            }
            JsonObject winner = null;
            for (int i = 0; i < board.size(); i++) {
                JsonObject row = board.get(i).getAsJsonObject();
                if (winner == null || row.get("t3").getAsLong() > winner.get("t3").getAsLong()) {
                    winner = row;
                }
            }
            if (winner != null) {
                winner.addProperty("t9", bet * seats.size());
                if (winner.get("u1").equals(user.get("_id"))) {
                    user.addProperty("coins", user.get("coins").getAsLong() + bet * seats.size());
                }
            }
            out.accept(GameServer.obj("1", 56, "2", 134, "r1", room.get("_id"), "t8", board));
            room.add("player", new JsonArray());
            pos = 0;
            score = 0;
        }

        static java.util.concurrent.ScheduledFuture<?> later(GameServer server, long millis, Runnable task) {
            return CLOCK.schedule(() -> {
                synchronized (server) {
                    task.run();
                }
            }, millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        }

        /** The player as the room tells it: id, name, avatar, VIP; on joining also the seated players. */
        private JsonObject player(int action, JsonObject room) {
            JsonObject reply = GameServer.obj("1", action, "u1", user.get("_id"), "u3", user.get("nickname"), "u4", user.get("avatar"),
                    "u7", user.get("vip"), "r1", room.get("_id"), "b", 1);
            if (action == 33) {
                JsonArray seated = new JsonArray();
                if (room.has("player")) {
                    for (int i = 0; i < room.getAsJsonArray("player").size(); i++) {
                        JsonObject seat = room.getAsJsonArray("player").get(i).getAsJsonObject();
                        JsonObject u = seat.getAsJsonObject("user");
                        seated.add(GameServer.obj("u1", u.get("_id"), "u3", u.get("nickname"), "u4", u.get("avatar"), "u7", u.get("vip"), "c2", seat.get("pos")));
                    }
                }
                reply.add("P", seated);
            }
            return reply;
        }
    }
}
