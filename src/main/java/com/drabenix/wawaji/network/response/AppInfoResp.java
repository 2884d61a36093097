package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.io.Serializable;

/**
 * The third-party app ids, and whether real-name verification is required (verify).
 */
public class AppInfoResp extends BaseResponse {
    private AppKeyBean wechat;
    private AppKeyBean QQ;
    private AppKeyBean bugly;
    private AppKeyBean weibo;
    private int verify;

    public AppKeyBean getWechat() {
        return wechat;
    }

    public AppKeyBean getQQ() {
        return QQ;
    }

    public AppKeyBean getBugly() {
        return bugly;
    }

    public AppKeyBean getWeibo() {
        return weibo;
    }

    public int getVerify() {
        return verify;
    }

    /**
     * An app id or key of a third-party SDK.
     */
    public static class AppKeyBean implements Serializable {
        private String appid;
        private String appkey;

        public String getAppid() {
            return appid;
        }

        public String getAppkey() {
            return appkey;
        }
    }
}
