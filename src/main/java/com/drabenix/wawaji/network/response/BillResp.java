/*
 * The bills come as raw JsonElements, so each caller decides how to read each entry.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.google.gson.JsonElement;
import java.util.List;

/**
 * The user's coin bills.
 */
public class BillResp extends BaseResponse {
    private List<JsonElement> bills;

    public List<JsonElement> getBills() {
        return bills;
    }
}
