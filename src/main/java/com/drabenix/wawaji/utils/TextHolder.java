/*
 * Wraps one string in a public, reassignable field.
 */
package com.drabenix.wawaji.utils;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
