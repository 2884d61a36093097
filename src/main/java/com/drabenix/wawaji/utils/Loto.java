/*
 * Static front for a native random source in native-lib: initialize hands a Context to native
 * init, and randomBelow and randomFloat both draw from native rand.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;

public final class Loto {
    private static Loto instance;

    private Loto() {
    }

    public static int randomBelow(int limit) {
        if (limit > 0) {
            // The long is cut to int before the modulo; with limit 6 and rand returning 20, the
            // result is 20 % 6 = 2. A limit of 0 or less returns 0.
            return ((int) getInstance().rand()) % limit;
        } else {
            return 0;
        }
    }

    static {
        System.loadLibrary("native-lib");
    }

    public static Loto getInstance() {
        if (instance == null) {
            instance = new Loto();
        }
        return instance;
    }

    public static float randomFloat() {
        // For example, rand returning 123456789 gives 23456789 / 100000000 = 0.23456789.
        return (getInstance().rand() % 100000000L) / 100000000f;
    }

    public static void initialize(Context context) {
        getInstance().init(context);
    }

    public native long rand();

    public native void init(Context context);
}
