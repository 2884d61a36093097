package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;
import java.io.Serializable;

/**
 * How often the user may still change avatar and nickname this month.
 */
public class ModifyCountResp extends BaseResponse {
    private ResultBean result;
    private UserBean user;

    public ResultBean getResult() {
        return result;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The changes left.
     */
    public static class ResultBean implements Serializable {

        public int count;
    }
}
