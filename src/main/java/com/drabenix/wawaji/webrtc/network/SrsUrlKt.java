/*
 * Returns the SRS URL stored in WebrtcService.Companion, which ChangeUrlInterceptor uses as the
 * rewrite target.
 */
package com.drabenix.wawaji.webrtc.network;

public final class SrsUrlKt {
    public static final String srsUrl() {
       return WebrtcService.Companion.getSrs_url();
    }
}
