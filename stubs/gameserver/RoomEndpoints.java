package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The game-server stand-in's endpoints for the claw-machine rooms (issue 6). */
final class RoomEndpoints implements GameServer.Endpoints {
    /** Where the doll lies, in claw steps from where the claw starts: one step right, one forward. */
    static final int DOLL_X = 1;
    static final int DOLL_Y = 1;
    static final int GAME_SECONDS = 30;

    @Override
    public JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user) {
        switch (path) {
            default:
                return null;
        }
    }

    /**
     * One player's connection to a claw room in the rooms' named protocol ("action": user_in,
     * user_drop, move_left/right/front/back, move_grab). A drop costs the room's price and puts the
     * claw at its start; each move command moves it one step; the grab catches the doll when the
     * claw stands over it (room_ret "ok"), else misses ("failed").
     */
    static final class ClawSession {
        private JsonObject user;
        private String grabId;
        private int x;
        private int y;
        private int games;

        JsonObject answer(GameServer server, String roomPath, JsonObject message) {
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
                    grabId = "grab-" + user.get("_id").getAsString() + "-" + (++games);
                    x = 0;
                    y = 0;
                    JsonObject reply = player(action);
                    reply.addProperty("grab_id", grabId);
                    reply.addProperty("user_coins", coins - price);
                    reply.addProperty("countdown", GAME_SECONDS);
                    return reply;
                }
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
                    JsonObject reply = player("room_ret");
                    reply.addProperty("result", x == DOLL_X && y == DOLL_Y ? "ok" : "failed");
                    reply.addProperty("grab_id", grabId);
                    reply.addProperty("waittime", 10000);
                    grabId = null;
                    return reply;
                }
                default:
                    return null;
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

        private JsonObject player(String action) {
            return GameServer.obj("action", action, "user_id", user.get("_id"), "user_name", user.get("nickname"),
                    "user_avatar", user.get("avatar"), "user_vip", user.get("vip"), "token", "claw-" + user.get("_id").getAsString());
        }
    }
}
