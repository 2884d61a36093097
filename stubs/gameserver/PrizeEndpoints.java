package gameserver;

import com.google.gson.JsonObject;

/** The game-server stand-in's endpoints for prizes, delivery and collections (issue 8). */
final class PrizeEndpoints implements GameServer.Endpoints {
    @Override
    public JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user) {
        switch (path) {
            default:
                return null;
        }
    }
}
