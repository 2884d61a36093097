/*
 * Opens the delivery-order screen for one doll while the server holds no address for the user, and
 * checks that the screen sends the user to the address editor instead of ordering. setUp starts
 * the server and logs in before each test, tearDown stops the same server after it, and the test
 * then polls the main looper until the screen starts its next activity.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drabenix.wawaji.StandInServer;
import com.drabenix.wawaji.TestWaApplication;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** Asking for delivery without any address sends the user to add one first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class CreateOrderNoAddressTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, and
     * setUp and tearDown start and stop that same object.
     */
    private final GameServer server = new GameServer();

    @Before
    public void setUp() throws Exception {
        StandInServer.startAndLogin(server);
    }

    @After
    public void tearDown() throws Exception {
        StandInServer.stop(server);
    }

    @Test
    public void withoutAddressTheUserAddsOneFirst() throws Exception {
        // The extras name one doll prize by its id "grab1" together with the name the order shows
        // for it, under the doll order type.
        Intent intent = new Intent().putExtra("type", CreateOrderActivity.TYPE_DOLL)
                .putStringArrayListExtra("ids", new ArrayList<>(Arrays.asList("grab1")))
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("小熊 x1")));
        CreateOrderActivity activity = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The address answer arrives asynchronously, so the loop polls up to 200 times, 25 ms
        // apart (about 5 s): each round idles the main looper to run posted callbacks, and the
        // loop stops at the first activity started for a result.
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadow.getNextStartedActivityForResult();
        }

        assertNotNull(started);
        assertEquals(EditAddressActivity.class.getName(), started.intent.getComponent().getClassName());
        // The address feed must have been asked for, but no order may have been created.
        assertTrue(server.calls().contains("address/feed"));
        assertTrue(!server.calls().contains("order/create"));
    }
}
