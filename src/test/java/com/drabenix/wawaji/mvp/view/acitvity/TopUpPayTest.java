package com.drabenix.wawaji.mvp.view.acitvity;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Buying coins on the top-up screen: the order goes to the server and on to the pay service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class TopUpPayTest {
    @Rule
    public final PayTestServer stand = new PayTestServer();

    private TopUpActivity chooseAlipayForFirstProduct() throws Exception {
        TopUpActivity activity = stand.start(TopUpActivity.class, null);
        RecyclerView products = activity.findViewById(R.id.top_up_recycler);
        await(() -> products.getAdapter().getItemCount() == 3);
        PayTestServer.clickRow(products, 0);
        await(() -> PayTestServer.dialogView(activity, "ChoosePaymentDialogFragment") != null);
        PayTestServer.dialogView(activity, "ChoosePaymentDialogFragment").findViewById(R.id.layout_zfb).performClick();
        return activity;
    }

    @Test
    public void unpaidOrderLeavesCoinsAndSaysCancelled() throws Exception {
        TopUpActivity activity = chooseAlipayForFirstProduct();
        await(() -> stand.server.calls().contains("pay/cancelOrder"));

        assertTrue(stand.server.calls().contains("pay/placeOrder"));
        assertEquals(activity.getString(R.string.cancel_pay), latestToast());
        assertEquals(100, UserUtils.getCoins());
        assertEquals("100", ((TextView) activity.findViewById(R.id.tv_my_coins)).getText().toString());
    }

    @Test
    public void paidOrderIsVerifiedAndTheNewCoinsShow() throws Exception {
        PayTestServer.setAlipayAnswer("9000");
        stand.server.pay.setBillingPays(true);
        try {
            TopUpActivity activity = chooseAlipayForFirstProduct();
            TextView coins = activity.findViewById(R.id.tv_my_coins);
            await(() -> "160".equals(coins.getText().toString()));

            assertEquals("160", coins.getText().toString());
            assertEquals(160, UserUtils.getCoins());
            assertTrue(stand.server.calls().contains("trade/info"));
            assertEquals(activity.getString(R.string.pay_success), latestToast());
        } finally {
            PayTestServer.setAlipayAnswer("6001");
        }
    }
}
