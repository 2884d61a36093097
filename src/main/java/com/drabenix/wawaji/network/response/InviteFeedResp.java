/*
 * Returns the invited users as a list of full user beans through a single getter.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;
import java.util.List;

/**
 * The users the user invited.
 */
public class InviteFeedResp extends BaseResponse {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }
}
