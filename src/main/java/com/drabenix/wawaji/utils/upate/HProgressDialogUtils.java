/*
 * Keeps at most one horizontal progress dialog in a static field. Showing a new one dismisses the
 * old one, setProgress updates the one shown, and cancel closes it.
 */
package com.drabenix.wawaji.utils.upate;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one horizontal progress dialog that shows an update download.
 */
public final class HProgressDialogUtils {

    private static ProgressDialog sHorizontalProgressDialog;

    private HProgressDialogUtils() {
    }

    public static void showHorizontalProgressDialog(Context context, String msg, boolean isShowSize) {
        // Any earlier dialog is dismissed first, so two calls never leave two dialogs open.
        cancel();
        sHorizontalProgressDialog = new ProgressDialog(context);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(false);
        // The user can't dismiss it, so cancel has to be called when the download ends or fails.
        sHorizontalProgressDialog.setCancelable(false);
        // With a max of 100 the progress is a percentage: setProgress(42) fills 42 of 100.
        sHorizontalProgressDialog.setMax(100);
        sHorizontalProgressDialog.setMessage(msg);
        if (!isShowSize) {
            // A null format hides the "42/100" count and leaves only the percent.
            sHorizontalProgressDialog.setProgressNumberFormat(null);
        }
        sHorizontalProgressDialog.show();
    }

    public static void setProgress(int progress) {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.dismiss();
            sHorizontalProgressDialog = null;
        }
    }
}
