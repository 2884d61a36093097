package com.drabenix.wawaji.network.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One line of a mail pack shown in its dialog: coins (type 1), a coupon or a doll.
 */
public class MailPackInfo implements Serializable, MultiItemEntity {
    private int type;
    private int count;
    private float value;
    private String coverImg;

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public float getValue() {
        return value;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    /** The row kind MailPackAdapter lays out: the type. */
    @Override
    public int getItemType() {
        return type;
    }
}
