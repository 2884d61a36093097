/*
 * Drives the egg-ticket top-up screen through one paid purchase under Robolectric, with the
 * PayTestServer rule supplying the server. The test sets the shared static Alipay answer to "9000"
 * and makes billing pay. It then waits for two products, opens row 0, picks the layout_zfb entry
 * in the payment dialog, and expects the ticket count to read 6 and the result to be RESULT_OK.
 * The finally block puts the Alipay answer back to "6001" so later tests do not inherit it.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.PayTestServer;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The egg-ticket top-up lists the server's ticket products; a paid one shows the new tickets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class EggTopUpActivityTest {
    @Rule
    public final PayTestServer stand = new PayTestServer();

    @Test
    public void paidTicketsShowAndTheCallerIsTold() throws Exception {
        PayTestServer.setAlipayAnswer("9000");
        // Billing is switched on per test on the rule's server, so it does not outlive this test
        // the way the static Alipay answer would.
        stand.server.pay.setBillingPays(true);
        try {
            EggTopUpActivity activity = stand.start(EggTopUpActivity.class, null);
            RecyclerView products = activity.findViewById(R.id.top_up_recycler);
            // The product list loads asynchronously from the server, so the test polls until both
            // ticket products are bound before touching row 0.
            await(() -> products.getAdapter().getItemCount() == 2);
            PayTestServer.clickRow(products, 0);
            products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
            // The payment choice appears as a dialog fragment found by its tag, and only after the
            // row's click is handled, so the test waits for it before looking up its view.
            await(() -> PayTestServer.dialogView(activity, "ChoosePaymentDialogFragment") != null);
            PayTestServer.dialogView(activity, "ChoosePaymentDialogFragment").findViewById(R.id.layout_zfb).performClick();
            TextView tickets = activity.findViewById(R.id.tv_current_tickets);
            // The ticket count updates only after the payment round trip, so the test polls for
            // "6" before asserting it.
            await(() -> "6".equals(tickets.getText().toString()));

            assertEquals("6", tickets.getText().toString());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        } finally {
            PayTestServer.setAlipayAnswer("6001");
        }
    }
}
