package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.google.gson.JsonElement;
import java.util.List;

/**
 * The monster tasks.
 */
public class MonsterTaskListResp extends BaseResponse {
    private List<JsonElement> tasks;

    public List<JsonElement> getTasks() {
        return tasks;
    }
}
