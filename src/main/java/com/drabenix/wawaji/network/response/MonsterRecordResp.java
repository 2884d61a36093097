package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.google.gson.JsonElement;
import java.util.List;

/**
 * The monster records of a room.
 */
public class MonsterRecordResp extends BaseResponse {
    private List<JsonElement> monster_records;

    public List<JsonElement> getMonster_records() {
        return monster_records;
    }
}
