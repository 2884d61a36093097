package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.drabenix.wawaji.fragments.RoomLiveTuibiFragment;
import com.drabenix.wawaji.fragments.SccRoomLiveTuibiFragment;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The coin-pusher rooms the room list opens in TuibiRoomActivity, by the room's subtype. */
@RunWith(RobolectricTestRunner.class)
public class TuibiRoomActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    private ActivityController<TuibiRoomActivity> enter(String roomId) {
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room(roomId)).putExtra("from", 0);
        return Robolectric.buildActivity(TuibiRoomActivity.class, intent).setup();
    }

    @Test
    public void enterInsertACoinAndLeave() throws Exception {
        ActivityController<TuibiRoomActivity> controller = enter("tuibi1");
        TuibiRoomActivity activity = controller.get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        RoomLiveTuibiFragment room = (RoomLiveTuibiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);

        room.getView().findViewById(R.id.start).performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> UserUtils.getCoins() == 90));
        assertEquals("90", ((TickerView) room.getView().findViewById(R.id.current_coins)).getText());

        activity.finish();
        controller.pause().stop().destroy();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_opt")
                || rule.server.calls().contains("websocket user_out")));
    }

    @Test
    public void subtypeThreeOpensTheSccRoom() throws Exception {
        TuibiRoomActivity activity = enter("tuibi2").get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof SccRoomLiveTuibiFragment);
    }
}
