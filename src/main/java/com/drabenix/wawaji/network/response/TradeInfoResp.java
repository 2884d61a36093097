package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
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
     * A trade: id and status.
     */
    public static class TradeBean implements Serializable {
        private String _id;
        private int status;

        public String get_id() {
            return _id;
        }

        public int getStatus() {
            return status;
        }
    }
}
