package com.drabenix.wawaji.activities;

import com.drabenix.wawaji.StandInServer;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserUtils;

import gameserver.GameServer;

import org.junit.rules.ExternalResource;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.BooleanSupplier;

/** The game-server stand-in for the arcade room tests, with a logged-in player. */
public class ArcadeServerRule extends ExternalResource {
    public final GameServer server = new GameServer();

    @Override
    protected void before() throws Throwable {
        freshAppStatics();
        StandInServer.startAndLogin(server);
    }

    /** The app's background pools outlive a test; tasks of earlier tests' rooms would hold them. */
    @SuppressWarnings("unchecked")
    private static void freshAppStatics() throws Exception {
        StandInServer.openClickGuard();
        java.lang.reflect.Field field = ThreadPool.class.getDeclaredField("POOLS");
        field.setAccessible(true);
        synchronized (ThreadPool.class) {
            Map<Integer, ScheduledExecutorService> pools = (Map<Integer, ScheduledExecutorService>) field.get(null);
            pools.values().forEach(ScheduledExecutorService::shutdownNow);
            pools.clear();
        }
    }

    @Override
    protected void after() {
        try {
            freshAppStatics();
        } catch (Exception ignored) {
        }
        StandInServer.stop(server);
    }

    /** The room as the room lists hand it to the screens they start. */
    public static RoomBean room(String id) {
        return ApiClient2.getService().getRoomInfo(UserUtils.getToken(), id, 1).blockingFirst().getRoom();
    }

    /** Runs the main looper until the condition holds or about ten seconds pass; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition) {
        return StandInServer.await(condition);
    }
}
