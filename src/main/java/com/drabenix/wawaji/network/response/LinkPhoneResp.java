package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

/**
 * The coins given for binding a phone, and the user's coins after.
 */
public class LinkPhoneResp extends BaseResponse {
    private int firstBindingCoins;
    private long user_coins;

    public int getFirstBindingCoins() {
        return firstBindingCoins;
    }

    public long getUser_coins() {
        return user_coins;
    }
}
