/*
 * Shows monster-collection tasks, each row with a validity line, an award and a nested grid of the
 * monsters the task requires. The owner supplies three lookup lists through setUserMonsters,
 * setMonsters and setDolls; convert reads them only at bind time, so changes show on the next
 * bind. A task counts as ready when the user holds at least the required count of each required
 * monster, and the button text follows that. Clicks on the prize image and the button are routed
 * to the adapter's child-click listener.
 */
package com.drabenix.wawaji.mvp.adapter;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.MonsterBean;
import com.drabenix.wawaji.network.data.MonsterTaskBean;
import com.drabenix.wawaji.network.data.TaskAwardBean;
import com.drabenix.wawaji.network.data.TaskRequireBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.zww.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MonsterTaskListAdapter extends BaseQuickAdapter<MonsterTaskBean, BaseViewHolder> {
    /**
     * The user's monsters with their current counts; findUserMonster searches it in order.
     */
    private List<UserMonsterBean> userMonsters;
    /**
     * Not read here; each bind hands it to the nested MonsterTaskRequiredAdapter.
     */
    private List<MonsterBean> monsters;
    /**
     * findDoll searches this to name and picture doll awards.
     */
    private List<DollBean> dolls;
    /**
     * Date-only pattern year.month.day, set in the constructor and used for the validity line.
     */
    private final SimpleDateFormat dateFormat;

    @Override
    protected void convert(BaseViewHolder helper, MonsterTaskBean item) {
        helper.setText(R.id.tv_task_name, item.getName());
        StringBuilder builder;
        String endDateText;
        // Times are epoch milliseconds, and 0 means unset. With only an end time the text is
        // "任务效期：<end> <title>".
        if (item.getStart_time() != 0L || item.getEnd_time() != 0L) {
            if (item.getStart_time() == 0L) {
                builder = new StringBuilder();
                builder.append("任务效期：");
                builder.append(this.dateFormat.format(new Date(item.getEnd_time())));
                String title = item.getTitle();
                if (title == null) {
                    title = "";
                }

                endDateText = builder.append(' ').append(title).toString();
            } else if (item.getEnd_time() == 0L) {
                builder = new StringBuilder();
                builder.append("任务效期：");
                builder.append(this.dateFormat.format(new Date(item.getStart_time())));
                builder.append("起 ");
                String title = item.getTitle();
                if (title == null) {
                    title = "";
                }

                endDateText = builder.append(title).toString();
            } else {
                builder = new StringBuilder();
                builder.append("任务效期：");
                builder.append(this.dateFormat.format(new Date(item.getStart_time())));
                builder.append(" -  ");
                builder.append(this.dateFormat.format(new Date(item.getEnd_time())));
                String title = item.getTitle();
                if (title == null) {
                    title = "";
                }

                endDateText = builder.append(' ').append(title).toString();
            }
        } else if (TextUtils.isEmpty(item.getTitle())) {
            endDateText = "";
        } else {
            builder = new StringBuilder();
            endDateText = builder.append("任务效期 ：").append(item.getTitle()).toString();
        }

        helper.setText(R.id.tv_end_date, endDateText);
        ImageView iv_prize = (ImageView) helper.getView(R.id.iv_prize);
        // Each award field is read separately and may be null. The first non-null among doll,
        // coupon, gems and coins, in that order, decides which prize is shown.
        TaskAwardBean award = item.getAwardAsBean();
        String dollId = award != null ? award.getDollAsStr() : null;
        award = item.getAwardAsBean();
        String couponId = award != null ? award.getCouponAsStr() : null;
        award = item.getAwardAsBean();
        Long gems = award != null ? award.getGems() : null;
        award = item.getAwardAsBean();
        Long coins = award != null ? award.getCoins() : null;
        String prizeName;
        // For a doll prize, the name and cover come from the dolls list; an unknown doll id gives
        // an empty name, and the error drawable covers a failed image load.
        if (dollId != null) {
            helper.setVisible(R.id.iv_prize_bg, true);
            DollBean doll = this.findDoll(dollId);
            prizeName = "";
            if (doll != null) {
                String name = doll.getName();
                if (name != null) {
                    prizeName = name;
                }
            }

            helper.setText(R.id.tv_prize_name, prizeName);
            Glide.with(iv_prize).load(doll != null ? doll.getCoverimg() : null).error(R.drawable.soulpower_prize).into(iv_prize);
        } else if (couponId != null) {
            helper.setVisible(R.id.iv_prize_bg, false);
            helper.setImageResource(R.id.iv_prize, R.drawable.soulpower_coupon);
            TaskAwardBean couponAward = item.getAwardAsBean();
            prizeName = "";
            if (couponAward != null) {
                String title = couponAward.getTitle();
                if (title != null) {
                    prizeName = title;
                }
            }

            helper.setText(R.id.tv_prize_name, prizeName);
        } else {
            helper.setVisible(R.id.iv_prize_bg, false);
            if (gems != null) {
                helper.setImageResource(R.id.iv_prize, R.drawable.soulpower_diamond);
                // For example, 50 gems give the label "50钻石"; 30 coins give "30金币".
                prizeName = "" + gems + "钻石";
                helper.setText(R.id.tv_prize_name, prizeName);
            } else if (coins != null) {
                helper.setImageResource(R.id.iv_prize, R.drawable.soulpower_gold);
                prizeName = "" + coins + "金币";
                helper.setText(R.id.tv_prize_name, prizeName);
            } else {
                // With no award field set, only the name is cleared, and the prize image keeps
                // what it had.
                helper.setText(R.id.tv_prize_name, "");
            }
        }

        helper.addOnClickListener(R.id.iv_prize);
        helper.addOnClickListener(R.id.btn_post_task);
        String buttonText = "立即领取";
        // Readiness is recomputed from userMonsters on each bind, using the holder's position as
        // an index into the data list.
        if (!this.isTaskReady(helper.getAdapterPosition())) {
            buttonText = "去收集";
        }

        helper.setText(R.id.btn_post_task, buttonText);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_task_require);
        Context context = recyclerView.getContext();
        TaskRequireBean require = item.getRequireAsBean();
        // The grid has one column per required monster, capped at 3: five requirements give 3
        // columns, two give 2, and no requirement map gives 1.
        int spanCount;
        if (require != null) {
            Map<String, Integer> requiredMonsters = require.getMonsters();
            if (requiredMonsters != null) {
                spanCount = requiredMonsters.size();
            } else {
                spanCount = 1;
            }
        } else {
            spanCount = 1;
        }

        recyclerView.setLayoutManager(new GridLayoutManager(context, Math.min(3, spanCount)));
        // Map entries are copied into pairs in the map's iteration order, which becomes the order
        // of the grid.
        List<Pair<String, Integer>> requiredList = new ArrayList<>();
        require = item.getRequireAsBean();
        if (require != null) {
            Map<String, Integer> requiredMonsters = require.getMonsters();
            if (requiredMonsters != null) {
                for (Map.Entry<String, Integer> entry : requiredMonsters.entrySet()) {
                    requiredList.add(new Pair<>(entry.getKey(), entry.getValue()));
                }
            }
        }

        // A new nested adapter is built on each bind, so it always gets the lookup lists current
        // at that moment.
        MonsterTaskRequiredAdapter adapter = new MonsterTaskRequiredAdapter(R.layout.item_required_monster, requiredList);
        adapter.setUserMonsters(this.userMonsters);
        adapter.setMonsters(this.monsters);
        recyclerView.setAdapter(adapter);
    }

    public final void setUserMonsters(List<UserMonsterBean> userMonsters) {
        this.userMonsters = userMonsters;
    }

    public final void setMonsters(List<MonsterBean> monsters) {
        this.monsters = monsters;
    }

    public final void setDolls(List<DollBean> dolls) {
        this.dolls = dolls;
    }

    /**
     * pos indexes getData directly, and the result is hasRequiredMonsters for that task.
     */
    public final boolean isTaskReady(int pos) {
        MonsterTaskBean task = (MonsterTaskBean) this.getData().get(pos);
        boolean ready = this.hasRequiredMonsters(task);
        return ready;
    }

    /**
     * Returns true when the task has no requirement or no monster map. It returns false at the
     * first required monster the user lacks or holds too few of: requiring {"a": 3} while holding
     * "a" with cur_count 2 gives false.
     */
    public final boolean hasRequiredMonsters(MonsterTaskBean task) {
        TaskRequireBean require = task.getRequireAsBean();
        if (require != null) {
            Map<String, Integer> requiredMonsters = require.getMonsters();
            if (requiredMonsters != null) {
                for (Map.Entry<String, Integer> entry : requiredMonsters.entrySet()) {
                    UserMonsterBean userMonster = this.findUserMonster(entry.getKey());
                    if (userMonster != null && userMonster.getCur_count() >= entry.getValue().intValue()) {
                        continue;
                    }

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Linear search using Kotlin's null-safe equality; it returns the first entry whose monster id
     * matches, or null when none does.
     */
    private final UserMonsterBean findUserMonster(String monster_id) {
        Iterator<UserMonsterBean> iterator = this.userMonsters.iterator();

        while (iterator.hasNext()) {
            UserMonsterBean userMonster = iterator.next();
            if (Intrinsics.areEqual((Object) userMonster.getMonsterAsStr(), (Object) monster_id)) {
                return userMonster;
            }
        }

        return null;
    }

    /**
     * Applies the same count check as hasRequiredMonsters, for one monster id and count.
     */
    public final boolean hasEnoughMonster(String monster_id, int monster_count) {
        UserMonsterBean userMonster = this.findUserMonster(monster_id);
        return userMonster != null && userMonster.getCur_count() >= monster_count;
    }

    /**
     * Returns the first doll whose _id equals id, or null when none matches.
     */
    public final DollBean findDoll(String id) {
        Iterator<DollBean> iterator = this.dolls.iterator();

        while (iterator.hasNext()) {
            DollBean doll = iterator.next();
            if (Intrinsics.areEqual((Object) doll.get_id(), (Object) id)) {
                return doll;
            }
        }

        return null;
    }

    public MonsterTaskListAdapter(int layoutResId, List<MonsterTaskBean> data) {
        super(layoutResId, data);
        // The lookup lists start empty, so searches return null rather than failing before the
        // setters are called.
        this.userMonsters = new ArrayList<>();
        this.monsters = new ArrayList<>();
        this.dolls = new ArrayList<>();
        this.dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    }
}
