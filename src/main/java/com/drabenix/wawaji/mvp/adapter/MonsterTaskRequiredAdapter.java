/*
 * Binds each monster a task asks for to one row. convert looks the id up in two lists set from
 * outside, the monster catalogue and the user's owned monsters, then fills the icon, the name and
 * the owned/needed count. Both lists start empty, so until setMonsters and setUserMonsters are
 * called every row shows no name and 0 owned. The setters do not notify the adapter, so rows
 * already bound keep their old values until the caller refreshes it.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.MonsterBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The monsters a task asks for (monster id, count): each with its picture and "owned/needed",
 * green when the user owns enough of it, red otherwise.
 */
public final class MonsterTaskRequiredAdapter extends BaseQuickAdapter<Pair<String, Integer>, BaseViewHolder> {
    /**
     * Replaced by setUserMonsters rather than copied, so a null list passed there makes convert
     * throw when it iterates.
     */
    private List<UserMonsterBean> userMonsters = new ArrayList<>();
    private List<MonsterBean> monsters = new ArrayList<>();

    public MonsterTaskRequiredAdapter(int layoutResId, List<Pair<String, Integer>> data) {
        super(layoutResId, data);
    }

    public void setUserMonsters(List<UserMonsterBean> userMonsters) {
        this.userMonsters = userMonsters;
    }

    public void setMonsters(List<MonsterBean> monsters) {
        this.monsters = monsters;
    }

    @Override
    protected void convert(BaseViewHolder helper, Pair<String, Integer> item) {
        String monsterId = item.getFirst();
        int needed = item.getSecond();
        // Linear search by id where the first match wins; a missing id leaves monster null, so the
        // row gets the fallback icon and an empty name.
        MonsterBean monster = null;
        for (MonsterBean bean : monsters) {
            if (monsterId.equals(bean.get_id())) {
                monster = bean;
                break;
            }
        }
        // An id the user has none of counts as 0 owned; e.g. needed 3 with no entry shows 0/3 in
        // red, and owned 5 of needed 3 shows 5/3 in green.
        int owned = 0;
        for (UserMonsterBean userMonster : userMonsters) {
            if (monsterId.equals(userMonster.getMonsterAsStr())) {
                owned = userMonster.getCur_count();
                break;
            }
        }
        ImageView icon = helper.getView(R.id.iv_icon);
        // A null model or a failed load both end on dragon_icon.
        Glide.with(icon).load(monster != null ? monster.getIcon() : null).error(R.drawable.dragon_icon).into(icon);
        helper.setText(R.id.tv_name, monster != null ? monster.getName() : "");
        helper.setText(R.id.tv_count, owned + "/" + needed);
        // The test is owned at least needed, so equal counts already count as enough.
        helper.setTextColor(R.id.tv_count, owned >= needed ? Color.parseColor("#FF2E9E4F") : Color.parseColor("#FFFF3B30"));
    }
}
