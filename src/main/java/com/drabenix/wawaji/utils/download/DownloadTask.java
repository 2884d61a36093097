/*
 * Performs no transfer itself: on a background thread it posts a FileDownloadInfo event carrying
 * the file name, target file, expected size and URL to the default EventBus for whichever
 * subscriber handles it.
 */
package com.drabenix.wawaji.utils.download;

import android.os.AsyncTask;

import com.drabenix.wawaji.utils.FileDownloadInfo;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadTask extends AsyncTask<Void, Void, Void> {
    String fileName;
    File targetFile;
    long fileSize;
    String url;

    public DownloadTask(String fileName, File targetFile, long fileSize, String url) {
        this.fileName = fileName;
        this.targetFile = targetFile;
        this.fileSize = fileSize;
        this.url = url;
    }

    @Override
    public Void doInBackground(Void... voids) {
        EventBus.getDefault().post(new FileDownloadInfo(fileName, targetFile, fileSize, url));
        return null;
    }
}
