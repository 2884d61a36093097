package com.drabenix.wawaji.mvp.view.acitvity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.zww.R;

import kotlin.jvm.internal.Intrinsics;

final class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Stateless, so one shared instance serves every adapter it is attached to.
     */
    public static final ItemChildClickListener INSTANCE = new ItemChildClickListener();

    ItemChildClickListener() {
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullExpressionValue(view, "view");

        if (view.getId() == R.id.msg_detail_root) {
            adapter.notifyItemChanged(position);
        }
    }
}
