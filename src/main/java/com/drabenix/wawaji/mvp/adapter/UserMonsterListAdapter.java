/*
 * Binds a user's monster rows: loads the avatar with Glide and falls back to an error icon, shows
 * the name with a gradient and the owned count, and shows soul progress both as text and as a bar.
 * The bar is a fixed 180 dp image shifted left in proportion to the missing progress.
 */
package com.drabenix.wawaji.mvp.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.MonsterBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.widget.GradientTextView;
import com.drabenix.zww.R;

import java.util.List;

public final class UserMonsterListAdapter extends BaseQuickAdapter<UserMonsterBean, BaseViewHolder> {
    public UserMonsterListAdapter(int layoutResId, List<UserMonsterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMonsterBean item) {
        ImageView image = helper.getView(R.id.iv_monster_avatar);
        RequestManager requestManager = Glide.with(image);
        // If the monster is null, Glide is given a null model, which makes it show the error
        // drawable.
        MonsterBean monster = item.getMonsterAsBean();
        ((RequestBuilder) requestManager
                .load(monster != null ? monster.getIcon() : null)
                .error(R.drawable.dragon_icon))
                .into(image);

        GradientTextView tvMonsterName = helper.getView(R.id.tv_task_desc);
        tvMonsterName.setStartColor(Color.parseColor("#975cb8"));
        tvMonsterName.setEndColor(Color.parseColor("#f9dff8"));

        helper.setText(R.id.tv_task_desc, item.getName() + " x" + item.getCur_count());
        MonsterBean progressMonster = item.getMonsterAsBean();
        // When the monster is null, the concatenation prints "null" after the slash.
        helper.setText(R.id.tv_progress, item.getCur_soul() + "/" + (progressMonster != null ? progressMonster.getSoul() : null));

        MonsterBean soulMonster = item.getMonsterAsBean();
        // A null monster divides by 1000 instead; for example 300 current soul over 1000 gives
        // 0.3.
        float ratio = (float) item.getCur_soul() / (float) (soulMonster != null ? soulMonster.getSoul() : 1000);
        int width = DensityUtils.dp2px(tvMonsterName.getContext(), 180.0F);

        // 按灵魂进度把进度条向左平移
        ImageView soulProgress = helper.getView(R.id.soul_progress_bar);
        // With ratio 0.3 the bar moves left by 70% of its width (126 dp of 180), and with ratio 1
        // it does not move. A ratio above 1 moves it to the right.
        soulProgress.setTranslationX(-width * (1 - ratio));
    }
}
