/*
 * Wraps the bill list as red-packet record beans, the same bean type that RedpacketRecordResp uses
 * for its bills.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RedpacketRecordBean;
import java.util.List;

/**
 * The user's invite money bills.
 */
public class InviteBillResp extends BaseResponse {
    private List<RedpacketRecordBean> bills;

    public List<RedpacketRecordBean> getBills() {
        return bills;
    }
}
