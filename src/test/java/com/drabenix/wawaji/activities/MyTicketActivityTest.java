/*
 * Creates two delivery orders through the app's own API client, ships the first before ordering
 * the second, then opens MyTicketActivity. It checks that the pending tab's first row shows the
 * second order number, and the shipped tab's first row the first. It also checks that two
 * order-list requests were made and the pending row's address line. order sends the JSON body and
 * blocks on the response; firstRowText lays out a tab's list so its first row exists.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.fragments.SendingFragment;
import com.drabenix.wawaji.fragments.SentFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.response.CreateOrderResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.PrizeEndpoints;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The delivery lists show the user's orders on their way ("待发货"), with the address, and those shipped ("已发货"). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class MyTicketActivityTest {
    /**
     * PrizeServer starts the server and logs a user in before each test, and stops the server
     * afterwards.
     */
    @Rule public final PrizeServer prizes = new PrizeServer();

    /**
     * The body carries the logged-in token, type 0, a one-element ids array holding the prize id,
     * and the address id; blockingFirst waits for the first response on the test thread.
     */
    private CreateOrderResp order(String prizeId, String addressId) {
        String body = DataUtil.buildShuffledJson(new String[]{"token", "type", "ids", "address_id"},
                new Object[]{UserUtils.getToken(), 0, new JSONArray().put(prizeId), addressId}).toString();
        return ApiClient2.getService().createOrder(RequestBody.create(MediaTypes.JSON_TYPE, body)).blockingFirst();
    }

    /**
     * Only a fragment whose class equals tab exactly matches, so subclasses don't count; returns
     * null when that fragment has no view, the list has no row, or the row lacks the id.
     */
    private static String firstRowText(MyTicketActivity activity, Class<?> tab, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == tab && fragment.getView() != null) {
                RecyclerView recycler = fragment.getView().findViewById(R.id.recycler_view);
                // An EXACTLY 480x4000 layout makes the recycler create its rows.
                recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                recycler.layout(0, 0, 480, 4000);
                View row = recycler.getChildAt(0);
                TextView text = row == null ? null : row.findViewById(id);
                return text == null ? null : text.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void ordersOnTheirWayAndShipped() {
        JsonObject user = prizes.user();
        JsonObject address = PrizeEndpoints.addAddress(prizes.server, user, "张三", "13800138000");
        String addressId = address.get("_id").getAsString();
        // ship is called between the two orders, so the test expects the first order among the
        // shipped ones and the second among those pending.
        String first = order(PrizeEndpoints.give(user, PrizeEndpoints.DOLL, "小熊", 1, 0).get("_id").getAsString(), addressId).getOrder().getOrderNo();
        PrizeEndpoints.ship(user);
        String second = order(PrizeEndpoints.give(user, PrizeEndpoints.DOLL, "小兔", 1, 0).get("_id").getAsString(), addressId).getOrder().getOrderNo();

        MyTicketActivity activity = Robolectric.buildActivity(MyTicketActivity.class).setup().get();

        // The expected texts are built with the same order_num format the rows use, filled with
        // each order number.
        String sending = activity.getString(R.string.order_num, second);
        String sent = activity.getString(R.string.order_num, first);
        // Both tabs load asynchronously, so this waits until both first rows match; waitFor
        // returns false if they never do.
        assertTrue(PrizeServer.waitFor(() -> sending.equals(firstRowText(activity, SendingFragment.class, R.id.order_num))
                && sent.equals(firstRowText(activity, SentFragment.class, R.id.order_num))));
        // Exactly two order/feed requests are expected, one for each tab.
        assertEquals(2, prizes.server.calls().stream().filter("order/feed"::equals).count());
        // Only a name and phone are passed to addAddress, so the rest of the address line comes
        // from the server's address record.
        assertEquals("收货地址：广东省深圳市南山区科技园一号", firstRowText(activity, SendingFragment.class, R.id.address));
    }
}
