/*
 * Binds each ArcadeGameBean into a list row: the game name, a price per time span, the available
 * room count and, when present, a cover image loaded by Glide.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.ArcadeGameBean;
import com.drabenix.zww.R;

public final class ArcadeGameAdapter extends BaseQuickAdapter<ArcadeGameBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ArcadeGameBean item) {
        helper.setText(R.id.tv_game_name, item.getName());
        // For example, price 2 and minute 5 give "2币/5分钟".
        helper.setText(R.id.tv_game_price, item.getPrice() + "币/" + item.getMinute() + "分钟");
        helper.setText(R.id.tv_room_num, item.getRoomCount() + "可用房间");
        // Without a cover URL nothing is loaded, so the ImageView keeps whatever drawable it
        // already holds.
        if (!TextUtils.isEmpty(item.getCoverimg())) {
            ImageView iv_game_bg = (ImageView) helper.getView(R.id.iv_game_bg);
            Glide.with(iv_game_bg).load(item.getCoverimg()).into(iv_game_bg);
        }

    }

    protected ArcadeGameAdapter() {
        super(0);
    }
}
