/*
 * Carries the server's app preset inside the common response. The nested beans are read back only
 * through getters. splash starts as an empty SplashBean, so getSplash returns that object when
 * nothing replaces it. wechat_gzh and preset itself stay null when not set.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.io.Serializable;

/**
 * The app settings (preset) the server hands out.
 */
public class AppConfigResp extends BaseResponse {
    /**
     * Null when the response had no preset, so callers must check it before reading any setting.
     */
    private PresetBean preset;

    public PresetBean getPreset() {
        return preset;
    }

    /**
     * Server-side settings: splash, coins given on first login/binding/invites, QR codes, limits.
     */
    public static class PresetBean implements Serializable {
        /**
         * Created here so a caller reading splash fields gets nulls and zeros instead of a
         * NullPointerException when no splash was sent.
         */
        private SplashBean splash = new SplashBean();
        private String appQRCodeImg;
        private String gongzonghaoQRCodeImg;
        private String QQGroup;
        private String faqurl;
        /**
         * The int, long and float fields here default to 0 when not set, so a caller cannot tell
         * an absent value from a real zero.
         */
        private int firstLandCoins;
        private int firstBindingCoins;
        private int inviteCoins;
        private int inviterCoins;
        private int minWithdraw;
        private long homeFeedDuration;
        private float gemExchangeRatio;
        /**
         * Unlike splash, this has no default object, so getWechat_gzh can return null.
         */
        private WechatGzhBean wechat_gzh;

        public SplashBean getSplash() {
            return splash;
        }

        public String getAppQRCodeImg() {
            return appQRCodeImg;
        }

        public String getGongzonghaoQRCodeImg() {
            return gongzonghaoQRCodeImg;
        }

        public String getQQGroup() {
            return QQGroup;
        }

        public String getFaqurl() {
            return faqurl;
        }

        public int getFirstLandCoins() {
            return firstLandCoins;
        }

        public int getFirstBindingCoins() {
            return firstBindingCoins;
        }

        public int getInviteCoins() {
            return inviteCoins;
        }

        public int getInviterCoins() {
            return inviterCoins;
        }

        public int getMinWithdraw() {
            return minWithdraw;
        }

        public long getHomeFeedDuration() {
            return homeFeedDuration;
        }

        public float getGemExchangeRatio() {
            return gemExchangeRatio;
        }

        public WechatGzhBean getWechat_gzh() {
            return wechat_gzh;
        }
    }

    /**
     * The splash image: id, picture, link and type of the link.
     */
    public static class SplashBean implements Serializable {
        private String _id;
        private String img;
        private String link;
        private String title;
        /**
         * 0 when not set, so code that branches on type sees an absent type as 0.
         */
        private int type;

        public String get_id() {
            return _id;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * The WeChat official account: name and QR code.
     */
    public static class WechatGzhBean implements Serializable {
        private String name;
        private String qrcode;

        public String getName() {
            return name;
        }

        public String getQrcode() {
            return qrcode;
        }
    }
}
