/*
 * Holds a width and height in its own public fields, separate from the pixel fields it inherits.
 */
package com.drabenix.wawaji.utils;

import android.util.DisplayMetrics;

public class ScreenSize extends DisplayMetrics {
    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width;

    public int height;

}
