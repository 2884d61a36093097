package gameserver;

import com.google.gson.JsonObject;

/** The game-server stand-in's endpoints for the coin-pusher and arcade rooms (issue 7). */
final class ArcadeEndpoints implements GameServer.Endpoints {
    @Override
    public JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user) {
        switch (path) {
            default:
                return null;
        }
    }
}
