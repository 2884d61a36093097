/*
 * Wraps named SharedPreferences files in typed put and get methods. A static map keeps one wrapper
 * per file name, so repeated getInstance calls for the same name share one object. Writes are
 * applied in the background unless the caller asks for commit.
 */
package com.drabenix.wawaji.utils.sdkutils.blankj;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc  : SharedPreferences 相关
 * </pre>
 */
public final class SpUtils {

    /**
     * Read and filled only inside the synchronized getInstance.
     */
    private static final Map<String, SpUtils> SP_UTILS_MAP = new HashMap<>();
    private final SharedPreferences sp;

    /**
     * Needs Utils.getApp() to return an application; private mode keeps the file to this app.
     */
    private SpUtils(final String spName) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        return getInstance("spUtils");
    }

    public static synchronized SpUtils getInstance(String spName) {
        SpUtils spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            spUtils = new SpUtils(spName);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    public void put(final String key, final String value) {
        put(key, value, false);
    }

    public void put(final String key, final String value, final boolean isCommit) {
        // Each put opens its own editor, so every call is a separate write.
        apply(sp.edit().putString(key, value), isCommit);
    }

    public void put(final String key, final int value) {
        put(key, value, false);
    }

    public void put(final String key, final int value, final boolean isCommit) {
        apply(sp.edit().putInt(key, value), isCommit);
    }

    public void putInt(final String key, final int value) {
        put(key, value, false);
    }

    public void put(final String key, final long value) {
        put(key, value, false);
    }

    public void put(final String key, final long value, final boolean isCommit) {
        apply(sp.edit().putLong(key, value), isCommit);
    }

    public void put(final String key, final boolean value) {
        put(key, value, false);
    }

    public void put(final String key, final boolean value, final boolean isCommit) {
        apply(sp.edit().putBoolean(key, value), isCommit);
    }

    public String getString(final String key) {
        // A missing key reads as "" here and as -1 from getInt and getIntValue, so a stored "" or
        // -1 can't be told apart from a missing key.
        return getString(key, "");
    }

    public String getString(final String key, final String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(final String key) {
        return getInt(key, -1);
    }

    public int getInt(final String key, final int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public int getIntValue(final String key) {
        return getInt(key, -1);
    }

    public boolean getBoolean(final String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(final String key) {
        // Removal always uses apply.
        sp.edit().remove(key).apply();
    }

    /**
     * commit stores the change before it returns and blocks the caller; apply updates memory at
     * once and writes to disk later. The put overloads that take no flag use apply.
     */
    private static void apply(SharedPreferences.Editor editor, boolean isCommit) {
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
