package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.GrabBean;
import java.util.List;

/**
 * The doll made from others, and the dolls used.
 */
public class SynthetiseResp extends BaseResponse {
    private GrabBean grab;
    private List<DollBean> dolls;

    public GrabBean getGrab() {
        return grab;
    }

    public List<DollBean> getDolls() {
        return dolls;
    }
}
