package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BallResultBean;

/**
 * The result of exchanging an egg or grab: the ball and the user's coins after.
 */
public class ConvertResp extends BaseResponse {
    private BallResultBean ball;
    private long user_coins;

    public BallResultBean getBall() {
        return ball;
    }

    public long getUser_coins() {
        return user_coins;
    }
}
