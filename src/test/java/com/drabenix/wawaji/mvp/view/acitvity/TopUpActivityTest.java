/*
 * Drives the top-up screen against the PayTestServer rule and checks that it fills both lists and
 * the banner from the server's answers. The single test waits until the coin list holds three
 * rows, the month-card list two and the banner is visible, then confirms the purchase-event feed
 * was requested. It then lays out the banner by hand so its pages exist, clicks the first page to
 * open the sign-in dialog and the second to open the limited gift dialog. Each step waits on the
 * main looper through PayTestServer.await, because every load and dialog arrives asynchronously.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The top-up screen lists the server's coin products and month cards, and shows its banners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class TopUpActivityTest {
    @Rule
    public final PayTestServer stand = new PayTestServer();

    @Test
    public void listsProductsCardsAndBannersThatOfferTheSignInAndLimitedGifts() throws Exception {
        // The activity starts without extras, so the screen loads from the server's defaults for
        // the test user.
        TopUpActivity activity = stand.start(TopUpActivity.class, null);
        RecyclerView products = activity.findViewById(R.id.top_up_recycler);
        RecyclerView cards = activity.findViewById(R.id.recycler_month_card);
        // All three conditions are awaited together, so the asserts below run only once both
        // adapters and the banner have been filled from the server's replies.
        await(() -> products.getAdapter().getItemCount() == 3 && cards.getAdapter().getItemCount() == 2
                && activity.findViewById(R.id.layout_banner).getVisibility() == View.VISIBLE);

        assertEquals(3, products.getAdapter().getItemCount());
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_banner).getVisibility());
        assertTrue(stand.server.calls().contains("user/feed.purchase.event"));

        ViewGroup banner = activity.findViewById(R.id.banner_recharge);
        // The banner only creates and binds its page views after a measure and layout pass, so it
        // is given an exact 720 by 300 size before its pages are read.
        banner.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 720, 300);
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        // The page picture loads asynchronously, so the test waits for a drawable before asserting
        // on it and clicking.
        await(() -> ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        assertNotNull("the banner shows its picture", ((ImageView) pages.getChildAt(0)).getDrawable());
        // The first page opens the sign-in dialog, found by its fragment tag, and the test checks
        // that the dialog's text contains the buy button label.
        pages.getChildAt(0).performClick();
        await(() -> PayTestServer.dialogView(activity, "RechargeSignDialog") != null);
        assertTrue(PayTestServer.showsText(PayTestServer.dialogView(activity, "RechargeSignDialog"), "6.0元立即购买"));
        // The second page opens the limited gift dialog, which requests gift/info from the server
        // before it shows its picture.
        pages.getChildAt(1).performClick();
        await(() -> PayTestServer.dialogView(activity, "SpecialLimitGiftDialog") != null);
        assertTrue(stand.server.calls().contains("gift/info"));
        // a gift whose picture fails closes itself
        await(() -> PayTestServer.dialogView(activity, "SpecialLimitGiftDialog") == null || ((ImageView) PayTestServer
                .dialogView(activity, "SpecialLimitGiftDialog").findViewById(R.id.iv_recharge)).getDrawable() != null);
        // After the wait the dialog is either gone or showing a drawable, so a null view here
        // means the gift picture failed to load.
        View gift = PayTestServer.dialogView(activity, "SpecialLimitGiftDialog");
        assertNotNull("the gift stays open", gift);
        assertNotNull("the gift shows its picture", ((ImageView) gift.findViewById(R.id.iv_recharge)).getDrawable());
    }
}
