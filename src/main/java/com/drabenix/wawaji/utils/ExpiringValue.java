/*
 * Holds a string value, an optional name and an enabled flag, all set through constructors that
 * chain down to the four-argument one. ready is never assigned, so isReady returns false, and no
 * expiry time is kept.
 */
package com.drabenix.wawaji.utils;

public class ExpiringValue {

    /**
     * 5 * 60 * 1000 = 300000 ms, added to the current time by the two-argument constructor.
     */
    private static final long EXPIRED_TIME = 5 * 60 * 1000;

    private String value;
    private String name = null;
    private boolean enabled;
    private boolean ready = false;

    public ExpiringValue(Boolean enabled) {
        this(null, enabled);
    }

    public ExpiringValue(Boolean enabled, String name) {
        this(null, enabled);
        this.name = name;
    }

    public ExpiringValue(String value, Boolean enabled) {
        this(System.currentTimeMillis() + EXPIRED_TIME, value, enabled);
    }

    public ExpiringValue(Long expireTime, String value, Boolean enabled) {
        // 过期时间不保存，仅拆箱
        expireTime.longValue();
        this.value = value;
        // Unboxing enabled throws a NullPointerException if a null Boolean is passed.
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return ready;
    }
}
