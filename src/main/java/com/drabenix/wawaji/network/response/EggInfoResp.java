/*
 * Holds one ball and the coin count as read-only fields; the coins are a long, so a value that was
 * never set reads as zero.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BallResultBean;

/**
 * One egg (ball) and the user's coins.
 */
public class EggInfoResp extends BaseResponse {
    private BallResultBean ball;
    private long user_coins;

    public BallResultBean getBall() {
        return ball;
    }

    public long getUser_coins() {
        return user_coins;
    }
}
