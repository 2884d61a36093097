/*
 * Bundles one product group, the user's coupons, vip numbers, a trade id and the pay channel
 * settings into one read-only reply. The group nests its own product list, and ProductBonusResp
 * reuses the same group bean. Both support flags are plain booleans and read false when unset.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.ProductBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import java.io.Serializable;
import java.util.List;

/**
 * The top-up products, the vip discount and the pay settings.
 */
public class ProductResp extends BaseResponse {
    private GroupsBean group;
    private List<VoucherBean> coupons;
    /**
     * vip is an int, while vipLimit and vipRate are floats; nothing in this class applies them to
     * a price.
     */
    private int vip;
    private float vipLimit;
    private float vipRate;
    /**
     * A trade id arrives with the product list itself, apart from the one that CommonPayResp
     * returns after an order is placed.
     */
    private String trade_id;
    private String wx_trade_title;
    private String wx_trade_type;
    private boolean supportAlipay;
    private boolean supportWechat;

    public GroupsBean getGroup() {
        return group;
    }

    public List<VoucherBean> getCoupons() {
        return coupons;
    }

    public int getVip() {
        return vip;
    }

    public float getVipLimit() {
        return vipLimit;
    }

    public float getVipRate() {
        return vipRate;
    }

    public String getTrade_id() {
        return trade_id;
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
     * A group of products with its name, type and picture.
     */
    public static class GroupsBean implements Serializable {
        private String _id;
        private String name;
        /**
         * The group type is a bare int code.
         */
        private int type;
        private String descimg;
        private List<ProductBean> products;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getDescimg() {
            return descimg;
        }

        public List<ProductBean> getProducts() {
            return products;
        }
    }
}
