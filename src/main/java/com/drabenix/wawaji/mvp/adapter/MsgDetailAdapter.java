package com.drabenix.wawaji.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.MsgBean;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.zww.R;

import java.util.List;

/**
 * Rows of a message's details: its date and full text. Taps on the row reach the screen as child
 * clicks on its root.
 */
public final class MsgDetailAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    public MsgDetailAdapter(int layoutResId, List<MsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        helper.setText(R.id.tv_msg_detail, item.getContent());
        helper.setText(R.id.tv_time, TimeUtils.formatTime(TimeUtils.toMillis(item.getCreatedAt())));
        helper.addOnClickListener(R.id.msg_detail_root);
    }
}
