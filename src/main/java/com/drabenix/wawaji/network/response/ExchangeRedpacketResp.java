package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

/**
 * The user's red-packet balance after a withdrawal or exchange.
 */
public class ExchangeRedpacketResp extends BaseResponse {
    private float user_balance;

    public float getUser_balance() {
        return user_balance;
    }
}
