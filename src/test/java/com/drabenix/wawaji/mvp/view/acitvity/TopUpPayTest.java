/*
 * Runs the coin and month-card purchase flow from the top-up screen through the payment chooser to
 * the stubbed Alipay and WeChat answers and the server's order calls. Each test picks a row, taps
 * a payment row in the chooser dialog and waits for a server call or a visible change. An unpaid
 * answer must lead to pay/cancelOrder and leave the balance at 100. A paid answer, with the
 * server's billing set to pay, must lead to a trade/info check and a larger balance. The static
 * pay answers outlive a single test, so every test that changes one restores the unpaid default in
 * a finally block.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.network.data.MonthCardBean;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.drabenix.zww.wxapi.WXPayEntryActivity;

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

    /**
     * Opens the chooser for the first coin product and picks the Alipay row, the path most tests
     * here share.
     */
    private TopUpActivity chooseAlipayForFirstProduct() throws Exception {
        return choosePaymentForFirstProduct(R.id.layout_zfb);
    }

    /**
     * Waits for the three coin rows before clicking the first, then for the chooser fragment by
     * its tag, and finally taps the row with the given id; the returned activity is still paying,
     * so callers must wait for the outcome themselves.
     */
    private TopUpActivity choosePaymentForFirstProduct(int way) throws Exception {
        TopUpActivity activity = stand.start(TopUpActivity.class, null);
        RecyclerView products = activity.findViewById(R.id.top_up_recycler);
        await(() -> products.getAdapter().getItemCount() == 3);
        PayTestServer.clickRow(products, 0);
        await(() -> PayTestServer.dialogView(activity, "ChoosePaymentDialogFragment") != null);
        PayTestServer.dialogView(activity, "ChoosePaymentDialogFragment").findViewById(way).performClick();
        return activity;
    }

    @Test
    public void unpaidOrderLeavesCoinsAndSaysCancelled() throws Exception {
        TopUpActivity activity = chooseAlipayForFirstProduct();
        // No pay answer is set here, so the stubbed Alipay returns its unpaid default and the
        // activity cancels the order it has just placed.
        await(() -> stand.server.calls().contains("pay/cancelOrder"));

        assertTrue(stand.server.calls().contains("pay/placeOrder"));
        assertEquals(activity.getString(R.string.cancel_pay), latestToast());
        // The balance stays at its starting 100 both in the stored user and on screen, because
        // nothing was credited.
        assertEquals(100, UserUtils.getCoins());
        assertEquals("100", ((TextView) activity.findViewById(R.id.tv_my_coins)).getText().toString());
    }

    @Test
    public void unpaidWechatOrderLeavesCoinsAndSaysCancelled() throws Exception {
        TopUpActivity activity = choosePaymentForFirstProduct(R.id.layout_wechat);
        // wechatAnswer delivers the stubbed WeChat result through WXPayEntryActivity, which must
        // finish itself afterwards, as the next assert checks.
        WXPayEntryActivity entry = stand.wechatAnswer();
        await(() -> stand.server.calls().contains("pay/cancelOrder"));

        assertTrue(entry.isFinishing());
        assertEquals(activity.getString(R.string.cancel_pay), latestToast());
        assertEquals("100", ((TextView) activity.findViewById(R.id.tv_my_coins)).getText().toString());
    }

    @Test
    public void paidWechatOrderIsVerifiedAndTheNewCoinsShow() throws Exception {
        // An answer of 0 makes the stubbed WeChat report a payment, and setBillingPays lets the
        // server's trade check see the order as paid.
        PayTestServer.setWechatPayAnswer(0);
        stand.server.pay.setBillingPays(true);
        try {
            TopUpActivity activity = choosePaymentForFirstProduct(R.id.layout_wechat);
            stand.wechatAnswer();
            TextView coins = activity.findViewById(R.id.tv_my_coins);
            // The balance goes from 100 to 160 only after the trade/info check confirms the
            // payment, so the test waits on the text before asserting.
            await(() -> "160".equals(coins.getText().toString()));

            assertEquals("160", coins.getText().toString());
            assertTrue(stand.server.calls().contains("trade/info"));
            assertEquals(activity.getString(R.string.pay_success), latestToast());
        } finally {
            // The WeChat answer is static, so it is put back to -2, the value the unpaid WeChat
            // test runs with without setting it.
            PayTestServer.setWechatPayAnswer(-2);
        }
    }

    @Test
    public void paidOrderIsVerifiedAndTheNewCoinsShow() throws Exception {
        // 9000 makes the stubbed Alipay report success; the finally block puts back 6001, which
        // the unpaid Alipay tests rely on without setting it.
        PayTestServer.setAlipayAnswer("9000");
        stand.server.pay.setBillingPays(true);
        try {
            TopUpActivity activity = chooseAlipayForFirstProduct();
            TextView coins = activity.findViewById(R.id.tv_my_coins);
            await(() -> "160".equals(coins.getText().toString()));

            assertEquals("160", coins.getText().toString());
            // The server's own user record must also hold 160, so the credit is checked on both
            // sides and not only on the screen.
            assertEquals(160, stand.server.userOf(UserUtils.getToken()).get("coins").getAsInt());
            assertTrue(stand.server.calls().contains("trade/info"));
            assertEquals(activity.getString(R.string.pay_success), latestToast());
        } finally {
            PayTestServer.setAlipayAnswer("6001");
        }
    }

    @Test
    public void paidMonthCardShowsItsDialogAndIsBought() throws Exception {
        PayTestServer.setAlipayAnswer("9000");
        stand.server.pay.setBillingPays(true);
        try {
            TopUpActivity activity = stand.start(TopUpActivity.class, null);
            RecyclerView cards = activity.findViewById(R.id.recycler_month_card);
            await(() -> cards.getAdapter().getItemCount() == 2);
            // The second month card is bought, and it raises the balance from 100 to 400 once
            // paid.
            PayTestServer.clickRow(cards, 1);
            await(() -> PayTestServer.dialogView(activity, "ChoosePaymentDialogFragment") != null);
            PayTestServer.dialogView(activity, "ChoosePaymentDialogFragment").findViewById(R.id.layout_zfb).performClick();
            await(() -> PayTestServer.dialogView(activity, "MonthCardSuccessDialog") != null);

            View dialog = PayTestServer.dialogView(activity, "MonthCardSuccessDialog");
            assertEquals("月卡购买成功", ((TextView) dialog.findViewById(R.id.tv_card_name)).getText().toString());
            assertEquals("400", ((TextView) activity.findViewById(R.id.tv_my_coins)).getText().toString());
            // The card's bought flag is set when the list is refreshed after the purchase, which
            // can come later than the dialog, so the test waits on it separately.
            await(() -> ((MonthCardBean) ((BaseQuickAdapter<?, ?>) cards.getAdapter()).getData().get(1)).hasBought());
            assertTrue(((MonthCardBean) ((BaseQuickAdapter<?, ?>) cards.getAdapter()).getData().get(1)).hasBought());
            // a period card does not count toward VIP (the VIP screen's 购买期卡不计算在内)
            assertEquals(0, UserUtils.getVip());
            // The server record is checked as well, so neither side may raise the VIP level for
            // this card.
            assertEquals(0, stand.server.userOf(UserUtils.getToken()).get("vip").getAsInt());
        } finally {
            PayTestServer.setAlipayAnswer("6001");
        }
    }
}
