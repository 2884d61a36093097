package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The game-server stand-in's endpoints for the claw-machine rooms. */
final class RoomEndpoints implements GameServer.Endpoints {
    /** Where the doll lies, in claw steps from where the claw starts: one step right, one forward. */
    static final int DOLL_X = 1;
    static final int DOLL_Y = 1;
    static final int GAME_SECONDS = 30;
    /** The two-claw room's doll lies where the claw gets to with the move button held this long (ms). */
    static final int TWO_CLAW_DOLL_FROM = 500;
    static final int TWO_CLAW_DOLL_TO = 2000;
    /** The two-claw room's guaranteed catch: a player's GOAL-th game in a row without a catch catches. */
    static final int GOAL = 2;

    /**
     * A game room (type 2) whose ghosts can be caught (monster 1): eight start places, each a
     * player's seat at the machine; seats 5 to 8 stand across the machine, where the screen turns
     * round.
     */
    static JsonObject gameRoom(JsonObject room) {
        room.addProperty("type", 2);
        room.addProperty("monster", 1);
        room.add("game", GameServer.obj("count", 8));
        return room;
    }

    /** A two-claw room (subtype 1). */
    static JsonObject twoClawRoom(JsonObject room) {
        room.addProperty("subtype", 1);
        return room;
    }

    /** The tickets an egg of the stand-in's egg machine costs. */
    static final int EGG_PRICE = 5;
    private int eggs;

    /**
     * Each room's jackpot wins and monster catches ("room_id" or "room_id/type"), newest first. No
     * stand-in game wins one; the server starts with another player's past wins in the two-claw
     * room's jackpot and the game room's monster record.
     */
    private final Map<String, List<JsonObject>> jackpots = new HashMap<>();
    private final Map<String, List<JsonObject>> monsterRecords = new HashMap<>();

    RoomEndpoints() {
        JsonObject winner = GameServer.obj("_id", "user-lucky", "nickname", "幸运玩家", "avatar", "");
        jackpots.computeIfAbsent("room5", k -> new ArrayList<>()).add(GameServer.obj("_id", "jp-1", "user", winner, "coins", 500,
                "createdAt", "2026-12-01 20:00"));
        monsterRecords.computeIfAbsent("room4/1", k -> new ArrayList<>()).add(GameServer.obj("_id", "monster-1", "name", "小火灵",
                "icon", "", "soul", 10, "cur_soul", 10, "cur_count", 1));
    }

    @Override
    public JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user) {
        String roomId = GameServer.str(params, "room_id");
        switch (path) {
            case "jp/feed":
                return page("jps", jackpots.getOrDefault(roomId, new ArrayList<>()), params);
            case "machine/gashapon.try":
            case "machine/gashapon": {
                // an egg machine's draw: price tickets an egg, a try one egg for nothing; every egg of the stand-in's
                // machine is white (type 0) and holds the machine's one doll
                boolean free = path.endsWith(".try");
                int count = params.has("count") && !free ? params.get("count").getAsInt() : 1;
                long tickets = user.has("tickets") ? user.get("tickets").getAsLong() : 0;
                int cost = free ? 0 : EGG_PRICE * count;
                if (tickets < cost) {
                    return GameServer.error(1003, "蛋券不足");
                }
                user.addProperty("tickets", tickets - cost);
                JsonArray balls = new JsonArray();
                for (int i = 0; i < count; i++) {
                    balls.add(GameServer.obj("_id", "ball-" + (++eggs), "type", 0, "status", 0, "machine", GameServer.str(params, "machine_id"),
                            "doll", GameServer.obj("_id", "doll-" + GameServer.str(params, "machine_id"), "name", "扭蛋娃娃", "coverimg", "")));
                }
                return GameServer.ok("balls", balls, "user_tickets", tickets - cost);
            }
            case "grab/feed.room": {
                // the room's catches, newest first, as its claw games keep them in the room ("grabs")
                JsonObject room = server.findRoom(roomId);
                List<JsonObject> grabs = new ArrayList<>();
                if (room != null && room.has("grabs")) {
                    room.getAsJsonArray("grabs").forEach(grab -> grabs.add(0, grab.getAsJsonObject()));
                }
                return page("grabs", grabs, params);
            }
            case "monster/feed.room.record":
                return page("monster_records", monsterRecords.getOrDefault(roomId + "/" + GameServer.str(params, "type"), new ArrayList<>()), params);
            default:
                return null;
        }
    }

    /** One page of a list: from the "nextId" offset, "limit" (20) items; nextId 0 when no more follow. */
    private static JsonObject page(String key, List<JsonObject> list, JsonObject params) {
        int from = params.has("nextId") && !params.get("nextId").isJsonNull() ? params.get("nextId").getAsInt() : 0;
        int limit = params.has("limit") ? params.get("limit").getAsInt() : 20;
        int to = Math.min(list.size(), from + limit);
        return GameServer.ok(key, GameServer.array(list.subList(Math.min(from, to), to)), "nextId", to < list.size() ? to : 0);
    }

    /**
     * One player's connection to a claw room in the rooms' named protocol ("action": user_in,
     * user_drop, move_left/right/front/back, move_grab, user_out). Joining and leaving
     * change the room's watchers. A drop costs the room's price and puts the
     * claw at its start; each move command moves it one step; the grab catches the doll when the
     * claw stands over it (room_ret "ok"), else misses ("failed"), and at the game's time the claw
     * goes down by itself where it stands; a miss that leaves the player
     * too few coins for another go offers to keep the seat ("retain": the price).
     */
    static final class ClawSession {
        private JsonObject user;
        private String grabId;
        private int x;
        private int y;
        /** The two-claw game: how long the move button was held so far, and since when it is held. */
        private long heldMillis;
        private long pressedAt;
        /** A started game's end at its time (the room's "grabtime", else GAME_SECONDS), when the claw goes down where it stands. */
        private java.util.concurrent.ScheduledFuture<?> timeUp;

        JsonObject answer(GameServer server, String roomPath, JsonObject message, java.util.function.Consumer<JsonObject> out) {
            String action = GameServer.str(message, "action");
            JsonObject room = server.findRoom(roomPath.substring(roomPath.lastIndexOf('/') + 1));
            if ("user_in".equals(action)) {
                user = server.userOf(GameServer.str(message, "token"));
                if (user == null) {
                    return GameServer.obj("action", action, "status", "failed", "message", "请先登录");
                }
                watch(room, user);
                return player(action).deepCopy();
            }
            if (user == null) {
                return null;
            }
            switch (action) {
                case "user_drop": {
                    long coins = user.get("coins").getAsLong();
                    int price = room.get("price").getAsInt();
                    if (coins < price) {
                        return GameServer.obj("action", action, "status", "failed", "message", "金币不足");
                    }
                    user.addProperty("coins", coins - price);
                    grabId = "grab-" + user.get("_id").getAsString() + "-" + server.grabs.incrementAndGet();
                    x = 0;
                    y = 0;
                    JsonObject reply = player(action);
                    reply.addProperty("grab_id", grabId);
                    reply.addProperty("user_coins", coins - price);
                    int seconds = room.has("grabtime") ? room.get("grabtime").getAsInt() : GAME_SECONDS;
                    reply.addProperty("countdown", seconds);
                    timeUp = ArcadeEndpoints.ArcadeSession.later(server, seconds * 1000L, () -> {
                        JsonObject result = answer(server, roomPath, GameServer.obj("action", "move_grab"), out);
                        if (result != null) {
                            out.accept(result);
                        }
                    });
                    return reply;
                }
                case "user_out":
                    leave(room, user);
                    return null;
                case "move_left":
                    x--;
                    return null;
                case "move_right":
                    x++;
                    return null;
                case "move_front":
                    y++;
                    return null;
                case "move_back":
                    y--;
                    return null;
                case "move_grab": {
                    if (grabId == null) {
                        return null;
                    }
                    timeUp.cancel(false);
                    JsonObject reply = player("room_ret");
                    boolean caught = x == DOLL_X && y == DOLL_Y;
                    reply.addProperty("result", caught ? "ok" : "failed");
                    reply.addProperty("grab_id", grabId);
                    reply.addProperty("waittime", 10000);
                    end(room, user, caught, grabId);
                    if (!caught && user.get("coins").getAsLong() < room.get("price").getAsInt()) {
                        reply.addProperty("retain", room.get("price").getAsInt());
                    }
                    grabId = null;
                    return reply;
                }
                default:
                    return null;
            }
        }

        /**
         * The two-claw room's game (a room of subtype 1 without a type), in the numeric protocol:
         * the start (0x23) that took the coins tells the game's seconds ("e"); the move button
         * (operation "k1" 3) moves the claw forward from its press ("k2" 0) to its release (1); the
         * grab's release (operation 0) ends the game with action 3, result ("c") 1 when the claw was
         * moved between TWO_CLAW_DOLL_FROM and TWO_CLAW_DOLL_TO ms, over the doll, or when the player's
         * GOAL-th game in a row without a catch ends (the guaranteed catch, result type "f1" 1), else 0.
         * Other messages keep the reply they have.
         */
        JsonObject twoClaw(JsonObject room, JsonObject message, JsonObject reply, JsonObject player) {
            if (room == null || room.has("type") || !room.has("subtype") || room.get("subtype").getAsInt() != 1) {
                return reply;
            }
            int action = message.has("1") ? message.get("1").getAsInt() : 0;
            if (action == 0x23 && reply.has("g1")) {
                grabId = reply.get("g1").getAsString();
                heldMillis = 0;
                reply.addProperty("e", GAME_SECONDS);
                return reply;
            }
            if (action != 0x24 || grabId == null || !message.has("k1") || !message.has("k2")) {
                return reply;
            }
            boolean release = message.get("k2").getAsInt() == 1;
            long now = System.nanoTime() / 1_000_000;
            switch (message.get("k1").getAsInt()) {
                case 3:
                    if (release) {
                        heldMillis += now - pressedAt;
                    } else {
                        pressedAt = now;
                    }
                    return reply;
                case 0:
                    if (!release) {
                        return reply;
                    }
                    boolean caught = heldMillis >= TWO_CLAW_DOLL_FROM && heldMillis <= TWO_CLAW_DOLL_TO;
                    boolean guaranteed = !caught && player != null && misses(room, player) + 1 >= GOAL;
                    JsonObject result = GameServer.obj("1", 3, "u1", message.get("u1"), "u3", message.get("u3"), "r1", message.get("d1"),
                            "g1", grabId, "c", caught || guaranteed ? 1 : 0, "u", 10000);
                    if (guaranteed) {
                        result.addProperty("f1", 1);
                    }
                    if (player != null) {
                        end(room, player, caught || guaranteed, grabId);
                        if (!caught && !guaranteed && player.get("coins").getAsLong() < room.get("price").getAsInt()) {
                            // the seat is kept for a player who needs coins for another go
                            result.addProperty("e1", room.get("price").getAsInt());
                        }
                    }
                    grabId = null;
                    return result;
                default:
                    return reply;
            }
        }

        /** A player's games in a row without a catch in the room. */
        private static int misses(JsonObject room, JsonObject player) {
            JsonObject misses = room.has("misses") ? room.getAsJsonObject("misses") : new JsonObject();
            return misses.has(player.get("_id").getAsString()) ? misses.get(player.get("_id").getAsString()).getAsInt() : 0;
        }

        /**
         * A game's end: a catch joins the room's catches (grab/feed.room) and the player's prizes
         * (under the game's grab id) and clears the player's misses, a miss adds one.
         */
        private static void end(JsonObject room, JsonObject player, boolean caught, String grabId) {
            if (!room.has("misses")) {
                room.add("misses", new JsonObject());
            }
            room.getAsJsonObject("misses").addProperty(player.get("_id").getAsString(), caught ? 0 : misses(room, player) + 1);
            if (caught) {
                PrizeEndpoints.give(player, PrizeEndpoints.DOLL, GameServer.str(room.getAsJsonObject("doll"), "name"), 1, 0)
                        .addProperty("_id", grabId);
                if (!room.has("grabs")) {
                    room.add("grabs", new JsonArray());
                }
                room.getAsJsonArray("grabs").add(GameServer.obj("_id", grabId, "user", GameServer.obj("_id", player.get("_id"),
                        "nickname", player.get("nickname"), "avatar", player.get("avatar")), "doll", room.get("doll"),
                        "createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
            }
        }

        /** The user joins the room's watchers (its "users" and "usercount"), once. */
        private static void watch(JsonObject room, JsonObject user) {
            if (!room.has("users")) {
                room.add("users", new JsonArray());
            }
            JsonArray users = room.getAsJsonArray("users");
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).getAsJsonObject().get("_id").equals(user.get("_id"))) {
                    return;
                }
            }
            users.add(GameServer.obj("_id", user.get("_id"), "nickname", user.get("nickname"), "avatar", user.get("avatar"), "vip", user.get("vip")));
            room.addProperty("usercount", users.size());
        }

        private static void leave(JsonObject room, JsonObject user) {
            if (room.has("users")) {
                JsonArray users = room.getAsJsonArray("users");
                for (int i = users.size() - 1; i >= 0; i--) {
                    if (users.get(i).getAsJsonObject().get("_id").equals(user.get("_id"))) {
                        users.remove(i);
                    }
                }
                room.addProperty("usercount", users.size());
            }
        }

        private JsonObject player(String action) {
            return GameServer.obj("action", action, "user_id", user.get("_id"), "user_name", user.get("nickname"),
                    "user_avatar", user.get("avatar"), "user_vip", user.get("vip"), "token", "claw-" + user.get("_id").getAsString());
        }
    }
}
