// Stand-in for XUI (com.github.xuexiangjys:XUI), which is served only by JitPack: a text view with a soft shadow under its text.
package com.xuexiang.xui.widget.shadow;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShadowTextView extends AppCompatTextView {
    public ShadowTextView(Context context) {
        this(context, null);
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setShadowLayer(2 * density, 0, density, Color.argb(0x66, 0, 0, 0));
    }
}
