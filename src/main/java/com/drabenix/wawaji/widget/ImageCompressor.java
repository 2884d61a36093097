/*
 * Reads an image file's size, decodes it subsampled, scales it to fit within maxWidth by maxHeight
 * and writes the result as a new file in the cache folder. compressToFile reads the fields only
 * when it runs, so setters called before subscription take effect.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Observable;

/**
 * Shrinks a picture to fit within the maximum width and height (keeping its ratio) and writes it
 * in the chosen format and quality to the app's cache folder, for upload.
 */
public class ImageCompressor {
    private final Context context;
    private float maxWidth = 1000.0f;
    private float maxHeight = 1000.0f;
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }

    /** Compresses when subscribed; emits the written file or the error. */
    public Observable<File> compressToFileAsync(final File file) {
        // fromCallable runs the work on the subscribing thread, and an IOException reaches the
        // subscriber as onError.
        return Observable.fromCallable(() -> compressToFile(file));
    }

    private File compressToFile(File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass reads only the size, not the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        // A file that is not a readable image gives no positive size.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + file);
        }
        // Capped at 1, so smaller images are never enlarged. For 4000x3000 with both limits at
        // 1000, scale is min(0.25, 0.333) = 0.25, which gives a target of 1000x750.
        float scale = Math.min(1f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // inSampleSize doubles while halving again would still meet the target on both sides. In
        // the example, halves of 2000x1500 and 1000x750 pass but 500 does not, so it stops at 4.
        while (bounds.outWidth / (options.inSampleSize * 2) >= bounds.outWidth * scale
                && bounds.outHeight / (options.inSampleSize * 2) >= bounds.outHeight * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            throw new IOException("cannot decode " + file);
        }
        // The sizes come from the original bounds, not from the decoded bitmap, and are at least 1
        // pixel.
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        String extension = compressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        // The timestamp gives each output file its own name.
        File out = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + extension);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // try-with-resources closes the stream; PNG ignores the quality value.
            scaled.compress(compressFormat, quality, stream);
        }
        return out;
    }
}
