/*
 * Gives the user two vouchers on the prize server, opens top-up, and waits for its best-voucher
 * label. Clicking the voucher row starts SelectVoucherActivity, which is built from the recorded
 * intent. Only one row may appear there, showing a price of 5 and a threshold of 30, with its use
 * button hidden.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The top-up screen names the best voucher and opens the list of the user's unused vouchers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class VoucherListTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    @Test
    public void topUpListsTheUnusedVouchers() {
        JsonObject user = prizes.user();
        // Seven days ahead in epoch milliseconds, 604,800,000 ms from now; the trailing L makes
        // the product a long.
        long week = System.currentTimeMillis() + 7 * 24 * 3600 * 1000L;
        // Both vouchers expire in a week, so expiry does not decide which ones are listed.
        PrizeEndpoints.giveVoucher(user, "充值券", 5, 30, 1, week);
        PrizeEndpoints.giveVoucher(user, "已用券", 8, 0, 2, week);
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        // The best voucher's label is filled in asynchronously, so the test polls for it.
        assertTrue(PrizeServer.waitFor(() -> "满30减5".equals(((TextView) topUp.findViewById(R.id.tv_most_value)).getText().toString())));

        topUp.findViewById(R.id.layout_voucher).performClick();
        // The list screen is built from the intent that the voucher row started.
        SelectVoucherActivity list = Robolectric.buildActivity(SelectVoucherActivity.class,
                shadowOf(topUp).getNextStartedActivity()).setup().get();
        // Waits for the first row's price before counting rows, since the list loads
        // asynchronously.
        assertTrue(PrizeServer.waitFor(() -> "5".equals(PrizeServer.firstRowText(list.findViewById(R.id.frame), R.id.price))));
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // One row: the second voucher is left out of the unused list.
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("满30可用", ((TextView) recycler.getChildAt(0).findViewById(R.id.desc)).getText().toString());
        assertEquals(View.GONE, recycler.getChildAt(0).findViewById(R.id.btn_use).getVisibility());
    }
}
