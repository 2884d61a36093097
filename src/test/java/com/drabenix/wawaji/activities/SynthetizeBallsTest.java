/*
 * Tests the egg synthesis screen against a prize server whose user is given eggs directly through
 * PrizeEndpoints. The first test reaches the screen from the eggs list. The second opens it
 * directly and toggles row checkboxes to check the three-item limit. Each test waits for the
 * LevelEggFragment's first row before acting, then confirms in the SynthetizeDialogFragment and
 * waits for the success fragment. The results are then read back from the server through the API
 * client.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.SynthetizeDollsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.fragments.LevelEggFragment;
import com.drabenix.wawaji.fragments.SynthetizeDialogFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.response.GrabDollLevelResp;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the egg prizes, three eggs of one level are synthesised into one egg of the next level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class SynthetizeBallsTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    @Test
    public void threeLevelOneEggsBecomeALevelTwoEgg() {
        JsonObject user = prizes.user();
        // Four level-one eggs: three fill a synthesis and one is left over, which the final counts
        // depend on.
        for (int i = 0; i < 4; i++) {
            PrizeEndpoints.give(user, PrizeEndpoints.EGG, "蛋" + i, 1, 0);
        }
        ReceiveEggsActivity eggs = Robolectric.buildActivity(ReceiveEggsActivity.class).setup().get();
        // The invalid button on the eggs screen starts the synthesis screen; its started intent is
        // used to build that activity.
        eggs.findViewById(R.id.invalid).performClick();
        SynthetizeBallsActivity activity = Robolectric.buildActivity(SynthetizeBallsActivity.class,
                shadowOf(eggs).getNextStartedActivity()).setup().get();

        // The fragment may not exist yet and its list loads from the server, so the test polls
        // until the first row shows the first egg with count one.
        assertTrue(PrizeServer.waitFor(() -> find(activity, LevelEggFragment.class) != null
                && "蛋0 x1".equals(PrizeServer.firstRowText(find(activity, LevelEggFragment.class).getView(), R.id.doll_name))));
        View commit = find(activity, LevelEggFragment.class).getView().findViewById(R.id.commit);
        assertTrue(commit.isEnabled()); // the first three are chosen at once
        commit.performClick();
        assertTrue(PrizeServer.waitFor(() -> find(activity, SynthetizeDialogFragment.class) != null));
        find(activity, SynthetizeDialogFragment.class).getDialog().findViewById(R.id.confirm).performClick();

        assertTrue(PrizeServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("synthetizeSuc") != null));
        GrabDollLevelResp levels = ApiClient2.getService().getDollLevelInfo(UserUtils.getToken()).blockingFirst();
        // Levels are mapped to "level x count": 4 eggs minus the 3 synthesised leaves 1 at level
        // one, plus the 1 new egg at level two.
        assertEquals("[1x1, 2x1]", levels.getResult().stream().map(l -> l.getLevel() + "x" + l.getCount()).toList().toString());
    }

    /**
     * RecyclerView only attaches rows it has laid out. The list is idled, measured and laid out at
     * 480x4000 so all four rows are children and getChildAt(row) reaches each one.
     */
    private static CheckBox box(RecyclerView list, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(row).findViewById(R.id.checkbox);
    }

    @Test
    public void onlyTheThreeChosenEggsAreSynthesised() {
        JsonObject user = prizes.user();
        for (int i = 0; i < 4; i++) {
            PrizeEndpoints.give(user, PrizeEndpoints.EGG, "蛋" + i, 1, 0);
        }
        SynthetizeBallsActivity activity = Robolectric.buildActivity(SynthetizeBallsActivity.class).setup().get();
        assertTrue(PrizeServer.waitFor(() -> find(activity, LevelEggFragment.class) != null
                && "蛋0 x1".equals(PrizeServer.firstRowText(find(activity, LevelEggFragment.class).getView(), R.id.doll_name))));
        View page = find(activity, LevelEggFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        View commit = page.findViewById(R.id.commit);

        // The first three rows are chosen automatically, so the fourth checkbox is locked until
        // one of them is released.
        assertFalse(box(list, 3).isEnabled()); // three are chosen: the fourth waits
        // Releasing row 0 drops the choice to two, which disables commit and frees row 3.
        box(list, 0).performClick();
        assertFalse(commit.isEnabled());
        assertTrue(box(list, 3).isEnabled());
        // Choosing row 3 brings the choice back to three: commit is enabled and the now unchosen
        // row 0 is locked.
        box(list, 3).performClick();
        assertTrue(commit.isEnabled());
        assertFalse(box(list, 0).isEnabled());
        commit.performClick();
        assertTrue(PrizeServer.waitFor(() -> find(activity, SynthetizeDialogFragment.class) != null));
        find(activity, SynthetizeDialogFragment.class).getDialog().findViewById(R.id.confirm).performClick();

        assertTrue(PrizeServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("synthetizeSuc") != null));
        // The egg left at level one is the first one, the only one not chosen, which shows that
        // rows 1 to 3 were the ones synthesised.
        assertEquals("蛋0", ApiClient2.getService().getBallFeedByLevel(UserUtils.getToken(), 1, null, null)
                .blockingFirst().getBalls().get(0).getDoll().getName());
    }
}
