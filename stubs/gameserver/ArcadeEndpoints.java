package gameserver;

import com.google.gson.JsonObject;

/** The game-server stand-in's endpoints for the coin-pusher and arcade rooms (issue 7). */
final class ArcadeEndpoints implements GameServer.Endpoints {

    /** The one arcade game whose rooms the stand-in lists. */
    static final String ARCADE_GAME = "arc1";

    /** The coin-pusher and arcade rooms, by the type and subtype the room lists open them by. */
    static void addRooms(GameServer server, String host) {
        Object[][] kinds = {{"tuibi1", 1, 0}, {"tuibi2", 1, 3}, {"tuibi3", 1, 2}, {"magic1", 5, 0},
                {"gold1", 6, 0}, {"gem1", 6, 1}, {"fruits1", 4, 0}, {"shooting1", 4, 1},
                {"arcade1", 3, 0}, {"arcade2", 3, 0}};
        for (Object[] kind : kinds) {
            String id = (String) kind[0];
            server.rooms.add(GameServer.obj("_id", id, "uid", server.rooms.size() + 1, "name", id, "price", GameServer.ROOM_PRICE,
                    "status", 0, "resolution", "720x1280", "users", new com.google.gson.JsonArray(), "type", kind[1], "subtype", kind[2], "arcgame_code", id.startsWith("arcade") ? ARCADE_GAME : null, "websocket", "ws://" + host + "/room/" + id,
                    "rtmp", GameServer.obj("pullurl", "rtmp://" + host + "/live/" + id, "pushurl", ""),
                    "doll", GameServer.obj("_id", "doll-" + id, "name", id, "coverimg", "", "coins", GameServer.ROOM_PRICE)));
        }
        // the coin pusher tuibi3 plays online, linked with other machines: the online award's stream
        server.findRoom("tuibi3").add("rtmpOn", GameServer.obj("id", 1, "name", "联机", "ip", host,
                "pullurl", "rtmp://" + host + "/live/online", "pushurl", ""));
        JsonObject pk = GameServer.obj("_id", "pk1", "uid", server.rooms.size() + 1, "name", "pk1", "price", GameServer.ROOM_PRICE,
                "status", 0, "type", 7, "subtype", 0, "audience", 0, "player", new com.google.gson.JsonArray(),
                "users", new com.google.gson.JsonArray(), "resolution", "720x1280", "websocket", "ws://" + host + "/room/pk1",
                "rtmp", GameServer.obj("pullurl", "rtmp://" + host + "/live/pk1", "pushurl", ""),
                "pkRule", GameServer.obj("_id", "rule1", "rate", GameServer.obj("1", 1), "bet", GameServer.ROOM_PRICE, "limit", 10),
                "doll", GameServer.obj("_id", "doll-pk1", "name", "pk1", "coverimg", "", "coins", GameServer.ROOM_PRICE));
        server.rooms.add(pk);
    }

    /**
     * One message of the coin-pusher rooms' websocket, which names its action; returns the room's
     * answer, or null. "user_in" tells the player back (refused without a known token);
     * "user_drop" costs the room's price for each coin ("count") and starts or goes on with a game
     * (grab and bill ids, the coins left "user_coins", the countdown in seconds), or is refused
     * with the room's message when the coins don't reach; "user_out" and "user_opt" are told back.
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
                if (user == null || user.get("coins").getAsLong() < cost) {
                    answer.addProperty("status", "failed");
                    answer.addProperty("message", "金币不足");
                    return answer;
                }
                user.addProperty("coins", user.get("coins").getAsLong() - cost);
                String grabId = GameServer.str(message, "grab_id");
                if (grabId == null || grabId.isEmpty()) {
                    grabId = "grab-" + GameServer.str(message, "room_id") + "-" + System.nanoTime();
                }
                answer.addProperty("grab_id", grabId);
                answer.addProperty("bill_id", "bill-" + grabId);
                answer.addProperty("user_coins", user.get("coins").getAsLong());
                answer.addProperty("countdown", 60);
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
            case "room/report":
                reports.add(GameServer.obj("user", user.get("_id"), "room_id", GameServer.str(params, "room_id"),
                        "type", params.get("type"), "content", GameServer.str(params, "content")));
                return GameServer.ok();
            default:
                return null;
        }
    }

    /** The players' reports of a room's faults, in the order they came. */
    final java.util.List<JsonObject> reports = new java.util.ArrayList<>();
}
