package com.drabenix.wawaji.mvp.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.MsgBean;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.zww.R;

import java.util.List;

/**
 * Rows of the message centre: text, date and a red dot while the message is unread. Taps on the
 * row reach the screen as child clicks on its root.
 */
public final class MsgItemAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    public MsgItemAdapter(int layoutResId, List<MsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        helper.setText(R.id.item_msg_center_message, item.getContent());
        helper.setText(R.id.item_msg_center_tv_date, TimeUtils.formatTime(TimeUtils.toMillis(item.getCreatedAt())));
        helper.getView(R.id.item_msg_center_notification_red_point)
                .setVisibility(item.getRead() == 0 ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.msg_center_root_layout);
    }
}
