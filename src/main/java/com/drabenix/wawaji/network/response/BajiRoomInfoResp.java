package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

/**
 * The occupied (baji) room the user holds.
 */
public class BajiRoomInfoResp extends BaseResponse {
    private BajiRoomInfoBean room;

    public BajiRoomInfoBean getRoom() {
        return room;
    }

    /**
     * The room as data.BajiRoomInfoBean reads it.
     */
    public static class BajiRoomInfoBean extends com.drabenix.wawaji.network.data.BajiRoomInfoBean {

    }
}
