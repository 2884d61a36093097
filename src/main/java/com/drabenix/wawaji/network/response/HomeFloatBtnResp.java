package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.HomeFloatBean;

/**
 * The floating button of the home screen.
 */
public class HomeFloatBtnResp extends BaseResponse {
    private HomeFloatBean floatBean;

    public HomeFloatBean getFloatBean() {
        return floatBean;
    }
}
