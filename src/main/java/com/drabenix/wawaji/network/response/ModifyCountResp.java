package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;

/**
 * How often the user may still change the profile.
 */
public class ModifyCountResp extends BaseResponse {
    private int count;
    private UserBean user;

    public int getCount() {
        return count;
    }

    public UserBean getUser() {
        return user;
    }
}
