package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;
import java.util.List;

/**
 * The user's grabbed dolls of a level, with the texts of the level screen.
 */
public class MyGrabsResp extends BaseResponse {
    private List<GrabBean> grabs;
    private String exchangeDesc;
    private int exchangeRatio;
    private String grabDollDesc;

    public List<GrabBean> getGrabs() {
        return grabs;
    }

    public String getExchangeDesc() {
        return exchangeDesc;
    }

    public int getExchangeRatio() {
        return exchangeRatio;
    }

    public String getGrabDollDesc() {
        return grabDollDesc;
    }
}
