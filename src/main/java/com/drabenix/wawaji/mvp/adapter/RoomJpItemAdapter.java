package com.drabenix.wawaji.mvp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.RoomJpItemBean;
import com.drabenix.zww.R;

import java.util.List;

/**
 * A room's jackpot records: the winner's portrait and name, the jackpot level and the date.
 */
public final class RoomJpItemAdapter extends BaseQuickAdapter<RoomJpItemBean, BaseViewHolder> {
    public RoomJpItemAdapter(int layoutResId, List<RoomJpItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomJpItemBean item) {
        ImageView avatar = helper.getView(R.id.item_room_jp_record_iv_avatar);
        Glide.with(avatar).load(item.getUser_avatar()).into(avatar);
        helper.setText(R.id.item_room_jp_record_tv_name, item.getUser_name());
        helper.setText(R.id.item_room_jp_record_tv_date, item.getCreated_at());
        // Levels 1 to 3 have their own badge; any other level counts as the all-jackpot badge.
        int jp = item.getJp();
        helper.setImageResource(R.id.item_room_jp_record_iv_jp,
                jp == 1 ? R.drawable.winrecord_jp1 : jp == 2 ? R.drawable.winrecord_jp2 : jp == 3 ? R.drawable.winrecord_jp3 : R.drawable.winrecord_all);
    }
}
