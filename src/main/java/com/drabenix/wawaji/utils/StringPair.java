package com.drabenix.wawaji.utils;

/**
 * Holds two strings that are fixed at construction and read through getFirst and getSecond.
 */
public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
