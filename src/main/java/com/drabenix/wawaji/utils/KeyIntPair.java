package com.drabenix.wawaji.utils;

/**
 * Pairs a string key with an int value, both fixed at construction.
 */
public class KeyIntPair {
    private String key;
    private int value;

    public KeyIntPair(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

}
