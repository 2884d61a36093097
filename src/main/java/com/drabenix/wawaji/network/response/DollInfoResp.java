/*
 * Pairs one doll with one room in a single reply; the two are held separately, and either getter
 * returns null when its field was never set.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.RoomBean;

/**
 * A doll and a room that has it.
 */
public class DollInfoResp extends BaseResponse {
    private DollBean doll;
    private RoomBean room;

    public DollBean getDoll() {
        return doll;
    }

    public RoomBean getRoom() {
        return room;
    }
}
