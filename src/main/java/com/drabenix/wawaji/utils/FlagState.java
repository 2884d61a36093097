/*
 * Holds one boolean flag that can only be read after construction.
 */
package com.drabenix.wawaji.utils;

public class FlagState {
    private boolean flag;

    public FlagState(boolean flag) {
        this.flag = flag;
    }

    /**
     * Returns a new instance with the given flag and leaves this one unchanged.
     */
    public FlagState withFlag(boolean flag) {
        return new FlagState(flag);
    }

    public boolean isFlag() {
        return this.flag;
    }
}
