/*
 * Holds two independent lists, red-packet bills and grabs, each read through its own getter;
 * InviteBillResp uses the same bill bean.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.data.RedpacketRecordBean;
import java.util.List;

/**
 * The latest red-packet bills and grabs of everyone.
 */
public class RedpacketRecordResp extends BaseResponse {
    private List<RedpacketRecordBean> bills;
    private List<GrabBean> grabs;

    public List<RedpacketRecordBean> getBills() {
        return bills;
    }

    public List<GrabBean> getGrabs() {
        return grabs;
    }
}
