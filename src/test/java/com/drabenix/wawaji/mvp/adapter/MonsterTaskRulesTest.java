/*
 * Checks MonsterTaskListAdapter's readiness rules under Robolectric with a plain Application. A
 * task parsed from JSON sits at position 0, the user's monster counts are set beside it, and then
 * isTaskReady and hasEnoughMonster are asked.
 */
package com.drabenix.wawaji.mvp.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drabenix.wawaji.network.data.MonsterTaskBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.zww.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** A monster task can be handed in only when the user holds enough of every monster it asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonsterTaskRulesTest {
    private final Gson gson = new Gson();

    /**
     * Builds an adapter whose single task, at position 0, needs three m1 and one m2, and gives the
     * user m1 and m2 at the counts passed in.
     */
    private MonsterTaskListAdapter adapterHolding(int m1, int m2) {
        MonsterTaskBean task = gson.fromJson("{\"_id\":\"t1\",\"require\":{\"monsters\":{\"m1\":3,\"m2\":1}}}", MonsterTaskBean.class);
        MonsterTaskListAdapter adapter = new MonsterTaskListAdapter(R.layout.item_monster_task, new ArrayList<>(Arrays.asList(task)));
        adapter.setUserMonsters(new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"monster\":\"m1\",\"cur_count\":" + m1 + "}", UserMonsterBean.class),
                gson.fromJson("{\"monster\":\"m2\",\"cur_count\":" + m2 + "}", UserMonsterBean.class))));
        return adapter;
    }

    @Test
    public void taskIsReadyOnlyWithEnoughOfEveryMonster() {
        // Holding 3 and 1 meets both needs exactly. 2 m1 is one short, and 0 m2 misses the second
        // need, so either shortfall alone makes the task not ready.
        assertTrue(adapterHolding(3, 1).isTaskReady(0));
        assertFalse(adapterHolding(2, 1).isTaskReady(0));
        assertFalse(adapterHolding(3, 0).isTaskReady(0));
        // hasEnoughMonster compares one holding with one count: 1 m2 covers 1, but 2 m1 does not
        // cover 3.
        assertTrue(adapterHolding(2, 1).hasEnoughMonster("m2", 1));
        assertFalse(adapterHolding(2, 1).hasEnoughMonster("m1", 3));
    }

    @Test
    public void taskWithoutRequirementIsReady() {
        // The JSON has no require object and the adapter is given no user monsters, yet the task
        // still counts as ready.
        MonsterTaskBean task = gson.fromJson("{\"_id\":\"t2\"}", MonsterTaskBean.class);
        MonsterTaskListAdapter adapter = new MonsterTaskListAdapter(R.layout.item_monster_task, new ArrayList<>(Arrays.asList(task)));
        assertTrue(adapter.isTaskReady(0));
    }
}
