package com.drabenix.wawaji.network.data;

import java.io.Serializable;

/**
 * The user's own week or month card: whether today's bonus was taken (today_status 1), and when
 * the card was last renewed.
 */
public class UserCardBean implements Serializable {
    private String _id;
    private int today_status;
    private long renew_time;

    public String get_id() {
        return _id;
    }

    public int getToday_status() {
        return today_status;
    }

    public long getRenew_time() {
        return renew_time;
    }

    public void setRenew_time(long renew_time) {
        this.renew_time = renew_time;
    }
}
