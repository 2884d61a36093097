/*
 * Carries the same five fields as EggListResp: a single ball, a ball list, a doll list and two
 * texts, each read through a getter only.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.data.DollBean;
import java.util.List;

/**
 * The egg made from others, and the eggs and dolls left.
 */
public class EggSynthetiseResp extends BaseResponse {
    /**
     * The one ball the reply is about, kept separate from the list that follows.
     */
    private BallResultBean ball;
    private List<BallResultBean> balls;
    private List<DollBean> dolls;
    private String dollDesc;
    private String exchangeDesc;

    public BallResultBean getBall() {
        return ball;
    }

    public List<BallResultBean> getBalls() {
        return balls;
    }

    public List<DollBean> getDolls() {
        return dolls;
    }

    public String getDollDesc() {
        return dollDesc;
    }

    public String getExchangeDesc() {
        return exchangeDesc;
    }
}
