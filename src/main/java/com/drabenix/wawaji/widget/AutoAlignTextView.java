package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the game dialogs: centres its lines when they fit on one line and starts them at
 * the left when they wrap.
 */
public class AutoAlignTextView extends AppCompatTextView {
    public AutoAlignTextView(Context context) {
        super(context);
    }

    public AutoAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int gravity = getLineCount() > 1 ? android.view.Gravity.START : android.view.Gravity.CENTER_HORIZONTAL;
        int wanted = gravity | (getGravity() & android.view.Gravity.VERTICAL_GRAVITY_MASK);
        if (getGravity() != wanted) {
            setGravity(wanted);
        }
    }
}
