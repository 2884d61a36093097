package gameserver;

import com.google.gson.JsonObject;

/** The game-server stand-in's endpoints for account, settings, messages, invites and sharing (issue 10). */
final class AccountEndpoints implements GameServer.Endpoints {
    @Override
    public JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user) {
        switch (path) {
            default:
                return null;
        }
    }
}
