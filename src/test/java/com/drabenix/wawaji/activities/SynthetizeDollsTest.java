/*
 * Tests doll synthesis from the synthesis choice screen. Three level-one dolls are given to the
 * prize server's user, and the create-doll button opens the synthesis screen. There the
 * LevelDollFragment preselects all three, commit and the dialog's confirm send the synthesis, and
 * the server's level info is read back. The find helper here is also used by the egg synthesis
 * tests.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.fragments.LevelDollFragment;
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

/** Three dolls of one level, chosen on the synthesis screen, become one doll of the next level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class SynthetizeDollsTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    /**
     * Returns the first fragment of the type, searching the activity's fragments and each one's
     * direct children but no deeper. It returns null when none is attached yet, which is why
     * callers poll with it.
     */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    @Test
    public void threeLevelOneDollsBecomeALevelTwoDoll() {
        JsonObject user = prizes.user();
        // Exactly three dolls, so the single full group is chosen at once and commit starts
        // enabled.
        for (int i = 0; i < 3; i++) {
            PrizeEndpoints.give(user, PrizeEndpoints.DOLL, "小熊" + i, 1, 0);
        }
        SynthetizeChoiceActivity choice = Robolectric.buildActivity(SynthetizeChoiceActivity.class).setup().get();
        // The create-doll button starts the synthesis screen; the intent it started is used to
        // build the activity.
        choice.findViewById(R.id.create_doll).performClick();
        SynthetizeDollsActivity activity = Robolectric.buildActivity(SynthetizeDollsActivity.class,
                shadowOf(choice).getNextStartedActivity()).setup().get();

        assertTrue(PrizeServer.waitFor(() -> find(activity, LevelDollFragment.class) != null
                && "小熊0 x1".equals(PrizeServer.firstRowText(find(activity, LevelDollFragment.class).getView(), R.id.doll_name))));
        View commit = find(activity, LevelDollFragment.class).getView().findViewById(R.id.commit);
        assertTrue(commit.isEnabled()); // the three are chosen at once
        commit.performClick();
        assertTrue(PrizeServer.waitFor(() -> find(activity, SynthetizeDialogFragment.class) != null));
        find(activity, SynthetizeDialogFragment.class).getDialog().findViewById(R.id.confirm).performClick();

        assertTrue(PrizeServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("synthetizeSuc") != null));
        // The synthesis must have reached the server as a grab/synthetize call, not only updated
        // the screen.
        assertTrue(prizes.server.calls().contains("grab/synthetize"));
        // The first level entry being level 2 with count 1 shows the three level-one dolls were
        // consumed into one new doll.
        GrabDollLevelResp.ResultBean left = ApiClient2.getService().getGrabDollLevelInfo(UserUtils.getToken()).blockingFirst().getResult().get(0);
        assertEquals(2, left.getLevel());
        assertEquals(1, left.getCount());
    }
}
