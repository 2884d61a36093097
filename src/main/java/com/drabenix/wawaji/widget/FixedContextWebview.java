package com.drabenix.wawaji.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that is given a fresh configuration context on Android 5.0 to 5.1, where a WebView
 * built on an AppCompat context crashes when its resources are looked up.
 */
public class FixedContextWebview extends WebView {

    public FixedContextWebview(Context context) {
        super(getFixedContext(context));
    }

    public FixedContextWebview(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public FixedContextWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
