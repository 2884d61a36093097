package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RoomJpItemBean;
import java.util.List;

/**
 * The jackpots won in a room.
 */
public class RoomJpResp extends BaseResponse {
    private List<RoomJpItemBean> jps;

    public List<RoomJpItemBean> getJps() {
        return jps;
    }
}
