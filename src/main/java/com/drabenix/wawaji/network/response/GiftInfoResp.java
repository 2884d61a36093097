/*
 * Carries the gift offer, a product, two int counters and the pay channel settings in one
 * read-only reply. The nested gift bean holds the price as a float fee, a coin count, a picture, a
 * text, a doll and two int codes. The supportAlipay and supportWechat flags are plain booleans, so
 * a flag that was never set reads false.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.ProductBean;
import java.io.Serializable;

/**
 * The gift (lucky box) offer and the recharge-sign product, with the pay settings.
 */
public class GiftInfoResp extends BaseResponse {
    private GiftBean gift;
    private ProductBean product;
    /**
     * seq_count and today_status are bare ints; their meaning is not set here, and an unset value
     * reads as zero.
     */
    private int seq_count;
    private int today_status;
    private String wx_trade_title;
    private String wx_trade_type;
    private boolean supportAlipay;
    private boolean supportWechat;

    public GiftBean getGift() {
        return gift;
    }

    public ProductBean getProduct() {
        return product;
    }

    public int getSeq_count() {
        return seq_count;
    }

    public int getToday_status() {
        return today_status;
    }

    public String getWx_trade_title() {
        return wx_trade_title;
    }

    public String getWx_trade_type() {
        return wx_trade_type;
    }

    public boolean isSupportAlipay() {
        return supportAlipay;
    }

    public boolean isSupportWechat() {
        return supportWechat;
    }

    /**
     * A gift package: price (fee), coins, picture, and whether it can still be bought (alive).
     */
    public static class GiftBean implements Serializable {
        private String id;
        /**
         * The fee is a float, so an amount such as 0.1 is held only approximately.
         */
        private float fee;
        private int coins;
        private String coverimg;
        private String desc;
        private DollBean doll;
        private int type;
        private int subtype;
        /**
         * alive is held as a long rather than a boolean; unset, it reads as zero.
         */
        private long alive;

        public String getId() {
            return id;
        }

        public float getFee() {
            return fee;
        }

        public int getCoins() {
            return coins;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getDesc() {
            return desc;
        }

        public DollBean getDoll() {
            return doll;
        }

        public int getType() {
            return type;
        }

        public int getSubtype() {
            return subtype;
        }

        public long getAlive() {
            return alive;
        }
    }
}
