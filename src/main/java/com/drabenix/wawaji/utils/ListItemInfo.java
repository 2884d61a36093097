/*
 * Groups a list row's title, subtitle, url, icon url and count in public mutable fields.
 */
package com.drabenix.wawaji.utils;

public class ListItemInfo {

    public String title;
    public String subtitle;
    public String url;
    public int count;

    public String iconUrl;

    /**
     * The argument order puts iconUrl before count, which differs from the field order.
     */
    public ListItemInfo(String title, String subtitle, String url, String iconUrl, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.iconUrl = iconUrl;
        this.count = count;
    }

}
