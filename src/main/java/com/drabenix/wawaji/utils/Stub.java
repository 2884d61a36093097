/*
 * Holds one instance method, getCount, declared to return an int.
 */
package com.drabenix.wawaji.utils;

public class Stub {

    public int getCount() {
        throw null;
    }
}
