package com.drabenix.wawaji.entity;

import java.io.Serializable;

/**
 * A coin-pusher award the player won, by award type, with how many times it was won. Serializable
 * because the award map is handed to the award dialog in its arguments.
 */
public class TuibiAwardEntity implements Serializable {
    private int type;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
