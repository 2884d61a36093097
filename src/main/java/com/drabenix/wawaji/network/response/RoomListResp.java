package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RoomBean;
import java.util.List;

/**
 * Rooms, and the id of the room asked about.
 */
public class RoomListResp extends BaseResponse {
    private List<RoomBean> rooms;
    private String room_id;

    public List<RoomBean> getRooms() {
        return rooms;
    }

    public String getRoom_id() {
        return room_id;
    }
}
