/*
 * Exposes an int getCount query whose body throws a NullPointerException on every call.
 */
package com.drabenix.wawaji.utils;

public class CountStub {
    public int getCount() {
        throw null;
    }
}
