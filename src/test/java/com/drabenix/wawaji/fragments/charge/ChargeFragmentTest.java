/*
 * Exercises ChargeFragment, the top-up tab of MainCNActivity, and its ChargeTypeListFragment
 * children against PayTestServer under TestWaApplication. Helpers find the added ChargeFragment
 * among the activity's fragments, wait for a child list by its type tag and row count, and open
 * the tab after storing the server's preset. Another helper counts placed orders in the server's
 * call log. The tests cover voucher pricing, paging the voucher list after a detach and attach,
 * restoring it on recreate, and claiming a bought month card's daily coins. They also cover buying
 * again after certifying, and a single order for a card bought on TopUpActivity over the main
 * screen.
 */
package com.drabenix.wawaji.fragments.charge;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabenix.wawaji.TestWaApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.fragments.RealNameCertDialogFragment;
import com.drabenix.wawaji.fragments.RealNameCommitDialogFragment;
import com.drabenix.wawaji.mvp.view.acitvity.PayTestServer;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.data.MonthCardBean;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The main screen's top-up tab opens on the coin products the server sells, with its banners, and
 * offers the user's best voucher with them; a bought month card's daily coins are claimed there, and
 * an adult certified on a first purchase buys again. A card bought on the top-up screen, over the main
 * screen, is ordered and answered once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class ChargeFragmentTest {
    /**
     * Supplies the server, its call log, payment answers and toasts, and starts activities for the
     * tests.
     */
    @Rule
    public final PayTestServer stand = new PayTestServer();

    /**
     * Returns the first ChargeFragment that is added, or null before the pager has made it, so
     * callers poll it through await; an instance still listed but no longer added is skipped.
     */
    private static ChargeFragment charge(MainCNActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChargeFragment && fragment.isAdded()) {
                return (ChargeFragment) fragment;
            }
        }
        return null;
    }

    /** The top-up tab's list of a type (coin products, month cards), once it shows its rows. */
    private static RecyclerView list(MainCNActivity main, String type, int rows) {
        // The one-element array lets the lambda keep the child it found; its view must exist
        // before recycler_view can be read.
        Fragment[] list = new Fragment[1];
        await(() -> charge(main) != null && (list[0] = charge(main).getChildFragmentManager().findFragmentByTag(type)) != null
                && list[0].getView() != null);
        RecyclerView recycler = list[0].getView().findViewById(R.id.recycler_view);
        // A second wait, because the list's view appears before the server's rows arrive; for
        // example the coin list waits for 3.
        await(() -> recycler.getAdapter().getItemCount() == rows);
        return recycler;
    }

    private MainCNActivity topUpTab() {
        // stored as the login screen stores it before it opens the main screen
        AppPrefs.setPreset(ApiClient2.getService().getAppConfig().blockingFirst().getPreset());
        MainCNActivity main = stand.start(MainCNActivity.class, null);
        ((ViewPager) main.findViewById(R.id.vp_navi)).setCurrentItem(1);
        return main;
    }

    /** Pays the chosen row by way (Alipay or WeChat); returns the real-name certification the server asks for first. */
    private static RealNameCertDialogFragment pay(MainCNActivity main, int way) {
        // way is the id of a row in the payment dialog, R.id.layout_zfb or R.id.layout_wechat.
        await(() -> PayTestServer.dialogView(main, "ChoosePaymentDialogFragment") != null);
        PayTestServer.dialogView(main, "ChoosePaymentDialogFragment").findViewById(way).performClick();
        // On the tab, the certification dialog belongs to ChargeFragment's child manager rather
        // than to the activity's manager, unlike on TopUpActivity.
        await(() -> charge(main).getChildFragmentManager().findFragmentByTag("RealNameCertDialogFragment") != null);
        return (RealNameCertDialogFragment) charge(main).getChildFragmentManager().findFragmentByTag("RealNameCertDialogFragment");
    }

    private long orders() {
        // Counts every placeOrder entry, so a repeated order shows as 2 where contains would not.
        return stand.server.calls().stream().filter("pay/placeOrder"::equals).count();
    }

    @Test
    public void topUpTabListsTheCoinProductsAndOffersTheBestVoucher() throws Exception {
        // The voucher expires 86400000 ms after now, that is 24 hours, so it is valid throughout
        // the test.
        PrizeEndpoints.giveVoucher(stand.server.userOf(UserUtils.getToken()), "充值券", 5, 5, 1, System.currentTimeMillis() + 86400000L);
        MainCNActivity main = topUpTab();
        RecyclerView list = list(main, ChargeTypeListFragment.Companion.getCOIN_TYPE(), 3);

        assertEquals(3, list.getAdapter().getItemCount());
        // Opening the tab reports feed.purchase.event to the server.
        assertTrue(stand.server.calls().contains("user/feed.purchase.event"));
        PayTestServer.clickRow(list, 0);
        await(() -> PayTestServer.dialogView(main, "ChoosePaymentDialogFragment") != null);
        View payment = PayTestServer.dialogView(main, "ChoosePaymentDialogFragment");
        assertEquals("the 6 yuan product less the voucher's 5", "￥1.0", ((TextView) payment.findViewById(R.id.tv_zfb_price)).getText().toString());
    }

    /**
     * The voucher list whose view was made again (detached and attached, as a tab) adds each next page once, and at its
     * last page (the stand-in's next id is 0) asks for no page after it, once reloaded or once paged.
     */
    @Test
    public void voucherListMadeAgainAddsEachNextPageOnceAndStopsAtTheLast() throws Exception {
        // The list is hosted directly in a bare activity rather than in the main screen, so detach
        // and attach can be driven by hand.
        PrizeEndpoints.giveVoucher(stand.server.userOf(UserUtils.getToken()), "充值券", 5, 5, 1, System.currentTimeMillis() + 86400000L);
        FragmentManager host = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        ChargeTypeListFragment vouchers = ChargeTypeListFragment.Companion.createInstance(ChargeTypeListFragment.Companion.getVOUCHER_TYPE());
        host.beginTransaction().add(android.R.id.content, vouchers).commitNow();
        await(() -> rows(vouchers) == 1);
        host.beginTransaction().detach(vouchers).commitNow();
        // A second voucher is given while the view is detached, so only a reload on attach can
        // show 2 rows.
        PrizeEndpoints.giveVoucher(stand.server.userOf(UserUtils.getToken()), "充值券", 5, 5, 1, System.currentTimeMillis() + 86400000L);
        host.beginTransaction().attach(vouchers).commitNow();
        await(() -> rows(vouchers) == 2); // reloaded on resume
        // At the last page a pull shows no loading footer.
        assertFalse(pullUp(vouchers));

        // Waiting for the count to leave 2 and then asserting 4 shows the page was appended
        // exactly once: 2 + 2 = 4, not 6.
        vouchers.loadData(false); // the next page: the stand-in sends both vouchers again
        await(() -> rows(vouchers) != 2);
        assertEquals(4, rows(vouchers));
        assertFalse(pullUp(vouchers));
    }

    /** Drags a finger up the list; true when it then shows the footer of a next page loading. */
    private static boolean pullUp(Fragment list) {
        ViewGroup layout = list.getView().findViewById(R.id.refresh_layout);
        // Without a measure and layout the views have no size to drag in, so the layout is given
        // 720 by 2000 px.
        layout.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 720, 2000);
        long now = SystemClock.uptimeMillis();
        // The finger moves from y 1000 to y 600, a 400 px drag up, all at one timestamp.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 360, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 360, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 360, 600, 0));
        // Any visible child other than the recycler counts as the footer of a next page loading.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getId() != R.id.recycler_view && layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** The voucher list the system makes again (e.g. on a rotation) is still the voucher list. */
    @Test
    public void voucherListRecreatedShowsTheVouchers() throws Exception {
        PrizeEndpoints.giveVoucher(stand.server.userOf(UserUtils.getToken()), "充值券", 5, 5, 1, System.currentTimeMillis() + 86400000L);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        String type = ChargeTypeListFragment.Companion.getVOUCHER_TYPE();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ChargeTypeListFragment.Companion.createInstance(type), type).commitNow();
        await(() -> rows(screen.get().getSupportFragmentManager().findFragmentByTag(type)) == 1);

        // The fragment manager rebuilds the list on recreate; the adapter type shows it came back
        // as the voucher list, not another type.
        screen.recreate();
        Fragment vouchers = screen.get().getSupportFragmentManager().findFragmentByTag(type);
        assertTrue(((RecyclerView) vouchers.getView().findViewById(R.id.recycler_view)).getAdapter() instanceof ChargeTypeListFragment.VoucherAdapter);
        await(() -> rows(vouchers) == 1);
        assertEquals(1, rows(vouchers));
    }

    private static int rows(Fragment list) {
        // Counts the adapter's loaded data rather than laid-out views, and assumes the list uses a
        // BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.getView().findViewById(R.id.recycler_view)).getAdapter()).getData().size();
    }

    @Test
    public void boughtMonthCardsDailyCoinsAreClaimed() throws Exception {
        // 9000 is Alipay's success result; 6001, its user-cancelled result, is put back in finally
        // for later tests.
        PayTestServer.setAlipayAnswer("9000");
        stand.server.pay.setBillingPays(true);
        try {
            MainCNActivity main = topUpTab();
            await(() -> charge(main) != null && charge(main).getView() != null);
            // Switches the tab to month cards, whose list has 2 rows.
            charge(main).getView().findViewById(R.id.layout_tab_card).performClick();
            RecyclerView cards = list(main, ChargeTypeListFragment.Companion.getCARD_TYPE(), 2);
            PayTestServer.clickRow(cards, 0);
            // Certification is put off, yet the card still ends up bought, as the next wait shows,
            // because billing pays.
            pay(main, R.id.layout_zfb).getBinding().cancelButton.performClick(); // certification put off
            await(() -> ((MonthCardBean) ((BaseQuickAdapter<?, ?>) cards.getAdapter()).getData().get(0)).hasBought());
            // The balance is read after buying, so the claim's 20 coins are measured on their own.
            long coins = stand.server.userOf(UserUtils.getToken()).get("coins").getAsLong();

            // Clicking the bought card's row now claims the day's coins instead of buying it.
            PayTestServer.clickRow(cards, 0);
            await(() -> "领取成功".equals(PayTestServer.latestToast()));
            assertEquals("领取成功", PayTestServer.latestToast());
            assertEquals("the week card's 20 a day", coins + 20, stand.server.userOf(UserUtils.getToken()).get("coins").getAsLong());
        } finally {
            PayTestServer.setAlipayAnswer("6001");
        }
    }

    @Test
    public void anAdultCertifiedOnTheFirstPurchaseBuysAgain() throws Exception {
        MainCNActivity main = topUpTab();
        RecyclerView coins = list(main, ChargeTypeListFragment.Companion.getCOIN_TYPE(), 3);
        PayTestServer.clickRow(coins, 0);
        // Confirming the certification prompt opens the commit form.
        pay(main, R.id.layout_wechat).getBinding().confirmButton.performClick();
        await(() -> charge(main).getChildFragmentManager().findFragmentByTag("RealNameCommitDialogFragment") != null);
        RealNameCommitDialogFragment commit = (RealNameCommitDialogFragment) charge(main).getChildFragmentManager()
                .findFragmentByTag("RealNameCommitDialogFragment");
        commit.getBinding().etName.setText("张三");
        commit.getBinding().etCardNum.setText("11010519491231002X");
        commit.getBinding().confirmButton.performClick();
        stand.wechatAnswer(); // the WeChat stand-in answers the first order cancelled
        // The first order is cancelled on the server.
        await(() -> stand.server.calls().contains("pay/cancelOrder"));

        // The certified user's second purchase goes straight to an order, with no certification
        // prompt.
        PayTestServer.clickRow(coins, 0);
        await(() -> PayTestServer.dialogView(main, "ChoosePaymentDialogFragment") != null);
        PayTestServer.dialogView(main, "ChoosePaymentDialogFragment").findViewById(R.id.layout_wechat).performClick();
        // 2 orders: the cancelled first one and this one.
        await(() -> orders() == 2);
        assertEquals(2, orders());
    }

    @Test
    public void aCardBoughtOnTheTopUpScreenOverTheMainScreenIsOrderedOnce() throws Exception {
        // The same preset as topUpTab but without switching tabs; the wait keeps ChargeFragment
        // resumed under the top-up screen, so both are live.
        AppPrefs.setPreset(ApiClient2.getService().getAppConfig().blockingFirst().getPreset());
        MainCNActivity main = stand.start(MainCNActivity.class, null);
        await(() -> charge(main) != null && charge(main).isResumed());
        TopUpActivity topUp = stand.start(TopUpActivity.class, null);
        RecyclerView cards = topUp.findViewById(R.id.recycler_month_card);
        await(() -> cards.getAdapter().getItemCount() == 2);
        // Row 1 is the second card.
        PayTestServer.clickRow(cards, 1);
        await(() -> PayTestServer.dialogView(topUp, "ChoosePaymentDialogFragment") != null);
        PayTestServer.dialogView(topUp, "ChoosePaymentDialogFragment").findViewById(R.id.layout_zfb).performClick();
        await(() -> topUp.getSupportFragmentManager().findFragmentByTag("RealNameCertDialogFragment") != null);
        ((RealNameCertDialogFragment) topUp.getSupportFragmentManager().findFragmentByTag("RealNameCertDialogFragment"))
                .getBinding().cancelButton.performClick(); // certification put off
        // Putting off certification here cancels the order on the server.
        await(() -> stand.server.calls().contains("pay/cancelOrder"));

        // Exactly one order is placed, and exactly one toast carries the R.string.cancel_pay text
        // in its toast_text view, although both screens are live.
        assertEquals(1, orders());
        assertEquals(1, shadowOf(topUp.getApplication()).getShownToasts().stream().filter(toast -> topUp.getString(R.string.cancel_pay)
                .contentEquals(((TextView) toast.getView().findViewById(R.id.toast_text)).getText())).count());
    }
}
