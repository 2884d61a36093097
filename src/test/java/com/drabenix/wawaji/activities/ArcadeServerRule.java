package com.drabenix.wawaji.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserUtils;

import gameserver.GameServer;
import okhttp3.RequestBody;

import org.junit.rules.ExternalResource;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.BooleanSupplier;

/** The game-server stand-in for the arcade room tests, with a logged-in player. */
public class ArcadeServerRule extends ExternalResource {
    public final GameServer server = new GameServer();

    @Override
    protected void before() throws Throwable {
        // ButterKnife's click debounce is re-enabled by a message on the main looper, which
        // Robolectric clears between tests: a click in an earlier test would leave clicks off.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        freshThreadPools();
        server.start();
        ApiClient2.refreshService();
        String login = DataUtil.buildShuffledJson(new String[]{"mobile", "vericode"},
                new Object[]{"13800138000", GameServer.VERIFY_CODE}).toString();
        UserResp resp = ApiClient2.getService().loginWithVericode(RequestBody.create(MediaTypes.JSON_TYPE, login)).blockingFirst();
        UserUtils.loginUser(resp.getToken(), resp.getUser());
    }

    /** The app's background pools outlive a test; tasks of earlier tests' rooms would hold them. */
    @SuppressWarnings("unchecked")
    private static void freshThreadPools() throws Exception {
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
            freshThreadPools();
            server.shutdown();
        } catch (Exception ignored) {
        }
        System.clearProperty(GameServer.SETTING);
    }

    /** The room as the room lists hand it to the screens they start. */
    public static RoomBean room(String id) {
        return ApiClient2.getService().getRoomInfo(UserUtils.getToken(), id, 1).blockingFirst().getRoom();
    }

    /** Runs the main looper until the condition holds or about five seconds pass; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return condition.getAsBoolean();
    }
}
