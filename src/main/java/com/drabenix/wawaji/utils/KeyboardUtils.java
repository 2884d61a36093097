/*
 * Shows and hides the soft keyboard through the system InputMethodManager.
 */
package com.drabenix.wawaji.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘隐藏工具
 */
public class KeyboardUtils {

    /**
     * Does nothing for a null view or one not attached to a window, since hiding needs the window
     * token.
     */
    public static void hideKeyboard(View v) {
        if (v != null && v.getWindowToken() != null) {
            Context context = v.getContext().getApplicationContext();

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /** Focuses the field and opens the soft keyboard for it. */
    public static void showKeyboard(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first so that the field is the target the keyboard attaches to.
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

}
