package com.muddzdev.pixelshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Captures a View into an image file under external storage. Defaults: the Pictures directory, a
 * timestamp file name, ".jpg" and quality 100.
 */
public class PixelShotBuilder {
    private final static String TAG = "PixelShotBuilder";

    private String directory = Environment.DIRECTORY_PICTURES;
    /**
     * The timestamp is fixed when the builder is created, so repeated take() calls on one builder
     * write the same file name.
     */
    private String fileName = String.valueOf(System.currentTimeMillis());
    /**
     * Also selects the encoder in SaveImageTask. Only ".jpg" and ".png" produce image data.
     */
    private String extension = ".jpg";
    private int quality = 100;

    private View view;
    private SaveListener listener;

    private PixelShotBuilder(View view) {
        this.view = view;
    }

    /**
     * Creates a new instance of {@link PixelShotBuilder} with the given view
     * as the target screen-capture source.
     *
     * @param view The target {@link View} object to capture.
     */
    public static PixelShotBuilder from(View view) {
        return new PixelShotBuilder(view);
    }

    private void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Uses the application context so the background task does not hold on to the view's context.
     */
    private Context getAppContext() {
        if (view == null) {
            throw new NullPointerException("The provided View was null");
        } else {
            return view.getContext().getApplicationContext();
        }
    }

    private Bitmap captureView() {
        Bitmap bitmap;
        Canvas canvas;
        // TextureView content comes from getBitmap(). view.draw then paints the view over it.
        if (view instanceof TextureView) {
            TextureView tv = (TextureView) view;
            bitmap = tv.getBitmap();
            canvas = new Canvas(bitmap);
        } else {
            // A view that has not been laid out has zero size, and createBitmap throws.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
        view.draw(canvas);
        // Detaches the bitmap from the canvas before it is handed to the save task.
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * Define the compression quality for encoding the taken picture
     * as JPEG, with a higher value representing a better image
     * quality, but with a lower compression ratio.
     * <p>
     * Be aware that using this method will reset the file extension
     * to ".jpg".
     *
     * @param quality The compression quality of the resulting JPEG.
     */
    public PixelShotBuilder setQuality(int quality) {
        // Not range-checked here. Bitmap.compress expects 0 to 100.
        this.quality = quality;
        setExtension(".jpg");
        return this;
    }

    /**
     * Define a listener to be notified of the results of the
     * take call, which will be triggered after either the
     * operation succeeded in writing the resulting file to the
     * storage or failed.
     *
     * @param listener The {@link SaveListener} to be notified after
     *                 taking the screenshot.
     */
    public PixelShotBuilder setListener(SaveListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Customize the file name of the produced file when storing the
     * captured view to the disk. The file extension is appended to it.
     * <p>
     * If this method is not invoked, the file name is the current-time
     * based timestamp in milliseconds taken when the builder was created
     * with {@link PixelShotBuilder#from(View)}.
     *
     * @param fileName The custom file name string.
     */
    public PixelShotBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * Take a screenshot of the previously-provided {@link View} instance.
     * <p>
     * An {@link IllegalStateException} is thrown if the storage device
     * is not mounted during the time of method invocation. For more, see
     * {@link Environment#getExternalStorageState()}.
     * <p>
     * A {@link SecurityException} is thrown if the WRITE_EXTERNAL_STORAGE
     * permission is not granted.
     */
    public void take() {
        // Both checks run on the caller's thread before any capture. These failures surface as
        // exceptions, not through the listener.
        if (!StorageUtils.isExternalStorageMounted()) {
            throw new IllegalStateException("Storage was not ready for use");
        } else if (!StorageUtils.hasWritePermission(getAppContext())) {
            throw new SecurityException("Permission WRITE_EXTERNAL_STORAGE is missing");
        }
        // SurfaceView content is copied asynchronously with PixelCopy. In that case the save task
        // is started from the copy callback thread.
        if (view instanceof SurfaceView) {
            SurfacePixelCopy.capture(((SurfaceView) view), new SurfacePixelCopy.CopyCallback() {
                @Override
                public void onCopySucceeded(Bitmap bitmap) {
                    new SaveImageTask(getAppContext(),
                            bitmap,
                            directory,
                            fileName,
                            extension,
                            quality,
                            listener)
                            .execute();
                }

                @Override
                public void onCopyFailed() {
                    String tag = TAG;
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            });
        } else {
            // The capture runs synchronously on the calling thread. Only the file write is in the
            // background.
            new SaveImageTask(getAppContext(),
                    captureView(),
                    directory,
                    fileName,
                    extension,
                    quality,
                    listener)
                    .execute();
        }
    }

    /**
     * Writes the bitmap to external storage in the background and then
     * scans the file into the media store.
     */
    static class SaveImageTask extends AsyncTask<Void, Void, Void> implements
            MediaScannerConnection.OnScanCompletedListener {
        /**
         * Weak, so a pending task does not keep the context alive.
         */
        private final WeakReference<Context> contextRef;
        private Bitmap bitmap;
        private String directory;
        private String fileName;
        private String extension;
        private int quality;
        private SaveListener listener;
        /**
         * Every listener call is posted to the main thread.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper());
        private File outputFile;

        SaveImageTask(Context context,
                      Bitmap bitmap,
                      String directory,
                      String fileName,
                      String extension,
                      int quality,
                      SaveListener listener) {
            this.contextRef = new WeakReference<>(context);
            this.bitmap = bitmap;
            this.directory = directory;
            this.fileName = fileName;
            this.extension = extension;
            this.quality = quality;
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The directory is relative to the external storage root. For example, "Pictures"
            // gives the Pictures folder under that root.
            File dir = new File(Environment.getExternalStorageDirectory(), directory);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    notifyFailure();
                    return null;
                }
            }
            // An existing file with the same name is overwritten.
            outputFile = new File(dir, fileName + extension);
            try (OutputStream os = new BufferedOutputStream(new FileOutputStream(outputFile))) {
                // Any other extension leaves an empty file.
                switch (extension) {
                    case ".jpg":
                        this.bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                        break;
                    case ".png":
                        // PNG is lossless, so quality is ignored.
                        this.bitmap.compress(Bitmap.CompressFormat.PNG, 0, os);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // notifyFailure cancels the task, so onPostExecute, and with it the media scan,
                // does not run.
                notifyFailure();
            }
            // Recycled after any write attempt, successful or not. The bitmap must not be used
            // afterwards.
            bitmap.recycle();
            bitmap = null;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Success is reported only once the scanner returns a URI in onScanCompleted.
            MediaScannerConnection.scanFile(contextRef.get(),
                    new String[]{outputFile.getPath()},
                    null,
                    this);
            // The context is released once the scan has been queued.
            contextRef.clear();
        }

        @Override
        public void onScanCompleted(String path, final Uri uri) {
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null URI is reported as failure even though the file was written.
                        if (uri != null) {
                            String pathTag = TAG;
                            String pathMessage = "Saved image to path: " + path;
                            String uriTag = TAG;
                            String uriMessage = "Saved image to URI: " + String.valueOf(uri);
                            listener.onSaved(path);
                        } else {
                            listener.onFailure();
                        }
                    }
                });
            }
        }

        private void notifyFailure() {
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so no scan
            // follows a failure.
            cancel(true);
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure();
                    }
                });
            }
        }
    }

    /**
     * Contains the returned response after the pixel-taking operation
     * is finished.
     */
    public interface SaveListener {

        /**
         * Called when the file is stored at the given path.
         *
         * @param path The file of the produced output.
         */
        void onSaved(String path);

        /**
         * Called when capturing or saving the image failed.
         */
        void onFailure();
    }
}
