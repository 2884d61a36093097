package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.OrderBean;

/**
 * The created delivery order.
 */
public class CreateOrderResp extends BaseResponse {
    private OrderBean order;
    /** Postage still to pay for the order, in yuan; 0 when it goes out free. */
    private float fee;

    public OrderBean getOrder() {
        return order;
    }

    public float getFee() {
        return fee;
    }
}
