/*
 * Holds one public boolean, and the constructor always overwrites the false initializer.
 */
package com.drabenix.wawaji.utils;

public class ToggleState {

    public boolean enabled = false;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
