/*
 * Exposes a String getValue query whose body throws a NullPointerException on every call.
 */
package com.drabenix.wawaji.utils;

public class ValueStub {
    public String getValue() {
        throw null;
    }
}
