package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.OrderBean;

/**
 * The created delivery order: its id and the postage to pay (fee, 0 for none).
 */
public class CreateOrderResp extends BaseResponse {
    private String order_id;
    private float fee;
    private OrderBean order;

    public String getOrder_id() {
        return order_id;
    }

    public float getFee() {
        return fee;
    }

    public OrderBean getOrder() {
        return order;
    }
}
