/*
 * Binds one jackpot record to each row. convert reads the winner's UserBean from the record, loads
 * the avatar through Glide, and writes the nickname with the coins won and the created-at text. It
 * then sets the same jackpot badge on every row.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.RoomJpItemBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.zww.R;

import java.util.List;

/**
 * A room's jackpot records: the winner's portrait and name, the coins won and the date.
 */
public final class RoomJpItemAdapter extends BaseQuickAdapter<RoomJpItemBean, BaseViewHolder> {
    public RoomJpItemAdapter(int layoutResId, List<RoomJpItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomJpItemBean item) {
        ImageView avatar = helper.getView(R.id.item_room_jp_record_iv_avatar);
        UserBean user = item.getUser();
        // A record without a user loads null, so the row gets no portrait and an empty nickname;
        // e.g. 30 coins then reads " +30".
        Glide.with(avatar).load(user != null ? user.getAvatar() : null).into(avatar);
        // The winner and what the jackpot paid, then when.
        helper.setText(R.id.item_room_jp_record_tv_name, (user != null ? user.getNickname() : "") + " +" + item.getCoins());
        // The date string is shown exactly as received, with no formatting.
        helper.setText(R.id.item_room_jp_record_tv_date, item.getCreatedAt());
        helper.setImageResource(R.id.item_room_jp_record_iv_jp, R.drawable.winrecord_all);
    }
}
