package com.drabenix.wawaji.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.NewerPackItemBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.zww.R;

import java.util.List;

/**
 * Rows of the newcomer pack: the first is the pack itself, the others one voucher each. The get
 * button reads "已领取" once the row is taken; its taps reach the dialog as child clicks.
 */
public final class NewerPackAdapter extends BaseQuickAdapter<NewerPackItemBean, BaseViewHolder> {

    public NewerPackAdapter(int layoutResId, List<NewerPackItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewerPackItemBean item) {
        VoucherBean.CouponItem voucher = item.getVoucher();
        if (item.isVoucher() && voucher != null) {
            helper.setText(R.id.tv_name, voucher.getName());
            helper.setText(R.id.tv_desc, voucher.getDesc());
        } else {
            helper.setText(R.id.tv_name, "新人礼包");
            helper.setText(R.id.tv_desc, "");
        }
        helper.setText(R.id.tv_get_it, item.getGotIt() ? "已领取" : "领取");
        helper.addOnClickListener(R.id.tv_get_it);
    }
}
