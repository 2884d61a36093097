package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for Android_CN_OAID's DeviceIdentifier. The OAID comes from the phone maker's
 * identifier service, which this device does not have, so, as the library does on such a device,
 * getOAID gives an empty id; it must still be registered first.
 */
public final class DeviceIdentifier {
    private static Application application;

    private DeviceIdentifier() {
    }

    public static void register(Application app) {
        application = app;
    }

    public static String getOAID(Context context) {
        if (application == null) {
            throw new IllegalStateException("Please call DeviceIdentifier.register(Application) first");
        }
        return "";
    }
}
