/*
 * Shows InGameTopupDialog over a bare FragmentActivity, as the rooms do, and waits until its list
 * holds three products. It then drives one payment path. Flags on the server's `pay` part decide
 * whether billing succeeds and which WeChat trade type is answered. Coins are read from the
 * server's user record. The web-page test keeps an ActivityController so it can pause and resume
 * the activity, which is how a return from the pay page is simulated.
 */
package com.drabenix.wawaji.fragments;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.PayTestServer;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The in-room top-up dialog, shown over a room as the rooms show it, lists the products and pays
 * for the first one; once the trade is verified it closes with the coins credited. Paid on
 * WeChat's web page instead, the dialog asks on return whether the payment is done, and "yes"
 * has the trade checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class InGameTopupDialogTest {
    /**
     * A fresh pay server for each test; its `pay` settings shape the answers to the order calls.
     */
    @Rule
    public final PayTestServer stand = new PayTestServer();

    @Test
    public void paysForTheSelectedProductAndCloses() throws Exception {
        // Changes the Alipay answer that PayTestServer hands back, and the finally block puts the
        // other value back so later tests do not inherit this one.
        PayTestServer.setAlipayAnswer("9000");
        // With billing set to pay, verifying the trade credits the user on the server.
        stand.server.pay.setBillingPays(true);
        try {
            FragmentActivity room = stand.start(FragmentActivity.class, null);
            InGameTopupDialog.newInstance().show(room.getSupportFragmentManager(), "InGameTopupFragment");
            await(() -> PayTestServer.dialogView(room, "InGameTopupFragment") != null);
            InGameTopupDialog dialog = (InGameTopupDialog) room.getSupportFragmentManager().findFragmentByTag("InGameTopupFragment");
            await(() -> dialog.getBinding().recyclerView.getAdapter().getItemCount() == 3);

            // ivBack is the control this test clicks to pay. The wait ends when the dialog
            // fragment is removed, which the balance and toast checks show comes after payment.
            dialog.getBinding().ivBack.performClick();
            await(() -> room.getSupportFragmentManager().findFragmentByTag("InGameTopupFragment") == null);

            assertNull(room.getSupportFragmentManager().findFragmentByTag("InGameTopupFragment"));
            assertEquals(160, stand.server.userOf(UserUtils.getToken()).get("coins").getAsInt());
            assertEquals(room.getString(R.string.pay_success), latestToast());
        } finally {
            PayTestServer.setAlipayAnswer("6001");
        }
    }

    @Test
    public void webPageWechatPayIsCheckedWhenTheUserConfirmsOnReturn() throws Exception {
        // Trade type "WD" sends payment through a web page. The ivHelp click then leads to an
        // ACTION_VIEW intent instead of an in-app pay.
        stand.server.pay.setWechatTradeType("WD");
        stand.server.pay.setBillingPays(true);
        // The controller is kept so the test can pause, resume and finally destroy this activity.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity room = controller.get();
        try {
            InGameTopupDialog.newInstance().show(room.getSupportFragmentManager(), "InGameTopupFragment");
            await(() -> PayTestServer.dialogView(room, "InGameTopupFragment") != null);
            InGameTopupDialog dialog = (InGameTopupDialog) room.getSupportFragmentManager().findFragmentByTag("InGameTopupFragment");
            await(() -> dialog.getBinding().recyclerView.getAdapter().getItemCount() == 3);

            dialog.getBinding().ivHelp.performClick();
            // peekNextStartedActivity waits without consuming the intent; getNextStartedActivity
            // then takes it for the action check.
            await(() -> shadowOf(room).peekNextStartedActivity() != null);
            assertEquals(Intent.ACTION_VIEW, shadowOf(room).getNextStartedActivity().getAction());
            // back from WeChat's pay page: the app asks whether the payment is done
            controller.pause().resume();
            await(() -> PayTestServer.dialogView(room, "TopupConfirmDIalog") != null);
            TopupConfirmDialog confirm = (TopupConfirmDialog) room.getSupportFragmentManager().findFragmentByTag("TopupConfirmDIalog");
            assertEquals("否", confirm.getBinding().tv1.getText().toString());
            assertEquals("是", confirm.getBinding().tv2.getText().toString());
            // tv2 holds the affirmative answer. Clicking it has the trade checked, after which
            // both dialogs close and the coins are credited.
            confirm.getBinding().tv2.performClick();
            await(() -> room.getSupportFragmentManager().findFragmentByTag("InGameTopupFragment") == null);

            assertNull(room.getSupportFragmentManager().findFragmentByTag("TopupConfirmDIalog"));
            assertNull(room.getSupportFragmentManager().findFragmentByTag("InGameTopupFragment"));
            assertEquals(160, stand.server.userOf(UserUtils.getToken()).get("coins").getAsInt());
        } finally {
            // Stopping and destroying the activity in finally ends it even when an assertion
            // fails.
            controller.pause().stop().destroy();
        }
    }
}
