/*
 * Wraps a single PK room bean behind one getter, which returns null when unset.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.pk.PkRoomBean;

/**
 * A PK room.
 */
public class PkRoomInfoResp extends BaseResponse {
    private PkRoomBean room;

    public PkRoomBean getRoom() {
        return room;
    }
}
