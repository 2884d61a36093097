/*
 * Exposes a boolean isEnabled query whose body throws a NullPointerException on every call.
 */
package com.drabenix.wawaji.utils;

public class BooleanStub {
    public boolean isEnabled() {
        throw null;
    }
}
