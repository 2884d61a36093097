/*
 * Mutable pair of strings with independent getters and setters; both values stay null until they
 * are set.
 */
package com.drabenix.wawaji.utils;

public class StringPair2 {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
