/*
 * Paged list contract for monster tasks that the presenter uses. It also lets the presenter push
 * the user's monsters, the dolls and the monsters to the screen as separate lists.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.view.base.PagedListView;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.MonsterBean;
import com.drabenix.wawaji.network.data.MonsterTaskBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;

import java.util.List;

public interface MonsterTaskView extends PagedListView<MonsterTaskBean> {
    void showUserMonsters(List<UserMonsterBean> list);
    void showDolls(List<DollBean> list);
    void showMonsters(List<MonsterBean> list);
}
