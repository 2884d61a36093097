/*
 * Holds the records as GrabBean entries under the field name result, as LipstickFeedRecordResp
 * does.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;
import java.util.List;

/**
 * The lipstick records of the user.
 */
public class LipstickListResp extends BaseResponse {
    private List<GrabBean> result;

    public List<GrabBean> getResult() {
        return result;
    }
}
