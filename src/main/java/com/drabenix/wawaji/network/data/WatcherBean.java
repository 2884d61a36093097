/*
 * Holds a watcher's portrait URL and VIP flag, which start as a fixed default image and false; the
 * static setPortraitImage loads any URL into an ImageView through Glide.
 */
package com.drabenix.wawaji.network.data;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class WatcherBean {

    /**
     * Glide is tied to the view's context, and asBitmap decodes the result as a still bitmap, so
     * an animated image shows only one frame.
     */
    public static void setPortraitImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .into(imageView);
    }

    /**
     * Used until setPortrait replaces it; passing null stores null rather than restoring this
     * default.
     */
    private String portrait = "https://images.example/avatars/" +
            "default-portrait" +
            "?imageMogr2/auto-orient/strip|imageView2/1/w/96/h/96";
    private boolean vip = false;

    public String getPortrait() {
        return portrait;
    }

    public boolean isVip() {
        return vip;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

}
