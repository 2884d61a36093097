package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.UserUtils;

import gameserver.GameServer;
import okhttp3.RequestBody;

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
    private final GameServer server = new GameServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        ApiClient2.refreshService();
        String login = DataUtil.buildShuffledJson(new String[]{"mobile", "vericode"},
                new Object[]{"13800138000", GameServer.VERIFY_CODE}).toString();
        UserResp resp = ApiClient2.getService().loginWithVericode(RequestBody.create(MediaTypes.JSON_TYPE, login)).blockingFirst();
        UserUtils.loginUser(resp.getToken(), resp.getUser());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty(GameServer.SETTING);
    }

    @Test
    public void withoutAddressTheUserAddsOneFirst() throws Exception {
        Intent intent = new Intent().putExtra("type", CreateOrderActivity.TYPE_DOLL)
                .putStringArrayListExtra("ids", new ArrayList<>(Arrays.asList("grab1")))
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("小熊 x1")));
        CreateOrderActivity activity = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadow.getNextStartedActivityForResult();
        }

        assertNotNull(started);
        assertEquals(EditAddressActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(server.calls().contains("address/feed"));
        assertTrue(!server.calls().contains("order/create"));
    }
}
