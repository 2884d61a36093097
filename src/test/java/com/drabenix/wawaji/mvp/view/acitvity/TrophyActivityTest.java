/*
 * Loads the user's monsters and weapons on the trophy screen, then follows the monster task list's
 * footer into the user monster list. The PrizeServer rule holds the user's JSON, which
 * PrizeEndpoints fills before any activity starts, so every screen reads the seeded data from the
 * server. Lists load asynchronously and are awaited with PrizeServer.waitFor; the monster list
 * screen is built from the exact intent the footer started.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.activities.PrizeServer;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The trophy screen shows the user's monsters, weapons and awards; the task list's footer opens the monster list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class TrophyActivityTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    @Test
    public void showsMonstersWeaponsAndTheMonsterList() {
        JsonObject user = prizes.user();
        // Two kinds of monster, with counts 2 and 1, give the two monster rows, and the single
        // weapon the one weapon row.
        PrizeEndpoints.giveMonsters(user, "monster1", 2);
        PrizeEndpoints.giveMonsters(user, "monster2", 1);
        PrizeEndpoints.giveWeapon(user, "雷神锤");
        TrophyActivity activity = Robolectric.buildActivity(TrophyActivity.class).setup().get();
        RecyclerView monsters = activity.getBinding().rvMonster;
        RecyclerView weapons = activity.getBinding().rvWeaponsTop;

        assertTrue(PrizeServer.waitFor(() -> monsters.getAdapter().getItemCount() == 2 && weapons.getAdapter().getItemCount() == 1));
        // No explosions were seeded, so the count shows "0".
        assertEquals("0", activity.getBinding().tvExplosionCount.getText().toString());

        MonsterTaskListActivity tasks = Robolectric.buildActivity(MonsterTaskListActivity.class).setup().get();
        tasks.findViewById(R.id.tv_my_monster_list).performClick();
        // getNextStartedActivity returns the intent the footer click started, so the list opens
        // with the extras the task screen passed.
        UserMonsterListActivity list = Robolectric.buildActivity(UserMonsterListActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler_view_simple)).getAdapter();
        assertTrue(PrizeServer.waitFor(() -> adapter.getData().size() == 2));
        // The first row is monster1, held 2 times.
        assertEquals(2, ((UserMonsterBean) adapter.getData().get(0)).getCur_count());
        RecyclerView rows = list.findViewById(R.id.recycler_view_simple);
        rows.scrollToPosition(1);
        // A 4000 high layout leaves room for both rows, so the holder for position 1 exists after
        // the scroll instead of being null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        assertEquals("the monster's souls against its soul", "2/2", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_progress)).getText().toString());
    }
}
