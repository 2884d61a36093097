package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.data.UserBean;
import java.util.List;

/**
 * Grab records of a user or room, with the user they belong to.
 */
public class CatchListResp extends BaseResponse {
    private List<GrabBean> grabs;
    private UserBean user;

    public List<GrabBean> getGrabs() {
        return grabs;
    }

    public UserBean getUser() {
        return user;
    }
}
