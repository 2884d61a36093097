/*
 * Wraps the delivery orders as OrderBean entries, the same bean that CreateOrderResp returns for
 * one order.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.OrderBean;
import java.util.List;

/**
 * The user's delivery orders.
 */
public class OrderListResp extends BaseResponse {
    private List<OrderBean> orders;

    public List<OrderBean> getOrders() {
        return orders;
    }
}
