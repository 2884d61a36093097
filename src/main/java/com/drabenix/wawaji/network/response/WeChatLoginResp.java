package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;

/**
 * A login by WeChat or QQ: the token later calls carry, the user, and the coins of a first login.
 */
public class WeChatLoginResp extends BaseResponse {
    private String token;
    private UserBean user;
    private int firstlandCoins;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public int getFirstlandCoins() {
        return firstlandCoins;
    }
}
