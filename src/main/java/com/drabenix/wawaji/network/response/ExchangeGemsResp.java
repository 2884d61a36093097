/*
 * Returns nothing but a user bean through its single getter, which returns null when none was set.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;

/**
 * The user after exchanging gems.
 */
public class ExchangeGemsResp extends BaseResponse {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }
}
