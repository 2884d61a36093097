/*
 * Gives the logged-in user an egg, opens ReceiveEggsActivity and waits until its waiting list's
 * first row names that egg with count 1.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertTrue;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.fragments.NotSendEggFragment;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The egg prizes screen lists the eggs the user won that wait to be sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class ReceiveEggsActivityTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    @Test
    public void listsWaitingEggs() {
        JsonObject user = prizes.user();
        // The egg is given before the screen is built, so the screen's first fetch holds it.
        PrizeEndpoints.give(user, PrizeEndpoints.EGG, "金蛋", 1, 0);
        Robolectric.buildActivity(ReceiveEggsActivity.class).setup();

        // The list loads asynchronously, so the test waits for the fragment instance and its first
        // row.
        assertTrue(PrizeServer.waitFor(() -> NotSendEggFragment.instance != null
                && "金蛋 x1".equals(PrizeServer.firstRowText(NotSendEggFragment.instance.getView(), R.id.doll_name))));
    }
}
