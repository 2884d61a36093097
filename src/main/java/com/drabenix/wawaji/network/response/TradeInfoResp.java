package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;
import java.io.Serializable;

/**
 * A payment trade and its status (3 = paid).
 */
public class TradeInfoResp extends BaseResponse {
    private TradeBean trade;

    public TradeBean getTrade() {
        return trade;
    }

    /**
     * A trade: id, status, the amount paid (total_fee), the coins bought and the user after.
     */
    public static class TradeBean implements Serializable {
        private String _id;
        private int status;
        private float total_fee;
        private long coins;
        private UserBean user;

        public String get_id() {
            return _id;
        }

        public int getStatus() {
            return status;
        }

        public float getTotal_fee() {
            return total_fee;
        }

        public long getCoins() {
            return coins;
        }

        public UserBean getUser() {
            return user;
        }
    }
}
