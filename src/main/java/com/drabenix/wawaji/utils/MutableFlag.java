/*
 * Mutable boolean flag that stays false until setEnabled is called and is read through isEnabled.
 */
package com.drabenix.wawaji.utils;

public class MutableFlag {
    private boolean enabled = false;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
