/*
 * Gives the user a doll that expired a minute ago and walks from the prize screen to the expired
 * list, then to the doll's detail screen. There it converts the doll to coins through a confirm
 * dialog. Each screen is built from the intent the previous one recorded. The list is refreshed by
 * feeding RESULT_OK back for the detail's intent and must then mark the row as exchanged.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.fragments.ExpireFragment;
import com.drabenix.wawaji.mvp.view.acitvity.OutDatedActivity;
import com.drabenix.wawaji.mvp.view.acitvity.PrizeActivity;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** An expired doll's row opens its details, where it is exchanged for its coins; the list then shows it exchanged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class WaDetailActivityTest {
    /**
     * JUnit needs a rule field to be public; user returns the record that the endpoints modify.
     */
    @Rule public final PrizeServer prizes = new PrizeServer();

    @Test
    public void expiredDollIsExchangedForCoins() {
        JsonObject user = prizes.user();
        // The expiry, 60,000 ms in the past, puts the doll under the expired tab.
        PrizeEndpoints.give(user, PrizeEndpoints.DOLL, "过期熊", 2, System.currentTimeMillis() - 60_000);
        PrizeActivity prizeActivity = Robolectric.buildActivity(PrizeActivity.class).setup().get();
        prizeActivity.findViewById(R.id.sub_title).performClick();
        OutDatedActivity outDated = Robolectric.buildActivity(OutDatedActivity.class, shadowOf(prizeActivity).getNextStartedActivity()).setup().get();
        // The expired tab is found by type among the activity's fragments; get throws if no
        // ExpireFragment is added.
        Fragment expired = outDated.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExpireFragment).findFirst().get();
        assertTrue(PrizeServer.waitFor(() -> "过期熊 x1".equals(PrizeServer.firstRowText(expired.getView(), R.id.doll_name))));
        ((RecyclerView) expired.getView().findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.root_card).performClick();

        // Pops recorded for-result starts until one targets WaDetailActivity, skipping any others;
        // if none remain, the intent access throws.
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(outDated).getNextStartedActivityForResult();
        } while (!WaDetailActivity.class.getName().equals(started.intent.getComponent().getClassName()));
        ActivityController<WaDetailActivity> detail = Robolectric.buildActivity(WaDetailActivity.class, started.intent).setup();
        assertEquals("过期熊", ((TextView) detail.get().findViewById(R.id.doll_name)).getText().toString());
        detail.get().findViewById(R.id.convert).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Convert is disabled once the exchange is done, which marks the server's answer.
        assertTrue(PrizeServer.waitFor(() -> !detail.get().findViewById(R.id.convert).isEnabled()));
        // The server record gains 20 coins over the starting 100.
        assertEquals(100 + 20, user.get("coins").getAsInt());

        // The outdated list gets the detail's RESULT_OK as if the detail had finished, which makes
        // it reload the row.
        shadowOf(outDated).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(PrizeServer.waitFor(() -> outDated.getString(R.string.already_exchanged)
                .equals(PrizeServer.firstRowText(expired.getView(), R.id.exchange_state))));
    }
}
