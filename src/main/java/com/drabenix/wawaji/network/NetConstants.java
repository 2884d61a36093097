package com.drabenix.wawaji.network;

import okhttp3.MediaType;

/**
 * Media types the screens build request bodies with.
 */
public final class NetConstants {
    public static final MediaType JSON_TYPE = MediaTypes.JSON_TYPE;

    private NetConstants() {
    }
}
