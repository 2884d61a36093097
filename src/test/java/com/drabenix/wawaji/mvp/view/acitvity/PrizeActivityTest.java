/*
 * Gives the user a doll in time, a doll expired a second ago and a lipstick. It then opens the
 * prizes screen and checks that the waiting-doll and waiting-lipstick tabs each show their prize
 * first, and that the doll list holds only the doll in time. The tabs are reached through the
 * fragments' static instance fields, which stay null until each fragment is created. The waits
 * therefore test them for null before reading any row.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.activities.PrizeServer;
import com.drabenix.wawaji.fragments.NotSendFragment;
import com.drabenix.wawaji.fragments.NotSendLipstickFragment;
import com.drabenix.zww.R;

import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user's prizes screen lists the dolls and lipsticks the user won and has not had sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class PrizeActivityTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    @Test
    public void listsWaitingDollsAndLipsticks() {
        PrizeEndpoints.give(prizes.user(), PrizeEndpoints.DOLL, "小熊", 1, 0);
        // Its time one second in the past keeps this doll out of the not-sent list.
        PrizeEndpoints.give(prizes.user(), PrizeEndpoints.DOLL, "过期兔", 1, System.currentTimeMillis() - 1000);
        PrizeEndpoints.give(prizes.user(), PrizeEndpoints.LIPSTICK, "口红", 1, 0);
        PrizeActivity activity = Robolectric.buildActivity(PrizeActivity.class).setup().get();

        assertTrue(PrizeServer.waitFor(() -> NotSendFragment.instance != null && "小熊 x1".equals(PrizeServer.firstRowText(NotSendFragment.instance.getView(), R.id.doll_name))));
        assertTrue(PrizeServer.waitFor(() -> NotSendLipstickFragment.instance != null && "口红 x1".equals(PrizeServer.firstRowText(NotSendLipstickFragment.instance.getView(), R.id.doll_name))));
        RecyclerView dolls = NotSendFragment.instance.getView().findViewById(R.id.recycler_view);
        // The expired doll must be missing from this count; were it listed, the count would be 3.
        assertEquals(2, dolls.getAdapter().getItemCount()); // the one doll still in time, and the footer
        assertTrue(activity.getTitle() != null);
    }
}
