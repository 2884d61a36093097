/*
 * Holds the checks run before a screenshot is written. One requires the external storage state to
 * equal MEDIA_MOUNTED, so a read-only mount fails; the other requires WRITE_EXTERNAL_STORAGE to be
 * granted to the given context.
 */
package com.muddzdev.pixelshot;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

class StorageUtils {
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasWritePermission(Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
