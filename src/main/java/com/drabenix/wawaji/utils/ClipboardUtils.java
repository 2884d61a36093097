/*
 * Wraps the system ClipboardManager to copy, read and clear plain text. Reading hands its result
 * to a ClipReadCallback instead of returning it. On Android 10 and above a null clip sends the
 * read to ClipReadTask, which retries on the main looper after delays; in every other case the
 * callback runs before readClipboard returns.
 */
package com.drabenix.wawaji.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.drabenix.wawaji.WaApplication;

public class ClipboardUtils {

    public interface ClipReadCallback{
        void onResult (String result);
    }

    /**
     * 复制文本到系统剪切板 {@link ClipboardManager}
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is used as both the clip's label and its content.
        ClipData clipData = ClipData.newPlainText(text, text);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * 读取剪切板内容
     */
    public static void readClipboard(Context context, ClipReadCallback callback) {
        // result stays null below Honeycomb, when the clipboard service is missing, or when any
        // read step throws, and that null is what the callback then receives.
        String result = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboardManager = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = null;
                if (clipboardManager != null) {
                    clipData = clipboardManager.getPrimaryClip();
                }
                if (clipData == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // retry the read on the main thread after a short delay
                    final Handler handler = new Handler(context.getMainLooper());
                    // On API 29 and above this path returns without calling the callback; the
                    // first retry runs 20 ms later and only ClipReadTask delivers the result.
                    handler.postDelayed(new ClipReadTask(context, handler, callback), 20);
                    return;
                } else {
                    result = getClipText(clipboardManager, clipData);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        callback.onResult(result);
    }

    private static String getClipText(ClipboardManager clipboardManager, ClipData clipData) {
        CharSequence sequence = null;
        // Only the first item is read; an empty clip or an item without text, such as a URI,
        // yields null.
        if (clipData != null && clipData.getItemCount() > 0) {
            sequence = clipData.getItemAt(0).getText();
        }
        if (sequence != null) {
            return sequence.toString();
        }
        return null;
    }

    /**
     * 清空剪切板内容
     */
    public static void clearClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) WaApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                ClipData currentClip = clipboardManager.getPrimaryClip();
                if (currentClip != null) {
                    clipboardManager.setPrimaryClip(currentClip);
                }
                // An empty label and empty text replace whatever the clipboard held; exceptions
                // from either set call are printed and ignored.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Retries are posted to the handler passed in, which readClipboard binds to the main looper.
     */
    static class ClipReadTask implements Runnable {

        private int retryCount = 0;
        private Handler handler;
        private Context context;
        private ClipReadCallback callback;

        ClipReadTask(Context context, Handler handler, ClipReadCallback callback) {
            this.handler = handler;
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void run() {
            ClipboardManager clipboardManager = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = null;
            if (clipboardManager != null) {
                clipData = clipboardManager.getPrimaryClip();
            }
            // A non-null clip ends the retries even when its text is null, and the callback then
            // receives that null.
            if (clipData != null) {
                String result = getClipText(clipboardManager, clipData);
                callback.onResult(result);
            } else {
                retryCount++;
                if (retryCount < 3) {
                    // Delays grow by 20 ms each time: after the first read at 20 ms, retries
                    // follow at 40 ms and 60 ms, and once retryCount reaches 3 no further read is
                    // scheduled.
                    handler.postDelayed(this, 20 + 20 * retryCount);
                }
            }
        }
    }
}
