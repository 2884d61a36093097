/*
 * Downloads an APK from a URL into the app's external files directory as "upgrade.apk" using
 * OkDownload, then opens it with the system package installer. Each call first deletes the APK
 * path saved in AppPrefs by an earlier download and cancels the task kept in the shared static
 * field, then builds and enqueues a new task. When the task ends, the listener does the rest only
 * if the cause is COMPLETED: it saves the file path for the next call's cleanup and starts a VIEW
 * intent for the APK.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class ApkUpdater {
    /**
     * Most recent download task, shared by all calls so that a new call can cancel the one still
     * running; it is replaced on each call and never cleared.
     */
    private static DownloadTask downloadTask;

    /**
     * ctx is kept by the listener until the download ends, and is then used to build the file URI
     * and start the installer, so it must be able to start an activity at that time.
     */
    public static final void downloadAndInstall(final Context ctx, String url) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(url, "url");
        // remove the previously downloaded apk
        if (!TextUtils.isEmpty(AppPrefs.getDownloadApkPath())) {
            String path = AppPrefs.getDownloadApkPath();
            // The saved path belongs to the APK from an earlier completed download, so the
            // leftover file is removed before a new one is fetched.
            File oldApk = new File(path);

            if (oldApk.exists()) {
                oldApk.delete();
            }
        }
        if (downloadTask != null) {
            // Cancelling stops an earlier task from still writing the same upgrade.apk while the
            // new one downloads.
            downloadTask.cancel();
        }
        // This is the app-specific external directory, which is null when shared storage is
        // unavailable; in that case a NullPointerException is thrown and nothing is enqueued.
        File file = ctx.getExternalFilesDir(null);
        if (file == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        DownloadTask.Builder builder = new DownloadTask.Builder(url, file);
        builder.setFilename("upgrade.apk");
        // Progress callbacks arrive at most about every 30 ms.
        builder.setMinIntervalMillisCallbackProcess(30);
        // With false, OkDownload downloads again even if a finished upgrade.apk for this URL
        // already exists, instead of reporting it as done at once.
        builder.setPassIfAlreadyCompleted(false);
        DownloadTask task = builder.build();
        downloadTask = task;
        if (task != null) {
            task.enqueue(new DownloadListener1() {
                @Override
                public void connected(DownloadTask task, int blockIndex, long requestedOffset, long totalLength) {
                    Intrinsics.checkNotNullParameter(task, "task");
                }

                @Override
                public void progress(DownloadTask task, long currentOffset, long totalLength) {
                    Intrinsics.checkNotNullParameter(task, "task");
                    // Percent is offset over total times 100, truncated to int; for example, 512
                    // of 2048 bytes gives 0.25 × 100 = 25.
                    LogUtil.logDebug("progress" + (int) ((((float) currentOffset) / ((float) totalLength)) * 100));
                }

                @Override
                public void retry(DownloadTask task, ResumeFailedCause cause) {
                    Intrinsics.checkNotNullParameter(task, "task");
                    Intrinsics.checkNotNullParameter(cause, "cause");
                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause,
                        Listener1Assist.Listener1Model model) {
                    Intrinsics.checkNotNullParameter(task, "task");
                    Intrinsics.checkNotNullParameter(cause, "cause");
                    Intrinsics.checkNotNullParameter(model, "model");
                    LogUtil.logDebug("completed");
                    // Only a COMPLETED end with a file starts the installer; other end causes,
                    // such as a cancel from a later call or an error, only log "completed".
                    if (cause == EndCause.COMPLETED && task.getFile() != null) {
                        File file = task.getFile();
                        if (file == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.checkNotNullExpressionValue(file, "task.file!!");
                        String filePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(filePath, "filePath");
                        // Saving the path lets the next call delete this file before downloading
                        // again.
                        AppPrefs.setDownloadApkPath(filePath);
                        // open the downloaded apk with the package installer
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        File apkFile = new File(filePath);
                        LogUtil.logError("download success path:" + apkFile.getAbsoluteFile());
                        Uri data;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            data = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", apkFile);
                        } else {
                            data = Uri.fromFile(apkFile);
                        }
                        // The APK MIME type makes the system send the VIEW intent to the package
                        // installer.
                        intent.setDataAndType(data, "application/vnd.android.package-archive");
                        ctx.startActivity(intent);
                    }
                }

                @Override
                public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
                    Intrinsics.checkNotNullParameter(task, "task");
                    Intrinsics.checkNotNullParameter(model, "model");
                }
            });
        }
    }
}
