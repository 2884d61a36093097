/*
 * Walks one Alipay purchase on TopUpActivity through PayTestServer with the stored adult mode set
 * to 1. It follows the dialogs by tag: the payment choice, the certification prompt and then the
 * commit form. It tries an empty name, then an id number two characters short, then the full
 * number, and reads the server's recorded calls and the latest toast to tell which attempts
 * reached the server. The purchase ends with the order placed and the user marked certified.
 */
package com.drabenix.wawaji.fragments;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.PayTestServer;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Where the server asks for real names (adult mode 1), a purchase first asks for certification: an
 * empty name is refused by the server, a malformed id number never leaves the app, and once
 * certified the payment goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class RealNameCertTest {
    /**
     * Supplies the server, its call log and the started activity for the test.
     */
    @Rule
    public final PayTestServer stand = new PayTestServer();

    @Test
    public void purchaseAsksForRealNameThenPays() throws Exception {
        // what the home screen stores from the server's user/info answer
        SpUtils.getInstance().put("KEY_ADULT_MODE", 1);
        try {
            TopUpActivity activity = stand.start(TopUpActivity.class, null);
            RecyclerView products = activity.findViewById(R.id.top_up_recycler);
            // The first row is clicked only once the server's three products are listed.
            await(() -> products.getAdapter().getItemCount() == 3);
            PayTestServer.clickRow(products, 0);
            await(() -> PayTestServer.dialogView(activity, "ChoosePaymentDialogFragment") != null);
            PayTestServer.dialogView(activity, "ChoosePaymentDialogFragment").findViewById(R.id.layout_zfb).performClick();
            await(() -> PayTestServer.dialogView(activity, "RealNameCertDialogFragment") != null);
            // No order is placed yet, because certification is asked for before placeOrder.
            assertTrue(!stand.server.calls().contains("pay/placeOrder"));

            ((RealNameCertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RealNameCertDialogFragment"))
                    .getBinding().confirmButton.performClick();
            await(() -> PayTestServer.dialogView(activity, "RealNameCommitDialogFragment") != null);
            RealNameCommitDialogFragment commit = (RealNameCommitDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("RealNameCommitDialogFragment");

            // An empty name with a full-length number; the refusal comes back from the server as a
            // toast, so await polls for it.
            commit.getBinding().etName.setText("");
            commit.getBinding().etCardNum.setText("11010519491231002X");
            commit.getBinding().confirmButton.performClick();
            await(() -> "身份信息有误".equals(latestToast()));
            assertEquals("身份信息有误", latestToast());

            // A snapshot of the call count: the click with a 16-character number must add no call
            // and leave the form open.
            int calls = stand.server.calls().size();
            commit.getBinding().etName.setText("张三");
            commit.getBinding().etCardNum.setText("1101051949123100");
            commit.getBinding().confirmButton.performClick();
            // Checked right after the click without waiting, so this relies on the number being
            // judged on the click itself.
            assertEquals(calls, stand.server.calls().size());
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RealNameCommitDialogFragment"));

            // The name stays as set; only the number changes to the full 18 characters.
            commit.getBinding().etCardNum.setText("11010519491231002X");
            commit.getBinding().confirmButton.performClick();
            await(() -> stand.server.calls().contains("pay/placeOrder"));

            // getIdCard reads 1 once the certification has been accepted.
            assertEquals(1, UserUtils.getIdCard());
            assertTrue(stand.server.calls().contains("pay/placeOrder"));
        } finally {
            // Put back in finally so the mode is reset even when an assertion fails.
            SpUtils.getInstance().put("KEY_ADULT_MODE", 0);
        }
    }
}
