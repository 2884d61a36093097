package gameserver;

import com.google.gson.JsonObject;

/** The game-server stand-in's endpoints for top-up, VIP and payment (issue 9). */
final class PayEndpoints implements GameServer.Endpoints {
    @Override
    public JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user) {
        switch (path) {
            default:
                return null;
        }
    }
}
