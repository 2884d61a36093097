/*
 * Receives each compressed image file, names it for remote storage and asks the server for upload
 * credentials, passing itself to UploadTokenCallback. Its fields carry the activity, callback,
 * index and file list on to UploadResultListener, which uses them to start the next photo.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.functions.Consumer;

import android.graphics.BitmapFactory;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.UserUtils;

import java.io.File;
import java.util.ArrayList;

class CompressedImageConsumer implements Consumer<File> {
    final AddPlayerShowActivity.UploadCallback callback;
    final AddPlayerShowActivity activity;
    final int index;
    final ArrayList files;

    CompressedImageConsumer(AddPlayerShowActivity AddPlayerShowActivity,
                            AddPlayerShowActivity.UploadCallback callback, int index, ArrayList files) {
        this.activity = AddPlayerShowActivity;
        this.callback = callback;
        this.index = index;
        this.files = files;
    }

    @Override
    public void accept(File file) {
        LogUtil.logDebug("Compressed Ok");
        BitmapFactory.Options options = null;
        if (activity.selectedPhotos != null) {
            options = new BitmapFactory.Options();
            // Decoding bounds only fills outWidth and outHeight without loading the pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }


        // For a 1080 by 1440 image, names look like timeline_, then the md5 of the file name plus
        // the current millis, then _1080x1440.jpg. Without options, the size suffix and .jpg are
        // left off.
        String remotePath = "timeline_" + (options == null ?
                DataUtil.md5Hex(file.getName() + System.currentTimeMillis()) :
                DataUtil.md5Hex(file.getName() + System.currentTimeMillis())
                        + "_" + options.outWidth + "x" + options.outHeight + ".jpg");

        // UploadTokenCallback receives the credentials and uploads the file under remotePath.
        ApiClient2.requestUploadFileXml(UserUtils.getToken(), remotePath, 2,
                new UploadTokenCallback(this, remotePath, file));
    }
}
