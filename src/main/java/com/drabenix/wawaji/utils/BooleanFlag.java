/*
 * Immutable boolean flag that is fixed at construction and read back through isEnabled.
 */
package com.drabenix.wawaji.utils;

public class BooleanFlag {
    private boolean enabled = false;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
