/*
 * Carries the user-info reply: a UserBean plus adultMode and two expire values, filled by Gson by
 * field name, so expire_coins and expire_time keep their underscores to match the JSON keys.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;

public class UserInfoResp extends BaseResponse {
    private UserBean user;
    private int adultMode;
    private long expire_coins;
    private long expire_time;

    public int getAdultMode() {
        return adultMode;
    }

    public long getExpire_coins() {
        return expire_coins;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public UserBean getUser() {
        return user;
    }
}
