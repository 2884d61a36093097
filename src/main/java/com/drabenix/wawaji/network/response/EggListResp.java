/*
 * Bundles a list of balls, one separate ball, a doll list and two display texts into one reply,
 * each read through a getter only.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.data.DollBean;
import java.util.List;

/**
 * The user's eggs of a level, with the texts of the level screen.
 */
public class EggListResp extends BaseResponse {
    private List<BallResultBean> balls;
    /**
     * A single ball kept apart from the balls list; nothing here ties it to an entry of that list.
     */
    private BallResultBean ball;
    private List<DollBean> dolls;
    private String dollDesc;
    private String exchangeDesc;

    public List<BallResultBean> getBalls() {
        return balls;
    }

    public BallResultBean getBall() {
        return ball;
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
