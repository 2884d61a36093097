package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

/**
 * The result of the real-name check.
 */
public class RealNameCertResp extends BaseResponse {
    private int idcard;

    public int getIdcard() {
        return idcard;
    }
}
