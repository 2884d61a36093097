package com.drabenix.wawaji.network.data;

import java.io.Serializable;

/**
 * The bill of an exchanged grab or egg; often only its id is sent.
 */
public class BillBean implements Serializable {
    private String _id;
    private long coins;
    private OtherBean other;

    public String get_id() {
        return _id;
    }

    public BillBean set_id(String _id) {
        this._id = _id;
        return this;
    }

    public long getCoins() {
        return coins;
    }

    public OtherBean getOther() {
        return other;
    }
}
