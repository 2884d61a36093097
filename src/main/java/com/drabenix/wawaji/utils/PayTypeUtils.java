/*
 * Maps a payment index to its localized name, and lists payment kinds as an enum whose desc
 * repeats each constant's name.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.zww.R;

public class PayTypeUtils {

    public enum PayType {
        QQ("QQ"),
        WECHAT("WECHAT"),
        MOBILE("MOBILE"),
        AGREEMENT("AGREEMENT");

        private String desc;

        PayType(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static String getPayName(int index) {
        // Only index 2 gives the Alipay label; every other value, including 0, 1 and negatives,
        // gives the WeChat Pay label.
        if (index == 2) {
            return WaApplication.getInstance().getString(R.string.alipay);
        } else {
            return WaApplication.getInstance().getString(R.string.wechat_pay);
        }

    }
}
