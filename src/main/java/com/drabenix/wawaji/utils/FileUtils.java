/*
 * Collects file and URI helpers used across the app. They cover an asynchronous OkHttp download
 * that streams a response body to disk and reports through DownloadCallback, and whole-file byte
 * and text reads and writes, with readText built on readBytes and writeText on writeBytes. They
 * also cover copying, directory and file creation (createFile relies on ensureDirectory for the
 * parent), content URIs for media files, and the choice of share and screen-record folders. Most
 * failures are caught and reported as false or null rather than thrown.
 */
package com.drabenix.wawaji.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;
import com.xuexiang.xui.XUI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileUtils {

    /**
     * A download ends with onSuccess or onError, and onProgress may fire any number of times
     * before that.
     */
    public interface DownloadCallback {
        void onSuccess(File file);

        void onProgress(final float progress);

        void onError(Exception e);
    }

    public static void downloadFile(final String url, final String fileDir, final String fileName, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();

        // Each call builds a fresh OkHttpClient. enqueue returns at once, and the callbacks below
        // run on OkHttp's background thread, not the caller's.
        new OkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response){
                InputStream is = null;

                byte[] buf = new byte[2048];

                File dir = new File(fileDir);
                // The result of mkdirs is not checked. If the directory cannot be made, the
                // FileOutputStream below throws and the download ends in onError.
                if (!dir.exists()) dir.mkdirs();
                File file = new File(dir, fileName);

                int len = 0;

                FileOutputStream fos = null;

                try {
                    is = response.body().byteStream();

                    // contentLength is -1 when the server sends no length, which is why progress
                    // is only reported when total > 0.
                    long total = response.body().contentLength();

                    long current = 0;

                    fos = new FileOutputStream(file);

                    // onProgress fires once per chunk of up to 2048 bytes when the length is known.
                    while ((len = is.read(buf)) != -1) {

                        fos.write(buf, 0, len);

                        current += len;

                        // The 1.0f factor forces float division. For example, 1024 of 4096 bytes
                        // gives 1.0f*1024/4096*100 = 25.0, so onProgress receives 25.
                        float progress = 1.0f * current / total * 100.0f;

                        // progress is reported in whole percent
                        if (total > 0) callback.onProgress((int) progress);

                    }

                    fos.flush();

                    // 下载完成

                    callback.onSuccess(file);

                } catch (Exception e) {

                    // This also receives any exception thrown by onProgress or onSuccess, because
                    // both are called inside the try.
                    callback.onError(e);

                } finally {

                    // Each stream is closed in its own try, so a failure closing the input does
                    // not skip closing the output.
                    try {

                        if (is != null) is.close();

                    } catch (IOException e) {

                    }

                    try {

                        if (fos != null) fos.close();

                    } catch (IOException e) {

                    }

                }
            }
        });


    }

    /**
     * Both an unsupported charset and a failed write are silently ignored, since writeBytes'
     * boolean result is discarded.
     */
    public static void writeText(String filePath, String data, String charset) {
        try {
            byte[] bytes = data.getBytes(charset);
            writeBytes(filePath, bytes);
        } catch (Exception e) {
        }
    }

    /**
     * Overwrites any existing file at the path and returns false on any exception.
     */
    public static boolean writeBytes(String path, byte[] data) {
        try (FileOutputStream stream = new FileOutputStream(path)) {
            stream.write(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read. Any exception, such as a
     * missing file, yields null.
     */
    public static byte[] readBytes(String path) {
        try (FileInputStream stream = new FileInputStream(path)) {
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            return bytes;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Below API 24 this returns a plain file URI. From API 24 on, it builds a FileProvider URI
     * whose authority comes from the file_provider string resource, then switches on that URI's
     * MIME type.
     */
    public static Uri getFileUri(Context context, File file) {
        Uri uri;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);

        } else {
            uri = FileProvider.getUriForFile(
                context,
                XUI.getContext().getString(R.string.file_provider),
                file
            );

            ContentResolver contentResolver = context.getContentResolver();

            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                // A null or empty MIME type leaves the FileProvider URI unchanged.
                String mimeType = contentResolver.getType(uri);

                if (!TextUtils.isEmpty(mimeType)) {
                    if (mimeType.contains("video/")) {
                        uri = getVideoUri(context, file);
                    } else if (mimeType.contains("image/")) {
                        uri = getImageUri(context, file);
                    } else if (mimeType.contains("audio/")) {
                        uri = getAudioUri(context, file);
                    }
                }
            }
        }

        return uri;
    }

    private static Uri getAudioUri(Context context, File audio) {
        return null;
    }

    public static Uri getVideoUri(Context context, File video) {
        String videoPath = video.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media
                .EXTERNAL_CONTENT_URI, new String[] { MediaStore.Video.Media._ID },
            MediaStore.Video.Media.DATA + "=? ", new String[]{videoPath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            // The cursor is closed on both branches before returning.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (video.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, videoPath);

                return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            } else {
                return null;
            }
        }
    }

    private static Uri getImageUri(Context context, File image) {
        return null;
    }

    /**
     * Copies in 1 KB chunks and overwrites any existing destination. An IOException propagates to
     * the caller, so the method returns true whenever it does not throw.
     */
    public static boolean copyFile(String oldPath, String newPath) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(oldPath);
            out = new FileOutputStream(newPath);
            byte buffer[] = new byte[1024];
            int count = -1;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return true;
        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
        }
    }

    /**
     * If readBytes returns null, the String constructor throws and the catch turns that into null,
     * as it does for an unsupported charset.
     */
    public static String readText(String path, String charset) {
        byte[] bytes = readBytes(path);
        try {
            return new String(bytes, charset);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true when the path already is a directory or mkdirs creates it. Returns false for
     * null, for an existing regular file, or when creation fails.
     */
    public static boolean ensureDirectory(File file) {
        if (file == null) return false;

        if (file.exists()) {
            return file.isDirectory();
        }

        return file.mkdirs();
    }

    /**
     * Returns true for an existing regular file or a newly created one. Returns false for an
     * existing directory, a path with no parent, or a parent that cannot be made a directory.
     */
    public static boolean createFile(File file) {
        if (file == null) return false;

        if (file.exists()) {
            return file.isFile();
        }

        if (file.getParentFile() == null || !ensureDirectory(file.getParentFile()))
            return false;

        try {
            return file.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Returns new File("") when the stored KEY_IVV value is 1. Otherwise it returns a folder under
     * the public Pictures directory, created if missing, or new File("") when the user is not VIP
     * and KEY_VERIFY is non-zero.
     */
    public static File getShareFolder() {
        int ivv = SpUtils.getInstance().getInt("KEY_IVV");
        if (ivv == 1) {
            return new File("");
        }
        SpUtils.getInstance().getInt("KEY_VERIFY", 0);
        // KEY_VERIFY reads as 0 when unset, so in that case any user gets the Pictures folder.
        if (UserUtils.getVip() > 0 || SpUtils.getInstance().getInt("KEY_VERIFY", 0) == 0) {
            File dest = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/抓个娃娃/"
            );

            if (!dest.exists()) {
                dest.mkdirs();
            }

            LogUtil.logDebugWithTag("FileUtil", "getShareFolder: " + dest.getAbsolutePath());

            return dest;
        } else {
            return new File("");
        }
    }

    /**
     * Prefers a .ScreenRecord directory at the external storage root and falls back to one under
     * the app's files directory. It returns the chosen path with a trailing slash, or null if the
     * fallback cannot be created.
     */
    public static String getScreenRecordDir() {
        File recordDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ScreenRecord/");
        // && binds tighter than ||, so the fallback is taken when the directory is missing and
        // cannot be made, or when external storage is not mounted. mkdirs is attempted before the
        // mount check.
        if (!recordDir.exists() && !recordDir.mkdirs() || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File filesDir = new File(WaApplication.getInstance().getFilesDir().getAbsolutePath() + "/ScreenRecord/");
            if (!filesDir.exists() && !filesDir.mkdirs()) {
                return null;
            }
            return filesDir.getAbsolutePath() + "/";
        }

        return recordDir.getAbsolutePath() + "/";
    }

}
