/*
 * Checks the expired-prizes screen against the prize test server. Each expired kind (doll, egg,
 * lipstick) must appear first in its own tab, and a doll name containing a percent sign must be
 * shown intact. Prizes are added with PrizeEndpoints.give: expired ones get a time a minute in the
 * past as the last argument, and the one in time gets 0. The first test reaches the screen through
 * the prizes screen's link, the second builds it directly. Both poll with PrizeServer.waitFor
 * until the tabs' fragments have views and rows.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.activities.PrizeServer;
import com.drabenix.wawaji.fragments.ExpireEggFragment;
import com.drabenix.wawaji.fragments.ExpireFragment;
import com.drabenix.wawaji.fragments.ExpireLipstickFragment;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** "已失效" on the prizes screen lists the dolls, eggs and lipsticks whose time to be sent ran out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class OutDatedActivityTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    /**
     * Compares classes with ==, so only an instance of exactly that class matches. Returns null
     * while the tab's fragment is not yet attached, which keeps the waits polling instead of
     * failing.
     */
    private static String firstName(OutDatedActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == tab) {
                return PrizeServer.firstRowText(fragment.getView(), R.id.doll_name);
            }
        }
        return null;
    }

    @Test
    public void listsExpiredPrizesOfEachKind() {
        JsonObject user = prizes.user();
        long past = System.currentTimeMillis() - 60_000;
        // The in-time doll is added first, so the check that the expired doll heads its tab also
        // shows the in-time one is not listed ahead of it.
        PrizeEndpoints.give(user, PrizeEndpoints.DOLL, "在期熊", 1, 0);
        PrizeEndpoints.give(user, PrizeEndpoints.DOLL, "过期熊", 1, past);
        PrizeEndpoints.give(user, PrizeEndpoints.EGG, "过期蛋", 1, past);
        PrizeEndpoints.give(user, PrizeEndpoints.LIPSTICK, "过期口红", 1, past);
        PrizeActivity prizeActivity = Robolectric.buildActivity(PrizeActivity.class).setup().get();
        // Clicking sub_title on the prizes screen queues the intent used on the next line, so the
        // link itself is covered.
        prizeActivity.findViewById(R.id.sub_title).performClick();
        OutDatedActivity activity = Robolectric.buildActivity(OutDatedActivity.class,
                org.robolectric.Shadows.shadowOf(prizeActivity).getNextStartedActivity()).setup().get();

        assertTrue(PrizeServer.waitFor(() -> "过期熊 x1".equals(firstName(activity, ExpireFragment.class))
                && "过期蛋 x1".equals(firstName(activity, ExpireEggFragment.class))));
        // The lipstick tab is checked only after the pager moves to index 2, the third page.
        activity.<androidx.viewpager.widget.ViewPager>findViewById(R.id.view_pager).setCurrentItem(2);
        assertTrue(PrizeServer.waitFor(() -> "过期口红 x1".equals(firstName(activity, ExpireLipstickFragment.class))));
    }

    @Test
    public void listsADollWhoseNameHasAPercentSign() {
        JsonObject user = prizes.user();
        // A percent sign checks that the name reaches the row unchanged: the expected row text is
        // "100%棉熊" with " x1" appended.
        PrizeEndpoints.give(user, PrizeEndpoints.DOLL, "100%棉熊", 1, System.currentTimeMillis() - 60_000);
        OutDatedActivity activity = Robolectric.buildActivity(OutDatedActivity.class).setup().get();

        assertTrue(PrizeServer.waitFor(() -> "100%棉熊 x1".equals(firstName(activity, ExpireFragment.class))));
    }
}
