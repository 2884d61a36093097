package com.drabenix.wawaji.utils.startup;

import android.app.Application;

import com.drabenix.wawaji.utils.device.DeviceUtils;

/**
 * Start-up work of the application that has no caller of its own: the device-id helper gets the
 * application it reads the identifiers with.
 */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init(Application app) {
        DeviceUtils.init(app);
    }
}
