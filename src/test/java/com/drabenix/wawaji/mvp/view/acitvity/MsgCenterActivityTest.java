package com.drabenix.wawaji.mvp.view.acitvity;

import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.activities.AccountServer;
import com.drabenix.zww.R;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.response.MessageCountResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Message centre: the system message pinned with its unread dot, the list below; opening a message marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void openingAMessageMarksItRead() throws Exception {
        MsgCenterActivity center = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        RecyclerView list = center.getBinding().msgCenterRecycler;
        // Waits until the list holds one message and the pinned text is non-empty before either is
        // asserted.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && center.getBinding().messageText.getText().length() > 0);
        assertEquals("欢迎来到抓娃娃", center.getBinding().messageText.getText().toString());
        assertEquals(View.VISIBLE, center.getBinding().notificationRedPoint.getVisibility());

        // measure(0, 0) passes UNSPECIFIED specs of size 0, then layout gives the list 1000 by
        // 1000 pixels so a view holder exists at position 0. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_msg_center_notification_red_point).getVisibility());
        row.itemView.findViewById(R.id.msg_center_root_layout).performClick();
        Intent details = shadowOf(center).getNextStartedActivity();
        assertNotNull(details);
        // Idling runs the updates the click queued; the list is laid out again so the rebound
        // row's dot can be read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_msg_center_notification_red_point).getVisibility());

        // The intent the click started is replayed into a built MsgDetailActivity, as the system
        // would deliver it.
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, details).setup().get();
        assertEquals("发货通知", detail.getBinding().tvTitle.getText().toString());
        waitFor(() -> account.server.calls().contains("message/read"));
        // The count is fetched only after message/read is logged and the server has settled, so it
        // reflects the read.
        AccountServer.settle();
        MessageCountResp count = ApiClient2.getService().getMessageCount(ApiRequests.tokenRequest()).blockingFirst();
        assertEquals(0, count.getMessages().getUser());
        assertEquals(1, count.getMessages().getSystem());

        // The handler is called on a new ClickHandlers inner instance instead of clicking the
        // view.
        center.new ClickHandlers().onNotificationClick(center.getBinding().notificationRedPoint);
        assertEquals(View.GONE, center.getBinding().notificationRedPoint.getVisibility());
        // The earlier detail intent was already taken, so the next one in the queue is the system
        // message's.
        Intent system = shadowOf(center).getNextStartedActivity();
        MsgDetailActivity systemDetail = Robolectric.buildActivity(MsgDetailActivity.class, system).setup().get();
        assertEquals("系统消息", systemDetail.getBinding().tvTitle.getText().toString());
    }
}
