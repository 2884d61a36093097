package gameserver;

import com.google.gson.JsonObject;

/** The game-server stand-in's endpoints for the claw-machine rooms (issue 6). */
final class RoomEndpoints implements GameServer.Endpoints {
    @Override
    public JsonObject answer(GameServer server, String path, JsonObject params, JsonObject user) {
        switch (path) {
            default:
                return null;
        }
    }
}
