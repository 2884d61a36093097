/*
 * Carries the server's reply to placing a payment order: a trade id plus either WeChat pay fields
 * in a nested bean or an Alipay result kept as one string. Every field is private with only a
 * getter, so nothing in these classes changes the values once they are set.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.io.Serializable;

/**
 * A placed order: its trade id and the pay data of WeChat or Alipay.
 */
public class CommonPayResp extends BaseResponse {
    private String trade_id;
    private WechatResultBean wechatResult;
    /**
     * The Alipay data is one opaque string, unlike the WeChat data, which is split into named
     * fields.
     */
    private String alipayResult;

    public String getTrade_id() {
        return trade_id;
    }

    public WechatResultBean getWechatResult() {
        return wechatResult;
    }

    public String getAlipayResult() {
        return alipayResult;
    }

    /**
     * The WeChat pay parameters (APP pay) or the web pay url (mweb_url).
     */
    public static class WechatResultBean implements Serializable {
        private String appid;
        private String mch_id;
        private String nonce_str;
        private String package_value;
        private String prepay_id;
        private String sign;
        /**
         * Held as a long, not as a String like the other WeChat fields.
         */
        private long time_stamp;
        private String mweb_url;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getPackage_value() {
            return package_value;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getSign() {
            return sign;
        }

        public long getTime_stamp() {
            return time_stamp;
        }

        public String getMweb_url() {
            return mweb_url;
        }
    }
}
