package com.drabenix.wawaji.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.MonthCardBean;
import com.drabenix.zww.R;

import java.util.List;

/**
 * The month cards on the top-up screen: name, what it gives and its price, or, once bought,
 * whether today's bonus is still to be taken.
 */
public final class MonthCardItemAdapter extends BaseQuickAdapter<MonthCardBean, BaseViewHolder> {

    public MonthCardItemAdapter(int layoutResId, List<MonthCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthCardBean card) {
        helper.setText(R.id.tv_card_name, card.getName());
        helper.setText(R.id.tv_card_desc, card.getDesc());
        if (card.hasBought()) {
            helper.setText(R.id.tv_price, card.gotCardToday() ? "今日已领取" : "领取今日奖励");
        } else {
            helper.setText(R.id.tv_price, "￥" + card.getReadableFee());
        }
    }
}
