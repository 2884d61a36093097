/*
 * Wraps a single grab bean behind one getter, which returns null when none was set.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;

/**
 * One grab record.
 */
public class GrabInfoResp extends BaseResponse {
    private GrabBean grab;

    public GrabBean getGrab() {
        return grab;
    }
}
