package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.RoomBean;

/**
 * A room and its doll.
 */
public class RoomInfoResp extends BaseResponse {
    private RoomBean room;
    private DollBean doll;

    public RoomBean getRoom() {
        return room;
    }

    public DollBean getDoll() {
        return doll;
    }
}
