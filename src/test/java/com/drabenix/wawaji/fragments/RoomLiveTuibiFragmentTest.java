package com.drabenix.wawaji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.drabenix.wawaji.activities.ArcadeServerRule;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The coin pusher's room messages, as the room tells them to the player on the machine. */
@RunWith(RobolectricTestRunner.class)
public class RoomLiveTuibiFragmentTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    /** The room's messages count the coins won; an empty win, another player's win and a finished game don't. */
    @Test
    public void roomResultsCountTheCoinsWon() throws Exception {
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room("tuibi1"));
        TuibiRoomActivity activity = Robolectric.buildActivity(TuibiRoomActivity.class, intent).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        RoomLiveTuibiFragment room = (RoomLiveTuibiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        room.getView().findViewById(R.id.start).performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> UserUtils.getCoins() == 90));
        AppPrefs.setMute(true); // the room's sounds load off the main thread
        String me = UserUtils.getId();
        TickerView coins = room.getView().findViewById(R.id.current_coins);

        room.onRoomRet(new JSONObject().put("action", "room_ret").put("user_id", me).put("result", 1).put("win_coins", 30));
        assertEquals(120, UserUtils.getCoins());
        assertEquals("120", coins.getText());
        room.onRoomRet(new JSONObject().put("action", "room_ret").put("user_id", me).put("result", 1).put("win_coins", 0));
        room.onRoomRet(new JSONObject().put("action", "room_ret").put("user_id", "someone").put("result", 1).put("win_coins", 50));
        assertEquals(120, UserUtils.getCoins());

        assertTrue(room.isOnMachine);
        room.onRoomRet(new JSONObject().put("action", "room_ret").put("user_id", me).put("result", 1).put("grab_finished", 1));
        ArcadeServerRule.idleUntil(() -> false);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TuibiTimeoutDialogFragment") instanceof GameTimeoutDialogFragment);
        assertFalse(room.isOnMachine);
    }

}
