/*
 * Immutable pairing of an int code with an enabled flag. The one-argument constructor leaves the
 * flag false, and neither value can change after construction.
 */
package com.drabenix.wawaji.utils;

public class CodeFlag {
    private boolean enabled = false;
    private int code;

    public CodeFlag(int code) {
        this.code = code;
    }

    public CodeFlag(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    public int getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
