/*
 * Drives a Robolectric game room to its monster-record dialog and checks that the list shows the
 * row returned by the server's record endpoint. RoomServerRule starts the server and logs a user
 * in before the test. Afterwards it idles the looper, ends the room handed to it, and waits until
 * the server's call log stops growing before stopping the server. Every step waits through
 * RoomTestSupport.await, because server replies arrive asynchronously on the main looper.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.mvp.view.dialog.MonsterRecordDialog;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A game room's record button opens its monster-record list, which shows the server's records. */
@RunWith(RobolectricTestRunner.class)
public class MonsterRecordListTest {
    @Rule public final RoomServerRule<GameRoomActivity> rule = new RoomServerRule<>();

    @Test
    public void recordButtonOpensTheMonsterRecordList() throws Exception {
        ActivityController<GameRoomActivity> room = RoomTestSupport.enterGameRoom();
        // Handed to the rule at once, so the room is ended even when a later assertion fails.
        rule.controller = room;
        // The button is clicked only after the server's call log holds websocket action 33.
        assertTrue(RoomTestSupport.await(() -> rule.server.calls().contains("websocket action 33")));
        room.get().getBinding().coinImage.performClick();

        // Both the dialog under its tag and the logged record request are required, because the
        // fragment can exist before its data has been asked for.
        assertTrue(RoomTestSupport.await(() -> room.get().getSupportFragmentManager().findFragmentByTag("RoomMonsterRecordDialog") instanceof MonsterRecordDialog
                && rule.server.calls().contains("monster/feed.room.record")));
        RecyclerView list = room.get().getSupportFragmentManager().findFragmentByTag("RoomMonsterRecordDialog").getView().findViewById(R.id.record_list);
        assertTrue(RoomTestSupport.await(() -> list.getAdapter().getItemCount() > 0));
        // The test window gives the list no size, so it is measured and laid out by hand at 480 by
        // 2000 pixels. Without this, getChildAt(0) is null even once the adapter has items.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals("小火灵 x1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_task_desc)).getText().toString());
    }
}
