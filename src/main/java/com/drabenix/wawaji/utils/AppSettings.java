/*
 * Keeps a handful of app-wide settings in a CacheMemoryUtils instance and exposes them as static
 * getters and setters on a singleton. Each getter reads a fixed string key and supplies a default
 * of 0, false or null, and the matching setter writes the same key. The cache is fetched through a
 * Kotlin lazy delegate backed by PrefsInitializer, so nothing is created until the first accessor
 * runs.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.network.response.ProductResp;
import com.drabenix.wawaji.utils.sdkutils.blankj.CacheMemoryUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();
    /**
     * LazyKt.lazy defaults to synchronized initialization, so the first accessor on any thread
     * fetches the cache exactly once.
     */
    private static final Lazy prefs$delegate = LazyKt.lazy(PrefsInitializer.INSTANCE);

    private AppSettings() {
    }
    
    public static final int getFirstLand() {
        // The default is a boxed Integer, so the cast to Number still succeeds when the key has
        // never been written.
        Object value = INSTANCE.getPrefs().get("firstLand", Integer.valueOf(0));
        return ((Number) value).intValue();
    }
    
    public static final void setFirstLand(int value) {
        INSTANCE.getPrefs().put("firstLand", value);
    }
    
    public static final boolean getNoLuckyBox() {
        Object value = INSTANCE.getPrefs().get("noLuckyBox", Boolean.valueOf(false));
        return (Boolean) value;
    }
    
    public static final void setNoLuckyBox(boolean value) {
        INSTANCE.getPrefs().put("noLuckyBox", value);
    }
    
    public static final Integer getIvv() {
        return INSTANCE.getPrefs().get("ivv", Integer.valueOf(0));
    }
    
    public static final void setIvv(Integer value) {
        INSTANCE.getPrefs().put("ivv", value);
    }
    
    /**
     * Returns true only when the stored value is exactly 1. An unset key reads as 0, and a stored
     * null or any other number gives false.
     */
    public static final boolean isIvvEnabled() {
        Integer ivv = getIvv();
        if (ivv != null) {
            Integer current = getIvv();
            if (current != null && current.intValue() == 1) {
                return true;
            }
        }
        return false;
    }
    
    private final CacheMemoryUtils getPrefs() {
        return (CacheMemoryUtils) prefs$delegate.getValue();
    }
    
    public static final ProductResp.GroupsBean getGroupsBean() {
        // The null default means this returns null until setGroupsBean has stored a value.
        return INSTANCE.getPrefs().get("groupsBean", null);
    }
    
    public static final void setGroupsBean(ProductResp.GroupsBean value) {
        INSTANCE.getPrefs().put("groupsBean", value);
    }
    
    public static final void setRotate(boolean value) {
        // Logs the previous value before it is overwritten, not the new one.
        LogUtil.log("Set Rotate:" + INSTANCE.getPrefs().get("rotate", Boolean.valueOf(false)));
        INSTANCE.getPrefs().put("rotate", value);
    }
    
    public static final boolean getRotate() {
        CacheMemoryUtils prefs = INSTANCE.getPrefs();
        Boolean defaultValue = false;
        // The cache is read twice, once for the log line and once for the returned value.
        LogUtil.log("Current Rotate:" + prefs.get("rotate", defaultValue));
        Object value = INSTANCE.getPrefs().get("rotate", defaultValue);
        return (Boolean) value;
    }
}
