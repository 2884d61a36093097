/*
 * Wraps the caught-monster records as UserMonsterBean entries, the same bean that
 * MonsterTaskListResp uses for the monsters the user holds.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import java.util.List;

/**
 * The monsters caught in a room.
 */
public class MonsterRecordResp extends BaseResponse {
    private List<UserMonsterBean> monster_records;

    public List<UserMonsterBean> getMonster_records() {
        return monster_records;
    }
}
