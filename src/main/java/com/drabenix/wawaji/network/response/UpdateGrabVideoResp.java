package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;

/**
 * The grab after its video was set.
 */
public class UpdateGrabVideoResp extends BaseResponse {
    private GrabBean grab;

    public GrabBean getGrab() {
        return grab;
    }
}
