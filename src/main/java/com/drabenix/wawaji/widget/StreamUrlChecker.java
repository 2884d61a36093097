package com.drabenix.wawaji.widget;

import android.text.TextUtils;

/**
 * Tells whether a room's pull address is one the players can open: a non-empty rtmp, http(s),
 * rtsp or webrtc address.
 */
public final class StreamUrlChecker {
    private StreamUrlChecker() {
    }

    public static boolean check(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("rtmp://") || lower.startsWith("http://") || lower.startsWith("https://")
                || lower.startsWith("rtsp://") || lower.startsWith("webrtc://");
    }
}
