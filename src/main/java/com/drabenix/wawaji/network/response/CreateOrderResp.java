package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.OrderBean;

/**
 * The created delivery order.
 */
public class CreateOrderResp extends BaseResponse {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }
}
