package com.drabenix.wawaji.utils;

/**
 * Holds one final boolean that is fixed at construction.
 */
public class ImmutableFlag {
    private final boolean flag;

    public ImmutableFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
