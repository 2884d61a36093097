package com.drabenix.wawaji.network.response;

import com.google.gson.Gson;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.utils.DataUtil;

public class Version2Resp extends BaseResponse {
    private String result;

    /**
     * A new Gson is created on every call. Malformed JSON makes Gson throw rather than return a
     * partial bean.
     */
    public static VersionResp.VersionBean convertVersionBean(String jsonStr) {
        return new Gson().fromJson(jsonStr, VersionResp.VersionBean.class);
    }

    // The raw result is encoded and has to be decoded before parsing.
    public VersionResp.VersionBean getResult() {
        return convertVersionBean(DataUtil.unscramble(result));
    }
}
