/*
 * Holds one order's fields for the screens. The getters return fields as stored, so goods, address
 * and receiver are null when never set, and remindCount is 0.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;
import java.util.List;

/**
 * A delivery order. receiver is set for virtual goods (sent to an account), address for dolls.
 */
public class OrderBean implements Serializable {
    private String _id;
    private String orderNo;
    private String createdAt;
    private List<GoodBean> goods;
    private AddressBean address;
    private ReceiverBean receiver;
    private int remindCount;

    public String get_id() {
        return _id;
    }

    /**
     * Returns this, so a caller can build an order carrying only its id in one expression.
     */
    public OrderBean set_id(String _id) {
        this._id = _id;
        return this;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<GoodBean> getGoods() {
        return goods;
    }

    public AddressBean getAddress() {
        return address;
    }

    /**
     * Replaces the address on this same object, so every holder of the order sees the change.
     */
    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public int getRemindCount() {
        return remindCount;
    }

    /**
     * The account virtual goods are sent to.
     */
    public static class ReceiverBean implements Serializable {
        private String account;

        public String getAccount() {
            return account;
        }
    }
}
