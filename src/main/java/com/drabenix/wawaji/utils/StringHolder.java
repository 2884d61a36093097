/*
 * Mutable single-string holder whose text stays null until setText is called.
 */
package com.drabenix.wawaji.utils;

/**
 * 该类用于封装字符串，提供set和get方法。
 */
public class StringHolder {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
