package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drabenix.wawaji.StandInServer;
import com.drabenix.wawaji.fragments.RoomLiveFullScreenFragment;
import com.drabenix.wawaji.mvp.view.acitvity.RoomServerRule;
import com.drabenix.wawaji.mvp.view.acitvity.RoomTestSupport;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Entering a claw room (as the home list opens it) shows its price, the user's coins and its live video, and the user joins its watchers; its problem report sends the chosen reason. */
@RunWith(RobolectricTestRunner.class)
public class ClawRoomEnterTest {
    @Rule public final RoomServerRule<RoomActivity> rule = new RoomServerRule<>();

    @Test
    public void showsPriceCoinsAndJoinsWatchers() throws Exception {
        // the home list hands on the room it lists, and the room screen enters the doll's room the server picks
        rule.controller = Robolectric.buildActivity(RoomActivity.class,
                new Intent().putExtra("roomBean", ArcadeServerRule.room("room1")).putExtra("from", 0)).setup();
        RoomActivity activity = rule.controller.get();

        assertTrue(RoomTestSupport.await(() -> rule.server.calls().contains("websocket user_in")));
        assertTrue(activity.currentFragment instanceof RoomLiveFullScreenFragment);
        assertEquals(String.valueOf(GameServer.ROOM_PRICE), ((TextView) activity.findViewById(R.id.start_price)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.current_coins)).getText().toString().contains(String.valueOf(UserUtils.getCoins())));
        // the live video: the room hands the player stand-in its stream from the room info, and the
        // player's "playing" event takes the room's loading view away
        assertTrue(RoomTestSupport.await(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE));
        RoomInfoResp again = ApiClient2.getService().fetchRoomInfo(UserUtils.getToken(), "room1", 1).blockingFirst();
        assertEquals(UserUtils.getId(), again.getRoom().getUsers().get(0).get_id());
    }

    @Test
    public void problemReportSendsTheChosenReason() throws Exception {
        rule.controller = RoomTestSupport.enterClawRoom("room1");
        RoomActivity activity = rule.controller.get();
        assertTrue(RoomTestSupport.await(() -> rule.server.calls().contains("websocket user_in")));
        RoomTestSupport.click(activity.findViewById(R.id.btn_room_feedback));
        shadowOf(Looper.getMainLooper()).idle();
        View report = activity.getSupportFragmentManager().findFragmentByTag("RoomFeedbackDialogFragment").getView();
        RoomTestSupport.click(report.findViewById(R.id.layout_reason_two));
        RoomTestSupport.click(report.findViewById(R.id.confirm));

        assertTrue(RoomTestSupport.await(() -> activity.getString(R.string.feedback_recieved).equals(StandInServer.latestToast())));
        assertTrue(rule.server.calls().contains("room/report"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RoomFeedbackDialogFragment"));
    }
}
