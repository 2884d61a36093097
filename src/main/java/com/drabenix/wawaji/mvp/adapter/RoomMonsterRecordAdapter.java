/*
 * Binds each caught-monster record to a row: the icon comes from the monster bean inside the
 * record, and the label is the record's own name with its current count.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.MonsterBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.zww.R;

import java.util.List;

/**
 * A room's monster records: the monster's icon, its name and how many were caught.
 */
public final class RoomMonsterRecordAdapter extends BaseQuickAdapter<UserMonsterBean, BaseViewHolder> {
    public RoomMonsterRecordAdapter(int layoutResId, List<UserMonsterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMonsterBean item) {
        ImageView icon = helper.getView(R.id.iv_monster_avatar);
        MonsterBean monster = item.getMonsterAsBean();
        // A record without a monster bean loads null and leaves the icon without a picture.
        Glide.with(icon).load(monster != null ? monster.getIcon() : null).into(icon);
        // Name, then count; e.g. a record whose cur_count is 4 ends in " x4".
        helper.setText(R.id.tv_task_desc, item.getName() + " x" + item.getCur_count());
    }
}
