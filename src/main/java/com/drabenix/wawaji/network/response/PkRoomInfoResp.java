package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RoomBean;

/**
 * A PK room.
 */
public class PkRoomInfoResp extends BaseResponse {
    private RoomBean room;

    public RoomBean getRoom() {
        return room;
    }
}
