package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.liulishuo.okdownload.OooO0OO_2;
import com.liulishuo.okdownload.OooO0oo.OooO0o0.OooO0O0;
import com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO00o;

import java.io.File;

import OooO.OooOO0_2;
import OooO.OooOoOO.OooO0Oo.OooO0oo_2;

@OooOO0_2
public final class ApkUpdater {
    private static OooO0OO_2 downloadTask;

    public static final void downloadAndInstall(final Context ctx, String url) {
        OooO0oo_2.OooO0O0(ctx, "ctx");
        OooO0oo_2.OooO0O0(url, "url");
        // remove the previously downloaded apk
        if (!TextUtils.isEmpty(AppPrefs.getDownloadApkPath())) {
            String path = AppPrefs.getDownloadApkPath();
            File file1 = new File(path);

            if (file1.exists()) {
                file1.delete();
            }
        }
        if (downloadTask != null) {
            OooO0OO_2 oooO0OO_2 = downloadTask;
            if (oooO0OO_2 != null) {
                oooO0OO_2.OooO0o();
            }
        }
        File file = ctx.getExternalFilesDir(null);
        if (file == null) {
            OooO0oo_2.OooO00o();
            throw null;
        }
        OooO0OO_2.OooO00o builder = new OooO0OO_2.OooO00o(url, file);
        builder.OooO00o("upgrade.apk");
        builder.OooO00o(30);
        builder.OooO00o(false);
        OooO0OO_2 task = builder.OooO00o();
        downloadTask = task;
        if (task != null) {
            task.OooO00o(new OooO00o() {
                @Override
                public void OooO00o(OooO0OO_2 task, int blockIndex, long requestedOffset, long totalLength) {
                    OooO0oo_2.OooO0O0(task, "task");
                }

                @Override
                public void OooO00o(OooO0OO_2 task, long currentOffset, long totalLength) {
                    OooO0oo_2.OooO0O0(task, "task");
                    LogUtil.logDebug("progress" + (int) ((((float) currentOffset) / ((float) totalLength)) * 100));
                }

                @Override
                public void OooO00o(OooO0OO_2 task, OooO0O0 cause) {
                    OooO0oo_2.OooO0O0(task, "task");
                    OooO0oo_2.OooO0O0(cause, "cause");
                }

                @Override
                public void OooO00o(OooO0OO_2 task, com.liulishuo.okdownload.OooO0oo.OooO0o0.OooO00o cause, Exception realCause,
                        com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO0O0.OooO00o.OooO0O0 model) {
                    OooO0oo_2.OooO0O0(task, "task");
                    OooO0oo_2.OooO0O0(cause, "cause");
                    OooO0oo_2.OooO0O0(model, "model");
                    LogUtil.logDebug("completed");
                    if (task.OooO0oO() != null) {
                        File file = task.OooO0oO();
                        if (file == null) {
                            OooO0oo_2.OooO00o();
                            throw null;
                        }
                        OooO0oo_2.OooO00o(file, "task.file!!");
                        String filePath = file.getAbsolutePath();
                        OooO0oo_2.OooO00o(filePath, "filePath");
                        AppPrefs.setDownloadApkPath(filePath);
                        // open the downloaded apk with the package installer
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setFlags(268435456);
                        File file2 = new File(filePath);
                        LogUtil.logError("download success path:" + file2.getAbsoluteFile());
                        Uri data;

                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.setFlags(1);
                            data = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", file2);
                        } else {
                            data = Uri.fromFile(file2);
                        }
                        intent.setDataAndType(data, "application/vnd.android.package-archive");
                        ctx.startActivity(intent);
                    }
                }

                @Override
                public void OooO00o(OooO0OO_2 task, com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO0O0.OooO00o.OooO0O0 model) {
                    OooO0oo_2.OooO0O0(task, "task");
                    OooO0oo_2.OooO0O0(model, "model");
                }
            });
        }
    }
}
