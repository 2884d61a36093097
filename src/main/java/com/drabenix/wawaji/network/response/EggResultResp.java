package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BallResultBean;
import java.util.List;

/**
 * The eggs a gashapon play gave, and the user's tickets after.
 */
public class EggResultResp extends BaseResponse {
    private List<BallResultBean> balls;
    private int user_tickets;

    public List<BallResultBean> getBalls() {
        return balls;
    }

    public int getUser_tickets() {
        return user_tickets;
    }
}
