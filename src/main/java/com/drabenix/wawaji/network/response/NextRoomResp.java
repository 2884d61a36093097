package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;

/**
 * The next room with the same doll, and the user.
 */
public class NextRoomResp extends BaseResponse {
    private RoomBean room;
    private UserBean user;

    public RoomBean getRoom() {
        return room;
    }

    public UserBean getUser() {
        return user;
    }
}
