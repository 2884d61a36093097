/*
 * Wraps jackpot entries as a list of RoomJpItemBean, returned as stored or null.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RoomJpItemBean;
import java.util.List;

/**
 * Jackpot records.
 */
public class JpListResp extends BaseResponse {
    private List<RoomJpItemBean> jps;

    public List<RoomJpItemBean> getJps() {
        return jps;
    }
}
