package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.activities.PrizeServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabenix.wawaji.network.data.MonsterTaskBean;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A monster task whose monsters the user holds is claimed for its award and moves to the finished list;
 * one short of them sends the user to collect them in the game room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class MonsterTaskListActivityTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    /**
     * Each call measures and lays the recycler out at 480 by 4000 pixels, since the test window
     * never sizes it, then returns the first child. The child is null while the adapter is empty.
     * Because the method is called inside wait conditions, every poll lays out again against the
     * current data.
     */
    static View firstRow(View root) {
        RecyclerView recycler = root.findViewById(R.id.recycler_view_simple);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        return recycler.getChildAt(0);
    }

    @Test
    public void readyTaskIsClaimedAndListedAsFinished() {
        JsonObject user = prizes.user();
        // Three monster1 make the first task ready here; the second test gives only one, which
        // leaves it short.
        PrizeEndpoints.giveMonsters(user, "monster1", 3);
        // Coins are read before the claim so the award is checked as a difference: 100 before
        // means the wait needs 150 after.
        long coins = user.get("coins").getAsLong();
        MonsterTaskListActivity activity = Robolectric.buildActivity(MonsterTaskListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        // firstRow is checked for null first, since it has no child until the task list arrives.
        assertTrue(PrizeServer.waitFor(() -> firstRow(root) != null && firstRow(root).findViewById(R.id.btn_post_task) != null));
        TextView claim = firstRow(root).findViewById(R.id.btn_post_task);
        claim.performClick();
        // The wait reads coins from the same user object taken before the claim, so it passes only
        // once the server has raised that object's coins by exactly 50.
        assertTrue(PrizeServer.waitFor(() -> prizes.server.calls().contains("monster.task/finish")
                && user.get("coins").getAsLong() == coins + 50));

        // A newly built finished-task screen loads its list from the server, so this shows the
        // claim was recorded there.
        FinishedTaskListActivity finished = Robolectric.buildActivity(FinishedTaskListActivity.class).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) finished.findViewById(R.id.recycler_view_simple)).getAdapter();
        // Exactly one entry is expected: the task just claimed.
        assertTrue(PrizeServer.waitFor(() -> list.getData().size() == 1));
        assertEquals("收服小火怪", ((MonsterTaskBean) list.getData().get(0)).getName());
    }

    @Test
    public void taskShortOfMonstersSendsTheUserToTheRoomThatCatchesThem() {
        PrizeEndpoints.giveMonsters(prizes.user(), "monster1", 1);
        MonsterTaskListActivity activity = Robolectric.buildActivity(MonsterTaskListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue(PrizeServer.waitFor(() -> firstRow(root) != null && firstRow(root).findViewById(R.id.btn_post_task) != null));
        TextView collect = firstRow(root).findViewById(R.id.btn_post_task);
        // With one monster the button carries the collect label rather than claiming.
        assertEquals("去收集", collect.getText().toString());
        collect.performClick();
        // peekNextStartedActivity polls without taking the intent; getNextStartedActivity on the
        // next line then takes that same intent.
        assertTrue(PrizeServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room must arrive as the ROOM_ID string extra with the value room4.
        assertEquals("room4", room.getStringExtra("ROOM_ID"));
    }
}
