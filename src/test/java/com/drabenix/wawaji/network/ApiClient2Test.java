/*
 * Starts a local GameServer before each test and rebuilds ApiClient2's service after it, then
 * sends an app-info request and checks the typed answer and that the server recorded the call. The
 * fetch answers asynchronously, so the test sleeps in short rounds and idles the Robolectric main
 * looper between them until the observer has stored a result.
 */
package com.drabenix.wawaji.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabenix.wawaji.network.response.AppInfoResp;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** A call through the app's ApiClient2 reaches the stand-in server and comes back typed. */
@RunWith(RobolectricTestRunner.class)
public class ApiClient2Test {
    private final GameServer server = new GameServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Runs after start, so the service is built once the server is running.
        ApiClient2.refreshService();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Clears the system property so a value set during this run does not reach later tests in
        // the same JVM.
        System.clearProperty(GameServer.SETTING);
    }

    @Test
    public void appInfoComesBackTyped() throws Exception {
        AtomicReference<AppInfoResp> answer = new AtomicReference<>();
        ApiClient2.fetchAppInfo("xiaomi", new ResponseObserver<AppInfoResp>() {
            @Override
            public void onNext(AppInfoResp resp) {
                // Calling super keeps ResponseObserver's own handling of the answer before the
                // result is stored.
                super.onNext(resp);
                answer.set(resp);
            }
        });
        // Waits at most 200 rounds of 25 ms, about 5 seconds. Each round idles the main looper so
        // callbacks posted there run. If nothing arrives, answer.get() stays null and the next
        // assertion throws NullPointerException.
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(answer.get().isOk());
        assertEquals("wx-stand-in", answer.get().getWechat().getAppid());
        assertTrue(server.calls().contains("app/info"));
    }
}
