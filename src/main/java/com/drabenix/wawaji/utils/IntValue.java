/*
 * Mutable int box whose public field starts at the constructor argument.
 */
package com.drabenix.wawaji.utils;

public class IntValue {
    public int value;

    public IntValue(int value) {
        this.value = value;
    }
}
