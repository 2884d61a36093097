/*
 * Checks the sums the top-up rests on in isolation: price text and VIP bonus labels of the product
 * rows, the discounted prices the payment chooser shows for each voucher type, and the
 * retry-and-give-up rule of the trade check. Rows are bound directly through the adapter without a
 * layout pass, chooser dialogs are shown on a bare FragmentActivity, and the retry test drives a
 * real purchase before calling the presenter with set times. The shared PayTestServer rule
 * supplies the user and server in each case.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.fragments.ChoosePaymentDialogFragment;
import com.drabenix.wawaji.mvp.adapter.TopupItemAdapter;
import com.drabenix.wawaji.mvp.presenter.TopupPresenter;
import com.drabenix.wawaji.network.data.ProductBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The sums the top-up rests on: row prices and VIP bonus coins, voucher prices, the trade check's retries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class TopUpRulesTest {
    @Rule
    public final PayTestServer stand = new PayTestServer();

    /**
     * Builds a product by parsing JSON with Gson, the same route server data takes; the id is
     * fixed and the bonus is always 0.
     */
    private static ProductBean product(float fee, long coins) {
        return new Gson().fromJson("{\"_id\":\"p\",\"fee\":" + fee + ",\"coins\":" + coins + ",\"bonus\":0}", ProductBean.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Creates and binds a holder straight from the adapter, so a row's views can be read without
     * the RecyclerView laying anything out; the list is only the parent the holder is inflated
     * against.
     */
    private static View row(TopupItemAdapter adapter, RecyclerView list, int position) {
        BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void rowsShowWholePricesAndTheVipBonusAboveTheLimit() {
        // VIP level 2 is set before the adapter binds, so the rows are drawn for a VIP user.
        UserUtils.setVip(2);
        FragmentActivity activity = stand.start(FragmentActivity.class, null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TopupItemAdapter adapter = new TopupItemAdapter(R.layout.item_top_up, null);
        // The three prices cover a whole number, a fraction and the one dear product whose row
        // must carry the VIP bonus.
        adapter.setProducts(Arrays.asList(product(6f, 60), product(6.5f, 125), product(30f, 305)), 0f, 10f, 0.1f);

        View cheap = row(adapter, list, 0);
        View odd = row(adapter, list, 1);
        View dear = row(adapter, list, 2);
        // A fee of 6 loses its ".0" and shows as "¥6", while 6.5 keeps its fraction.
        assertEquals("¥6", text(cheap, R.id.price));
        assertEquals("¥6.5", text(odd, R.id.price));
        assertTrue(cheap.findViewById(R.id.tvVipLevel).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, dear.findViewById(R.id.tvVipLevel).getVisibility());
        // Only the 30 row shows the VIP label with its bonus text; the 6 row keeps it hidden.
        assertEquals("贵族+30金币", text(dear, R.id.tvVipAwardCoins));
    }

    @Test
    public void alipayLineTakesTheVoucherOffThePrice() throws Exception {
        FragmentActivity activity = stand.start(FragmentActivity.class, null);
        // A type 1 coupon takes a fixed value off: 30.3 is above the condition of 20, so Alipay
        // shows 30.3 - 5 = 25.3 while the WeChat row keeps the full 30.3.
        VoucherBean off = new Gson().fromJson("{\"_id\":\"v1\",\"coupon\":{\"type\":1,\"value\":5,\"condition\":20}}", VoucherBean.class);
        ChoosePaymentDialogFragment.newInstanceWithVoucher(30.3f, off).show(activity.getSupportFragmentManager(), "a");
        await(() -> PayTestServer.dialogView(activity, "a") != null);
        assertEquals("￥30.3", text(PayTestServer.dialogView(activity, "a"), R.id.tv_wx_price));
        assertEquals("￥25.3", text(PayTestServer.dialogView(activity, "a"), R.id.tv_zfb_price));
        assertEquals("满20减5", text(PayTestServer.dialogView(activity, "a"), R.id.tv_voucher_desc));

        // A type 2 coupon is a rate: 30 times 0.5 gives the 15.0 Alipay price and 15.0 saved, and
        // 0.5 times 10 gives the "5.0" in the rate text.
        VoucherBean rate = new Gson().fromJson("{\"_id\":\"v2\",\"coupon\":{\"type\":2,\"value\":0.5,\"condition\":0}}", VoucherBean.class);
        ChoosePaymentDialogFragment.newInstanceWithVoucher(30f, rate).show(activity.getSupportFragmentManager(), "b");
        await(() -> PayTestServer.dialogView(activity, "b") != null);
        assertEquals("￥15.0", text(PayTestServer.dialogView(activity, "b"), R.id.tv_zfb_price));
        assertEquals("15.0", text(PayTestServer.dialogView(activity, "b"), R.id.tv_saved_value));
        assertEquals("5.0折", text(PayTestServer.dialogView(activity, "b"), R.id.tv_voucher_desc));

        // without a voucher the row and its tip go: no discount is claimed
        ChoosePaymentDialogFragment.newInstanceNoMax(6f, null).show(activity.getSupportFragmentManager(), "c");
        await(() -> PayTestServer.dialogView(activity, "c") != null);
        // isShown is false both when the tip view is hidden and when its voucher row is, so either
        // way no discount line reaches the user.
        assertFalse(PayTestServer.dialogView(activity, "c").findViewById(R.id.tv_tip).isShown());
        assertEquals("￥6.0", text(PayTestServer.dialogView(activity, "c"), R.id.tv_zfb_price));
    }

    @Test
    public void unpaidTradeIsCheckedAgainUntilPaidAndGivenUpAfterThirtySeconds() throws Exception {
        PayTestServer.setAlipayAnswer("9000");
        try {
            TopUpActivity activity = stand.start(TopUpActivity.class, null);
            RecyclerView products = activity.findViewById(R.id.top_up_recycler);
            await(() -> products.getAdapter().getItemCount() == 3);
            PayTestServer.clickRow(products, 0);
            await(() -> PayTestServer.dialogView(activity, "ChoosePaymentDialogFragment") != null);
            PayTestServer.dialogView(activity, "ChoosePaymentDialogFragment").findViewById(R.id.layout_zfb).performClick();
            // The billing service does not report payment yet, so the first trade/info check finds
            // the order unpaid.
            await(() -> stand.server.calls().contains("trade/info"));
            // the billing service's notice comes after the first check
            stand.server.pay.setBillingPays(true);
            TextView coins = activity.findViewById(R.id.tv_my_coins);
            await(() -> "160".equals(coins.getText().toString()));
            assertEquals("160", coins.getText().toString());
            // The first and last trade/info positions differ, so the unpaid first check was
            // followed by at least one more before the coins arrived.
            assertTrue(stand.server.calls().indexOf("trade/info") < stand.server.calls().lastIndexOf("trade/info"));

            TopupPresenter presenter = activity.getPresenter();
            int calls = stand.server.calls().size();
            // The start and last-check times sit 31 apart, past the thirty in the test name, so
            // the next check must give up.
            presenter.setStartTime(1000);
            presenter.setLastCheckTime(1031);
            presenter.checkPayResult(2, true);
            assertEquals("支付失败", latestToast());
            // Only calls made after the count was taken are searched, so this proves the late
            // check made no new trade/info request.
            assertFalse(stand.server.calls().subList(calls, stand.server.calls().size()).contains("trade/info"));
        } finally {
            PayTestServer.setAlipayAnswer("6001");
        }
    }
}
