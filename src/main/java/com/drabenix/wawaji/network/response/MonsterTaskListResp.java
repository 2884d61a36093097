/*
 * Bundles four independent lists (tasks, the user's monsters, every monster and the award dolls),
 * each behind its own getter.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.MonsterBean;
import com.drabenix.wawaji.network.data.MonsterTaskBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import java.util.List;

/**
 * The monster tasks, with the monsters the user holds, all monsters and the award dolls.
 */
public class MonsterTaskListResp extends BaseResponse {
    private List<MonsterTaskBean> tasks;
    /**
     * The user's monsters and the monsters are separate lists of different bean types; nothing
     * here links an entry of one list to the other.
     */
    private List<UserMonsterBean> user_monsters;
    private List<MonsterBean> monsters;
    private List<DollBean> dolls;

    public List<MonsterTaskBean> getTasks() {
        return tasks;
    }

    public List<UserMonsterBean> getUser_monsters() {
        return user_monsters;
    }

    public List<MonsterBean> getMonsters() {
        return monsters;
    }

    public List<DollBean> getDolls() {
        return dolls;
    }
}
