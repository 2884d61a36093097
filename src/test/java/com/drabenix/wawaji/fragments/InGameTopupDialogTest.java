package com.drabenix.wawaji.fragments;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.PayTestServer;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The in-room top-up dialog, shown over a room as the rooms show it, lists the products and pays
 * for the first one; once the trade is verified it closes with the coins credited.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class InGameTopupDialogTest {
    @Rule
    public final PayTestServer stand = new PayTestServer();

    @Test
    public void paysForTheSelectedProductAndCloses() throws Exception {
        PayTestServer.setAlipayAnswer("9000");
        stand.server.pay.setBillingPays(true);
        try {
            FragmentActivity room = stand.start(FragmentActivity.class, null);
            InGameTopupDialog.newInstance().show(room.getSupportFragmentManager(), "InGameTopupFragment");
            await(() -> PayTestServer.dialogView(room, "InGameTopupFragment") != null);
            InGameTopupDialog dialog = (InGameTopupDialog) room.getSupportFragmentManager().findFragmentByTag("InGameTopupFragment");
            await(() -> dialog.getBinding().recyclerView.getAdapter().getItemCount() == 3);

            dialog.getBinding().ivBack.performClick();
            await(() -> room.getSupportFragmentManager().findFragmentByTag("InGameTopupFragment") == null);

            assertNull(room.getSupportFragmentManager().findFragmentByTag("InGameTopupFragment"));
            assertEquals(160, stand.server.userOf(UserUtils.getToken()).get("coins").getAsInt());
            assertEquals(room.getString(R.string.pay_success), latestToast());
        } finally {
            PayTestServer.setAlipayAnswer("6001");
        }
    }
}
