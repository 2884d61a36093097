/*
 * Mutable box around one int whose public value field callers read and overwrite.
 */
package com.drabenix.wawaji.utils;

public class IntHolder {
    public int value;

    public IntHolder(int v) {
        value = v;
    }
}
