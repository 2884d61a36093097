package com.muddzdev.pixelshot;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;

/**
 * Provides a pixel-level copy of a {@link SurfaceView}.
 */
class SurfacePixelCopy {

    public static void capture(final SurfaceView surfaceView,
                               final CopyCallback callback) {
        // The bitmap matches the surface size. A zero width or height makes createBitmap throw.
        final Bitmap bitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);

       // The PixelCopy result is delivered on this dedicated thread, which is quit after its
       // single result.
       final HandlerThread handlerThread = new HandlerThread(SurfacePixelCopy.class.getSimpleName());
       handlerThread.start();
        // PixelCopy needs API 24; below that no callback is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PixelCopy.request(surfaceView, bitmap, copyResult -> {
                // Both callbacks run on the handler thread, not the main thread.
                if (copyResult == PixelCopy.SUCCESS) {
                    callback.onCopySucceeded(bitmap);
                } else {
                    callback.onCopyFailed();
                }
                handlerThread.quitSafely();
            }, new Handler(handlerThread.getLooper()));
        } else {
            handlerThread.quit();
        }
    }

    interface CopyCallback {
        /**
         * Called when the pixel copy of the surface succeeded.
         *
         * @param bitmap The bitmap containing the copied surface pixels.
         */
        void onCopySucceeded(Bitmap bitmap);

        /**
         * Called when the pixel copy of the surface failed.
         */
        void onCopyFailed();
    }
}
