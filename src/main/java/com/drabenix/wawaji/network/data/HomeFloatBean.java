/*
 * Serializable entry with an icon, link, title, type, status and expiry time, whose fields Gson
 * fills by the JSON keys given in the SerializedName annotations. It exposes getters only, plus a
 * toString that lists every field.
 */
package com.drabenix.wawaji.network.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeFloatBean implements Serializable {

    @SerializedName("uid")
    private int uid;
    @SerializedName("expiredAt")
    private long expiredAt;
    @SerializedName("icon")
    private String icon;
    @SerializedName("link")
    private String link;
    /**
     * The JSON key "_id" lands in the Java field id, which getId returns.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("status")
    private int status;

    public long getExpiredAt() {
        return expiredAt;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // Prints every field in name = 'value' form, using _id as the label for the id field to
        // match the JSON key.
        return "HomeFloatBean{" +
                "uid = '" + uid + '\'' +
                ",expiredAt = '" + expiredAt + '\'' +
                ",icon = '" + icon + '\'' +
                ",link = '" + link + '\'' +
                ",_id = '" + id + '\'' +
                ",type = '" + type + '\'' +
                ",title = '" + title + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
