/*
 * Singleton that passes a payload and timestamp to the native sign function from native-lib,
 * together with its stored context and a mode that stays 0 because nothing in this class changes
 * it. The first getInstance call fixes that context; later calls, with or without a context
 * argument, return the same instance.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;

import com.drabenix.wawaji.WaApplication;

public class KeyManager {
    private static KeyManager instance;

    private int mode = 0;
    private Context appContext;

    private KeyManager(Context context) {
        appContext = context;
    }

    public static KeyManager getInstance() {
        if (instance == null) {
            instance = new KeyManager(WaApplication.getInstance());
        }
        return instance;
    }

    public static KeyManager getInstance(Context context) {
        if (instance == null) {
            instance = new KeyManager(context);
        }
        return instance;
    }

    static {
        System.loadLibrary("native-lib");
    }

    public native String sign(Context context, String payload, long timestamp, int mode);

    public String signPayload(String payload, long timestamp) {
        return sign(appContext, payload, timestamp, mode);
    }
}
