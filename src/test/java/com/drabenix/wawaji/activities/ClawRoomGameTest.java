package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabenix.wawaji.mvp.view.acitvity.RoomTestSupport;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A claw-room game: the drop costs the room's price, the claw moved over the doll and dropped
 * catches it and the succeed dialog shows; without the coins the start opens the balance dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ClawRoomGameTest {
    private GameServer server;
    private RoomActivity activity;

    @Before
    public void setUp() throws Exception {
        server = RoomTestSupport.startAndLogin();
    }

    @After
    public void tearDown() throws Exception {
        RoomTestSupport.stop(server);
    }

    private void enter() throws Exception {
        RoomInfoResp info = ApiClient2.getService().fetchRoomInfo(UserUtils.getToken(), "room1", 1).blockingFirst();
        Intent intent = new Intent().putExtra("roomBean", info.getRoom()).putExtra("from", 1);
        activity = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        assertTrue(RoomTestSupport.await(() -> activity.findViewById(R.id.start) != null && activity.findViewById(R.id.start).isEnabled()));
    }

    private void press(int id) {
        View view = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void clawOverTheDollCatchesIt() throws Exception {
        enter();
        RoomTestSupport.click(activity.findViewById(R.id.start));
        assertTrue(RoomTestSupport.await(() -> activity.findViewById(R.id.claw).isEnabled()));
        assertEquals(100 - GameServer.ROOM_PRICE, UserUtils.getCoins());
        assertTrue(((TextView) activity.findViewById(R.id.current_coins)).getText().toString().contains(String.valueOf(100 - GameServer.ROOM_PRICE)));

        press(R.id.joy_right);
        press(R.id.joy_up);
        RoomTestSupport.click(activity.findViewById(R.id.claw));

        assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("SucceedResult") != null));
        assertFalse(activity.findViewById(R.id.claw).isEnabled());
    }

    @Test
    public void tooFewCoinsOpensTheBalanceDialog() throws Exception {
        server.userOf(UserUtils.getToken()).addProperty("coins", GameServer.ROOM_PRICE - 1);
        UserUtils.setCoins(GameServer.ROOM_PRICE - 1);
        enter();
        RoomTestSupport.click(activity.findViewById(R.id.start));

        assertTrue(RoomTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(server.calls().contains("websocket user_drop"));
    }
}
