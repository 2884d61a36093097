/*
 * Checks that a paid top-up brings up the unread-voucher dialog and that closing it marks the
 * voucher reminded on the server. The voucher is given to the server-side user after the screen
 * starts but before the purchase, so it is still unread when the payment goes through. The flow
 * waits for the product rows, the payment chooser and then the voucher dialog by their fragment
 * tags.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.dialogView;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After a paid top-up the vouchers the user has not been told of are shown once, and closing marks them read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class UnreadVoucherDialogTest {
    @Rule public final PayTestServer stand = new PayTestServer();

    @Test
    public void paidTopUpShowsTheUnreadVouchersUntilClosed() throws Exception {
        PayTestServer.setAlipayAnswer("9000");
        stand.server.pay.setBillingPays(true);
        try {
            TopUpActivity activity = stand.start(TopUpActivity.class, null);
            // The arguments seed a voucher with the values 5, 30 and 1 and an expiry one day after
            // now, so it is still valid during the test.
            JsonObject voucher = PrizeEndpoints.giveVoucher(stand.server.userOf(UserUtils.getToken()), "充值券", 5, 30, 1,
                    System.currentTimeMillis() + 24 * 3600 * 1000L);
            RecyclerView products = activity.findViewById(R.id.top_up_recycler);
            await(() -> products.getAdapter().getItemCount() == 3);
            PayTestServer.clickRow(products, 0);
            await(() -> dialogView(activity, "ChoosePaymentDialogFragment") != null);
            dialogView(activity, "ChoosePaymentDialogFragment").findViewById(R.id.layout_zfb).performClick();
            await(() -> dialogView(activity, "UnreadVoucherFragment") != null);

            ViewGroup dialog = (ViewGroup) dialogView(activity, "UnreadVoucherFragment");
            // The condition of 30 the voucher was given is shown in the dialog's text.
            assertTrue(PayTestServer.showsText(dialog, "满30可用"));
            dialog.getChildAt(0).performClick(); // the close picture
            await(() -> dialogView(activity, "UnreadVoucherFragment") == null);
            // The voucher is the server's own JSON object, so reading its reminded flag shows the
            // close reached the server.
            assertTrue(voucher.get("reminded").getAsBoolean());
        } finally {
            PayTestServer.setAlipayAnswer("6001");
        }
    }
}
