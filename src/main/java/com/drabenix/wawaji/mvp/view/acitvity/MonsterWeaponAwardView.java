/*
 * Declares the display callbacks for a screen of a user's monsters, weapons and awards; monster
 * and weapon lists come with an isRefreshing flag, while awards arrive without one.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.data.UserAwardsBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.wawaji.network.data.UserWeaponsBean;

import java.util.List;

public interface MonsterWeaponAwardView extends BaseView {
    void showMonsters(List<UserMonsterBean> list, boolean isRefreshing);
    void showWeapons(List<UserWeaponsBean> list, boolean isRefreshing);
    void setRefreshing(boolean isRefreshing);
    void showAwards(List<UserAwardsBean> list);
}
