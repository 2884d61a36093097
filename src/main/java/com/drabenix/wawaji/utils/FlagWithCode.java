/*
 * Immutable enabled flag plus an int code. The single constructor sets both together, and getters
 * read them back.
 */
package com.drabenix.wawaji.utils;

public class FlagWithCode {
    private boolean enabled = false;
    private int code;

    public FlagWithCode(boolean enabled, int code) {
        this.enabled = enabled;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
