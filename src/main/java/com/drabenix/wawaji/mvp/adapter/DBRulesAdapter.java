/*
 * Binds each RuleInfo into a row, using getCode as the image resource and getRuleText as the
 * label.
 */
package com.drabenix.wawaji.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.zww.R;

import java.util.List;

public final class DBRulesAdapter extends BaseQuickAdapter<RuleInfo, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, RuleInfo item) {
        // getCode is passed straight to setImageResource, so it must hold a valid drawable
        // resource id.
        helper.setImageResource(R.id.iv_db_rule, item.getCode());
        helper.setText(R.id.tv_db_rule, item.getRuleText());
    }

    public DBRulesAdapter(int layoutResId, List<RuleInfo> data) {
        super(layoutResId, data);
    }
}
