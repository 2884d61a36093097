/*
 * Returns a new two-element array on each call, with the primary color at index 0 and the accent
 * color at index 1, resolved through the application context.
 */
package com.drabenix.wawaji.utils;

import androidx.core.content.ContextCompat;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.zww.R;

public class ThemeColors {

    public static int[] getThemeColors() {
        return new int[]{
                ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary),
                ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent)
        };
    }
}
