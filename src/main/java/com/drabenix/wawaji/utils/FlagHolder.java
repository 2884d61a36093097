/*
 * Holds one boolean that is set at construction and read through isEnabled.
 */
package com.drabenix.wawaji.utils;

public class FlagHolder {
    private boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
