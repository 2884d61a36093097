/*
 * One voucher entry for a list adapter that picks a row type through MultiItemEntity. getItemType
 * derives the type from getStatus, and getStatus reports an active voucher as 0 once its
 * expire_time has passed. The coupon and user fields stay raw JsonElements, and getCoupon maps
 * coupon to a CouponItem whose formatters build the "满X减Y" text. isExpand is UI state kept beside
 * the data.
 */
package com.drabenix.wawaji.network.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.DecimalFormat;

public class VoucherBean implements MultiItemEntity {
    private String _id;

    private long uid;
    private int type;
    private int status;
    private long expire_time;
    private float coupon_value;
    private String desc;

    //用户
    private JsonElement user;
    private String createdAt;

    //优惠卷
    private JsonElement coupon;

    /**
     * Parses a new CouponItem on every call, so changes to the result are not kept. Anything other
     * than a JSON object, including null, gives an empty CouponItem, so the result is never null.
     */
    public CouponItem getCoupon() {
        if (coupon instanceof JsonObject) {
            CouponItem couponItem = new Gson().fromJson(coupon, CouponItem.class);
            return couponItem;
        } else {
            return new CouponItem();
        }
    }

    public float getCoupon_value() {
        return coupon_value;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public long getExpire_time() {
        return expire_time;
    }

    @Override
    public int getItemType() {
        // Passes 0, 1 and 2 through as row types and folds every other status into 0, so status 5
        // gives 0. Because it goes through getStatus, an expired active voucher also becomes 0.
        if (getStatus() == 0 || getStatus() == 1 || getStatus() == 2) {
            return getStatus();
        }
        return 0;
    }

    public int getStatus() {
        // Only status 1 is checked against the clock: 1 with an expire_time earlier than the
        // current millisecond time reads as 0, while every other status is returned unchanged even
        // after expiry.
        if (status == 1 && getExpire_time() < System.currentTimeMillis()) {
            return 0;
        }
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public JsonElement getUser() {
        return user;
    }

    public String get_id() {
        return _id;
    }

    private String title;

    /**
     * Not part of the voucher data, only whether the row is expanded. It starts false and changes
     * only through setExpand.
     */
    private boolean isExpand = false;


    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public static class CouponItem {
        private long uid;    //拥有者的uid
        private int status;    //是否启用
        private String desc;//描述说明
        private int type; //优惠卷类型
        private long duration;//有效期
        private String name;
        private int count;//优惠卷剩余数量
        private int trade_type;//交易类型
        private int taken;    // 已领取的数量
        private float value;//优惠卷值
        private float condition;//优惠卷条件

        public float getCondition() {
            return condition;
        }

        public int getCount() {
            return count;
        }

        public String getDesc() {
            return desc;
        }

        public long getDuration() {
            return duration;
        }

        public String getFormattedCondition() {

            // "#.##" keeps at most two decimals and drops trailing zeros: 10.0 gives "10", 2.5
            // gives "2.5", 3.456 gives "3.46". It uses the default locale's symbols, so the
            // decimal separator may differ.
            DecimalFormat format = new DecimalFormat("#.##");
            return format.format(condition);
        }

        public String getFormattedCoupon_value() {
            DecimalFormat format = new DecimalFormat("#.##");
            return format.format(value);
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getTaken() {
            return taken;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public int getType() {
            return type;
        }

        public long getUid() {
            return uid;
        }

        public float getValue() {
            return value;
        }

        /**
         * A condition of 100 and a value of 20 give "满100减20".
         */
        public String getVoucherDescStr() {
            return "满" + getFormattedCondition() + "减" + getFormattedCoupon_value();

        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
