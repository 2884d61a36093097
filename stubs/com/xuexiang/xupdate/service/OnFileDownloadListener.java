// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate), which is served only by JitPack.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    /** progress is a fraction from 0 to 1; total is the file's length in bytes. */
    void onProgress(float progress, long total);

    /** Returns true when the library may go on to install the file. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
