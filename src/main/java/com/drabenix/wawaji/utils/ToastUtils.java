/*
 * Every overload ends in show(message, duration), which picks a short or long toast, skips the
 * call when there is no application or no message, and shows the toast through
 * ToastUtils2.makeInfoToast on the main thread from whatever thread it is called on.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.drabenix.wawaji.utils.sdkutils.blankj.Utils;

/**
 * Shows the app's toasts in the style that WaApplication sets on ToastUtils2, from any thread.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * Toast.LENGTH_LONG, or a time above two seconds, shows long; anything else shows short.
     */
    public static void show(final CharSequence message, int duration) {
        // Both Toast constants and millisecond times are accepted: 3500 becomes LENGTH_LONG, while
        // 2000 and LENGTH_SHORT stay short.
        final int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // Utils.getApp can still return null when the application cannot be found; no toast is
        // shown then.
        final Context context = Utils.getApp();
        if (context == null || message == null) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                ToastUtils2.makeInfoToast(context, message, length, false).show();
            }
        };
        // On the main thread the toast is shown at once; other threads post it to the main looper,
        // since a Toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void showToast(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence message, int duration) {
        show(message, duration);
    }

    public static void showWithDuration(CharSequence message, int duration) {
        show(message, duration);
    }

    public static void showShort(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void showMessage(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showNotice(CharSequence message, int duration) {
        show(message, duration);
    }

    /**
     * A fixed network-error message, shown short.
     */
    public static void showError() {
        show("网络异常，请稍后重试", Toast.LENGTH_SHORT);
    }
}
